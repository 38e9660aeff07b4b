/*
 * The outcome of a call (Kotlin's Result): a value, or a Failures.Failure.
 */
package unnamed;

public final class CallOutcome {
    public final Object value;

    public CallOutcome(Object value) {
        this.value = value;
    }
}
