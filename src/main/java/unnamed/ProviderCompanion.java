/*
 * The shared companion instance behind ProviderConstants.DEFAULT_PROVIDER.
 */
package unnamed;

public final class ProviderCompanion {
    public static final ProviderCompanion INSTANCE = new ProviderCompanion();

    private ProviderCompanion() {
    }
}
