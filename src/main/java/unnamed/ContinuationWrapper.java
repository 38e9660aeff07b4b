/*
 * Resumes a suspend state machine: it stores the incoming result, sets a flag in the label, then
 * runs SuspendTask.execute again with itself as the continuation.
 */
package unnamed;

public final class ContinuationWrapper extends ContinuationFrame {
    public final SuspendTask stateMachine;
    public SuspendTask pendingStep;
    public FlowSink pendingFlow;
    public Object resultValue;
    /**
     * Label state shared with the state machine through this object.
     */
    public int labelBits;
    public ContinuationWrapper(SuspendTask stateMachine, ContinuationFrame completion) {
        super(completion);
        this.stateMachine = stateMachine;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        // The result is stored before execute runs, so the state machine can read it as soon as it
        // resumes.
        this.resultValue = result;
        // The sign bit marks this call as a resumption.
        this.labelBits |= Integer.MIN_VALUE;
        return SuspendTask.execute(this.stateMachine, this);
    }
}
