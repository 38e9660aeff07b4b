/*
 * Bounds check that copyOfRange makes before copying.
 */
package unnamed;

public final class RangeChecker {

    public static void checkRange(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }
}
