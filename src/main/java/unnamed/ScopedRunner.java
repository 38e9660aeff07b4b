/*
 * Runs a suspend block as a coroutine body. The constructor creates the block's continuation bound
 * to this body, and execute resumes it through its interceptor with a unit value.
 */
package unnamed;

public final class ScopedRunner extends CoroutineBody {
    public final Resumable delegate;

    public ScopedRunner(ExecutionContext context, SuspendBlock block) {
        super(context, false);
        this.delegate = ((ContinuationFrame) block).create(this, this);
    }

    @Override
    public final void execute() {
        Resumable resumable = this.delegate;
        try {
            DispatchHelpers.resumeCancellable(Intercepts.intercepted(resumable), UnitHolder.VALUE);
        } catch (Throwable th) {
            Throwable cause = th;
            // A wrapped dispatch failure is unwrapped to its original cause; that cause completes
            // this body as failed and is then rethrown unchanged to the caller.
            if (cause instanceof WrappedDispatchException) {
                cause = ((WrappedDispatchException) cause).original;
            }
            resumeWith(Failures.create(cause));
            throw rethrow(cause);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
