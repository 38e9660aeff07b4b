/*
 * Builder of HMAC parameters.
 */
package unnamed;

/**
 * Callers set the public fields directly. build copies them into an HmacParams without checking
 * any value.
 */
public final class HmacParamsBuilder {
    public int keySize;
    public int tagSize;
    public HmacHashType hashType;
    public KeyVariant variant;

    public HmacParams build() {
        return new HmacParams(this);
    }
}
