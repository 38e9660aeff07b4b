/*
 * Receives the Flutter side's reply to a forwarded key event.
 */
package unnamed;

public interface MessageReply {
    void onKeyEventHandled(Object reply);
}
