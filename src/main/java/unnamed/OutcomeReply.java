/*
 * A call outcome on its way to the channel reply.
 */
package unnamed;

public final class OutcomeReply {
    public final CallOutcome outcome;

    public OutcomeReply(CallOutcome outcome) {
        this.outcome = outcome;
    }
}
