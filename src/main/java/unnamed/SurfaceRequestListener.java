/*
 * Answers the camera's request for a preview surface.
 */
package unnamed;

public interface SurfaceRequestListener {
    void setupSurface(CameraSurfaceRequest request);
}
