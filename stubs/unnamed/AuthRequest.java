/*
 * Stand-in for the sign-in SDK's request base: the app it is for, the callback that receives the
 * signed-in user, optional options, and the response the back-end stand-in gives.
 */
package unnamed;

public abstract class AuthRequest {
    public AuthApp app;
    public AuthResultCallback callback;
    public AuthOptions options;

    public void setApp(AuthApp app) {
        this.app = app;
    }

    public abstract Object respond();
}
