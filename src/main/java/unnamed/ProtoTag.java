/*
 * Field property for proto encoding: the field's tag and how its integers are encoded.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ProtoTag {
    int tag();

    ProtoTagEncoding intEncoding() default ProtoTagEncoding.DEFAULT;
}
