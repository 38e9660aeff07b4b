/*
 * A scan's failure: finishes the frame and reports the message through the error callback.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the controller as well as the frame state, because the failure path needs the controller's
 * error callback after the frame is finished.
 */
public final class ScanFailureHandler implements OnFailureListener {
    public final BarcodeScannerController controller;
    public final AtomicBoolean finished;
    public final ValueHolder bitmapHolder;
    public final AnalyzedFrame frame;

    public ScanFailureHandler(BarcodeScannerController controller, AtomicBoolean finished, ValueHolder bitmapHolder, AnalyzedFrame frame) {
        this.controller = controller;
        this.finished = finished;
        this.bitmapHolder = bitmapHolder;
        this.frame = frame;
    }

    @Override
    public void onFailure(Exception e) {
        // The frame is finished before the error callback runs, so the frame is already finished
        // even if the callback throws.
        BarcodeScannerController.finishFrame(finished, bitmapHolder, frame);
        // getLocalizedMessage is null for an exception built without a message; toString then
        // stands in with at least the exception's class name, so the callback gets text either
        // way.
        String message = e.getLocalizedMessage();
        controller.errorCallback.invoke(message == null ? e.toString() : message);
    }
}
