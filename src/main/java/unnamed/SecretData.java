/*
 * Secret key material (a ByteSequence in data); the int is the kind of access it was made with.
 */
package unnamed;

public final class SecretData {
    public final Object data;
    public final int kind;

    public SecretData(Object data, int kind) {
        this.data = data;
        this.kind = kind;
    }
}
