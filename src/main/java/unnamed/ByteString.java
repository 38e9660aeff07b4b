/*
 * Immutable byte string: the base of the flat leaf kind (LeafBytes) and the two-child rope
 * (RopeByteString).
 */
package unnamed;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.Iterator;

public abstract class ByteString implements Iterable<Byte>, Serializable {
    public static final ByteString EMPTY = new LeafBytes(ByteArrays.EMPTY);
    // Cached hash; 0 while not computed yet
    int hash;

    public abstract byte byteAt(int index);

    // Like byteAt, without the bounds check
    public abstract byte internalByteAt(int index);

    public abstract int size();

    public abstract void copyTo(byte[] target, int from, int to, int count);

    public abstract int getTreeDepth();

    public abstract boolean isBalanced();

    public abstract int partialHash(int hash, int from, int count);

    // UTF-8 check state carried from earlier bytes: 0 complete, -1 malformed, else mid-character
    public abstract int partialIsValidUtf8(int state, int from, int count);

    public abstract ByteString substring(int begin, int end);

    public abstract String toString(Charset charset);

    public abstract void writeTo(ByteSink sink);

    public abstract boolean isValidUtf8();

    public ByteCursor byteIterator() {
        return new RopeIterator(this);
    }

    @Override
    public Iterator<Byte> iterator() {
        return byteIterator();
    }

    @Override
    public final int hashCode() {
        int h = hash;
        if (h == 0) {
            int size = size();
            h = partialHash(size, 0, size);
            hash = h = h == 0 ? 1 : h;
        }
        return h;
    }

    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new ArrayIndexOutOfBoundsException("Index " + index + ", size " + size);
        }
    }

    // Checks begin..end against size and returns its length
    public static int checkRange(int begin, int end, int size) {
        if (begin < 0 || end < begin || end > size) {
            throw new IndexOutOfBoundsException("Range " + begin + ".." + end + ", size " + size);
        }
        return end - begin;
    }
}
