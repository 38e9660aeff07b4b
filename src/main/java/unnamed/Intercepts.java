/*
 * Coroutine intrinsics: the suspended marker and a continuation wrapped by its context's interceptor.
 */
package unnamed;

public final class Intercepts {
    /** Returned by a step that suspended: its continuation is resumed later by someone else. */
    public static final Object SUSPENDED = new Object();

    public static Resumable intercepted(Resumable continuation) {
        return continuation.getContext().interceptContinuation(continuation);
    }
}
