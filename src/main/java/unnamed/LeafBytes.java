/*
 * Flat byte string: the leaf kind that holds its bytes in one array.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;

public final class LeafBytes extends ByteString {
    /**
     * The constructor stores the caller's array itself, not a copy, so later writes by whoever
     * still holds that array change this string.
     */
    public final byte[] bytes;

    public LeafBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte byteAt(int index) {
        checkIndex(index, bytes.length);
        return bytes[index];
    }

    @Override
    public byte internalByteAt(int index) {
        // Unlike byteAt, this read has no bounds check, so the caller must pass an index from 0 to
        // size-1.
        return bytes[index];
    }

    @Override
    public int size() {
        return bytes.length;
    }

    @Override
    public void copyTo(byte[] target, int from, int to, int count) {
        System.arraycopy(bytes, from, target, to, count);
    }

    @Override
    public int getTreeDepth() {
        return 0;
    }

    @Override
    public boolean isBalanced() {
        return true;
    }

    @Override
    public int partialHash(int hash, int from, int count) {
        // Each byte is sign-extended and folded in as hash*31 + byte. Because the running hash
        // comes in as an argument, a caller can continue it over the next range. For example, hash
        // 1 and bytes {2, -1} give (1*31+2)*31-1 = 1022.
        for (int p = from; p < from + count; p++) {
            hash = hash * 31 + bytes[p];
        }
        return hash;
    }

    // State: pending continuation bytes | lowest allowed next byte << 8 | highest << 16
    @Override
    public int partialIsValidUtf8(int state, int from, int count) {
        // The loop stops early once the state is -1, which marks invalid input.
        for (int p = from; p < from + count && state != -1; p++) {
            int c = bytes[p] & 0xFF;
            if (state == 0) {
                if (c < 0x80) {
                    continue;
                }
                // The lead byte sets how many continuation bytes follow: C2–DF one, E0–EF two,
                // F0–F4 three. Bytes 80–C1 and F5–FF cannot start a sequence, so they give -1.
                int left = c < 0xC2 ? 0 : c < 0xE0 ? 1 : c < 0xF0 ? 2 : c < 0xF5 ? 3 : 0;
                // These lead bytes narrow the first continuation byte to reject overlong,
                // surrogate and above-U+10FFFF forms. E0 needs A0–BF, F0 needs 90–BF, ED needs
                // 80–9F and F4 needs 80–8F. For example, E0 packs to 2 | 0xA0<<8 | 0xBF<<16.
                int lo = c == 0xE0 ? 0xA0 : c == 0xF0 ? 0x90 : 0x80;
                int hi = c == 0xED ? 0x9F : c == 0xF4 ? 0x8F : 0xBF;
                state = left == 0 ? -1 : left | lo << 8 | hi << 16;
            } else if (c < (state >> 8 & 0xFF) || c > state >> 16) {
                state = -1;
            } else {
                // After the first continuation byte the range resets to 80–BF. A state still above
                // 0 at the end means an unfinished sequence, which the next range can continue.
                int left = (state & 0xFF) - 1;
                state = left == 0 ? 0 : left | 0x80 << 8 | 0xBF << 16;
            }
        }
        return state;
    }

    @Override
    public ByteString substring(int begin, int end) {
        // A zero length returns the shared EMPTY. Any other range is copied, so the substring
        // never shares this array.
        return checkRange(begin, end, bytes.length) == 0 ? EMPTY : new LeafBytes(Arrays.copyOfRange(bytes, begin, end));
    }

    @Override
    public String toString(Charset charset) {
        return new String(bytes, charset);
    }

    @Override
    public void writeTo(ByteSink sink) {
        sink.write(bytes, 0, bytes.length);
    }

    @Override
    public boolean isValidUtf8() {
        // Only a final state of 0 counts: -1 is invalid, and a positive state means the bytes end
        // in the middle of a character.
        return partialIsValidUtf8(0, 0, bytes.length) == 0;
    }

    // Compares this leaf's first count bytes with other's bytes from offset
    public boolean rangeEquals(LeafBytes other, int offset, int count) {
        // Both ranges must fit their arrays, or Arrays.equals throws
        // ArrayIndexOutOfBoundsException.
        return Arrays.equals(bytes, 0, count, other.bytes, offset, offset + count);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LeafBytes) {
            return Arrays.equals(bytes, ((LeafBytes) obj).bytes);
        }
        // A rope compares piece by piece
        return obj instanceof RopeByteString && obj.equals(this);
    }
}
