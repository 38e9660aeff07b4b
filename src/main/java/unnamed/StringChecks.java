/*
 * Kotlin's String.startsWith with an ignoreCase flag.
 */
package unnamed;

public final class StringChecks {

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
