/*
 * Kotlin's trim and removePrefix.
 */
package unnamed;

public final class StringUtils {

    public static CharSequence trim(String s) {
        return s.trim();
    }

    /**
     * Removes one occurrence only: removePrefix("aab", "a") gives "ab". An empty prefix returns s
     * unchanged.
     */
    public static String removePrefix(String s, String prefix) {
        return s.startsWith(prefix) ? s.substring(prefix.length()) : s;
    }
}
