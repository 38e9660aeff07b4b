/*
 * The auth plugin's multi-factor side: pending resolvers and stored TOTP assertions, by id.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class MultiFactorPlugin implements MultiFactorApi {
    public static final Map<String, ResolverEntry> resolvers = new HashMap<>();
    public static final Map<String, FactorAssertion> assertions = new HashMap<>();
}
