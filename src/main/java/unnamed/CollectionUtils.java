/*
 * Kotlin's collection helpers: toList, toMutableSet, joinToString and sortedWith.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Copies iterables into a new ArrayList or LinkedHashSet, joins items into a string, and sorts a
 * copy, so the input itself is not reordered.
 */
public final class CollectionUtils {

    public static List toList(Iterable items) {
        ArrayList out = new ArrayList();
        for (Object item : items) out.add(item);
        return out;
    }

    public static Set toMutableSet(Iterable items) {
        LinkedHashSet out = new LinkedHashSet();
        for (Object item : items) out.add(item);
        return out;
    }

    /** The trailing mask marks the defaulted arguments: a null prefix or postfix is empty. */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Object transform, int mask) {
        StringBuilder sb = new StringBuilder(prefix == null ? "" : prefix);
        int n = 0;
        for (Object item : items) {
            // The separator goes before every item but the first, e.g. a, b, c with ", " gives "a,
            // b, c"; an empty input gives just prefix plus postfix.
            if (n++ > 0) sb.append(separator);
            // append(Object) adds each item's toString, or "null" for a null item.
            sb.append(item);
        }
        return sb.append(postfix == null ? "" : postfix).toString();
    }

    public static List sortedWith(Iterable items, Comparator comparator) {
        List out = toList(items);
        // List.sort is stable, so items the comparator finds equal keep their iteration order.
        out.sort(comparator);
        return out;
    }
}
