/*
 * HPKE private key: its public key and the encoded private key.
 */
package unnamed;

public final class HpkePrivateKeyData implements HybridKeyData {
    public final HpkePublicKeyData publicKey;
    public final SecretData privateKey;

    public HpkePrivateKeyData(HpkePublicKeyData publicKey, SecretData privateKey) {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }
}
