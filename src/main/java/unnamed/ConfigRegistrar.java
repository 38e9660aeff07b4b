/*
 * Encoder singleton that supports no objects: encode always throws the exception returned by
 * Utils.encoderNotFound for the given object.
 */
package unnamed;

public final class ConfigRegistrar implements ValueEncoder {
    public static final ConfigRegistrar INSTANCE = new ConfigRegistrar();
    static {
        FieldDescriptors.build(Utils.withProtoTag(ProtoTag.class, new ProtoTagImpl(1, ProtoTagEncoding.DEFAULT)));
        FieldDescriptors.build(Utils.withProtoTag(ProtoTag.class, new ProtoTagImpl(2, ProtoTagEncoding.DEFAULT)));
        FieldDescriptors.build(Utils.withProtoTag(ProtoTag.class, new ProtoTagImpl(3, ProtoTagEncoding.DEFAULT)));
        FieldDescriptors.build(Utils.withProtoTag(ProtoTag.class, new ProtoTagImpl(4, ProtoTagEncoding.DEFAULT)));
        FieldDescriptors.build(Utils.withProtoTag(ProtoTag.class, new ProtoTagImpl(5, ProtoTagEncoding.DEFAULT)));
        FieldDescriptors.build(Utils.withProtoTag(ProtoTag.class, new ProtoTagImpl(6, ProtoTagEncoding.DEFAULT)));
    }
    @Override
    public final void encode(Object value, Object context) {
        throw Utils.encoderNotFound(value);
    }
}
