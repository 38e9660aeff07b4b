/*
 * One camera frame: its metadata, the media image behind it (null when there is none), and close.
 */
package unnamed;

import android.media.Image;

public interface CameraImage {
    ImageMetadata getInfo();

    Image getImage();

    void close();
}
