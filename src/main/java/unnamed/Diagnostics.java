/*
 * Diagnostics sink: fail reports a misuse as an IllegalArgumentException.
 */
package unnamed;

public final class Diagnostics {

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
