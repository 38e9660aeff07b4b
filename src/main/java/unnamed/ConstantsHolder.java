/*
 * Holds two shared settings references, both created with 0.
 */
package unnamed;

public abstract class ConstantsHolder {
    public static final SettingsRef defaultSettings = SettingsRefs.create(0);
    public static final SettingsRef fallbackSettings = SettingsRefs.create(0);
}
