/*
 * Proto bytes held in one array of their own.
 */
package unnamed;

public final class ProtoLiteralBytes extends ProtoBytes {
    ProtoLiteralBytes(byte[] bytes) {
        super(bytes);
    }
}
