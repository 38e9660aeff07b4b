/*
 * AesCmacKey message: version 1, key_value 2, params 3.
 */
package unnamed;

/**
 * Builds AesCmacKey messages: newBuilder wraps a fresh empty message, and the static setters write
 * key_value into field 2 and params into field 3.
 */
public final class AesCmacKeyProto extends KeyProtoMessage {
    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new AesCmacKeyProto());
    }

    public static void setKeyValue(AesCmacKeyProto m, ProtoBytes value) {
        m.with(2, value);
    }

    public static void setParams(AesCmacKeyProto m, AesCmacParamsProto params) {
        m.with(3, params);
    }
}
