/*
 * Kotlin's padStart and take.
 */
package unnamed;

public final class StringPadding {

    /**
     * Appends length minus s.length() pad characters, none when s is already that long. For
     * example, padStart("7", 3, '0') gives "007".
     */
    public static String padStart(String s, int length, char padChar) {
        StringBuilder sb = new StringBuilder();
        for (int i = s.length(); i < length; i++) sb.append(padChar);
        return sb.append(s).toString();
    }

    /**
     * Math.min keeps the end index in range, so take(10, "abc") returns "abc"; a negative n makes
     * substring throw.
     */
    public static String take(int n, String s) {
        return s.substring(0, Math.min(n, s.length()));
    }
}
