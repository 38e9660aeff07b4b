/*
 * Kotlin's setOf and filterNotNull over arrays.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Converts arrays into an insertion-ordered set or a list without nulls, both of raw type.
 */
public final class ArrayUtils {

    /**
     * A duplicate keeps its first position, and a null item stays in the set.
     */
    public static Set toSet(Object[] items) {
        return new LinkedHashSet<>(Arrays.asList(items));
    }

    public static ArrayList filterNotNull(Object[] items) {
        ArrayList out = new ArrayList();
        for (Object item : items) {
            if (item != null) out.add(item);
        }
        return out;
    }
}
