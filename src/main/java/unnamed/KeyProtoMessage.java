/*
 * Key proto message: fields by number in protobuf wire format, zero and empty values left out
 * (proto3). Parsed, varints are Longs and length-delimited fields ProtoBytes.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps fields in a TreeMap, so serialization writes them in ascending field number. with builds
 * messages for encoding, and parse fills the map from bytes. getInt and getBytes return 0 or empty
 * bytes for a field that is absent or of another type. Nested messages are encoded recursively but
 * come back from parse as ProtoBytes.
 */
public class KeyProtoMessage implements Cloneable {
    public TreeMap<Integer, Object> fields = new TreeMap<>();

    public final KeyProtoMessage with(int number, Object value) {
        fields.put(number, value);
        return this;
    }

    final int getInt(int number) {
        Object v = fields.get(number);
        // Number covers both the Integers set by with and the Longs from parse; intValue keeps the
        // low 32 bits.
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    final ProtoBytes getBytes(int number) {
        Object v = fields.get(number);
        return v instanceof ProtoBytes ? (ProtoBytes) v : new ProtoLiteralBytes(new byte[0]);
    }

    final KeyProtoMessage copy() {
        try {
            KeyProtoMessage m = (KeyProtoMessage) clone();
            // clone copies only the map reference, so the map is replaced to keep the copy's
            // fields independent. The values themselves are still shared.
            m.fields = new TreeMap<>(fields);
            return m;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public final ProtoLiteralBytes toByteString() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<Integer, Object> e : fields.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Number) {
                long n = ((Number) v).longValue();
                // A zero number is left out entirely, so it reads back as absent, which getInt
                // reports as 0 anyway.
                if (n != 0) {
                    // Wire type 0 example: field 3 holding 7 writes tag 0x18, then 0x07.
                    varint(out, e.getKey() << 3);
                    varint(out, n);
                }
                continue;
            }
            byte[] b = v instanceof KeyProtoMessage ? ((KeyProtoMessage) v).toByteString().bytes
                    : v instanceof byte[] ? (byte[]) v : ((ProtoBytes) v).bytes;
            // Empty byte fields are dropped, but a nested message is written even when empty.
            // Field 2 holding an empty message gives 0x12 0x00.
            if (b.length > 0 || v instanceof KeyProtoMessage) {
                varint(out, e.getKey() << 3 | 2);
                varint(out, b.length);
                out.write(b, 0, b.length);
            }
        }
        return new ProtoLiteralBytes(out.toByteArray());
    }

    static void varint(ByteArrayOutputStream out, long v) {
        // Writes seven bits per byte, lowest group first, with the high bit set while more bytes
        // follow. For example, 300 encodes as 0xAC 0x02.
        for (; (v & ~0x7FL) != 0; v >>>= 7) {
            out.write((int) (v & 0x7F) | 0x80);
        }
        out.write((int) v);
    }

    static long varint(ByteBuffer in) {
        long v = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = in.get();
            v |= (long) (b & 0x7F) << shift;
            // A byte with its high bit clear is non-negative as a Java byte, and it ends the
            // varint.
            if (b >= 0) {
                return v;
            }
        }
    }

    static <T extends KeyProtoMessage> T parse(T m, ProtoBytes bytes) throws ProtoParseException {
        byte[] b = bytes.bytes;
        ByteBuffer in = ByteBuffer.wrap(b);
        try {
            while (in.hasRemaining()) {
                long tag = varint(in);
                int number = (int) (tag >>> 3), type = (int) tag & 7;
                // Rejects field number 0, the group types 3 and 4, and wire types above 5.
                if (number == 0 || type == 3 || type == 4 || type > 5) {
                    throw new ProtoParseException("Invalid tag");
                }
                if (type == 0) {
                    m.fields.put(number, varint(in));
                } else {
                    // Fixed64 and fixed32 values are skipped, not stored, so only varint and
                    // length-delimited fields reach the map.
                    int len = type == 2 ? (int) varint(in) : type == 1 ? 8 : 4;
                    // position throws IllegalArgumentException when len is negative or runs past
                    // the end, and the catch reports that as truncated.
                    in.position(in.position() + len);
                    if (type == 2) {
                        m.fields.put(number, ProtoBytes.copyFrom(b, in.position() - len, len));
                    }
                }
            }
        } catch (RuntimeException e) {
            // A BufferUnderflowException from get inside varint also ends up here.
            throw new ProtoParseException("Truncated message");
        }
        return m;
    }
}
