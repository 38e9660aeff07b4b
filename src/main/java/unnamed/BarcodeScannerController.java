/*
 * The barcode scanner's settings and callbacks: detection speed and throttle window, the bitmap
 * path (frames converted and colour-inverted) or the converter from media image and rotation to
 * the scanner's input, the scanner, the camera, and where barcodes and errors are reported.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.mlkit.vision.barcode.BarcodeScanner;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BarcodeScannerController {
    public DetectionSpeed detectionSpeed = DetectionSpeed.NORMAL;
    public long timeoutMillis = 250;
    public volatile boolean throttled;
    public boolean useBitmapPath;
    public Function2 imageConverter;
    public BarcodeScanner scanner;
    public CameraHandle camera;
    public TransformFunction errorCallback;
    public Function2 barcodeCallback;

    // Closes the frame and recycles the processed bitmap, once, whichever path gets here first.
    public static void finishFrame(AtomicBoolean finished, ValueHolder bitmapHolder, AnalyzedFrame frame) {
        if (!finished.compareAndSet(false, true)) {
            return;
        }
        frame.close();
        Bitmap bitmap = (Bitmap) bitmapHolder.value;
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    public interface Function2 {
        Object invoke(Object first, Object second);
    }
}
