/*
 * Told when the camera's image reader has a new frame.
 */
package unnamed;

public interface ImageAvailableListener {
    void onImageAvailable(ImageReaderHandle reader);
}
