/*
 * Camera capture state: the ring buffer of settled frames.
 */
package unnamed;

public final class CaptureController {
    public final ImageRingBuffer buffer = new ImageRingBuffer();
}
