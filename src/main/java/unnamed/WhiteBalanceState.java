/*
 * Auto-white-balance state of a capture.
 */
package unnamed;

public enum WhiteBalanceState {
    SEARCHING, CONVERGED
}
