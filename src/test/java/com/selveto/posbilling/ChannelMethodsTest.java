package com.selveto.posbilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.CallResult;
import unnamed.ChannelCall;

/** The channel methods, each through the handler that MainActivity registers when it is created. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInPrinters.DrainingUsbConnection.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChannelMethodsTest {
    static final String BT = "00:11:22:AA:BB:CC";
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** The reply: the value sent with success, "error code message", or "notImplemented". */
    Object call(String method, Object... keysAndValues) throws Exception {
        Map<String, Object> arguments = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) arguments.put((String) keysAndValues[i], keysAndValues[i + 1]);
        Object[] reply = {this};
        activity.channelHandler.onMethodCall(new ChannelCall(method, arguments), new CallResult() {
            public void success(Object value) { reply[0] = value; }
            public void error(String code, String message, Object details) { reply[0] = "error " + code + " " + message; }
            public void notImplemented() { reply[0] = "notImplemented"; }
        });
        for (int i = 0; i < 1000 && reply[0] == this; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return reply[0];
    }

    @Test
    public void bluetoothQueries() throws Exception {
        StandInPrinters.attachBluetooth("PT-210 Printer", BT);
        assertEquals(true, call("printer.isSupported"));
        assertEquals(true, call("printer.isEnabled"));
        assertEquals(true, call("printer.hasPermission"));
        assertEquals("[{name=PT-210 Printer, address=00:11:22:AA:BB:CC, looksLikePrinter=true}]", call("printer.paired").toString());
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        assertEquals(false, call("printer.hasPermission"));
    }

    @Test
    public void usbListAndPermission() throws Exception {
        StandInPrinters.attachUsb(0x0416, 0x5011, true);
        assertEquals("[{name=Acme Thermal 80, address=usb:0416:5011, looksLikePrinter=true, permitted=true}]", call("printer.usbList").toString());
        assertEquals(true, call("printer.usbPermission", "address", "usb:0416:5011"));
        assertEquals(false, call("printer.usbPermission"));
    }

    @Test
    public void printJobsReplyWithTheirOutcome() throws Exception {
        StandInPrinters.listenBluetooth(StandInPrinters.attachBluetooth("PT-210", BT));
        assertNull(call("printer.printText", "address", BT, "text", "Total 100"));
        StandInPrinters.settle();
        assertEquals("\u001b@Total 100\n\u001bd\u0004\u001dVB\u0000", StandInPrinters.bluetoothReceived.toString("ISO-8859-1"));
        assertEquals("No printer selected. Settings > Bluetooth Printer mein printer select karein.", call("printer.testPage"));
        assertEquals("error native_error Receipt picture kharab hai", call("printer.printImage", "address", BT));
    }

    @Test
    public void storageMethods() throws Exception {
        File obb = activity.getApplicationContext().getObbDir();
        assertEquals(obb == null ? null : obb.getAbsolutePath(), call("storage.obbDir"));
        File db = new File(activity.getFilesDir(), "pos.db");
        Files.write(db.toPath(), new byte[]{7});
        assertEquals(true, ((Map<?, ?>) call("storage.writeToDownloads", "path", db.getPath())).get("ok"));
        assertEquals(false, ((Map<?, ?>) call("storage.writeToDownloads")).get("ok"));
    }

    @Test
    public void lanMethodsStartTheHubAndHoldTheMulticastLock() throws Exception {
        assertEquals(true, call("lan.hubActive", "on", true));
        assertEquals(LanHubService.class.getName(), shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
        assertEquals(true, call("lan.hubActive"));
        assertEquals(LanHubService.class.getName(), shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertEquals(true, call("lan.multicast", "on", true));
        assertTrue(activity.multicastLock.isHeld());
        assertEquals(true, call("lan.multicast", "on", false));
        assertFalse(activity.multicastLock.isHeld());
    }

    @Test
    public void iconWishIsSavedForKnownIdsAndAppliedWhenStopped() throws Exception {
        assertEquals(true, call("icon.set", "id", "nosuch"));
        assertNull(activity.getSharedPreferences("clicksapp_icon", 0).getString("want", null));
        assertEquals(true, call("icon.set", "id", "dark"));
        controller.pause().stop();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, activity.getPackageManager().getComponentEnabledSetting(new ComponentName(activity, "com.selveto.posbilling.LauncherDark")));
    }

    @Test
    public void legacyPrefsWidenFloatsAndLeaveOutStringSets() throws Exception {
        activity.getSharedPreferences("old", 0).edit().putFloat("rate", 1.5f).putLong("since", 9L).putString("shop", "Ali")
                .putStringSet("tags", Collections.singleton("a")).commit();
        Map<?, ?> prefs = (Map<?, ?>) call("legacy.prefs", "name", "old");
        assertEquals(Map.of("rate", 1.5d, "since", 9L, "shop", "Ali"), prefs);
    }

    @Test
    public void updateInstallBranches() throws Exception {
        assertEquals("File nahi mili", call("update.install", "path", "/nope.apk"));
        File apk = new File(activity.getCacheDir(), "pos.apk");
        Files.write(apk.toPath(), new byte[]{1});
        assertEquals("perm", call("update.install", "path", apk.getPath()));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Arrays.asList("android.settings.MANAGE_UNKNOWN_APP_SOURCES", "package:com.selveto.POSBillingMOBILE"), Arrays.asList(settings.getAction(), settings.getDataString()));
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        assertEquals("ok", call("update.install", "path", apk.getPath()));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Arrays.asList(Intent.ACTION_VIEW, "content://com.selveto.POSBillingMOBILE.updprovider/cache/pos.apk", "application/vnd.android.package-archive"),
                Arrays.asList(view.getAction(), view.getDataString(), view.getType()));
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void unknownMethodIsNotImplemented() throws Exception {
        assertEquals("notImplemented", call("printer.nothing"));
    }
}
