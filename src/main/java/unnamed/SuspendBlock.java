/*
 * A suspend lambda with a receiver; its compiled form is a ContinuationFrame that overrides create.
 */
package unnamed;

public interface SuspendBlock {
}
