/*
 * Auto-focus state of a capture.
 */
package unnamed;

public enum FocusState {
    SCANNING, PASSIVE_FOCUSED, LOCKED_FOCUSED
}
