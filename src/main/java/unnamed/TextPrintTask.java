/*
 * The printer.printText job: ESC/POS text, or the text drawn as a picture when forceImage is set
 * or the text is not plain printer text (Urdu, for example). Returns what sendToPrinter returns.
 */
package unnamed;

import android.content.Context;

import com.selveto.posbilling.MainActivity;

import java.io.ByteArrayOutputStream;

public final class TextPrintTask implements PrintCallback {
    public final String text;
    public final String paperSize;
    public final boolean forceImage;
    public final MainActivity activity;
    public final Context context;
    public final String address;

    public TextPrintTask(String text, String paperSize, boolean forceImage, MainActivity activity, Context context, String address) {
        this.text = text;
        this.paperSize = paperSize;
        this.forceImage = forceImage;
        this.activity = activity;
        this.context = context;
        this.address = address;
    }

    @Override
    public Object invoke() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(PrinterCommands.INIT);
            if (forceImage || !PrinterUtils.isPlainText(text)) {
                out.write(PrinterUtils.toRasterBytes(PrinterUtils.renderText(PrinterUtils.dotsPerLine(paperSize), text), 128));
            } else {
                out.write(PrinterUtils.encodeText(text.endsWith("\n") ? text : text + "\n"));
            }
            out.write(new byte[]{27, 100, 4});
            out.write(PrinterCommands.CUT);
            return MainActivity.sendToPrinter(context, address, out.toByteArray());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
