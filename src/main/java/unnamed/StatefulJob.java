/*
 * A job whose state is swapped atomically through STATE: null while active, a FinishingState while
 * cancelling, then a CompletedState (failed) or its result.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class StatefulJob implements ChildTask {
    public static final AtomicReferenceFieldUpdater<StatefulJob, Object> STATE =
            AtomicReferenceFieldUpdater.newUpdater(StatefulJob.class, Object.class, "state");
    private volatile Object state;

    public CancellationException getCancellationException() {
        Object s = STATE.get(this);
        Throwable cause = s instanceof FinishingState ? ((FinishingState) s).getRootCause()
                : s instanceof CompletedState ? ((CompletedState) s).cause : null;
        if (cause instanceof CancellationException) {
            return (CancellationException) cause;
        }
        CancellationException e = new CancellationException("Job was cancelled");
        e.initCause(cause);
        return e;
    }

    // An active job starts cancelling with the cause; true if it is cancelling now
    public boolean cancel(Throwable cause) {
        return STATE.compareAndSet(this, null, new FinishingState(cause)) || STATE.get(this) instanceof FinishingState;
    }

    // A child's cancellation needs nothing of the parent; its other failures cancel the parent
    public boolean cancelFromChild(Throwable cause) {
        return cause instanceof CancellationException || cancel(cause);
    }

    @Override
    public void onParentCancelled(StatefulJob parent) {
        cancel(parent.getCancellationException());
    }
}
