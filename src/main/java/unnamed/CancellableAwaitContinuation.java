/*
 * Continuation that is tied to an awaited job and works out which exception to report when it is
 * cancelled, looking first at that job's current state and only then at the parent.
 */
package unnamed;

public final class CancellableAwaitContinuation extends CancellableContinuation {

    public final StatefulJob job;

    public CancellableAwaitContinuation(Resumable delegate, StatefulJob job) {
        super(1, delegate);
        this.job = job;
    }

    @Override // unnamed.CancellableContinuation
    public final Throwable getCancellationCause(StatefulJob parent) {
        Throwable rootCause;
        StatefulJob awaited = this.job;
        Object state = StatefulJob.STATE.get(awaited);
        // Picks the cause in this order: the root cause when the awaited job is finishing and has
        // one, then the cause of a completed state, and otherwise the parent's cancellation
        // exception.
        return (!(state instanceof FinishingState) || (rootCause = ((FinishingState) state).getRootCause()) == null) ? state instanceof CompletedState ? ((CompletedState) state).cause : parent.getCancellationException() : rootCause;
    }

    @Override // unnamed.CancellableContinuation
    public final String getDebugName() {
        return "AwaitContinuation";
    }
}
