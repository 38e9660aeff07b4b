/*
 * A camera's control surface.
 */
package unnamed;

public interface CameraControlHandle {
}
