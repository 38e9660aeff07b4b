/*
 * Cancellable continuation around delegate, resumed in resumeMode; when its parent job is cancelled
 * it reports getCancellationCause(parent) as the reason.
 */
package unnamed;

public class CancellableContinuation {
    public final int resumeMode;
    public final Resumable delegate;

    public CancellableContinuation(int resumeMode, Resumable delegate) {
        this.resumeMode = resumeMode;
        this.delegate = delegate;
    }

    public Throwable getCancellationCause(StatefulJob parent) {
        return parent.getCancellationException();
    }

    public String getDebugName() {
        return "CancellableContinuation";
    }
}
