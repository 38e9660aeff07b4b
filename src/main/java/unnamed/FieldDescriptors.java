/*
 * Field descriptor of an encoder: its properties keyed by annotation type, copied at build.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptors {
    public final Map<Class<?>, Object> properties;

    private FieldDescriptors(Map<Class<?>, Object> properties) {
        this.properties = properties;
    }

    public static FieldDescriptors build(Map<Class<?>, Object> properties) {
        return new FieldDescriptors(Collections.unmodifiableMap(new HashMap<>(properties)));
    }
}
