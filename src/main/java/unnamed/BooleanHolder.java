/*
 * A boolean that a callback sets and its caller reads afterwards.
 */
package unnamed;

public final class BooleanHolder {
    public volatile boolean value;
}
