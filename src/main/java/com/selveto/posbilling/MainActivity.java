/*
 * Sends raw print data to a USB or Bluetooth printer and tears down the hub state when the
 * activity is destroyed. submitPrintJob queues jobs on a single background thread, and
 * sendToPrinter does the blocking transfer there. It picks USB when the address carries the "usb:"
 * prefix and Bluetooth otherwise, and reports every failure as a returned message instead of
 * throwing. Static per-transport locks keep concurrent callers from using the same kind of printer
 * at once.
 */
package com.selveto.posbilling;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BaseActivity;
import unnamed.BluetoothPrinters;
import unnamed.HubStateSetter;
import unnamed.LauncherIcons;
import unnamed.PlatformCallHandler;
import unnamed.PrintCallback;
import unnamed.CallResult;
import unnamed.PrintTask;
import unnamed.RangeChecker;
import unnamed.StringChecks;
import unnamed.TextChecks;
import unnamed.UsbPair;
import unnamed.UsbPrinters;

public final class MainActivity extends BaseActivity {

    public static final int defaultStatus = 0;

    public WifiManager.MulticastLock multicastLock;
    /**
     * Having one worker thread means print jobs run strictly in submission order and never
     * overlap.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Runnables posted to this handler run on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMethodCallHandler(new PlatformCallHandler(this, 0));
    }

    @Override
    public final void onDestroy() {
        // Each cleanup step has its own try, so a failure while disabling the hub still lets the
        // multicast lock be released.
        try { HubStateSetter.setActive(getApplicationContext(), false); } catch (Exception ignored) {}
        try { if (multicastLock != null) multicastLock.release(); } catch (Exception ignored) {}
        // Queued print jobs still run; the worker thread ends after the last one.
        executor.shutdown();
        super.onDestroy();
    }

    /**
     * Sends raw data to a USB printer (address prefixed with "usb:") or a Bluetooth printer.
     * Returns null on success, otherwise a user-facing error message.
     */
    public static String sendToPrinter(Context context, String address, byte[] data) throws InterruptedException {
        if (StringChecks.startsWith(address, "usb:", false)) {
            Object service = context.getSystemService(Context.USB_SERVICE);
            // The instanceof check turns a missing USB service into null instead of a
            // ClassCastException.
            UsbManager manager = service instanceof UsbManager ? (UsbManager) service : null;
            if (manager == null) {
                return "Is mobile mein USB (OTG) support nahi hai.";
            }
            UsbDevice device = UsbPrinters.findDevice(manager, address);
            if (device == null) {
                return "USB printer nahi mila. OTG cable aur printer ON check karein.";
            }
            // The permission request runs only when permission is not already granted.
            if (!manager.hasPermission(device) && !UsbPrinters.requestPermission(context, address)) {
                return "USB printer ki permission nahi mili. Popup par OK dabayein.";
            }
            UsbPair endpoints = UsbPrinters.findPrinterInterface(device);
            if (endpoints == null) {
                return "Is USB device par print nahi ho sakta.";
            }
            UsbInterface usbInterface = (UsbInterface) endpoints.first;
            UsbEndpoint endpoint = (UsbEndpoint) endpoints.second;
            // The lock covers open, claim, transfer and close, so no two threads ever hold a USB
            // printer connection at the same time.
            synchronized (UsbPrinters.lock) {
                UsbDeviceConnection connection = manager.openDevice(device);
                if (connection == null) {
                    return "USB printer open nahi hua. Cable nikal kar dobara lagayein.";
                }
                try {
                    // Passing true forces the interface to be detached from any kernel driver that
                    // already holds it.
                    if (!connection.claimInterface(usbInterface, true)) {
                        return "USB printer busy hai. Dobara try karein.";
                    }
                    // Data goes out in blocks of at most 4096 bytes, so 10000 bytes are sent as
                    // 4096, 4096 and 1808.
                    int offset = 0;
                    while (offset < data.length) {
                        int chunk = Math.min(4096, data.length - offset);
                        int end = offset + chunk;
                        RangeChecker.checkRange(end, data.length);
                        byte[] part = Arrays.copyOfRange(data, offset, end);
                        // bulkTransfer returns the number of bytes moved or a negative value on
                        // failure, and gives up after 5000 ms.
                        int sent = connection.bulkTransfer(endpoint, part, chunk, 5000);
                        if (sent < 0) {
                            // one retry after a short pause
                            Thread.sleep(150L);
                            sent = connection.bulkTransfer(endpoint, part, chunk, 5000);
                        }
                        if (sent < 0) {
                            return "Print fail: printer ne data nahi liya (paper / cover check karein).";
                        }
                        // On a partial send of 3000 out of 4096 bytes, the offset advances by 3000
                        // and the next block starts at the unsent bytes. A return of zero advances
                        // by the whole block.
                        if (sent != 0) {
                            chunk = sent;
                        }
                        offset += chunk;
                    }
                    // give the printer time to process the buffered data
                    Thread.sleep(data.length / 200L + 200L);
                    return null;
                } catch (Exception e) {
                    String message = e.getLocalizedMessage();
                    return "Print fail: " + (message == null ? "USB error" : message);
                } finally {
                    // This finally block also runs after the early returns above, so the interface
                    // is released and the connection closed on every path.
                    try { connection.releaseInterface(usbInterface); } catch (Exception ignored) {}
                    try { connection.close(); } catch (Exception ignored) {}
                }
            }
        }

        // Every address without the "usb:" prefix takes the Bluetooth path, including an empty
        // one.
        if (TextChecks.isBlank(address)) {
            return "No printer selected. Settings > Bluetooth Printer mein printer select karein.";
        }
        if (!BluetoothPrinters.hasPermission(context)) {
            return "Bluetooth permission nahi di gayi.";
        }
        BluetoothAdapter adapter = BluetoothPrinters.getAdapter(context);
        if (adapter == null) {
            return "Is mobile mein Bluetooth nahi hai.";
        }
        boolean enabled;
        // isEnabled can throw a SecurityException when Bluetooth permission is missing, and that
        // case is treated as Bluetooth being off.
        try {
            BluetoothAdapter current = BluetoothPrinters.getAdapter(context);
            enabled = current != null && current.isEnabled();
        } catch (SecurityException e) {
            enabled = false;
        }
        if (!enabled) {
            return "Bluetooth band hai. Pehle Bluetooth ON karein.";
        }
        synchronized (BluetoothPrinters.lock) {
            BluetoothSocket socket = null;
            try {
                // A malformed hardware address makes getRemoteDevice throw
                // IllegalArgumentException, which is caught below.
                BluetoothDevice device = adapter.getRemoteDevice(address);
                socket = BluetoothPrinters.connect(adapter, device);
                if (socket == null) {
                    return "Printer se connect nahi ho saka. Printer ON hai aur paired hai?";
                }
                OutputStream out = socket.getOutputStream();
                int offset = 0;
                while (offset < data.length) {
                    // Data goes out in blocks of 512 bytes, each flushed and followed by a 12 ms
                    // pause, so 2000 bytes take four writes of 512, 512, 512 and 464.
                    int chunk = Math.min(512, data.length - offset);
                    out.write(data, offset, chunk);
                    out.flush();
                    offset += chunk;
                    Thread.sleep(12L);
                }
                // give the printer time to process the buffered data
                Thread.sleep(data.length / 40L + 600L);
                return null;
            } catch (SecurityException e) {
                return "Bluetooth permission nahi di gayi.";
            } catch (IOException e) {
                String message = e.getLocalizedMessage();
                return "Print fail: " + (message == null ? "connection lost" : message);
            } catch (IllegalArgumentException e) {
                return "Printer address ghalat hai. Printer dobara select karein.";
            } finally {
                // The socket stays null when connect failed or an exception came before it was
                // assigned.
                if (socket != null) {
                    try { socket.close(); } catch (IOException ignored) {}
                }
            }
        }
    }

    public final void submitPrintJob(CallResult request, PrintCallback cb) {
        PrintTask task = new PrintTask(cb, this, request, 9);
        // The task waits behind any job already running, and its callback receives the outcome.
        executor.execute(task);
    }

    @Override public final void onStop() {
        super.onStop();
        // onStop runs every time the activity leaves the screen, so a wanted launcher icon is
        // applied each time.
        try { LauncherIcons.applyWanted(getApplicationContext()); } catch (Exception ignored) {}
    }
}
