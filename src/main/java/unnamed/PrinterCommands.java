/*
 * ESC/POS commands used by the print jobs.
 */
package unnamed;

public final class PrinterCommands {
    /** ESC @: reset the printer. */
    public static final byte[] INIT = {27, 64};
    /** ESC a 1: centre what follows. */
    public static final byte[] ALIGN_CENTER = {27, 97, 1};
    /** GS V 66 0: feed to the cutter and cut. */
    public static final byte[] CUT = {29, 86, 66, 0};
}
