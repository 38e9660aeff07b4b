/*
 * Saves the resumed result, sets the top bit of label, and calls back into owner.process with this
 * state, passing null for the other arguments.
 */
package unnamed;

public final class ContinuationState extends ContinuationFrame {
    public Object result;
    public final SuspendWorker owner;
    public int label;

    public ContinuationState(SuspendWorker owner, ContinuationFrame completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, null, this);
    }
}
