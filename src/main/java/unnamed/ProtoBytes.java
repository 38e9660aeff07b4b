/*
 * Immutable bytes of a proto field or message.
 */
package unnamed;

import java.util.Arrays;

public abstract class ProtoBytes {
    /**
     * The stored array is never handed out; toByteArray returns a clone.
     */
    final byte[] bytes;

    ProtoBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public int size() {
        return bytes.length;
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    public static ProtoLiteralBytes copyFrom(byte[] bytes, int offset, int length) {
        // The range is copied, so later changes to the source array do not reach the result.
        return new ProtoLiteralBytes(Arrays.copyOfRange(bytes, offset, offset + length));
    }
}
