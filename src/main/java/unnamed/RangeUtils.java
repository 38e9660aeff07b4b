/*
 * Kotlin's until: the half-open int range from start to end.
 */
package unnamed;

public final class RangeUtils {

    public static IndexRange until(int start, int end) {
        return new IndexRange(start, end - 1);
    }
}
