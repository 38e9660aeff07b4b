/*
 * The answer side of one channel message.
 */
package unnamed;

public interface ReplyHandle {
    void reply(Object reply);
}
