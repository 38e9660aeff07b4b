/*
 * ChaCha20Poly1305KeyFormat message: it has no fields.
 */
package unnamed;

public final class ChaChaKeyFormatProto extends KeyProtoMessage {
    private static final ChaChaKeyFormatProto DEFAULT = new ChaChaKeyFormatProto();

    public static ChaChaKeyFormatProto getDefaultInstance() {
        return DEFAULT;
    }
}
