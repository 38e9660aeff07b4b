/*
 * A value that a callback sets and another path reads afterwards.
 */
package unnamed;

public final class ValueHolder {
    public Object value;
}
