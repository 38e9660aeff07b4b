/*
 * The single unit value that resumes a continuation which expects no result.
 */
package unnamed;

public final class UnitHolder {
    public static final UnitHolder VALUE = new UnitHolder();

    private UnitHolder() {
    }
}
