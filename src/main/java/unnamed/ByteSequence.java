/*
 * Immutable copy of a byte array.
 */
package unnamed;

/**
 * Keeps its bytes immutable by cloning the array both when copying in and when handing it out.
 */
public final class ByteSequence {
    private final byte[] data;

    private ByteSequence(byte[] data) {
        this.data = data;
    }

    public static ByteSequence copyFrom(byte[] data) {
        return new ByteSequence(data.clone());
    }

    public byte[] toByteArray() {
        return data.clone();
    }
}
