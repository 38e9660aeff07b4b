/*
 * Resumes a (possibly intercepted) continuation; an interceptor's wrapper dispatches the resume.
 */
package unnamed;

public final class DispatchHelpers {

    public static void resumeCancellable(Resumable continuation, Object value) {
        continuation.resumeWith(value);
    }
}
