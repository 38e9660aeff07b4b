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
import android.os.PowerManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.BluetoothPrinterInfo;
import unnamed.BluetoothPrinters;
import unnamed.CallResult;
import unnamed.DownloadsWriteTask;
import unnamed.HubStateSetter;
import unnamed.IndexedTask;
import unnamed.ReceiptPrintTask;
import unnamed.PrinterUtils;
import unnamed.UsbPrinterInfo;
import unnamed.UsbPrinters;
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
        assertNull(new ReceiptPrintTask(Robolectric.buildActivity(MainActivity.class).get(), app, "usb:0416:5011", png.toByteArray(), "58mm").invoke());
        StandInPrinters.settle();
        byte[] sent = StandInPrinters.usbReceived.toByteArray();
        // INIT, centre, GS v 0 with 48 bytes a row and 192 rows, all black, then feed and cut
        assertArrayEquals(new byte[]{27, 64, 27, 97, 1, 29, 118, 48, 0, 48, 0, (byte) 192, 0, (byte) 0xFF}, Arrays.copyOf(sent, 14));
        assertEquals(5 + 8 + 48 * 192 + 3 + 4, sent.length);
        assertArrayEquals(new byte[]{27, 100, 4, 29, 86, 66, 0}, Arrays.copyOfRange(sent, sent.length - 7, sent.length));
    }

    @Test(expected = IllegalArgumentException.class)
    public void brokenPictureFails() {
        new ReceiptPrintTask(null, app, "usb:0416:5011", new byte[]{1, 2, 3}, "58mm").invoke();
    }

    @Test
    public void bluetoothFailuresReturnTheirMessages() throws Exception {
        BluetoothDevice device = StandInPrinters.attachBluetooth("PT-210", BT);
        assertEquals("No printer selected. Settings > Bluetooth Printer mein printer select karein.", MainActivity.sendToPrinter(app, " ", new byte[1]));
        assertEquals("Printer address ghalat hai. Printer dobara select karein.", MainActivity.sendToPrinter(app, "printer-1", new byte[1]));
        device.createRfcommSocketToServiceRecord(PrinterUtils.SPP_UUID).close();
        assertEquals("Printer se connect nahi ho saka. Printer ON hai aur paired hai?", MainActivity.sendToPrinter(app, BT, new byte[1]));
        shadowOf(BluetoothPrinters.getAdapter(app)).setEnabled(false);
        assertEquals("Bluetooth band hai. Pehle Bluetooth ON karein.", MainActivity.sendToPrinter(app, BT, new byte[1]));
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        assertEquals("Bluetooth permission nahi di gayi.", MainActivity.sendToPrinter(app, BT, new byte[1]));
    }

    @Test
    public void usbDeviceWithoutBulkOutIsNotAPrinter() throws Exception {
        UsbManager usb = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        shadowOf(usb).addOrUpdateUsbDevice(StandInPrinters.usbDevice(0x0416, 0x0001, "Acme", "Keys", 3, 2, 0), true);
        shadowOf(usb).addOrUpdateUsbDevice(StandInPrinters.usbDevice(0x0416, 0x0002, "Acme", "In", 255, 2, UsbConstants.USB_DIR_IN), true);
        String missing = "USB printer nahi mila. OTG cable aur printer ON check karein.";
        assertEquals(missing, MainActivity.sendToPrinter(app, "usb:0416:0001", new byte[1]));
        assertEquals(missing, MainActivity.sendToPrinter(app, "usb:0416:0002", new byte[1]));
        assertTrue(UsbPrinters.listPrinters(app).isEmpty());
    }

    @Test
    public void testPageHas48ColumnsOn80mmAndDrawsTheUrduLine() throws Exception {
        StandInPrinters.attachUsb(0x0416, 0x5011, true);
        assertNull(new ReceiptPrintTask(Robolectric.buildActivity(MainActivity.class).get(), app, "usb:0416:5011", "80mm", "Counter").invoke());
        StandInPrinters.settle();
        String sent = new String(StandInPrinters.usbReceived.toByteArray(), StandardCharsets.ISO_8859_1);
        String rule = "=".repeat(48);
        assertTrue(sent.startsWith("\u001b@" + rule + "\n" + " ".repeat(16) + "PRINTER TEST OK\n" + rule + "\nPrinter : Counter\n"
                + "Paper   : 80mm (48 chars)\n" + "1234567890".repeat(4) + "12345678\n" + "-".repeat(48) + "\n\u001dv0\u0000H\u0000"));
        assertTrue(sent.endsWith("\u001bd\u0004\u001dVB\u0000"));
    }

    @Test
    public void textGoesAsPrinterTextOrAsAPicture() throws Exception {
        StandInPrinters.attachUsb(0x0416, 0x5011, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        assertNull(new TextPrintTask("Total 100", "58mm", false, activity, app, "usb:0416:5011").invoke());
        StandInPrinters.settle();
        assertEquals("\u001b@Total 100\n\u001bd\u0004\u001dVB\u0000", new String(StandInPrinters.usbReceived.toByteArray(), StandardCharsets.ISO_8859_1));
        for (boolean force : new boolean[]{true, false}) {
            StandInPrinters.usbReceived.reset();
            new TextPrintTask(force ? "Total 100" : "\u06a9\u0644 100", "58mm", force, activity, app, "usb:0416:5011").invoke();
            StandInPrinters.settle();
            byte[] sent = StandInPrinters.usbReceived.toByteArray();
            assertArrayEquals(new byte[]{27, 64, 29, 118, 48, 0, 48, 0}, Arrays.copyOf(sent, 8));
        }
    }

    @Test
    public void submittedJobRepliesOnTheMainThread() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        List<String> replies = new ArrayList<>();
        CallResult result = new CallResult() {
            public void success(Object value) { replies.add("ok " + value); }
            public void error(String code, String message, Object details) { replies.add(code + " " + message); }
            public void notImplemented() { replies.add("none"); }
        };
        activity.submitPrintJob(result, () -> "Printer band hai");
        activity.submitPrintJob(result, () -> { throw new IllegalStateException("boom"); });
        for (int i = 0; i < 200 && replies.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("ok Printer band hai", "native_error boom"), replies);
    }

    @Test
    public void usbPrintersAreListedSortedAndPermissionIsAsked() throws Exception {
        UsbManager usb = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        shadowOf(usb).addOrUpdateUsbDevice(StandInPrinters.usbDevice(0x1234, 0x000A, null, null, 255, 2, 0), false);
        StandInPrinters.attachUsb(0x0416, 0x5011, false);
        List<?> printers = UsbPrinters.listPrinters(app);
        UsbPrinterInfo first = (UsbPrinterInfo) printers.get(0);
        UsbPrinterInfo second = (UsbPrinterInfo) printers.get(1);
        assertEquals(Arrays.asList("Acme Thermal 80", "usb:0416:5011", true, false), Arrays.asList(first.name, first.address, first.looksLikePrinter, first.permitted));
        assertEquals(Arrays.asList("USB Printer (1234:000A)", false), Arrays.asList(second.name, second.looksLikePrinter));
        // the user allows access while the job waits for the answer
        ExecutorService worker = Executors.newSingleThreadExecutor();
        Future<Object> granted = worker.submit(() -> new IndexedTask(4, app, "usb:0416:5011").invoke());
        while (shadowOf(app).getRegisteredReceivers().isEmpty()) Thread.sleep(10);
        shadowOf(usb).addOrUpdateUsbDevice(usb.getDeviceList().values().stream().filter(d -> d.getVendorId() == 0x0416).findFirst().get(), true);
        app.sendBroadcast(new Intent("com.example.printing.USB_PERMISSION").setPackage(app.getPackageName()).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, granted.get(5, TimeUnit.SECONDS));
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
    }

    @Test
    public void pairedBluetoothDevicesAreReported() {
        assertTrue(BluetoothPrinters.paired(app).isEmpty());
        StandInPrinters.attachBluetooth("PT-210 Printer", BT);
        BluetoothPrinterInfo printer = BluetoothPrinters.paired(app).get(0);
        assertEquals(Arrays.asList("PT-210 Printer", BT, true), Arrays.asList(printer.name, printer.address, printer.looksLikePrinter));
        assertTrue(BluetoothPrinters.hasPermission(app));
    }

    @Test
    public void fileIsCopiedToDownloadsAndAMissingOneIsReported() throws Exception {
        File source = new File(app.getFilesDir(), "pos.db");
        Files.write(source.toPath(), new byte[]{1, 2, 3});
        Map<?, ?> saved = (Map<?, ?>) new DownloadsWriteTask(null, app, source.getPath(), "pos_billing_latest.db").invoke();
        assertEquals(saved.toString(), true, saved.get("ok"));
        assertNotNull(saved.get("path"));
        Map<?, ?> missing = (Map<?, ?>) new DownloadsWriteTask(null, app, "/nope/x.db", "x.db").invoke();
        assertEquals(false, missing.get("ok"));
    }

    @Test
    public void hubServiceHoldsItsLocksWhileItRuns() {
        HubStateSetter.setActive(app, true);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LanHubService.class.getName(), started.getComponent().getClassName());
        ServiceController<LanHubService> controller = Robolectric.buildService(LanHubService.class, started).create().startCommand(0, 1);
        LanHubService service = controller.get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("ClicksApp - Main device", shown.extras.getString(Notification.EXTRA_TITLE));
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(shown.getChannelId()));
        PowerManager.WakeLock wakeLock = service.wakeLock;
        WifiManager.WifiLock wifiLock = service.wifiLock;
        WifiManager.MulticastLock multicastLock = service.multicastLock;
        assertTrue(wakeLock.isHeld() && wifiLock.isHeld() && multicastLock.isHeld());
        controller.startCommand(0, 2);
        assertEquals(wakeLock, service.wakeLock);
        HubStateSetter.setActive(app, false);
        assertEquals(LanHubService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        controller.destroy();
        assertFalse(wakeLock.isHeld() || wifiLock.isHeld() || multicastLock.isHeld());
    }

    @Test
    public void stoppingAppliesTheIconWishAndDestroyingStopsTheHub() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        app.getSharedPreferences("clicksapp_icon", 0).edit().putString("want", "green").apply();
        controller.pause().stop();
        PackageManager pm = app.getPackageManager();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(new ComponentName(app, "com.selveto.posbilling.LauncherGreen")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(new ComponentName(app, "com.selveto.posbilling.LauncherDefault")));
        assertNull(app.getSharedPreferences("clicksapp_icon", 0).getString("want", null));
        WifiManager.MulticastLock lock = ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).createMulticastLock("t");
        lock.acquire();
        controller.get().multicastLock = lock;
        controller.destroy();
        assertFalse(lock.isHeld());
        assertEquals(LanHubService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
