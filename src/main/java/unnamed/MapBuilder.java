/*
 * Kotlin's mapOf over pairs, keeping their order.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapBuilder {

    public static Map<Object, Object> of(UsbPair[] pairs) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (UsbPair pair : pairs) map.put(pair.first, pair.second);
        return map;
    }
}
