/*
 * Byte iterator of a byte string: the bytes of each piece in turn.
 */
package unnamed;

public final class RopeIterator implements ByteCursor {
    private final PieceIterator pieces;
    private LeafBytes piece;
    private int pos;

    public RopeIterator(ByteString s) {
        pieces = new PieceIterator(s);
    }

    @Override
    public boolean hasNext() {
        return piece != null && pos < piece.size() || pieces.hasNext();
    }

    @Override
    public Byte next() {
        if (piece == null || pos == piece.size()) {
            piece = pieces.next();
            pos = 0;
        }
        return piece.internalByteAt(pos++);
    }
}
