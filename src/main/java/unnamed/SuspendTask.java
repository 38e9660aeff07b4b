/*
 * A suspend task's state machine; execute runs it with the continuation that keeps its label,
 * result and the locals saved across a suspension (a ContinuationWrapper).
 */
package unnamed;

public interface SuspendTask {
    Object step(Resumable continuation);

    static Object execute(SuspendTask task, Resumable continuation) {
        return task.step(continuation);
    }
}
