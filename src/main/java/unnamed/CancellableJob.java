/*
 * Links a child task to its parent job. An exception from the child goes to the job's
 * cancelFromChild, and cancellation is forwarded to the owner along with the job.
 */
package unnamed;

public final class CancellableJob extends CancellingNode implements ChildLink {
    public final ChildTask owner;

    public CancellableJob(ChildTask owner) {
        this.owner = owner;
    }

    @Override
    public final boolean tryHandleException(Throwable cause) {
        return getJob().cancelFromChild(cause);
    }

    @Override
    public final boolean isScopeActive() {
        return true;
    }

    @Override
    public final void onCancellation(Throwable cause) {
        StatefulJob job = getJob();
        this.owner.onParentCancelled(job);
    }
}
