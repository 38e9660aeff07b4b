/*
 * Encoder singleton that supports no objects: encode always throws the exception returned by
 * EncoderSupport.noEncoderFor for the given object.
 */
package unnamed;

public final class ConfigRegistrar implements ValueEncoder {
    public static final ConfigRegistrar INSTANCE = new ConfigRegistrar();
    static {
        PropertyMaps.copyOf(EncoderSupport.annotationEntry(ProtoTag.class, new ProtoTagImpl(1, ProtoIntEncoding.DEFAULT)));
        PropertyMaps.copyOf(EncoderSupport.annotationEntry(ProtoTag.class, new ProtoTagImpl(2, ProtoIntEncoding.DEFAULT)));
        PropertyMaps.copyOf(EncoderSupport.annotationEntry(ProtoTag.class, new ProtoTagImpl(3, ProtoIntEncoding.DEFAULT)));
        PropertyMaps.copyOf(EncoderSupport.annotationEntry(ProtoTag.class, new ProtoTagImpl(4, ProtoIntEncoding.DEFAULT)));
        PropertyMaps.copyOf(EncoderSupport.annotationEntry(ProtoTag.class, new ProtoTagImpl(5, ProtoIntEncoding.DEFAULT)));
        PropertyMaps.copyOf(EncoderSupport.annotationEntry(ProtoTag.class, new ProtoTagImpl(6, ProtoIntEncoding.DEFAULT)));
    }
    @Override
    public final void encode(Object obj, Object obj2) {
        throw EncoderSupport.noEncoderFor(obj);
    }
}
