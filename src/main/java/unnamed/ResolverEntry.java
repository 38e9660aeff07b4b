/*
 * A pending multi-factor sign-in: the app it belongs to, its session and its request options.
 */
package unnamed;

public final class ResolverEntry {
    public final String appName;
    public final SessionInfo session;
    public final AuthOptions options;

    public ResolverEntry(String appName, SessionInfo session, AuthOptions options) {
        this.appName = appName;
        this.session = session;
        this.options = options;
    }
}
