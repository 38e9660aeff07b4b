/*
 * AES-GCM parameters: key, IV and tag sizes in bytes.
 */
package unnamed;

/**
 * Holds the AES-GCM key, IV and tag sizes in bytes, plus the output variant.
 */
public final class AesGcmParams implements CryptoParams {
    public final int keySize;
    public final int ivSize;
    public final int tagSize;
    public final KeyVariant variant;

    /**
     * The constructor is package-private, so code outside this package cannot call it directly.
     */
    AesGcmParams(int keySize, int ivSize, int tagSize, KeyVariant variant) {
        this.keySize = keySize;
        this.ivSize = ivSize;
        this.tagSize = tagSize;
        this.variant = variant;
    }

    public static ParamsBuilder builder() {
        return new ParamsBuilder();
    }
}
