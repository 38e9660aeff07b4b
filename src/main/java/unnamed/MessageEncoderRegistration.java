/*
 * Class loading builds six field descriptors through Utils.withProtoTag, for proto tags 1 to 6,
 * all with default encoding, and nothing keeps the results. The encode method never encodes
 * anything: every call throws the exception from Utils.encoderNotFound for the value it is given,
 * whatever the context.
 */
package unnamed;

public final class MessageEncoderRegistration implements ObjectEncoder {
    public static final MessageEncoderRegistration INSTANCE = new MessageEncoderRegistration();

    @Override
    public final void encode(Object value, Object context) {
        throw Utils.encoderNotFound(value);
    }

    static {
        FieldDescriptors.build(Utils.withProtoTag(ProtoTag.class, new ProtoTagImpl(1, ProtoTagEncoding.DEFAULT)));
        FieldDescriptors.build(Utils.withProtoTag(ProtoTag.class, new ProtoTagImpl(2, ProtoTagEncoding.DEFAULT)));
        FieldDescriptors.build(Utils.withProtoTag(ProtoTag.class, new ProtoTagImpl(3, ProtoTagEncoding.DEFAULT)));
        FieldDescriptors.build(Utils.withProtoTag(ProtoTag.class, new ProtoTagImpl(4, ProtoTagEncoding.DEFAULT)));
        FieldDescriptors.build(Utils.withProtoTag(ProtoTag.class, new ProtoTagImpl(5, ProtoTagEncoding.DEFAULT)));
        FieldDescriptors.build(Utils.withProtoTag(ProtoTag.class, new ProtoTagImpl(6, ProtoTagEncoding.DEFAULT)));
    }
}
