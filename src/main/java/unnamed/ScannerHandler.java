/*
 * The scanner plugin's handler: holds the controller whose camera takes zoom suggestions.
 */
package unnamed;

public final class ScannerHandler {
    public final BarcodeScannerController controller;

    public ScannerHandler(BarcodeScannerController controller) {
        this.controller = controller;
    }
}
