/*
 * Comparators picked by kind. Kind 7 orders USB printers: likely printers first, then by name
 * without regard to case.
 */
package unnamed;

import java.util.Comparator;

public final class SelectorComparator implements Comparator<Object> {
    public final int kind;

    public SelectorComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        UsbPrinterInfo x = (UsbPrinterInfo) a;
        UsbPrinterInfo y = (UsbPrinterInfo) b;
        if (x.looksLikePrinter != y.looksLikePrinter) return x.looksLikePrinter ? -1 : 1;
        return x.name.compareToIgnoreCase(y.name);
    }
}
