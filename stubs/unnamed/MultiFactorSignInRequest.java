/*
 * Stand-in for the sign-in SDK's request that finishes a multi-factor sign-in with a second-factor
 * assertion on a pending session; its response names the app, session, tenant and factor.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class MultiFactorSignInRequest extends AuthRequest {
    public final FactorAssertion assertion;
    public final String sessionId;
    public final String tenantId;

    public MultiFactorSignInRequest(FactorAssertion assertion, String sessionId, String tenantId) {
        this.assertion = assertion;
        this.sessionId = sessionId;
        this.tenantId = tenantId;
    }

    @Override
    public Object respond() {
        Map<String, Object> user = new HashMap<>();
        user.put("app", app.name);
        user.put("session", sessionId);
        user.put("tenant", tenantId);
        user.put("factor", assertion instanceof PhoneFactorAssertion ? "phone" : "totp");
        return user;
    }
}
