/*
 * HPKE public key: parameters, the encoded public key and id requirement (null: no id).
 */
package unnamed;

public final class HpkePublicKeyData implements HybridKeyData {
    public final HpkeParams parameters;
    public final ByteSequence publicKey;
    public final Integer idRequirement;

    public HpkePublicKeyData(HpkeParams parameters, ByteSequence publicKey, Integer idRequirement) {
        this.parameters = parameters;
        this.publicKey = publicKey;
        this.idRequirement = idRequirement;
    }
}
