/*
 * Small Kotlin-library helpers shared by the app and the bundled fragments.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class Utils {

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    // One property of a field descriptor, keyed by its annotation type
    public static Map<Class<?>, Object> withProtoTag(Class<?> type, Object property) {
        return Collections.singletonMap(type, property);
    }

    public static NoEncoderException encoderNotFound(Object value) {
        return new NoEncoderException("No encoder for type " + value.getClass().getCanonicalName());
    }
}
