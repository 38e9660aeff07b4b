/*
 * Builds a printer byte stream and hands it to MainActivity.sendToPrinter along with the stored
 * context and address. The byte[] constructor sets kind 0, an image job that decodes the picture,
 * scales it to the paper's dot width and rasterizes it. The String constructor sets kind 1, a text
 * test page of 32 or 48 characters per line followed by one line drawn as an image. Both jobs
 * start with the INIT command and end with a three-byte command followed by CUT. invoke rethrows
 * any exception unchecked.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.selveto.posbilling.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

public final class ReceiptPrintTask implements PrintCallback {
    public final MainActivity activity;
    public final Context context;
    /**
     * Printer address, passed unchanged to sendToPrinter.
     */
    public final String address;
    public final String paperSize;
    /**
     * Holds image bytes when kind is 0 and the printer name when kind is 1. invoke casts according
     * to kind, so the two must match.
     */
    public final Serializable payload;
    public final int kind;

    /**
     * The text argument is the name printed after the "Printer :" label on the test page.
     */
    public ReceiptPrintTask(MainActivity activity, Context context, String address, String paperSize, String text) {
        this.activity = activity;
        this.context = context;
        this.address = address;
        this.paperSize = paperSize;
        this.payload = text;
        this.kind = 1;
    }
    public ReceiptPrintTask(MainActivity activity, Context context, String address, byte[] imgBytes, String paperSize) {
        this.kind = 0;
        this.activity = activity;
        this.context = context;
        this.address = address;
        this.payload = imgBytes;
        this.paperSize = paperSize;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    byte[] bytes = (byte[]) this.payload;
                    // decodeByteArray returns null for bytes it cannot decode, which leads to the
                    // illegal-argument failure below instead of a print.
                    Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (decoded != null) {
                        int dotsPerLine = PrinterUtils.dotsPerLine(this.paperSize);
                        Bitmap bitmap = decoded;
                        if (bitmap.getWidth() != dotsPerLine) {
                            // Keeps the aspect ratio at exactly the paper's dot width. The product
                            // is computed in long so large images cannot overflow int. If
                            // dotsPerLine were 384, a 1000x500 image would get height 500*384/1000
                            // = 192. A height that rounds down to 0 is raised to 1.
                            int scaledHeight = (int) ((long) bitmap.getHeight() * dotsPerLine / bitmap.getWidth());
                            bitmap = Bitmap.createScaledBitmap(bitmap, dotsPerLine, scaledHeight < 1 ? 1 : scaledHeight, true);
                        }
                        ByteArrayOutputStream imageStream = new ByteArrayOutputStream();
                        imageStream.write(PrinterCommands.INIT);
                        imageStream.write(PrinterCommands.ALIGN_CENTER);
                        // The bitmap is rasterized with the value 150; the text job below passes
                        // 128.
                        imageStream.write(PrinterUtils.toRasterBytes(bitmap, 150));
                        imageStream.write(new byte[]{27, 100, 4});
                        imageStream.write(PrinterCommands.CUT);
                        byte[] imageBytes = imageStream.toByteArray();
                        return MainActivity.sendToPrinter(this.context, this.address, imageBytes);
                    }
                    Failures.illegalArgument("Receipt picture kharab hai");
                    return null;

                default:
                    String printerName = (String) this.payload;
                    // Any paper size containing "80" gets 48 characters per line; every other size
                    // gets 32.
                    boolean is80mm = StringSearch.contains(this.paperSize, "80", false);
                    int charsPerLine = is80mm ? 48 : 32;
                    String separator = "=";
                    String line = StringSearch.repeat(charsPerLine, separator);

                    String title = "PRINTER TEST OK";
                    // Centers the title by left-padding it to (width + length) / 2. For 32 columns
                    // and the 15-character title that is 23, so 8 spaces come before it. For 48
                    // columns it is 31, so 16 spaces.
                    String centeredTitle = StringPadding.padStart(title, (charsPerLine + title.length()) / 2, ' ');
                    String printerLine = "Printer : ".concat(printerName);
                    String paperLine = "Paper   : " + this.paperSize + " (" + charsPerLine + " chars)";
                    // The digit ruler repeats "1234567890" width/10 + 1 times and trims it to the
                    // width. For 32 columns that is 4 copies, 40 characters cut to 32.
                    String body = line + "\n" + centeredTitle + "\n" + line + "\n" + printerLine + "\n" + paperLine + "\n" + StringPadding.take(charsPerLine, StringSearch.repeat((charsPerLine / 10) + 1, "1234567890")) + "\n" + StringSearch.repeat(charsPerLine, "-") + "\n";
                    ByteArrayOutputStream textStream = new ByteArrayOutputStream();
                    textStream.write(PrinterCommands.INIT);
                    textStream.write(PrinterUtils.encodeText(body));
                    // This line is drawn as a bitmap at the paper's dot width and sent as raster
                    // data, not as encoded text.
                    textStream.write(PrinterUtils.toRasterBytes(PrinterUtils.renderText(PrinterUtils.dotsPerLine(this.paperSize), "اردو پرنٹ ٹیسٹ - Urdu OK"), 128));
                    textStream.write(new byte[]{27, 100, 4});
                    textStream.write(PrinterCommands.CUT);
                    byte[] textBytes = textStream.toByteArray();
                    return MainActivity.sendToPrinter(this.context, this.address, textBytes);
            }
        } catch (Throwable thrown) {
            // Every failure, including IOException from the stream writes, leaves invoke
            // unchecked, because invoke declares no exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked stream exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw at the call site.
        throw (T) thrown;
    }
}
