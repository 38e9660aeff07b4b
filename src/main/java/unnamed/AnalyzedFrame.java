/*
 * A frame handed to the analyzer: its metadata and the camera image; closing it closes the image.
 */
package unnamed;

public final class AnalyzedFrame {
    public final ImageMetadata info;
    public final CameraImage proxy;

    public AnalyzedFrame(CameraImage proxy) {
        this.proxy = proxy;
        this.info = proxy.getInfo();
    }

    public void close() {
        proxy.close();
    }
}
