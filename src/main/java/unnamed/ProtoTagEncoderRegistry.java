/*
 * Builds field descriptors for proto tags 1 through 5, each with default encoding, once when the
 * class loads; the built descriptors are not kept. The single shared INSTANCE cannot encode
 * anything: every encode call throws the failure that EncodingFailures.forValue builds for the
 * value.
 */
package unnamed;

public final class ProtoTagEncoderRegistry implements ValueEncoder {
    public static final ProtoTagEncoderRegistry INSTANCE = new ProtoTagEncoderRegistry();

    static {
        DescriptorBuilder.build(DescriptorBuilder.create(ProtoTag.class, new ProtoTagValue(1, TagEncoding.DEFAULT)));
        DescriptorBuilder.build(DescriptorBuilder.create(ProtoTag.class, new ProtoTagValue(2, TagEncoding.DEFAULT)));
        DescriptorBuilder.build(DescriptorBuilder.create(ProtoTag.class, new ProtoTagValue(3, TagEncoding.DEFAULT)));
        DescriptorBuilder.build(DescriptorBuilder.create(ProtoTag.class, new ProtoTagValue(4, TagEncoding.DEFAULT)));
        DescriptorBuilder.build(DescriptorBuilder.create(ProtoTag.class, new ProtoTagValue(5, TagEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw EncodingFailures.forValue(value);
    }
}
