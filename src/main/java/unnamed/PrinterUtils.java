/*
 * Receipt-printer helpers: the Bluetooth serial-port UUID, the paper's dot width, text as printer
 * bytes, text drawn as a picture, and a picture as ESC/POS raster bytes (GS v 0).
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class PrinterUtils {
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /** 80 mm paper has 576 dots a line, anything else (58 mm) 384. */
    public static int dotsPerLine(String paperSize) {
        return StringSearch.contains(paperSize, "80", false) ? 576 : 384;
    }

    /** Plain printer text is ASCII; whatever else must be drawn as a picture. */
    public static boolean isPlainText(String text) {
        return StandardCharsets.US_ASCII.newEncoder().canEncode(text);
    }

    public static byte[] encodeText(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    /** Draws the text's lines in black on white, the given number of dots wide. */
    public static Bitmap renderText(int width, String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(width >= 576 ? 30f : 24f);
        String[] lines = text.split("\n", -1);
        int lineHeight = (int) Math.ceil(paint.getFontSpacing());
        Bitmap bitmap = Bitmap.createBitmap(width, lineHeight * lines.length + 8, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        float y = -paint.ascent() + 4;
        for (String line : lines) {
            canvas.drawText(line, 0, y, paint);
            y += lineHeight;
        }
        return bitmap;
    }

    /**
     * One bit a dot, most significant bit leftmost, each row padded to whole bytes. A dot prints
     * when its brightness is below the threshold; transparent dots count as white.
     */
    public static byte[] toRasterBytes(Bitmap bitmap, int threshold) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int rowBytes = (width + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{29, 118, 48, 0, (byte) rowBytes, (byte) (rowBytes >> 8), (byte) height, (byte) (height >> 8)}, 0, 8);
        int[] pixels = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(pixels, 0, width, 0, y, width, 1);
            byte[] row = new byte[rowBytes];
            for (int x = 0; x < width; x++) {
                int p = pixels[x];
                int luminance = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
                if (Color.alpha(p) >= 128 && luminance < threshold) {
                    row[x >> 3] |= (byte) (0x80 >> (x & 7));
                }
            }
            out.write(row, 0, rowBytes);
        }
        return out.toByteArray();
    }
}
