/*
 * Small Kotlin-library helpers shared by the app and the bundled fragments.
 */
package unnamed;

public final class Utils {

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
