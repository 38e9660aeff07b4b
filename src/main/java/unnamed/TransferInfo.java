/*
 * Holder with public fields and no methods, so callers set every value directly without any
 * checks.
 */
package unnamed;

/** Mutable transfer information. */
public final class TransferInfo {
    public String label;
    public boolean active;
    public TaskState state;
    public long totalBytes;
    public long sentBytes;
    public long startTime;
    public TransferMode mode;
}
