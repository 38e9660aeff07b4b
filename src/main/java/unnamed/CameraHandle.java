/*
 * A bound camera: its control, or null when it has none.
 */
package unnamed;

public interface CameraHandle {
    CameraControlHandle getControl();
}
