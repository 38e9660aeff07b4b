/*
 * A keyed callback that ActivityBridge registers and hands back.
 */
package unnamed;

public interface LifecycleHook {
}
