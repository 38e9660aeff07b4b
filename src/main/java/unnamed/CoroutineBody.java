/*
 * A coroutine's own job and final continuation: the body's result (or failure) completes the job.
 * execute starts the body; active is false for a body that starts only when asked.
 */
package unnamed;

public abstract class CoroutineBody extends StatefulJob implements Resumable {
    public final ExecutionContext context;
    public final boolean active;

    public CoroutineBody(ExecutionContext context, boolean active) {
        this.context = context;
        this.active = active;
    }

    public abstract void execute();

    @Override
    public ExecutionContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        STATE.set(this, result instanceof Failures.Failure ? new CompletedState(false, ((Failures.Failure) result).exception) : result);
    }
}
