/*
 * Stand-in for the sign-in SDK's back-end client: runs a request with no network. The request
 * gives its response, the request's callback signs the user in, and the Task completes with it.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public final class AuthBackend {

    public Task execute(AuthRequest request) {
        Object user = request.respond();
        request.callback.onSignedIn(user);
        return Task.forResult(user);
    }
}
