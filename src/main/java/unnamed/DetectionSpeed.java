/*
 * How often the barcode scanner looks at frames: NORMAL scans one frame per timeout window,
 * UNRESTRICTED every frame.
 */
package unnamed;

public enum DetectionSpeed {
    NORMAL, UNRESTRICTED
}
