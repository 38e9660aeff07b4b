/*
 * Three task lifecycle states, declared in order from pending to finished.
 */
package unnamed;

public enum TaskState {
    PENDING,
    RUNNING,
    FINISHED;
}
