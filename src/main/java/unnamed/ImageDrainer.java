/*
 * Counts frames that have arrived and takes them from the reader into its queue, one per arrival,
 * until the reader has none ready.
 */
package unnamed;

import java.util.ArrayDeque;

public final class ImageDrainer {
    public final Object lock = new Object();
    public int pendingCount;
    public final ArrayDeque<CameraImage> drained = new ArrayDeque<>();

    public void drain(ImageReaderHandle reader) {
        synchronized (lock) {
            while (pendingCount > 0) {
                CameraImage image = reader.acquireLatestImage();
                if (image == null) {
                    return;
                }
                pendingCount--;
                drained.add(image);
            }
        }
    }
}
