/*
 * Completed state that also carries an int field, which other code changes atomically through
 * STATE_UPDATER.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ResumedFailure extends CompletedState {
    /**
     * The field name string has to match the declared field exactly, or building the updater fails
     * while the class loads.
     */
    public static final AtomicIntegerFieldUpdater STATE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ResumedFailure.class, "_resumed$volatile");
    private volatile int _resumed$volatile;

    public ResumedFailure(boolean handled, Throwable cause) {
        super(handled, cause);
    }
}
