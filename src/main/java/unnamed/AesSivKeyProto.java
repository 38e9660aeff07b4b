/*
 * AesSivKey message: version 1, key_value 2.
 */
package unnamed;

/**
 * Builds AesSivKey messages; setKeyValue writes the key bytes into field 2 of a given message.
 */
public final class AesSivKeyProto extends KeyProtoMessage {
    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new AesSivKeyProto());
    }

    public static void setKeyValue(AesSivKeyProto m, ProtoBytes value) {
        m.with(2, value);
    }
}
