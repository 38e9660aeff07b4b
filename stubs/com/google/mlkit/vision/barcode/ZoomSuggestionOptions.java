/*
 * Stand-in for ML Kit's com.google.mlkit.vision.barcode.ZoomSuggestionOptions: only its callback,
 * through which the scanner suggests a zoom ratio and learns whether it was applied.
 */
package com.google.mlkit.vision.barcode;

public class ZoomSuggestionOptions {

    public interface ZoomCallback {
        boolean setZoom(float zoomRatio);
    }
}
