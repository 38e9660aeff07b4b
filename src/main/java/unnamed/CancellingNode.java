/*
 * Handler installed on a job (job) that runs when the job starts cancelling.
 */
package unnamed;

public abstract class CancellingNode {
    public StatefulJob job;

    public StatefulJob getJob() {
        return job;
    }

    public abstract boolean isScopeActive();

    public abstract void onCancellation(Throwable cause);
}
