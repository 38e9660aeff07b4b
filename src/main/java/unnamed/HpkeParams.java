/*
 * HPKE parameters as HpkeKem, HpkeKdf and HpkeAead proto numbers.
 */
package unnamed;

public final class HpkeParams implements CryptoParams {
    public final int kem;
    public final int kdf;
    public final int aead;
    public final KeyVariant variant;

    public HpkeParams(int kem, int kdf, int aead, KeyVariant variant) {
        this.kem = kem;
        this.kdf = kdf;
        this.aead = aead;
        this.variant = variant;
    }
}
