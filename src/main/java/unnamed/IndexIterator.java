/*
 * Steps through an int range; hasMore tells whether nextInt has a value left.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * hasMore and next hold the iteration state. Stopping when the value equals last, instead of
 * incrementing past it, lets a range ending at Integer.MAX_VALUE finish without overflow.
 */
public final class IndexIterator implements Iterator<Integer> {
    public final int last;
    public boolean hasMore;
    public int next;

    public IndexIterator(int first, int last) {
        this.last = last;
        // When first is above last, the iterator yields nothing.
        this.hasMore = first <= last;
        this.next = first;
    }

    public int nextInt() {
        if (!hasMore) throw new NoSuchElementException();
        int value = next;
        if (value == last) hasMore = false; else next++;
        return value;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}
