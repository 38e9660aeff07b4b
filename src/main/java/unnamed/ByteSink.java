/*
 * Receiver of a byte string's bytes, written piece by piece in order.
 */
package unnamed;

public interface ByteSink {
    void write(byte[] bytes, int offset, int count);
}
