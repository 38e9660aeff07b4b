/*
 * Makes settings references.
 */
package unnamed;

public final class SettingsRefs {
    /**
     * SettingsRef's constructor is package-private; this public factory makes it reachable from
     * outside the package.
     */
    public static SettingsRef create(int value) {
        return new SettingsRef(value);
    }
}
