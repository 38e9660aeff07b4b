/*
 * Runnables picked by kind. Kind 23 ends the scanner's throttle window.
 */
package unnamed;

public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public IndexedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((BarcodeScannerController) target).throttled = false;
    }
}
