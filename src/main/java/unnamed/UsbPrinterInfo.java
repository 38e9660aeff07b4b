/*
 * One attached USB printer as listPrinters reports it.
 */
package unnamed;

/**
 * SelectorComparator orders these by looksLikePrinter first and then by name, ignoring case. Both
 * flags are stored as given and nothing here derives them.
 */
public final class UsbPrinterInfo {
    public final String name;
    public final String address;
    public final boolean looksLikePrinter;
    public final boolean permitted;

    public UsbPrinterInfo(String name, String address, boolean looksLikePrinter, boolean permitted) {
        this.name = name;
        this.address = address;
        this.looksLikePrinter = looksLikePrinter;
        this.permitted = permitted;
    }
}
