/*
 * Stand-in for the Firebase app an auth instance belongs to (sign-in SDK): one per name.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class AuthApp {
    private static final Map<String, AuthApp> apps = new HashMap<>();
    public final String name;

    private AuthApp(String name) {
        this.name = name;
    }

    public static synchronized AuthApp forName(String name) {
        AuthApp app = apps.get(name);
        if (app == null) {
            app = new AuthApp(name);
            apps.put(name, app);
        }
        return app;
    }
}
