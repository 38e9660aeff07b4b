/*
 * Told whether the Flutter side handled a key event.
 */
package unnamed;

public interface KeyResponseCallback {
    void onKeyHandled(boolean handled);
}
