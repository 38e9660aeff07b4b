/*
 * Base continuation of a compiled suspend function or lambda: resuming runs invokeSuspend, and a
 * step that does not suspend completes the caller's continuation with its value (or failure).
 */
package unnamed;

public abstract class ContinuationFrame implements Resumable {
    public final Resumable completion;

    public ContinuationFrame(Resumable completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    // A suspend lambda overrides this to build its continuation for a receiver and completion
    public Resumable create(Object receiver, Resumable completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    public ExecutionContext getContext() {
        return completion.getContext();
    }

    @Override
    public final void resumeWith(Object result) {
        ContinuationFrame frame = this;
        while (true) {
            Resumable caller = frame.completion;
            Object outcome;
            try {
                outcome = frame.invokeSuspend(result);
                if (outcome == Intercepts.SUSPENDED) {
                    return;
                }
            } catch (Throwable t) {
                outcome = Failures.create(t);
            }
            if (!(caller instanceof ContinuationFrame)) {
                caller.resumeWith(outcome);
                return;
            }
            frame = (ContinuationFrame) caller;
            result = outcome;
        }
    }
}
