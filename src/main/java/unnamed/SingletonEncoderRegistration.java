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
        FieldDescriptors.build(FieldDescriptors.withFieldTag(FieldTag.class, new FieldTagImpl(1, FieldTagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withFieldTag(FieldTag.class, new FieldTagImpl(2, FieldTagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withFieldTag(FieldTag.class, new FieldTagImpl(4, FieldTagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withFieldTag(FieldTag.class, new FieldTagImpl(5, FieldTagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withFieldTag(FieldTag.class, new FieldTagImpl(6, FieldTagEncoding.DEFAULT)));
    }
}
