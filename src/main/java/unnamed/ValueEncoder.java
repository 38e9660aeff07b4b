/*
 * Encoder that writes a value as a single value into a value encoding context.
 */
package unnamed;

public interface ValueEncoder {
    void encode(Object value, Object context);
}
