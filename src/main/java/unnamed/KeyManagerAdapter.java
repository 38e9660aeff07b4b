/*
 * Bundles several crypto-registry callbacks in one class, and the int kind given at construction
 * picks the branch that serializeKey, parseKey and constructPrimitive take. serializeKey turns
 * AES-SIV, HPKE public, ECIES public or AES-CMAC key objects into a SerializedKey, which carries a
 * type URL, proto bytes, material kind, output prefix and id requirement. parseKey does the
 * reverse for AES-GCM, X-AES-GCM and HMAC records. The remaining methods ignore kind: a
 * ChaCha20-Poly1305 parameters serializer, a KeyAgreement lookup, a module-version chooser, a
 * hybrid configuration and the primitive builder. Each branch casts its argument without checking,
 * so an instance must be built with the kind that matches the keys passed to it.
 */
package unnamed;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;

public final class KeyManagerAdapter implements CryptoEngineFactory, ModuleVersionPolicy, ProtoKeyParser, ProtoKeySerializer, ProtoParamsSerializer, KeyPrimitiveConstructor, PrimitiveConfiguration {
    /**
     * Branch selector for the three switch methods. A value with no matching case falls to the
     * default branch, which is AES-CMAC in serializeKey, HMAC in parseKey and AES-CMAC in
     * constructPrimitive.
     */
    public final int kind;

    public KeyManagerAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Both a null cipher and an IllegalStateException from the holder become
     * GeneralSecurityException, so callers handle a single checked type. The second case keeps the
     * original exception as its cause.
     */
    public static Cipher getCipher() throws GeneralSecurityException {
        try {
            Cipher cipher = AesGcmSivCipherHolder.CIPHER.get();
            if (cipher != null) {
                return cipher;
            }
            throw new GeneralSecurityException("AES GCM SIV cipher is invalid.");
        } catch (IllegalStateException e) {
            throw new GeneralSecurityException("AES GCM SIV cipher is not available or is invalid.", e);
        }
    }

    @Override
    public final SerializedKey serializeKey(CryptoKey key) throws GeneralSecurityException {
        switch (this.kind) {
            case 5:
                // Kind 5 copies the raw key bytes into a proto bytes value, sets them on the
                // AES-SIV key message and serializes the built message.
                AesSivKeyData sivKey = (AesSivKeyData) key;
                MessageBuilder sivBuilder = AesSivKeyProto.newBuilder();
                byte[] sivBytes = ((ByteSequence) sivKey.keyBytes.data).toByteArray();
                ProtoLiteralBytes sivValue = ProtoBytes.copyFrom(sivBytes, 0, sivBytes.length);
                // copyOnWrite must come before each direct write to builder.instance. The AES-CMAC
                // branch below repeats this before every setter.
                sivBuilder.copyOnWrite();
                AesSivKeyProto.setKeyValue((AesSivKeyProto) sivBuilder.instance, sivValue);
                ProtoLiteralBytes sivSerialized = sivBuilder.build().toByteString();
                KeyMaterialKind materialKind = KeyMaterialKind.SYMMETRIC;
                KeyVariant variant = sivKey.parameters.variant;
                Map map = AesSivProtoMaps.VARIANT_TO_PREFIX;
                // The output prefix comes only from a fixed variant map. A variant missing from
                // the map throws rather than being written with some other prefix.
                if (map.containsKey(variant)) {
                    return SerializedKey.create("type.googleapis.com/google.crypto.tink.AesSivKey", sivSerialized, materialKind, (OutputPrefix) map.get(variant), sivKey.idRequirement);
                }
                throw new GeneralSecurityException("Unable to serialize variant: " + String.valueOf(variant));
            case 6:
                HpkePublicKeyData hpkeKey = (HpkePublicKeyData) key;
                // Public-key kinds hand proto building and prefix mapping to their converters.
                // ASYMMETRIC_PUBLIC marks the record as carrying no secret material.
                return SerializedKey.create("type.googleapis.com/google.crypto.tink.HpkePublicKey", HpkeProtoConverter.toPublicKeyProto(hpkeKey).toByteString(), KeyMaterialKind.ASYMMETRIC_PUBLIC, PrefixConverter.toOutputPrefix(hpkeKey.parameters.variant), hpkeKey.idRequirement);
            case 8:
                EciesPublicKeyData eciesKey = (EciesPublicKeyData) key;
                return SerializedKey.create("type.googleapis.com/google.crypto.tink.EciesAeadHkdfPublicKey", EciesProtoConverter.toPublicKeyProto(eciesKey).toByteString(), KeyMaterialKind.ASYMMETRIC_PUBLIC, PrefixConverter.toOutputPrefix(eciesKey.parameters.variant), eciesKey.idRequirement);
            default:
                // The default branch handles AES-CMAC. The tag size is set on a separate params
                // message, which is built and attached to the key message before the key bytes are
                // added.
                AesCmacKeyData cmacKey = (AesCmacKeyData) key;
                MessageBuilder keyBuilder = AesCmacKeyProto.newBuilder();
                AesCmacParams cmacParams = cmacKey.parameters;
                MessageBuilder paramsBuilder = AesCmacParamsProto.newBuilder();
                int tagSize = cmacParams.tagSize;
                paramsBuilder.copyOnWrite();
                AesCmacParamsProto.setTagSize((AesCmacParamsProto) paramsBuilder.instance, tagSize);
                AesCmacParamsProto paramsProto = (AesCmacParamsProto) paramsBuilder.build();
                keyBuilder.copyOnWrite();
                AesCmacKeyProto.setParams((AesCmacKeyProto) keyBuilder.instance, paramsProto);
                byte[] cmacBytes = ((ByteSequence) cmacKey.keyBytes.data).toByteArray();
                ProtoLiteralBytes cmacValue = ProtoBytes.copyFrom(cmacBytes, 0, cmacBytes.length);
                keyBuilder.copyOnWrite();
                AesCmacKeyProto.setKeyValue((AesCmacKeyProto) keyBuilder.instance, cmacValue);
                // The material kind is SYMMETRIC, and the id requirement is copied from the key
                // unchanged.
                return SerializedKey.create("type.googleapis.com/google.crypto.tink.AesCmacKey", keyBuilder.build().toByteString(), KeyMaterialKind.SYMMETRIC, PrefixConverter.toOutputPrefix(cmacKey.parameters.variant), cmacKey.idRequirement);
        }
    }

    @Override
    public final CryptoKey parseKey(SerializedKey serialized) throws GeneralSecurityException {
        switch (this.kind) {
            case 1:
                // Every parseKey branch checks the type URL before touching the bytes. A mismatch
                // is reported through Failures.illegalArgument.
                if (!serialized.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                    Failures.illegalArgument("Wrong type URL in call to AesGcmProtoSerialization.parseKey");
                    return null;
                }
                try {
                    AesGcmKeyProto gcmProto = AesGcmKeyProto.parseFrom(serialized.value, ProtoExtensionRegistry.EMPTY);
                    // Only version 0 is accepted, so a record with any other version is rejected
                    // before its parameters are built.
                    if (gcmProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    ParamsBuilder paramsBuilder = AesGcmParams.builder();
                    // The key size comes from the stored key length: a 32-byte key value gives
                    // 32-byte AES-GCM parameters. IV and tag sizes are not stored in the proto, so
                    // the builder defaults are used.
                    paramsBuilder.setKeySizeBytes(gcmProto.getKeyValue().size());
                    paramsBuilder.useDefaultIvSize();
                    paramsBuilder.useDefaultTagSize();
                    // The variant comes from the record's output prefix, not from the proto bytes.
                    paramsBuilder.variant = PrefixConverter.toVariant(serialized.outputPrefix);
                    AesGcmParams gcmParams = paramsBuilder.build();
                    // The secret and id requirement are cleared first, then parameters, the copied
                    // key bytes and the record's id requirement are set, and only then is
                    // buildAesGcmKey called.
                    SerializationBuilder keyBuilder = new SerializationBuilder(21);
                    keyBuilder.secret = null;
                    keyBuilder.idRequirement = null;
                    keyBuilder.parameters = gcmParams;
                    byte[] gcmBytes = gcmProto.getKeyValue().toByteArray();
                    keyBuilder.secret = new SecretData(ByteSequence.copyFrom(gcmBytes), 3);
                    keyBuilder.idRequirement = serialized.idRequirement;
                    return keyBuilder.buildAesGcmKey();
                } catch (ProtoParseException e) {
                    Failures.securityFailure("Parsing AesGcmKey failed");
                    return null;
                }
            case 3:
                if (!serialized.typeUrl.equals("type.googleapis.com/google.crypto.tink.XAesGcmKey")) {
                    Failures.illegalArgument("Wrong type URL in call to XAesGcmProtoSerialization.parseKey");
                    return null;
                }
                try {
                    XAesGcmKeyProto xProto = XAesGcmKeyProto.parseFrom(serialized.value, ProtoExtensionRegistry.EMPTY);
                    if (xProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    // X-AES-GCM accepts exactly 32-byte keys. Any other length is rejected before
                    // the prefix is examined.
                    if (xProto.getKeyValue().size() != 32) {
                        throw new GeneralSecurityException("Only 32 byte key size is accepted");
                    }
                    OutputPrefix prefix = serialized.outputPrefix;
                    XAesGcmVariant variant;
                    // Only two prefixes map to a variant: TINK to TINK and RAW to NO_PREFIX. Every
                    // other prefix throws.
                    if (prefix == OutputPrefix.TINK) {
                        variant = XAesGcmVariant.TINK;
                    } else {
                        if (prefix != OutputPrefix.RAW) {
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + String.valueOf(prefix));
                        }
                        variant = XAesGcmVariant.NO_PREFIX;
                    }
                    // The salt size is read from the proto params, and the key bytes are copied
                    // into a new SecretData.
                    return XAesGcmKeyData.create(XAesGcmParams.create(variant, xProto.getParams().getSaltSize()), new SecretData(ByteSequence.copyFrom(xProto.getKeyValue().toByteArray()), 3), serialized.idRequirement);
                } catch (ProtoParseException e) {
                    Failures.securityFailure("Parsing XAesGcmKey failed");
                    return null;
                }
            default:
                if (!serialized.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                    Failures.illegalArgument("Wrong type URL in call to HmacProtoSerialization.parseKey");
                    return null;
                }
                try {
                    HmacKeyProto hmacProto = HmacKeyProto.parseFrom(serialized.value, ProtoExtensionRegistry.EMPTY);
                    if (hmacProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    HmacParamsBuilder hmacBuilder = HmacParams.builder();
                    // Key size, tag size and hash type come from the stored proto, and the variant
                    // from the record prefix. For example, a 32-byte key value with tag size 16
                    // gives parameters with keySize 32 and tagSize 16.
                    hmacBuilder.keySize = hmacProto.getKeyValue().size();
                    hmacBuilder.tagSize = hmacProto.getParams().getTagSize();
                    hmacBuilder.hashType = (HmacHashType) HmacProtoConverter.HASH_TYPE_CONVERTER.fromProtoEnum(hmacProto.getParams().getHash());
                    hmacBuilder.variant = PrefixConverter.toVariant(serialized.outputPrefix);
                    HmacParams hmacParams = hmacBuilder.build();
                    SerializationBuilder hmacKeyBuilder = new SerializationBuilder(29);
                    hmacKeyBuilder.secret = null;
                    hmacKeyBuilder.idRequirement = null;
                    hmacKeyBuilder.parameters = hmacParams;
                    byte[] hmacBytes = hmacProto.getKeyValue().toByteArray();
                    hmacKeyBuilder.secret = new SecretData(ByteSequence.copyFrom(hmacBytes), 3);
                    hmacKeyBuilder.idRequirement = serialized.idRequirement;
                    return hmacKeyBuilder.buildHmacKey();
                } catch (ProtoParseException | IllegalArgumentException e) {
                    Failures.securityFailure("Parsing HmacKey failed");
                    return null;
                }
        }
    }

    @Override
    public final SerializationBuilder serializeParameters(CryptoParams params) throws GeneralSecurityException {
        // Always uses the default key-format message, so two serialized ChaCha20-Poly1305
        // parameter sets differ only in the output prefix taken from the variant.
        return SerializationBuilder.ofParameters("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", PrefixConverter.toOutputPrefix(((ChaChaParams) params).variant), ChaChaKeyFormatProto.getDefaultInstance().toByteString());
    }

    @Override
    public final Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // A null provider lets KeyAgreement search the installed providers. A non-null one pins
        // the lookup to that provider.
        if (provider == null) {
            return KeyAgreement.getInstance(algorithm);
        }
        return KeyAgreement.getInstance(algorithm, provider);
    }

    // Prefers the local module when one is present, otherwise the remote one.
    @Override
    public final ModuleSelection selectModule(Context context, String moduleId, ModuleVersions versions) {
        ModuleSelection selection = new ModuleSelection();
        // A non-zero local version sets selected to -1 and returns at once, so the remote version
        // is never queried and stays unset.
        if ((selection.localVersion = versions.getLocalVersion(context, moduleId)) != 0) {
            selection.selected = -1;
            return selection;
        }
        // The remote version is queried only when the local version is 0. If the remote version is
        // 0 as well, selected keeps the value that ModuleSelection starts with.
        if ((selection.remoteVersion = versions.getRemoteVersion(context, moduleId, true)) != 0) {
            selection.selected = 1;
        }
        return selection;
    }

    @Override
    public final Object createPrimitive(KeysetData keyset, Class cls) throws GeneralSecurityException {
        // Only the two hybrid interfaces are served. Each wraps the whole keyset with a per-key
        // factory, and the result is cast back to the requested class.
        if (cls.equals(HybridEncrypter.class)) {
            return cls.cast(HybridEncryptWrapper.wrap(keyset, new HybridPrimitiveFactory(7)));
        }
        if (cls.equals(HybridDecrypter.class)) {
            return cls.cast(HybridDecryptWrapper.wrap(keyset, new HybridPrimitiveFactory(7)));
        }
        // Any other requested class is reported as a security failure.
        Failures.securityFailure("HybridConfigurationV1 can only create HybridEncrypt and HybridDecrypt primitives");
        return null;
    }

    @Override
    public final Object constructPrimitive(CryptoKey key) throws GeneralSecurityException {
        switch (this.kind) {
            // Kind 9 builds hybrid primitives from the key. Every other kind treats the key as
            // AES-CMAC.
            case 9:
                return HybridPrimitives.create((HybridKeyData) key);
            default:
                AesCmacKeyData cmacKey = (AesCmacKeyData) key;
                // An AES-CMAC primitive is built only for a 32-byte key. A 16-byte key, for
                // example, is rejected here.
                if (cmacKey.parameters.keySize != 32) {
                    Failures.securityFailure("AesCmacKey size wrong, must be 32 bytes");
                    return null;
                }
                return new AesCmacPrimitive(cmacKey);
        }
    }
}
