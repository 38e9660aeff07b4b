/*
 * Runs a print job on the worker thread and hands its outcome to the channel reply on the main
 * thread. Kind 9 is the job runner that submitPrintJob queues.
 */
package unnamed;

import com.selveto.posbilling.MainActivity;

public final class PrintTask implements Runnable {
    public final PrintCallback job;
    public final MainActivity activity;
    public final CallResult request;
    public final int kind;

    public PrintTask(PrintCallback job, MainActivity activity, CallResult request, int kind) {
        this.job = job;
        this.activity = activity;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            Object value = job.invoke();
            activity.mainHandler.post(() -> request.success(value));
        } catch (Throwable e) {
            activity.mainHandler.post(() -> request.error("native_error", e.getMessage(), null));
        }
    }
}
