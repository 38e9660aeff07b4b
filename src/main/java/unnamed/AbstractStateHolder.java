/*
 * Adds only a zero constant to AbstractState, set in a static block.
 */
package unnamed;

public abstract class AbstractStateHolder extends AbstractState {
    public static final int STATE_NONE;

    static {
        STATE_NONE = 0;
    }
}
