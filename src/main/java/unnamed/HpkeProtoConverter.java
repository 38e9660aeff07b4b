/*
 * HPKE public key to its proto message.
 */
package unnamed;

public final class HpkeProtoConverter {
    // HpkePublicKey: version 1 (0, left out), params 2, public_key 3; HpkeParams: kem 1, kdf 2, aead 3.
    public static KeyProtoMessage toPublicKeyProto(HpkePublicKeyData key) {
        HpkeParams p = key.parameters;
        return new KeyProtoMessage()
                .with(2, new KeyProtoMessage().with(1, p.kem).with(2, p.kdf).with(3, p.aead))
                .with(3, key.publicKey.toByteArray());
    }
}
