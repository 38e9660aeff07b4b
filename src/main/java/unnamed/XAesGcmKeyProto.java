/*
 * XAesGcmKey message: version 1, params 2, key_value 3.
 */
package unnamed;

public final class XAesGcmKeyProto extends KeyProtoMessage {
    /**
     * A fresh instance is filled by KeyProtoMessage.parse, and any ProtoParseException goes
     * straight to the caller.
     */
    public static XAesGcmKeyProto parseFrom(ProtoBytes bytes, ProtoExtensionRegistry registry) throws ProtoParseException {
        return parse(new XAesGcmKeyProto(), bytes);
    }

    public int getVersion() {
        return getInt(1);
    }

    /**
     * The params are held as nested bytes in field 2 and are parsed again on every call rather
     * than cached.
     */
    public XAesGcmParamsProto getParams() throws ProtoParseException {
        return parse(new XAesGcmParamsProto(), getBytes(2));
    }

    public ProtoBytes getKeyValue() {
        return getBytes(3);
    }
}
