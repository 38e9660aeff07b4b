/*
 * AES-CMAC parameters: key and tag sizes in bytes.
 */
package unnamed;

public final class AesCmacParams implements CryptoParams {
    public final int keySize;
    public final int tagSize;
    public final KeyVariant variant;

    public AesCmacParams(int keySize, int tagSize, KeyVariant variant) {
        this.keySize = keySize;
        this.tagSize = tagSize;
        this.variant = variant;
    }
}
