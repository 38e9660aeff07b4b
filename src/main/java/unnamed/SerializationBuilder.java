/*
 * Key builder (21: AES-GCM, 29: HMAC) and, from ofParameters, serialized-parameters record.
 */
package unnamed;

/**
 * Callers set the fields directly. The build methods read only parameters, secret and
 * idRequirement, while ofParameters fills only typeUrl, outputPrefix and value, with kind 0.
 */
public final class SerializationBuilder {
    public final int kind;
    public CryptoParams parameters;
    public SecretData secret;
    public Integer idRequirement;
    public String typeUrl;
    public OutputPrefix outputPrefix;
    public ProtoBytes value;

    public SerializationBuilder(int kind) {
        this.kind = kind;
    }

    public static SerializationBuilder ofParameters(String typeUrl, OutputPrefix outputPrefix, ProtoBytes value) {
        SerializationBuilder s = new SerializationBuilder(0);
        s.typeUrl = typeUrl;
        s.outputPrefix = outputPrefix;
        s.value = value;
        return s;
    }

    /**
     * kind is not consulted; the cast throws ClassCastException unless parameters holds
     * AesGcmParams, and buildHmacKey needs HmacParams in the same way.
     */
    public AesGcmKeyData buildAesGcmKey() {
        return new AesGcmKeyData((AesGcmParams) parameters, secret, idRequirement);
    }

    public HmacKeyData buildHmacKey() {
        return new HmacKeyData((HmacParams) parameters, secret, idRequirement);
    }
}
