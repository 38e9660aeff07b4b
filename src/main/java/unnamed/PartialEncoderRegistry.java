/*
 * Builds descriptors for proto tags 3, 4 and 5 with default encoding when the class loads, and
 * does not keep them. Its shared INSTANCE encodes nothing: encode always throws the failure built
 * for the value.
 */
package unnamed;

public final class PartialEncoderRegistry implements ValueEncoder {
    public static final PartialEncoderRegistry INSTANCE = new PartialEncoderRegistry();

    static {
        DescriptorBuilder.build(DescriptorBuilder.create(ProtoTag.class, new ProtoTagValue(3, TagEncoding.DEFAULT)));
        DescriptorBuilder.build(DescriptorBuilder.create(ProtoTag.class, new ProtoTagValue(4, TagEncoding.DEFAULT)));
        DescriptorBuilder.build(DescriptorBuilder.create(ProtoTag.class, new ProtoTagValue(5, TagEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw EncodingFailures.forValue(value);
    }
}
