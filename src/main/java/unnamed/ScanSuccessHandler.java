/*
 * A scan's success: reports the barcodes with the image they came from through the controller,
 * then finishes the frame.
 */
package unnamed;

import com.google.mlkit.vision.common.InputImage;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Not a task listener itself: invoke takes the detected barcodes as a plain Object and hands them
 * on uncast, together with the image they were read from.
 */
public final class ScanSuccessHandler {
    public final BarcodeScannerController controller;
    public final AnalyzedFrame frame;
    public final InputImage inputImage;
    public final AtomicBoolean finished;
    public final ValueHolder bitmapHolder;

    public ScanSuccessHandler(BarcodeScannerController controller, AnalyzedFrame frame, InputImage inputImage, AtomicBoolean finished, ValueHolder bitmapHolder) {
        this.controller = controller;
        this.frame = frame;
        this.inputImage = inputImage;
        this.finished = finished;
        this.bitmapHolder = bitmapHolder;
    }

    public void invoke(Object barcodes) {
        // The finally block runs finishFrame even when the barcode callback throws; the exception
        // still reaches invoke's caller afterwards. The order is the reverse of the failure
        // handler, which finishes first.
        try {
            controller.barcodeCallback.invoke(barcodes, inputImage);
        } finally {
            BarcodeScannerController.finishFrame(finished, bitmapHolder, frame);
        }
    }
}
