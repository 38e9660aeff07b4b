/*
 * Task completion listeners picked by kind. Kind 17 turns the finished task into an outcome (its
 * result, or a failure with its exception) and gives it to the callback.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;

public final class IndexedCompleteListener implements OnCompleteListener {
    public final Object target;
    public final int kind;

    public IndexedCompleteListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        Exception e = task.getException();
        Object value = task.isSuccessful() ? task.getResult() : Failures.create(e != null ? e : new CancellationException("Task cancelled"));
        ((TransformFunction) target).invoke(new OutcomeReply(new CallOutcome(value)));
    }
}
