/*
 * AES-SIV parameters.
 */
package unnamed;

/**
 * Holds the output variant, the only parameter of an AES-SIV key.
 */
public final class AesSivParams implements CryptoParams {
    public final KeyVariant variant;

    public AesSivParams(KeyVariant variant) {
        this.variant = variant;
    }
}
