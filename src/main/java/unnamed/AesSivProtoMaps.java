/*
 * AES-SIV: the output prefix for each variant it has (no LEGACY).
 */
package unnamed;

import java.util.Map;

public final class AesSivProtoMaps {
    public static final Map<KeyVariant, OutputPrefix> VARIANT_TO_PREFIX = Map.of(
            KeyVariant.TINK, OutputPrefix.TINK, KeyVariant.CRUNCHY, OutputPrefix.CRUNCHY, KeyVariant.NO_PREFIX, OutputPrefix.RAW);
}
