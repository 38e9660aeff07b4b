/*
 * Immutable byte string: the base of the flat leaf kind (LeafBytes) and the two-child rope
 * (RopeByteString). Members keep their one-letter names: a(i) checked byte at, b(i) unchecked,
 * d() size, e copy range, f() tree depth, g() balanced, h partial hash, i partial UTF-8 state,
 * j substring, k decode, l write to sink, m() valid UTF-8, o_2() byte iterator.
 */
package unnamed;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.Iterator;

public abstract class ByteString implements Iterable<Byte>, Serializable {
    public static final ByteString b = new LeafBytes(ByteArrays.EMPTY);
    // Cached hash; 0 while not computed yet
    int a;

    public abstract byte a(int i);

    public abstract byte b(int i);

    public abstract int d();

    public abstract void e(byte[] target, int from, int to, int count);

    public abstract int f();

    public abstract boolean g();

    public abstract int h(int hash, int from, int count);

    // UTF-8 check state carried from earlier bytes: 0 complete, -1 malformed, else mid-character
    public abstract int i(int state, int from, int count);

    public abstract ByteString j(int begin, int end);

    public abstract String k(Charset charset);

    public abstract void l(ByteSink sink);

    public abstract boolean m();

    public ByteCursor o_2() {
        return new RopeIterator(this);
    }

    @Override
    public Iterator<Byte> iterator() {
        return o_2();
    }

    @Override
    public final int hashCode() {
        int hash = a;
        if (hash == 0) {
            int size = d();
            hash = h(size, 0, size);
            a = hash = hash == 0 ? 1 : hash;
        }
        return hash;
    }

    public static void r(int index, int size) {
        if (index < 0 || index >= size) {
            throw new ArrayIndexOutOfBoundsException("Index " + index + ", size " + size);
        }
    }

    // Checks begin..end against size and returns its length
    public static int n(int begin, int end, int size) {
        if (begin < 0 || end < begin || end > size) {
            throw new IndexOutOfBoundsException("Range " + begin + ".." + end + ", size " + size);
        }
        return end - begin;
    }
}
