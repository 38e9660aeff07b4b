/*
 * X-AES-GCM parameters: variant and salt size in bytes.
 */
package unnamed;

/**
 * The private constructor makes create the only way in; create passes variant and saltSize through
 * with no range check on the salt size.
 */
public final class XAesGcmParams implements CryptoParams {
    public final XAesGcmVariant variant;
    public final int saltSize;

    private XAesGcmParams(XAesGcmVariant variant, int saltSize) {
        this.variant = variant;
        this.saltSize = saltSize;
    }

    public static XAesGcmParams create(XAesGcmVariant variant, int saltSize) {
        return new XAesGcmParams(variant, saltSize);
    }
}
