/*
 * Stand-in for the sign-in SDK's pending multi-factor session: its id.
 */
package unnamed;

public final class SessionInfo {
    public final String id;

    public SessionInfo(String id) {
        this.id = id;
    }
}
