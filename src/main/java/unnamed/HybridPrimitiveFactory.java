/*
 * Per-key primitive factory that the keyset wrappers use; kind 7 makes a key's hybrid primitive.
 */
package unnamed;

public final class HybridPrimitiveFactory {
    public final int kind;

    public HybridPrimitiveFactory(int kind) {
        this.kind = kind;
    }

    public Object create(CryptoKey key) {
        return HybridPrimitives.create((HybridKeyData) key);
    }
}
