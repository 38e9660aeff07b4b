/*
 * Builds field descriptors for proto tags 1 through 5, each with default encoding, once when the
 * class loads; the built descriptors are not kept. The single shared INSTANCE cannot encode
 * anything: every encode call throws the failure that Utils.encoderNotFound builds for the
 * value.
 */
package unnamed;

public final class ProtoTagEncoderRegistry implements ValueEncoder {
    public static final ProtoTagEncoderRegistry INSTANCE = new ProtoTagEncoderRegistry();

    static {
        FieldDescriptors.build(Utils.withProtoTag(ProtoTag.class, new ProtoTagImpl(1, ProtoTagEncoding.DEFAULT)));
        FieldDescriptors.build(Utils.withProtoTag(ProtoTag.class, new ProtoTagImpl(2, ProtoTagEncoding.DEFAULT)));
        FieldDescriptors.build(Utils.withProtoTag(ProtoTag.class, new ProtoTagImpl(3, ProtoTagEncoding.DEFAULT)));
        FieldDescriptors.build(Utils.withProtoTag(ProtoTag.class, new ProtoTagImpl(4, ProtoTagEncoding.DEFAULT)));
        FieldDescriptors.build(Utils.withProtoTag(ProtoTag.class, new ProtoTagImpl(5, ProtoTagEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw Utils.encoderNotFound(value);
    }
}
