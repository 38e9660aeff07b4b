/*
 * Tests byte strings built as a rope of two children, checking that reads, copies, slices, UTF-8
 * checks, equality and depth all behave as if the bytes were flat. Small ropes are built from
 * leaves of raw bytes so that a two-byte character can straddle a child boundary. The file also
 * checks the default values held by FieldType, and that five encoder registries each throw
 * NoEncoderException for an Integer value.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class ByteStringEncodersTest {
    private static LeafBytes leaf(String s) {
        return new LeafBytes(s.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Casts int literals to bytes, so that values above 127 such as 0xC3 can be written directly.
     */
    private static LeafBytes leaf(int... b) {
        byte[] a = new byte[b.length];
        for (int k = 0; k < b.length; k++) a[k] = (byte) b[k];
        return new LeafBytes(a);
    }

    private static String utf8(ByteString s) {
        return s.toString(StandardCharsets.UTF_8);
    }

    // "abé" + "cd" + "ef", é split across the first two leaves
    private static RopeByteString rope() {
        return new RopeByteString(new RopeByteString(leaf('a', 'b', 0xC3), leaf(0xA9, 'c', 'd')), leaf("ef"));
    }

    @Test
    public void ropeReadsAcrossItsChildren() {
        RopeByteString r = rope();
        assertEquals(8, r.size());
        assertEquals("abécdef", utf8(r));
        // The bytes are a, b, 0xC3, 0xA9, c, d, e, f, so index 4 is 'c' in the second leaf and
        // index 7 is 'f' in the right child.
        assertEquals('c', r.byteAt(4));
        assertEquals('f', r.byteAt(7));
        for (int bad : new int[] {-1, 8}) {
            assertThrows(ArrayIndexOutOfBoundsException.class, () -> r.byteAt(bad));
        }
        byte[] copy = new byte[5];
        // Copies four bytes from index 1 into the target at index 1, crossing the leaf boundary,
        // so index 0 stays zero.
        r.copyTo(copy, 1, 1, 4);
        assertArrayEquals(new byte[] {0, 'b', (byte) 0xC3, (byte) 0xA9, 'c'}, copy);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        r.writeTo(out::write);
        assertEquals("abécdef", out.toString(StandardCharsets.UTF_8));
        StringBuilder seen = new StringBuilder();
        // Iteration yields raw bytes, so é shows up as two separate Latin-1 characters.
        for (byte b : r) seen.append((char) (b & 0xFF));
        assertEquals("ab\u00C3\u00A9cdef", seen.toString());
    }

    @Test
    public void substringPicksSides() {
        RopeByteString r = rope();
        // An empty range returns the shared EMPTY, and the full range returns the rope itself,
        // both checked by identity.
        assertSame(ByteString.EMPTY, r.substring(3, 3));
        assertSame(r, r.substring(0, 8));
        assertEquals("ab", utf8(r.substring(0, 2)));
        assertEquals("ef", utf8(r.substring(6, 8)));
        // Range 2 to 7 starts inside the split leaves and ends in the right child: 0xC3, 0xA9, c,
        // d, e.
        assertEquals("écde", utf8(r.substring(2, 7)));
        assertThrows(IndexOutOfBoundsException.class, () -> r.substring(2, 9));
    }

    @Test
    public void utf8ValidityCarriesAcrossTheSplit() {
        assertTrue(rope().isValidUtf8());
        // A lead byte followed by 'x' is invalid, a three-byte sequence cut short at the end is
        // invalid, and a four-byte sequence split two and two is valid.
        assertFalse(new RopeByteString(leaf(0xC3), leaf("x")).isValidUtf8());
        assertFalse(new RopeByteString(leaf("x"), leaf(0xE2, 0x82)).isValidUtf8());
        assertTrue(new RopeByteString(leaf(0xF0, 0x9F), leaf(0x98, 0x80)).isValidUtf8());
        // This sequence is rejected even within a single leaf, so the failure does not depend on a
        // split.
        assertFalse(leaf(0xED, 0xA0, 0x80).isValidUtf8());
    }

    @Test
    public void equalsComparesBytesNotShape() {
        LeafBytes flat = leaf("abécdef");
        RopeByteString r = rope();
        assertEquals(r, flat);
        assertEquals(flat, r);
        assertEquals(r, new RopeByteString(leaf("a"), leaf("bécdef")));
        // Equal content must hash equally whatever the tree shape.
        assertEquals(flat.hashCode(), r.hashCode());
        assertNotEquals(r, leaf("abécdeg"));
        assertNotEquals(r, leaf("abécde"));
    }

    @Test
    public void balanceByDepth() {
        assertEquals(2, rope().getTreeDepth());
        assertTrue(rope().isBalanced());
        // Three nested ropes padded with EMPTY give depth 3, which isBalanced rejects for these
        // two bytes.
        ByteString deep = new RopeByteString(new RopeByteString(new RopeByteString(leaf("a"), ByteString.EMPTY), ByteString.EMPTY), leaf("b"));
        assertEquals(3, deep.getTreeDepth());
        assertFalse(deep.isBalanced());
    }

    @Test
    public void fieldTypeDefaults() throws Exception {
        // The field is private, so it is read by reflection.
        Field f = FieldType.class.getDeclaredField("defaultDefault");
        f.setAccessible(true);
        assertEquals(0, f.get(FieldType.INT));
        assertEquals(0L, f.get(FieldType.LONG));
        assertEquals(false, f.get(FieldType.BOOLEAN));
        assertEquals("", f.get(FieldType.STRING));
        assertSame(ByteString.EMPTY, f.get(FieldType.BYTE_STRING));
        assertEquals(0, ByteString.EMPTY.size());
        assertNull(f.get(FieldType.MESSAGE));
    }

    @Test
    public void encodersLoadAndRefuseEveryValue() {
        Runnable[] calls = {
            () -> ConfigRegistrar.INSTANCE.encode(1, null),
            () -> MessageEncoderRegistration.INSTANCE.encode(1, null),
            () -> PartialEncoderRegistry.INSTANCE.encode(1, null),
            () -> ProtoTagEncoderRegistry.INSTANCE.encode(1, null),
            () -> SingletonEncoderRegistration.INSTANCE.encode(1, null),
        };
        for (Runnable call : calls) {
            NoEncoderException e = assertThrows(NoEncoderException.class, call::run);
            // Each message ends with the class name of the refused value, here the boxed 1.
            assertTrue(e.getMessage().endsWith("java.lang.Integer"));
        }
    }
}
