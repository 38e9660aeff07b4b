/*
 * ECIES-AEAD-HKDF parameters: curve, hash and point format as proto numbers, the DEM's
 * serialized parameters, HKDF salt (empty: none).
 */
package unnamed;

public final class EciesParams implements CryptoParams {
    public final int curve;
    public final int hash;
    public final int pointFormat;
    public final SerializationBuilder dem;
    public final ByteSequence salt;
    public final KeyVariant variant;

    public EciesParams(int curve, int hash, int pointFormat, SerializationBuilder dem, ByteSequence salt, KeyVariant variant) {
        this.curve = curve;
        this.hash = hash;
        this.pointFormat = pointFormat;
        this.dem = dem;
        this.salt = salt;
        this.variant = variant;
    }
}
