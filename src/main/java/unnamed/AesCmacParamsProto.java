/*
 * AesCmacParams message: tag_size 1.
 */
package unnamed;

/**
 * Builds AesCmacParams messages; setTagSize writes the tag size into field 1 of a given message.
 */
public final class AesCmacParamsProto extends KeyProtoMessage {
    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new AesCmacParamsProto());
    }

    public static void setTagSize(AesCmacParamsProto m, int tagSize) {
        m.with(1, tagSize);
    }
}
