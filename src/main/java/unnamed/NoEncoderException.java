/*
 * Encoding failure: no encoder for the value's type.
 */
package unnamed;

public final class NoEncoderException extends RuntimeException {
    public NoEncoderException(String message) {
        super(message);
    }
}
