/*
 * Class loading builds five field descriptors, one for each field tag 1, 2, 4, 5 and 6, all with
 * default encoding; the built descriptors are not stored in any field. Any call to encode throws
 * the exception that Utils.encoderNotFound creates for the given value, so this encoder never
 * writes anything.
 */
package unnamed;

public final class SingletonEncoderRegistration implements ObjectEncoder {
    public static final SingletonEncoderRegistration INSTANCE = new SingletonEncoderRegistration();

    @Override
    public final void encode(Object value, Object context) {
        throw Utils.encoderNotFound(value);
    }

    static {
        FieldDescriptors.build(Utils.withProtoTag(ProtoTag.class, new ProtoTagImpl(1, ProtoTagEncoding.DEFAULT)));
        FieldDescriptors.build(Utils.withProtoTag(ProtoTag.class, new ProtoTagImpl(2, ProtoTagEncoding.DEFAULT)));
        FieldDescriptors.build(Utils.withProtoTag(ProtoTag.class, new ProtoTagImpl(4, ProtoTagEncoding.DEFAULT)));
        FieldDescriptors.build(Utils.withProtoTag(ProtoTag.class, new ProtoTagImpl(5, ProtoTagEncoding.DEFAULT)));
        FieldDescriptors.build(Utils.withProtoTag(ProtoTag.class, new ProtoTagImpl(6, ProtoTagEncoding.DEFAULT)));
    }
}
