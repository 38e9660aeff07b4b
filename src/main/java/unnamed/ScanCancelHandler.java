/*
 * A scan's cancellation: finishes the frame.
 */
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Listener for a cancelled scan task. It passes its three fields unchanged to
 * BarcodeScannerController.finishFrame and, unlike the failure handler, reports nothing through
 * any callback.
 */
public final class ScanCancelHandler implements OnCanceledListener {
    public final AtomicBoolean finished;
    public final ValueHolder bitmapHolder;
    public final AnalyzedFrame frame;

    public ScanCancelHandler(AtomicBoolean finished, ValueHolder bitmapHolder, AnalyzedFrame frame) {
        this.finished = finished;
        this.bitmapHolder = bitmapHolder;
        this.frame = frame;
    }

    @Override
    public void onCanceled() {
        BarcodeScannerController.finishFrame(finished, bitmapHolder, frame);
    }
}
