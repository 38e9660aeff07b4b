/*
 * Builds descriptors for proto tags 3, 4 and 5 with default encoding when the class loads, and
 * does not keep them. Its shared INSTANCE encodes nothing: encode always throws the failure built
 * for the value.
 */
package unnamed;

public final class PartialEncoderRegistry implements ValueEncoder {
    public static final PartialEncoderRegistry INSTANCE = new PartialEncoderRegistry();

    static {
        FieldDescriptors.build(Utils.withProtoTag(ProtoTag.class, new ProtoTagImpl(3, ProtoTagEncoding.DEFAULT)));
        FieldDescriptors.build(Utils.withProtoTag(ProtoTag.class, new ProtoTagImpl(4, ProtoTagEncoding.DEFAULT)));
        FieldDescriptors.build(Utils.withProtoTag(ProtoTag.class, new ProtoTagImpl(5, ProtoTagEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw Utils.encoderNotFound(value);
    }
}
