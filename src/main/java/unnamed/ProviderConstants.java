/*
 * Exposes the shared companion instance as the default provider.
 */
package unnamed;

public interface ProviderConstants {
    public static final ProviderCompanion DEFAULT_PROVIDER = ProviderCompanion.INSTANCE;
}
