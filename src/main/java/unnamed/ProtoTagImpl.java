/*
 * ProtoTag value built in code, used as a field descriptor's property.
 */
package unnamed;

import java.lang.annotation.Annotation;

/**
 * Lets code build a ProtoTag value at run time without an annotated field.
 */
public final class ProtoTagImpl implements ProtoTag {
    public final int tag;
    public final ProtoTagEncoding intEncoding;

    public ProtoTagImpl(int tag, ProtoTagEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public ProtoTagEncoding intEncoding() {
        return intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        // Reports ProtoTag as the annotation type, so code reading properties by annotation type
        // treats this value like a real ProtoTag annotation.
        return ProtoTag.class;
    }
}
