/*
 * Frame metadata that carries the camera's capture result.
 */
package unnamed;

/**
 * Frame metadata that carries the 3A capture result and the rotation in degrees, which
 * getRotationDegrees returns as given.
 */
public final class CameraImageMetadata implements ImageMetadata {
    public final CaptureResultInfo captureResult;
    public final int rotationDegrees;

    public CameraImageMetadata(CaptureResultInfo captureResult, int rotationDegrees) {
        this.captureResult = captureResult;
        this.rotationDegrees = rotationDegrees;
    }

    @Override
    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
