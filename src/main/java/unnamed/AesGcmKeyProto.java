/*
 * AesGcmKey message: version 1, key_value 3.
 */
package unnamed;

/**
 * Reads AesGcmKey messages: parseFrom fills a new message from bytes, and the getters read version
 * from field 1 and key_value from field 3.
 */
public final class AesGcmKeyProto extends KeyProtoMessage {
    public static AesGcmKeyProto parseFrom(ProtoBytes bytes, ProtoExtensionRegistry registry) throws ProtoParseException {
        return parse(new AesGcmKeyProto(), bytes);
    }

    public int getVersion() {
        return getInt(1);
    }

    public ProtoBytes getKeyValue() {
        return getBytes(3);
    }
}
