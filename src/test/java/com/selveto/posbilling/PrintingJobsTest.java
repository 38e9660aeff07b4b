package com.selveto.posbilling;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.PrintTask2;
import unnamed.TextPrintTask;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInPrinters.DrainingUsbConnection.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintingJobsTest {
    static final String BT = "00:11:22:AA:BB:CC";
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StandInPrinters.usbReceived.reset();
        StandInPrinters.bluetoothReceived.reset();
    }

    static byte[] bytes(int n) {
        byte[] data = new byte[n];
        for (int i = 0; i < n; i++) data[i] = (byte) i;
        return data;
    }

    @Test
    public void bluetoothPrinterReceivesAllBytes() throws Exception {
        BluetoothDevice device = StandInPrinters.attachBluetooth("PT-210", BT);
        StandInPrinters.listenBluetooth(device);
        byte[] data = bytes(1100);
        assertNull(MainActivity.sendToPrinter(app, BT, data));
        assertArrayEquals(data, StandInPrinters.bluetoothReceived.toByteArray());
    }

    @Test
    public void usbPrinterReceivesAllBytes() throws Exception {
        StandInPrinters.attachUsb(0x0416, 0x5011, true);
        byte[] data = bytes(10000);
        assertNull(MainActivity.sendToPrinter(app, "usb:0416:5011", data));
        StandInPrinters.settle();
        assertArrayEquals(data, StandInPrinters.usbReceived.toByteArray());
    }

    @Test
    public void receiptPictureIsScaledToPaperAndRasterized() throws Exception {
        StandInPrinters.attachUsb(0x0416, 0x5011, true);
        Bitmap picture = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLACK);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        assertNull(new PrintTask2(Robolectric.buildActivity(MainActivity.class).get(), app, "usb:0416:5011", png.toByteArray(), "58mm").invoke());
        StandInPrinters.settle();
        byte[] sent = StandInPrinters.usbReceived.toByteArray();
        // INIT, centre, GS v 0 with 48 bytes a row and 192 rows, all black, then feed and cut
        assertArrayEquals(new byte[]{27, 64, 27, 97, 1, 29, 118, 48, 0, 48, 0, (byte) 192, 0, (byte) 0xFF}, Arrays.copyOf(sent, 14));
        assertEquals(5 + 8 + 48 * 192 + 3 + 4, sent.length);
        assertArrayEquals(new byte[]{27, 100, 4, 29, 86, 66, 0}, Arrays.copyOfRange(sent, sent.length - 7, sent.length));
    }

    @Test(expected = IllegalArgumentException.class)
    public void brokenPictureFails() {
        new PrintTask2(null, app, "usb:0416:5011", new byte[]{1, 2, 3}, "58mm").invoke();
    }
}
