/*
 * A job that is a child of another job and is cancelled when its parent is.
 */
package unnamed;

public interface ChildTask {
    void onParentCancelled(StatefulJob parent);
}
