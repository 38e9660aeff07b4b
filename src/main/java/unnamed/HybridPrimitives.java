/*
 * HPKE (base mode, BouncyCastle) for one key: output prefix, encapsulated key, sealed message;
 * context info is the HPKE info, no associated data. A private key also decrypts.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import org.bouncycastle.crypto.hpke.HPKE;

/**
 * Serves a single HPKE key. create uses the private-key form when given one, so one object both
 * seals to the public key and opens with the private key. The ciphertext is the prefix, then the
 * encapsulated key, then the AEAD output. decrypt splits it using the prefix length and the KEM's
 * fixed encapsulation size.
 */
public final class HybridPrimitives implements HybridEncrypter, HybridDecrypter {
    // RFC 9180 KEM ids by HpkeKem number (KDF and AEAD numbers are their ids)
    private static final short[] KEM_IDS = {0, 0x20, 0x10, 0x11, 0x12};
    public final HpkePublicKeyData publicKey;
    public final HpkePrivateKeyData privateKey;
    /**
     * Comes from the variant and the id requirement. It starts every ciphertext and is the first
     * thing decrypt checks.
     */
    public final byte[] prefix;
    private final HPKE hpke;

    HybridPrimitives(HpkePublicKeyData publicKey, HpkePrivateKeyData privateKey) {
        HpkeParams p = publicKey.parameters;
        this.publicKey = publicKey;
        this.privateKey = privateKey;
        this.prefix = PrefixConverter.prefixBytes(p.variant, publicKey.idRequirement);
        // The kem number indexes KEM_IDS, so a number outside that table throws
        // ArrayIndexOutOfBoundsException at construction. The kdf and aead numbers pass through
        // unchanged as ids.
        this.hpke = new HPKE(HPKE.mode_base, KEM_IDS[p.kem], (short) p.kdf, (short) p.aead);
    }

    public static HybridPrimitives create(HybridKeyData key) {
        if (key instanceof HpkePrivateKeyData) {
            // The private key's own public key supplies the parameters, the prefix and the key
            // used for encryption.
            return new HybridPrimitives(((HpkePrivateKeyData) key).publicKey, (HpkePrivateKeyData) key);
        }
        // privateKey stays null here, so decrypt on this object fails inside its try and reports
        // decryption failed.
        return new HybridPrimitives((HpkePublicKeyData) key, null);
    }

    @Override
    public byte[] encrypt(byte[] plaintext, byte[] contextInfo) throws GeneralSecurityException {
        try {
            // The empty array is the associated data. The output is assembled as prefix, element
            // [1], then element [0], which decrypt reads back as encapsulated key then AEAD
            // output.
            byte[][] sealed = hpke.seal(hpke.deserializePublicKey(publicKey.publicKey.toByteArray()), contextInfo, new byte[0], plaintext, null, null, null);
            return ByteBuffer.allocate(prefix.length + sealed[1].length + sealed[0].length).put(prefix).put(sealed[1]).put(sealed[0]).array();
        } catch (Exception e) {
            throw new GeneralSecurityException("encryption failed", e);
        }
    }

    @Override
    public byte[] decrypt(byte[] ciphertext, byte[] contextInfo) throws GeneralSecurityException {
        // Example: a 5-byte prefix and a 32-byte encapsulation give start 5 and end 37, and the
        // AEAD output runs from byte 37 to the end.
        int start = prefix.length, end = start + hpke.getEncSize();
        // Input that is too short and a wrong prefix both fail here, before any key material is
        // read.
        if (ciphertext.length < end || !Arrays.equals(prefix, Arrays.copyOf(ciphertext, start))) {
            throw new GeneralSecurityException("Invalid ciphertext (output prefix mismatch)");
        }
        try {
            byte[] secret = ((ByteSequence) privateKey.privateKey.data).toByteArray();
            return hpke.open(Arrays.copyOfRange(ciphertext, start, end), hpke.deserializePrivateKey(secret, publicKey.publicKey.toByteArray()),
                    contextInfo, new byte[0], Arrays.copyOfRange(ciphertext, end, ciphertext.length), null, null, null);
        } catch (Exception e) {
            throw new GeneralSecurityException("decryption failed", e);
        }
    }
}
