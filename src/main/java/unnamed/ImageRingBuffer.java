/*
 * The newest settled frames, newest first, guarded by lock; the frames evicted from it are closed.
 */
package unnamed;

import java.util.ArrayDeque;

public final class ImageRingBuffer {
    public final Object lock = new Object();
    public final ArrayDeque<CameraImage> images = new ArrayDeque<>();

    public CameraImage evictOldest() {
        return images.pollLast();
    }
}
