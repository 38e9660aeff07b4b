/*
 * A camera control that keeps the zoom ratio last set.
 */
package unnamed;

public final class CameraControlImpl implements CameraControlHandle {
    public volatile float zoomRatio = 1f;

    public void setZoomRatio(float ratio) {
        this.zoomRatio = ratio;
    }
}
