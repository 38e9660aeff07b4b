/*
 * Walks a byte string's leaves left to right (a leaf alone is its one piece), skipping empty ones.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class PieceIterator implements Iterator<LeafBytes> {
    /**
     * This is a stack of subtrees not yet visited, with the leftmost one on top.
     */
    private final ArrayDeque<ByteString> pending = new ArrayDeque<>();
    private LeafBytes next;

    public PieceIterator(ByteString root) {
        pending.push(root);
        // Priming next here lets hasNext answer before the first call to next.
        advance();
    }

    private void advance() {
        next = null;
        while (next == null && !pending.isEmpty()) {
            ByteString s = pending.pop();
            if (s instanceof RopeByteString) {
                // The right child is pushed before the left, so the left pops first and pieces
                // come out left to right.
                pending.push(((RopeByteString) s).right);
                pending.push(((RopeByteString) s).left);
            } else if (s.size() > 0) {
                // Any non-rope is assumed to be a LeafBytes, and empty leaves never reach this
                // line.
                next = (LeafBytes) s;
            }
        }
    }

    @Override
    public boolean hasNext() {
        return next != null;
    }

    @Override
    public LeafBytes next() {
        if (next == null) {
            throw new NoSuchElementException();
        }
        LeafBytes piece = next;
        // The following piece is found before returning, so hasNext already reflects it.
        advance();
        return piece;
    }
}
