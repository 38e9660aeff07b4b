/*
 * ChaCha20-Poly1305 parameters.
 */
package unnamed;

/**
 * Holds the output variant, the only parameter of a ChaCha20-Poly1305 key.
 */
public final class ChaChaParams implements CryptoParams {
    public final KeyVariant variant;

    public ChaChaParams(KeyVariant variant) {
        this.variant = variant;
    }
}
