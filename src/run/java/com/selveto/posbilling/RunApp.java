/*
 * The run command: starts the app under Robolectric and plays the Flutter side's part. It creates
 * MainActivity, attaches a stand-in USB printer (usb:0416:5011) and Bluetooth printer
 * (00:11:22:AA:BB:CC), then reads method calls from standard input, one a line: the method, then
 * key=value arguments (true/false become booleans, @path passes a file's bytes, app:path is a path
 * in the app's data folder). Each call goes to
 * the activity's registered handler; the main looper is idled until the reply comes, and the
 * reply is printed with what each printer received. Where the host would act, this does: it
 * answers the USB permission popup with OK, starts or stops the hub service that the app asks
 * for, and reports started activities. Host lines: "host.stop" (the activity leaves the screen and
 * comes back), "host.allowInstalls on=true|false", "host.put from=FILE to=app:PATH" (places a
 * file) and "host.prefs name=FILE key=value..." (stores preferences: 1.5f a float, 7 an int, a,b a
 * string set, else a string or boolean).
 */
package com.selveto.posbilling;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.CallResult;
import unnamed.ChannelCall;
import unnamed.LauncherIcons;

public final class RunApp {

    /**
     * JUnitCore runs Session as a one-test suite so that Robolectric's runner builds the Android
     * environment. Failure traces go to standard error, and the exit status is 0 only when the
     * test passed.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(shadows = StandInPrinters.DrainingUsbConnection.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        Application app;
        MainActivity activity;
        /**
         * Null while no hub service runs. call creates it on the first start request and clears it
         * again on a stop request.
         */
        ServiceController<LanHubService> hub;

        @Test
        public void run() throws Exception {
            app = RuntimeEnvironment.getApplication();
            // setup() drives the activity through create, start, postCreate, resume and visible,
            // so its channel handler exists before any input line is read.
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            activity = controller.get();
            // Both printers are attached once, before the loop, and the same two devices serve
            // every call.
            UsbDevice usb = StandInPrinters.attachUsb(0x0416, 0x5011, false);
            BluetoothDevice bluetooth = StandInPrinters.attachBluetooth("PT-210 Printer", "00:11:22:AA:BB:CC");
            System.out.println("ready: USB printer usb:0416:5011, Bluetooth printer 00:11:22:AA:BB:CC");
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; (line = in.readLine()) != null; ) {
                String[] words = line.trim().split("\\s+");
                // A blank line trims and splits into a single empty word; that case and lines
                // starting with # are skipped without being echoed.
                if (words[0].isEmpty() || words[0].startsWith("#")) continue;
                System.out.println("> " + line.trim());
                Map<String, Object> arguments = new LinkedHashMap<>();
                for (int i = 1; i < words.length; i++) {
                    // Only the first = separates key from value, so "x=a=b" gives x -> "a=b", and
                    // a bare word maps to "".
                    String[] kv = words[i].split("=", 2);
                    String v = kv.length > 1 ? kv[1] : "";
                    // The checks run in order: exactly true or false becomes a Boolean, @ reads
                    // the whole file as byte[], and app: resolves against the parent of the files
                    // folder, the app's data folder. Any other value stays a String; for example,
                    // paper=58mm stays "58mm".
                    arguments.put(kv[0], v.equals("true") || v.equals("false") ? (Object) Boolean.valueOf(v)
                            : v.startsWith("@") ? Files.readAllBytes(Paths.get(v.substring(1)))
                            : v.startsWith("app:") ? new File(app.getFilesDir().getParentFile(), v.substring(4)).getPath() : v);
                }
                // The "to" value has already been resolved by the app: rule above. Missing parent
                // folders are created and an existing file is overwritten.
                if (words[0].equals("host.put")) {
                    File to = new File((String) arguments.get("to"));
                    to.getParentFile().mkdirs();
                    Files.copy(Paths.get((String) arguments.get("from")), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    continue;
                }
                if (words[0].equals("host.prefs")) {
                    // remove takes name out of the map so it is not stored as a preference itself;
                    // mode 0 is Context.MODE_PRIVATE.
                    SharedPreferences.Editor editor = app.getSharedPreferences((String) arguments.remove("name"), 0).edit();
                    for (Map.Entry<String, Object> e : arguments.entrySet()) {
                        String v = String.valueOf(e.getValue());
                        // Order matters. A Boolean goes first. A float needs the f suffix (1.5f,
                        // or 2f). Digits with an optional minus become an int. Any comma makes a
                        // string set, so "a,b" gives {a, b}. Plain "1.5" falls through to a
                        // string.
                        if (e.getValue() instanceof Boolean) editor.putBoolean(e.getKey(), (Boolean) e.getValue());
                        else if (v.matches("-?[0-9.]+f")) editor.putFloat(e.getKey(), Float.parseFloat(v));
                        else if (v.matches("-?[0-9]+")) editor.putInt(e.getKey(), Integer.parseInt(v));
                        else if (v.contains(",")) editor.putStringSet(e.getKey(), new HashSet<>(Arrays.asList(v.split(","))));
                        else editor.putString(e.getKey(), v);
                    }
                    // commit writes synchronously, so the values are in place before the next
                    // line's call reads them.
                    editor.commit();
                    continue;
                }
                if (words[0].equals("host.stop")) {
                    // Pausing and stopping runs the activity's onPause and onStop before the
                    // launcher alias states are read.
                    controller.pause().stop();
                    for (Map.Entry<String, String> e : LauncherIcons.aliases.entrySet()) {
                        int state = app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, e.getValue()));
                        // The values 1 and 2 are PackageManager's COMPONENT_ENABLED_STATE_ENABLED
                        // and COMPONENT_ENABLED_STATE_DISABLED; any other value, including the
                        // default 0, leaves the manifest's setting in force.
                        System.out.println("  icon " + e.getKey() + ": " + (state == 1 ? "enabled" : state == 2 ? "disabled" : "as in the manifest"));
                    }
                    controller.start().resume();
                    continue;
                }
                if (words[0].equals("host.allowInstalls")) {
                    // Boolean.TRUE.equals treats a missing "on" or any value other than true as
                    // false.
                    shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(Boolean.TRUE.equals(arguments.get("on")));
                    continue;
                }
                // Any other first word goes to the app as a channel method name.
                call(words[0], arguments, usb, bluetooth);
            }
        }

        void call(String method, Map<String, Object> arguments, UsbDevice usb, BluetoothDevice bluetooth) throws Exception {
            // The buffers are cleared before each call, so the bytes printed afterwards come from
            // this call only.
            StandInPrinters.usbReceived.reset();
            StandInPrinters.bluetoothReceived.reset();
            StandInPrinters.listenBluetooth(bluetooth);
            // A one-element array lets the anonymous CallResult record the reply. It stays null
            // until one of the three methods runs.
            String[] reply = new String[1];
            activity.channelHandler.onMethodCall(new ChannelCall(method, arguments), new CallResult() {
                public void success(Object value) { reply[0] = "success " + show(value); }
                public void error(String code, String message, Object details) { reply[0] = "error " + code + ": " + message; }
                public void notImplemented() { reply[0] = "notImplemented"; }
            });
            boolean asked = false;
            // Up to 6000 rounds of about 10 ms, roughly a minute, idling the main looper each
            // round so that posted work and the reply can run. If no reply arrives, the loop ends
            // and "null" is printed.
            for (int i = 0; i < 6000 && reply[0] == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                // The permission answer is given only once, after a receiver for the USB
                // permission action appears. The device is first marked permitted in the
                // UsbManager shadow, then the grant broadcast is sent, addressed to this package
                // with EXTRA_PERMISSION_GRANTED true.
                if (!asked && shadowOf(app).getRegisteredReceivers().stream().anyMatch(r -> r.getIntentFilter().hasAction("com.example.printing.USB_PERMISSION"))) {
                    asked = true;
                    System.out.println("  host: USB permission popup answered OK");
                    shadowOf((UsbManager) app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(usb, true);
                    app.sendBroadcast(new Intent("com.example.printing.USB_PERMISSION").setPackage(app.getPackageName()).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
                }
                Thread.sleep(10);
            }
            System.out.println("  reply: " + reply[0]);
            StandInPrinters.settle();
            printed("USB", StandInPrinters.usbReceived);
            printed("Bluetooth", StandInPrinters.bluetoothReceived);
            // Each getNextStartedActivity call removes the entry it returns, so the loop drains
            // every start recorded so far and none is reported twice.
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                System.out.println("  activity started: " + started.getAction() + " " + started.getData() + " " + started.getType() + " flags=" + started.getFlags());
            }
            // A start request builds the service only when none runs; startCommand(0, 1) passes
            // flags 0 and start id 1. The foreground notification and the three locks are then
            // printed.
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null && hub == null) {
                hub = Robolectric.buildService(LanHubService.class, service).create().startCommand(0, 1);
                Notification n = shadowOf(hub.get()).getLastForegroundNotification();
                System.out.println("  hub service started: notification \"" + n.extras.get(Notification.EXTRA_TITLE) + "\" / \"" + n.extras.get(Notification.EXTRA_TEXT)
                        + "\" ongoing=" + ((n.flags & Notification.FLAG_ONGOING_EVENT) != 0) + " channel=" + n.getChannelId());
                LanHubService s = hub.get();
                System.out.println("  hub locks held: wake=" + s.wakeLock.isHeld() + " wifi=" + s.wifiLock.isHeld() + " multicast=" + s.multicastLock.isHeld());
            }
            // The stop request is taken off the queue even when no hub runs. The locks are printed
            // after destroy to show what onDestroy left them as.
            if (shadowOf(app).getNextStoppedService() != null && hub != null) {
                LanHubService s = hub.get();
                hub.destroy();
                hub = null;
                System.out.println("  hub service stopped: locks left " + s.wakeLock + " " + s.wifiLock + " " + s.multicastLock);
            }
            if (method.equals("lan.multicast")) {
                System.out.println("  activity multicast lock held: " + (activity.multicastLock != null && activity.multicastLock.isHeld()));
            }
        }

        /**
         * Byte arrays print only their length, so file contents don't flood the output.
         */
        static String show(Object value) {
            return value instanceof byte[] ? "<" + ((byte[]) value).length + " bytes>" : String.valueOf(value);
        }

        static void printed(String printer, ByteArrayOutputStream received) {
            byte[] bytes = received.toByteArray();
            // A printer that received nothing prints no line.
            if (bytes.length == 0) return;
            StringBuilder hex = new StringBuilder();
            // At most the first 24 bytes are shown, with " ..." marking more. %02x formats a
            // negative byte unsigned, so -1 prints as ff.
            for (int i = 0; i < Math.min(24, bytes.length); i++) hex.append(String.format(" %02x", bytes[i]));
            System.out.println("  " + printer + " printer received " + bytes.length + " bytes:" + hex + (bytes.length > 24 ? " ..." : ""));
        }
    }
}
