/*
 * Kotlin's Int.coerceIn.
 */
package unnamed;

public final class IntRanges {

    public static int coerceIn(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
}
