/*
 * A continuation: what runs next when a suspended computation is resumed with a value or a
 * Failures.Failure.
 */
package unnamed;

public interface Resumable {
    ExecutionContext getContext();

    void resumeWith(Object result);
}
