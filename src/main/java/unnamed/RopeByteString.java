/*
 * Byte string made by joining two child byte strings, with no bytes of its own. Each operation
 * splits its index range at leftLength and sends each part to the child that holds it, using
 * offsets relative to that child. Depth and total length are fixed when the rope is built.
 * isBalanced compares them with the Fibonacci table to tell whether the tree is balanced.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Iterator;

public final class RopeByteString extends ByteString {
    // Minimum total length of a balanced rope for each depth (Fibonacci numbers)
    public static final int[] FIBONACCI_LENGTHS = {1, 1, 2, 3, 5, 8, 13, 21, 34, 55, 89, 144, 233, 377, 610, 987, 1597, 2584, 4181,
            6765, 10946, 17711, 28657, 46368, 75025, 121393, 196418, 317811, 514229, 832040, 1346269, 2178309, 3524578,
            5702887, 9227465, 14930352, 24157817, 39088169, 63245986, 102334155, 165580141, 267914296, 433494437,
            701408733, 1134903170, 1836311903, Integer.MAX_VALUE};
    public final int depth;
    public final int leftLength;
    public final ByteString left;
    public final ByteString right;
    public final int totalLength;

    public RopeByteString(ByteString left, ByteString right) {
        this.left = left;
        this.right = right;
        int leftSize = left.size();
        this.leftLength = leftSize;
        this.totalLength = right.size() + leftSize;
        // Depth is one more than the deeper child, so joining two depth-0 strings gives depth 1.
        this.depth = Math.max(left.getTreeDepth(), right.getTreeDepth()) + 1;
    }

    public static int minLengthForDepth(int i) {
        // The table has 47 entries, indexes 0 to 46, and larger depths map to Integer.MAX_VALUE
        // instead of running past the end.
        return i >= 47 ? Integer.MAX_VALUE : FIBONACCI_LENGTHS[i];
    }

    @Override // unnamed.ByteString
    public final byte byteAt(int i) {
        // Checks the index against totalLength first; internalByteAt itself does no bounds check.
        ByteString.checkIndex(i, this.totalLength);
        return internalByteAt(i);
    }

    @Override // unnamed.ByteString
    public final byte internalByteAt(int i) {
        int i2 = this.leftLength;
        // With leftLength 5, index 7 goes to right.internalByteAt(2).
        return i < i2 ? this.left.internalByteAt(i) : this.right.internalByteAt(i - i2);
    }

    @Override // unnamed.ByteString
    public final int size() {
        return this.totalLength;
    }

    @Override // unnamed.ByteString
    public final void copyTo(byte[] target, int i, int i2, int i3) {
        int i4 = i + i3;
        int i5 = this.leftLength;
        // Copies count i3 from source offset i to target offset i2; with leftLength 5, i=3 and
        // count 4, the left child copies 2 bytes to i2 and the right child copies 2 bytes from 0
        // to i2+2.
        if (i4 <= i5) {
            this.left.copyTo(target, i, i2, i3);
        } else {
            if (i >= i5) {
                this.right.copyTo(target, i - i5, i2, i3);
                return;
            }
            int i6 = i5 - i;
            this.left.copyTo(target, i, i2, i6);
            this.right.copyTo(target, 0, i2 + i6, i3 - i6);
        }
    }

    @Override // unnamed.ByteString
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ByteString)) {
            return false;
        }
        ByteString other = (ByteString) obj;
        int i = this.totalLength;
        if (i != other.size()) {
            return false;
        }
        if (i == 0) {
            return true;
        }
        int ownHash = this.hash;
        int otherHash = other.hash;
        // When both values are nonzero and differ, the method returns false without comparing any
        // bytes.
        if (ownHash != 0 && otherHash != 0 && ownHash != otherHash) {
            return false;
        }
        // Walks the leaf pieces of both strings side by side and compares the overlap of the two
        // current pieces each time; i5 and i6 are offsets inside those pieces and i4 counts the
        // bytes matched so far.
        PieceIterator ownPieces = new PieceIterator(this);
        LeafBytes ownPiece = ownPieces.next();
        PieceIterator otherPieces = new PieceIterator(other);
        LeafBytes otherPiece = otherPieces.next();
        int i4 = 0;
        int i5 = 0;
        int i6 = 0;
        while (true) {
            int ownRemaining = ownPiece.size() - i5;
            int otherRemaining = otherPiece.size() - i6;
            int chunk = Math.min(ownRemaining, otherRemaining);
            // The comparison is always called on the piece whose offset is zero, and is passed the
            // other piece's offset.
            if (i5 == 0) {
                if (!ownPiece.rangeEquals(otherPiece, i6, chunk)) {
                    return false;
                }
            } else if (!otherPiece.rangeEquals(ownPiece, i5, chunk)) {
                return false;
            }
            i4 += chunk;
            if (i4 >= i) {
                if (i4 == i) {
                    return true;
                }
                // Matching more bytes than the total length means the pieces did not add up to
                // size().
                throw new IllegalStateException();
            }
            if (chunk == ownRemaining) {
                ownPiece = ownPieces.next();
                i5 = 0;
            } else {
                i5 += chunk;
            }
            if (chunk == otherRemaining) {
                otherPiece = otherPieces.next();
                i6 = 0;
            } else {
                i6 += chunk;
            }
        }
    }

    @Override // unnamed.ByteString
    public final int getTreeDepth() {
        return this.depth;
    }

    @Override // unnamed.ByteString
    public final boolean isBalanced() {
        // Depth 3 needs at least 3 bytes; a shorter rope at that depth counts as unbalanced.
        return this.totalLength >= minLengthForDepth(this.depth);
    }

    @Override // unnamed.ByteString
    public final int partialHash(int i, int i2, int i3) {
        int i4 = i2 + i3;
        int i5 = this.leftLength;
        if (i4 <= i5) {
            return this.left.partialHash(i, i2, i3);
        }
        if (i2 >= i5) {
            return this.right.partialHash(i, i2 - i5, i3);
        }
        int i6 = i5 - i2;
        // Ranges that span the split pass the left child's result on as the starting value for the
        // right child.
        return this.right.partialHash(this.left.partialHash(i, i2, i6), 0, i3 - i6);
    }

    @Override // unnamed.ByteString
    public final int partialIsValidUtf8(int i, int i2, int i3) {
        int i4 = i2 + i3;
        int i5 = this.leftLength;
        if (i4 <= i5) {
            return this.left.partialIsValidUtf8(i, i2, i3);
        }
        if (i2 >= i5) {
            return this.right.partialIsValidUtf8(i, i2 - i5, i3);
        }
        int i6 = i5 - i2;
        return this.right.partialIsValidUtf8(this.left.partialIsValidUtf8(i, i2, i6), 0, i3 - i6);
    }

    @Override // unnamed.ByteString, java.lang.Iterable
    public final Iterator iterator() {
        return new RopeIterator(this);
    }

    @Override // unnamed.ByteString
    public final ByteString substring(int i, int i2) {
        int i3 = this.totalLength;
        int length = ByteString.checkRange(i, i2, i3);
        if (length == 0) {
            return ByteString.EMPTY;
        }
        // An empty range returns the shared empty value and the full range returns this rope, so
        // neither one allocates.
        if (length == i3) {
            return this;
        }
        int i4 = this.leftLength;
        ByteString leftPart = this.left;
        ByteString rightPart = this.right;
        if (i2 <= i4) {
            return leftPart.substring(i, i2);
        }
        // A range that spans the split builds a new rope; with leftLength 5, substring(3,8) joins
        // left.substring(3,5) with right.substring(0,3).
        return i >= i4 ? rightPart.substring(i - i4, i2 - i4) : new RopeByteString(leftPart.substring(i, leftPart.size()), rightPart.substring(0, i2 - i4));
    }

    @Override // unnamed.ByteString
    public final String toString(Charset charset) {
        byte[] bytes;
        int size = size();
        if (size == 0) {
            bytes = ByteArrays.EMPTY;
        } else {
            byte[] copy = new byte[size];
            // Copies the whole rope into one array before decoding, so a character split across
            // children is decoded correctly.
            copyTo(copy, 0, 0, size);
            bytes = copy;
        }
        return new String(bytes, charset);
    }

    @Override // unnamed.ByteString
    public final void writeTo(ByteSink sink) {
        // Left goes before right, so the sink receives the bytes in order.
        this.left.writeTo(sink);
        this.right.writeTo(sink);
    }

    @Override // unnamed.ByteString
    public final boolean isValidUtf8() {
        // Runs partialIsValidUtf8 over the left child starting from 0, then over the right child
        // starting from that result, and reports true only when the final value is 0.
        int leftState = this.left.partialIsValidUtf8(0, 0, this.leftLength);
        ByteString rightPart = this.right;
        return rightPart.partialIsValidUtf8(leftState, 0, rightPart.size()) == 0;
    }

    @Override // unnamed.ByteString
    public final ByteCursor byteIterator() {
        return new RopeIterator(this);
    }
}
