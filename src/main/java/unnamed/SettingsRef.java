/*
 * A shared, mutable settings value.
 */
package unnamed;

public final class SettingsRef {
    public volatile int value;

    SettingsRef(int value) {
        this.value = value;
    }
}
