/*
 * One paired Bluetooth device as printer.paired reports it.
 */
package unnamed;

public final class BluetoothPrinterInfo {
    public final String name;
    public final String address;
    public final boolean looksLikePrinter;

    public BluetoothPrinterInfo(String name, String address, boolean looksLikePrinter) {
        this.name = name;
        this.address = address;
        this.looksLikePrinter = looksLikePrinter;
    }
}
