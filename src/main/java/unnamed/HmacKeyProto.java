/*
 * HmacKey message: version 1, params 2, key_value 3.
 */
package unnamed;

/**
 * Gives typed getters over the numbered fields, and parseFrom ignores the registry. Field 2 stays
 * raw bytes until getParams parses it, so malformed params fail only there, not in parseFrom.
 */
public final class HmacKeyProto extends KeyProtoMessage {
    public static HmacKeyProto parseFrom(ProtoBytes bytes, ProtoExtensionRegistry registry) throws ProtoParseException {
        return parse(new HmacKeyProto(), bytes);
    }

    public int getVersion() {
        return getInt(1);
    }

    public HmacParamsProto getParams() throws ProtoParseException {
        return parse(new HmacParamsProto(), getBytes(2));
    }

    public ProtoBytes getKeyValue() {
        return getBytes(3);
    }
}
