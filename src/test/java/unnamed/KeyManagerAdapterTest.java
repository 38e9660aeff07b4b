/*
 * KeyManagerAdapter's jobs; Tink's own proto classes read the bytes written and write those parsed.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.KeyMaterialKind.*;
import static unnamed.OutputPrefix.*;

import android.content.Context;
import com.google.crypto.tink.proto.*;
import java.math.BigInteger;
import java.security.*;
import java.security.spec.ECPoint;
import java.util.*;
import java.util.concurrent.*;
import javax.crypto.*;
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Test;

public class KeyManagerAdapterTest {
    /**
     * Prefix of every type URL used here; head strips it so results show the short type name.
     */
    static final String URL = "type.googleapis.com/google.crypto.tink.";
    /**
     * K is exactly 32 ASCII bytes, which is why parsed keys below report a key size of 32.
     */
    static final byte[] K = "thirty-two bytes of AES key here".getBytes(), MSG = "pay 12.50".getBytes();

    /**
     * Builds a fresh adapter on each call, so no test shares adapter state.
     */
    static KeyManagerAdapter a(int kind) {
        return new KeyManagerAdapter(kind);
    }

    /**
     * Lets a whole tuple, null elements included, be compared in one assertEquals.
     */
    static List<Object> l(Object... o) {
        return Arrays.asList(o);
    }

    static SecretData secret(byte[] b) {
        return new SecretData(ByteSequence.copyFrom(b), 3);
    }

    static com.google.protobuf.ByteString bs(byte[] b) {
        return com.google.protobuf.ByteString.copyFrom(b);
    }

    // type, material kind, prefix, id, then what the proto bytes hold
    static List<Object> head(SerializedKey s, Object... proto) {
        return l(s.typeUrl.substring(URL.length()), s.materialKind, s.outputPrefix, s.idRequirement, l(proto));
    }

    /**
     * Every parsed key gets material kind SYMMETRIC and id requirement 2 whatever its type, so id
     * 2 shows up in parseKey's results.
     */
    static CryptoKey parse(int kind, String type, byte[] b, OutputPrefix p) throws GeneralSecurityException {
        return a(kind).parseKey(SerializedKey.create(URL + type, ProtoBytes.copyFrom(b, 0, b.length), SYMMETRIC, p, 2));
    }

    /**
     * Checks the exact message, not only the exception type.
     */
    static void fails(String msg, int kind, String type, byte[] m, OutputPrefix p) {
        assertEquals(msg, assertThrows(GeneralSecurityException.class, () -> parse(kind, type, m, p)).getMessage());
    }

    @Test
    public void serializeKey() throws Exception {
        // A TINK-variant key keeps its id 7 and the TINK prefix, and the proto holds the raw key
        // bytes.
        SerializedKey s = a(5).serializeKey(new AesSivKeyData(new AesSivParams(KeyVariant.TINK), secret(K), 7));
        assertEquals(l("AesSivKey", SYMMETRIC, TINK, 7, l(bs(K))), head(s, AesSivKey.parseFrom(s.value.toByteArray()).getKeyValue()));
        // The same key with the LEGACY variant is refused.
        assertThrows(GeneralSecurityException.class, () -> a(5).serializeKey(new AesSivKeyData(new AesSivParams(KeyVariant.LEGACY), secret(K), 7)));
        s = a(6).serializeKey(new HpkePublicKeyData(new HpkeParams(1, 1, 2, KeyVariant.NO_PREFIX), ByteSequence.copyFrom(K), null));
        HpkePublicKey h = HpkePublicKey.parseFrom(s.value.toByteArray());
        // NO_PREFIX maps to RAW with no id, and the 2 given in HpkeParams comes back as the
        // proto's AEAD value.
        assertEquals(l("HpkePublicKey", ASYMMETRIC_PUBLIC, RAW, null, l(2, bs(K))), head(s, h.getParams().getAeadValue(), h.getPublicKey()));
        // The DEM parameters are serialized first and handed to the ECIES parameters, whose proto
        // embeds their type URL.
        SerializationBuilder dem = a(0).serializeParameters(new ChaChaParams(KeyVariant.TINK));
        EciesParams ep = new EciesParams(2, 3, 1, dem, ByteSequence.copyFrom(MSG), KeyVariant.CRUNCHY);
        s = a(8).serializeKey(new EciesPublicKeyData(ep, new ECPoint(BigInteger.TWO, BigInteger.TEN), 9));
        EciesAeadHkdfParams e = EciesAeadHkdfPublicKey.parseFrom(s.value.toByteArray()).getParams();
        // The CRUNCHY variant gives the CRUNCHY prefix with id 9, and the 3 in EciesParams
        // reappears as the HKDF hash value.
        assertEquals(l("EciesAeadHkdfPublicKey", ASYMMETRIC_PUBLIC, CRUNCHY, 9, l(URL + "ChaCha20Poly1305Key", 3)),
                head(s, e.getDemParams().getAeadDem().getTypeUrl(), e.getKemParams().getHkdfHashTypeValue()));
        s = a(0).serializeKey(new AesCmacKeyData(new AesCmacParams(32, 10, KeyVariant.LEGACY), secret(K), 4));
        AesCmacKey c = AesCmacKey.parseFrom(s.value.toByteArray());
        // The LEGACY variant maps to the LEGACY prefix, and the tag size 10 is kept in the proto
        // params.
        assertEquals(l("AesCmacKey", SYMMETRIC, LEGACY, 4, l(10, bs(K))), head(s, c.getParams().getTagSize(), c.getKeyValue()));
    }

    @Test
    public void parseKey() throws Exception {
        AesGcmKeyData g = (AesGcmKeyData) parse(1, "AesGcmKey", AesGcmKey.newBuilder().setKeyValue(bs(K)).build().toByteArray(), TINK);
        // A proto with only key bytes yields size 32 from the key length, a 12-byte IV and the id
        // 2 set by parse.
        assertEquals(l(32, 12, KeyVariant.TINK, 2), l(g.parameters.keySize, g.parameters.ivSize, g.parameters.variant, g.idRequirement));
        assertArrayEquals(K, ((ByteSequence) g.keyBytes.data).toByteArray());
        XAesGcmKey xp = XAesGcmKey.newBuilder().setParams(com.google.crypto.tink.proto.XAesGcmParams.newBuilder().setSaltSize(12)).setKeyValue(bs(K)).build();
        XAesGcmParams x = ((XAesGcmKeyData) parse(3, "XAesGcmKey", xp.toByteArray(), RAW)).parameters;
        // The RAW prefix maps to the NO_PREFIX variant, and the salt size is carried over.
        assertEquals(l(XAesGcmVariant.NO_PREFIX, 12), l(x.variant, x.saltSize));
        HmacKey hp = HmacKey.newBuilder().setParams(com.google.crypto.tink.proto.HmacParams.newBuilder().setHash(HashType.SHA512).setTagSize(20)).setKeyValue(bs(K)).build();
        HmacParams h = ((HmacKeyData) parse(0, "HmacKey", hp.toByteArray(), LEGACY)).parameters;
        // Key size again comes from the 32 key bytes, while hash and tag size come from the proto
        // params.
        assertEquals(l(32, 20, HmacHashType.SHA512, KeyVariant.LEGACY), l(h.keySize, h.tagSize, h.hashType, h.variant));
    }

    @Test
    public void parseKeyFailures() {
        // This case fails with IllegalArgumentException, not the GeneralSecurityException that
        // fails() expects.
        assertThrows(IllegalArgumentException.class, () -> parse(3, "AesGcmKey", K, TINK));
        // In protobuf wire format, 8 then 1 sets field 1 to 1, and the message shows that field is
        // the version.
        fails("Only version 0 keys are accepted", 0, "HmacKey", new byte[] {8, 1}, TINK);
        // 0x1a then 16 opens field 3 with 16 bytes, which copyOf fills with zeros, so a 16-byte
        // key is refused.
        fails("Only 32 byte key size is accepted", 3, "XAesGcmKey", Arrays.copyOf(new byte[] {0x1a, 16}, 18), TINK);
        // 34 bytes give a well-formed 32-byte key, so only the CRUNCHY prefix is left to reject.
        fails("Unable to parse OutputPrefixType: CRUNCHY", 3, "XAesGcmKey", Arrays.copyOf(new byte[] {0x1a, 32}, 34), CRUNCHY);
        fails("Parsing HmacKey failed", 0, "HmacKey", new byte[] {0x12, 2, 8, 9}, TINK);
        byte[] cut = {0x1a, 32, 1, 2}; // key_value said to be 32 bytes long, 2 there
        // The same cut bytes give a message that names the type being parsed, for kind 1 and kind
        // 3 alike.
        fails("Parsing AesGcmKey failed", 1, "AesGcmKey", cut, TINK);
        fails("Parsing XAesGcmKey failed", 3, "XAesGcmKey", cut, TINK);
    }

    @Test
    public void serializeParameters() throws Exception {
        SerializationBuilder s = a(0).serializeParameters(new ChaChaParams(KeyVariant.CRUNCHY));
        // The prefix follows the variant, and the serialized value is empty.
        assertEquals(l(URL + "ChaCha20Poly1305Key", CRUNCHY, 0), l(s.typeUrl, s.outputPrefix, s.value.size()));
    }

    @Test
    public void getInstance() throws Exception {
        Provider p = Security.getProvider("SunEC");
        // Without a provider the algorithm is still found; with one, that provider is used.
        assertEquals("XDH", ((KeyAgreement) a(0).getInstance("XDH", null)).getAlgorithm());
        assertSame(p, ((KeyAgreement) a(0).getInstance("XDH", p)).getProvider());
    }

    @Test
    public void selectModule() {
        // An array, so the anonymous class sees later writes: index 0 is the local version, index
        // 1 the remote.
        int[] v = {3, 5};
        ModuleVersions m = new ModuleVersions() {
            public int getLocalVersion(Context c, String id) {
                return v[0];
            }

            public int getRemoteVersion(Context c, String id, boolean b) {
                return v[1];
            }
        };
        ModuleSelection s = a(0).selectModule(null, "m", m);
        // With a local version present, -1 is selected and remoteVersion stays 0 even though the
        // remote reports 5.
        assertEquals(l(-1, 3, 0), l(s.selected, s.localVersion, s.remoteVersion));
        v[0] = 0;
        // No local version and a remote of 5 selects 1; with neither present, 0 is selected below.
        assertEquals(1, a(0).selectModule(null, "m", m).selected);
        v[1] = 0;
        assertEquals(0, a(0).selectModule(null, "m", m).selected);
    }

    static HpkePrivateKeyData hpke(KeyVariant v, Integer id) {
        // A new random X25519 key pair on each call, so keys and ciphertexts differ between runs.
        X25519PrivateKeyParameters sk = new X25519PrivateKeyParameters(new SecureRandom());
        HpkeParams p = new HpkeParams(1, 1, 1, v);
        return new HpkePrivateKeyData(new HpkePublicKeyData(p, ByteSequence.copyFrom(sk.generatePublicKey().getEncoded()), id), secret(sk.getEncoded()));
    }

    @Test
    public void createPrimitive() throws Exception {
        HpkePrivateKeyData raw = hpke(KeyVariant.NO_PREFIX, null), tink = hpke(KeyVariant.TINK, 0x01020304);
        HybridDecrypter dec = (HybridDecrypter) a(0).createPrimitive(new KeysetData(1, raw, tink), HybridDecrypter.class);
        byte[] ct = ((HybridEncrypter) a(0).createPrimitive(new KeysetData(0, tink.publicKey, raw.publicKey), HybridEncrypter.class)).encrypt(MSG, K);
        // Encryption used the TINK key: 0x01 followed by its id 0x01020304 in big-endian order,
        // Tink's five-byte prefix.
        assertArrayEquals(new byte[] {1, 1, 2, 3, 4}, Arrays.copyOf(ct, 5));
        // The decrypting keyset, which holds both private keys, opens that ciphertext.
        assertArrayEquals(MSG, dec.decrypt(ct, K));
        // Asking for a primitive class the adapter does not build, here Cipher, throws.
        assertThrows(GeneralSecurityException.class, () -> a(0).createPrimitive(new KeysetData(0, raw), Cipher.class));
    }

    @Test
    public void constructPrimitive() throws Exception {
        HpkePrivateKeyData hk = hpke(KeyVariant.TINK, 7);
        // Kind 9 keeps the HPKE private key object itself.
        assertSame(hk, ((HybridPrimitives) a(9).constructPrimitive(hk)).privateKey);
        AesCmacKeyData k = new AesCmacKeyData(new AesCmacParams(32, 16, KeyVariant.NO_PREFIX), secret(K), null);
        assertSame(k, ((AesCmacPrimitive) a(0).constructPrimitive(k)).key);
        AesCmacKeyData k16 = new AesCmacKeyData(new AesCmacParams(16, 16, KeyVariant.NO_PREFIX), k.keyBytes, null);
        // The params declare a 16-byte key while the bytes reused from k are 32 long, and
        // construction fails.
        assertThrows(GeneralSecurityException.class, () -> a(0).constructPrimitive(k16));
    }

    // on a fresh thread the holder looks the cipher up anew
    static Cipher onNewThread() throws Exception {
        // f.get rethrows whatever getCipher throws wrapped in ExecutionException, which the test
        // below expects.
        FutureTask<Cipher> f = new FutureTask<>(KeyManagerAdapter::getCipher);
        new Thread(f).start();
        return f.get();
    }

    @Test
    public void getCipher() throws Exception {
        Provider[] all = Security.getProviders();
        // Only providers whose names start with Sun stay installed, and the next assertion shows
        // none of them offers AES-GCM-SIV.
        for (Provider p : all) {
            if (!p.getName().startsWith("Sun")) {
                Security.removeProvider(p.getName());
            }
        }
        Exception e = assertThrows(ExecutionException.class, KeyManagerAdapterTest::onNewThread);
        assertEquals("AES GCM SIV cipher is not available or is invalid.", e.getCause().getMessage());
        // With BouncyCastle added, a fresh thread finds the cipher.
        Security.addProvider(new BouncyCastleProvider());
        assertEquals("AES/GCM-SIV/NoPadding", onNewThread().getAlgorithm());
        Security.removeProvider("BC");
        // Puts each saved provider back at its old 1-based position; insertProviderAt leaves
        // already installed ones, the Sun providers, where they are.
        for (int i = 0; i < all.length; i++) {
            Security.insertProviderAt(all[i], i + 1);
        }
        // CIPHER is per thread; setting null here makes this thread's lookup report an invalid
        // cipher.
        AesGcmSivCipherHolder.CIPHER.set(null);
        assertEquals("AES GCM SIV cipher is invalid.", assertThrows(GeneralSecurityException.class, KeyManagerAdapter::getCipher).getMessage());
        // Clears this thread's value so a later getCipher on this thread looks the cipher up anew.
        AesGcmSivCipherHolder.CIPHER.remove();
    }
}
