/*
 * Encoder that writes a value's fields into an object encoding context.
 */
package unnamed;

public interface ObjectEncoder {
    void encode(Object value, Object context);
}
