/*
 * Task continuations picked by kind. Kind 28, bound to a resolver entry, hands the sign-in task on
 * as it is.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class IndexedContinuation implements Continuation {
    public final Object target;
    public final int kind;

    public IndexedContinuation(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        return task;
    }
}
