/*
 * A job run on the print worker thread; its return value is the channel reply.
 */
package unnamed;

public interface PrintCallback {
    Object invoke();
}
