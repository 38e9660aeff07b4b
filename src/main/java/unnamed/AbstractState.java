/*
 * Base of state holders; AbstractStateHolder adds its constant.
 */
package unnamed;

public abstract class AbstractState {
}
