/*
 * Builder of AES-GCM parameters; the default IV is 12 bytes and the default tag 16.
 */
package unnamed;

public final class ParamsBuilder {
    public int keySize;
    public int ivSize;
    public int tagSize;
    public KeyVariant variant;

    public void setKeySizeBytes(int keySize) {
        this.keySize = keySize;
    }

    public void useDefaultIvSize() {
        ivSize = 12;
    }

    public void useDefaultTagSize() {
        tagSize = 16;
    }

    public AesGcmParams build() {
        return new AesGcmParams(keySize, ivSize, tagSize, variant);
    }
}
