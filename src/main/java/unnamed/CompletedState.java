/*
 * State of a job or continuation that completed with a failure; handled tells whether the
 * failure was already handled.
 */
package unnamed;

public class CompletedState {
    public final Throwable cause;
    public final boolean handled;

    public CompletedState(boolean handled, Throwable cause) {
        this.cause = cause;
        this.handled = handled;
    }
}
