/*
 * Stand-in for ML Kit's com.google.mlkit.vision.barcode.BarcodeScanner: a small working
 * replacement whose decoding is handed on to ZXing. process gives a completed Task whose result
 * is the list of barcodes found (empty when none); a closed scanner gives a failed Task.
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarcodeScanner {
    private volatile boolean closed;

    public Task process(InputImage image) {
        if (closed) {
            return Task.forException(new IllegalStateException("This detector is already closed!"));
        }
        Bitmap bitmap = image.bitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        List<Barcode> barcodes = new ArrayList<>();
        try {
            MultiFormatReader reader = new MultiFormatReader();
            reader.setHints(Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            barcodes.add(new Barcode(result.getText()));
        } catch (NotFoundException e) {
            // Nothing found: ML Kit answers with an empty list.
        }
        return Task.forResult(barcodes);
    }

    public void close() {
        closed = true;
    }
}
