/*
 * Lists field kinds, each paired with a default value: zero, false, an empty string or empty
 * bytes, and null for ENUM and MESSAGE.
 */
package unnamed;

import java.io.Serializable;

public enum FieldType {
    INT(0),
    LONG(0L),
    FLOAT(0.0F),
    DOUBLE(0.0),
    BOOLEAN(Boolean.FALSE),
    STRING(""),
    BYTE_STRING(ByteString.EMPTY),
    ENUM(null),
    MESSAGE(null);

    private final Object defaultDefault;

    private FieldType(Serializable defaultDefault) {
        this.defaultDefault = defaultDefault;
    }
}
