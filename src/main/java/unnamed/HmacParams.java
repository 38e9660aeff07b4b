/*
 * HMAC parameters: key and tag sizes in bytes and the hash function.
 */
package unnamed;

public final class HmacParams implements CryptoParams {
    public final int keySize;
    public final int tagSize;
    public final HmacHashType hashType;
    public final KeyVariant variant;

    HmacParams(HmacParamsBuilder b) {
        this.keySize = b.keySize;
        this.tagSize = b.tagSize;
        this.hashType = b.hashType;
        this.variant = b.variant;
    }

    public static HmacParamsBuilder builder() {
        return new HmacParamsBuilder();
    }
}
