/*
 * Stand-in for the sign-in SDK's callback that makes the signed-in user the auth instance's current
 * user.
 */
package unnamed;

import com.google.firebase.auth.FirebaseAuth;

public final class AuthResultCallback {
    public final FirebaseAuth auth;

    public AuthResultCallback(FirebaseAuth auth) {
        this.auth = auth;
    }

    public void onSignedIn(Object user) {
        auth.currentUser = user;
    }
}
