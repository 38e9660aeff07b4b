/*
 * Owner of a suspend state machine: process runs it with the continuation that keeps its label and
 * result (a ContinuationState whose label has the sign bit set when it is a resumption).
 */
package unnamed;

public interface SuspendWorker {
    Object process(Object first, Object second, Resumable continuation);
}
