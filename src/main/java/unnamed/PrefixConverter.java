/*
 * Key variant to output prefix and back, and a variant's prefix bytes (TINK: 0x01 + id, NO_PREFIX:
 * none, others 0x00 + id).
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

public final class PrefixConverter {
    /**
     * This table is indexed by KeyVariant ordinal, so its order must match the enum. NO_PREFIX
     * maps to RAW.
     */
    private static final OutputPrefix[] PREFIXES = {OutputPrefix.TINK, OutputPrefix.CRUNCHY, OutputPrefix.LEGACY, OutputPrefix.RAW};

    public static OutputPrefix toOutputPrefix(KeyVariant variant) {
        return PREFIXES[variant.ordinal()];
    }

    public static KeyVariant toVariant(OutputPrefix prefix) throws GeneralSecurityException {
        for (KeyVariant v : KeyVariant.values()) {
            // UNKNOWN_PREFIX matches no entry, so it falls through to the exception.
            if (PREFIXES[v.ordinal()] == prefix) {
                return v;
            }
        }
        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefix);
    }

    public static byte[] prefixBytes(KeyVariant variant, Integer id) {
        // The prefix is 5 bytes: a marker byte, then the id as a big-endian int. For example, TINK
        // with id 1 gives 01 00 00 00 01. A null id throws on unboxing.
        return variant == KeyVariant.NO_PREFIX ? new byte[0]
                : ByteBuffer.allocate(5).put((byte) (variant == KeyVariant.TINK ? 1 : 0)).putInt(id).array();
    }
}
