/*
 * The camera's image reader: the newest frame, or null when none is ready.
 */
package unnamed;

public interface ImageReaderHandle {
    CameraImage acquireLatestImage();
}
