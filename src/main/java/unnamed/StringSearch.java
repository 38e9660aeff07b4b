/*
 * Kotlin's contains with an ignoreCase flag, and repeat (count first, as the callers pass it).
 */
package unnamed;

import java.util.Locale;

public final class StringSearch {

    public static boolean contains(String s, String other, boolean ignoreCase) {
        return ignoreCase ? s.toLowerCase(Locale.ROOT).contains(other.toLowerCase(Locale.ROOT)) : s.contains(other);
    }

    public static String repeat(int count, String s) {
        return s.repeat(count);
    }
}
