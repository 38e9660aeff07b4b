/*
 * Turns a camera frame into a bitmap: RGBA_8888 frames keep their colours, YUV_420_888 frames
 * give a grey image of their luma plane; other formats are refused.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.media.Image;

import java.nio.ByteBuffer;

/**
 * Reads only the first image plane and finds each pixel through that plane's row and pixel
 * strides, so padded rows and interleaved layouts are handled. Each pixel becomes one ARGB int in
 * a new bitmap.
 */
public final class FrameConverter {

    public static Bitmap toBitmap(AnalyzedFrame frame) {
        Image image = frame.proxy.getImage();
        int format = image.getFormat();
        if (format != PixelFormat.RGBA_8888 && format != ImageFormat.YUV_420_888) {
            throw new IllegalArgumentException("Unsupported frame format " + format);
        }
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Example: with row stride 1280 and pixel stride 4, pixel (2, 1) starts at byte
                // 1*1280 + 2*4 = 1288.
                int i = y * plane.getRowStride() + x * plane.getPixelStride();
                // The R, G, B, A bytes are reordered into ARGB. For luma, multiplying by 0x010101
                // copies the byte into all three colour channels, so 0x80 gives 0xFF808080.
                pixels[y * width + x] = format == PixelFormat.RGBA_8888
                        ? (buffer.get(i + 3) & 255) << 24 | (buffer.get(i) & 255) << 16 | (buffer.get(i + 1) & 255) << 8 | (buffer.get(i + 2) & 255)
                        : 0xFF000000 | (buffer.get(i) & 255) * 0x010101;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
