/*
 * Shared byte array constants.
 */
package unnamed;

public final class ByteArrays {
    public static final byte[] EMPTY = new byte[0];
}
