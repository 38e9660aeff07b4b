/*
 * Stand-in printers for running the app under Robolectric (the run command and the tests): a USB
 * printer attached through ShadowUsbManager, whose connection drains what bulkTransfer sends, and
 * a paired Bluetooth printer whose serial socket drains what is written to it. Each keeps the
 * bytes it received.
 */
package com.selveto.posbilling;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.util.ReflectionHelpers;

import unnamed.PrinterUtils;

public final class StandInPrinters {
    /** What the USB printer received since the last reset. */
    public static final ByteArrayOutputStream usbReceived = new ByteArrayOutputStream();
    /** What the Bluetooth printer received since the last reset. */
    public static final ByteArrayOutputStream bluetoothReceived = new ByteArrayOutputStream();

    /** A USB device with one interface of the given class holding one endpoint of the given type and direction. */
    public static UsbDevice usbDevice(int vendorId, int productId, String maker, String product, int interfaceClass, int endpointType, int direction) {
        UsbInterface intf = new UsbInterface(0, 0, "printer", interfaceClass, 1, 2);
        intf.setEndpoints(new UsbEndpoint[]{new UsbEndpoint(direction | 1, endpointType, 512, 0)});
        UsbConfiguration config = new UsbConfiguration(1, "config", 0x80, 50);
        config.setInterfaces(new UsbInterface[]{intf});
        return new UsbDevice.Builder("/dev/bus/usb/001/" + productId, vendorId, productId, 0, 0, 0, maker, product, "1.0",
                new UsbConfiguration[]{config}, null, false, false, false, false, false).build(new IUsbSerialReader.Default());
    }

    /** Attaches a USB printer with a printer-class bulk OUT endpoint. */
    public static UsbDevice attachUsb(int vendorId, int productId, boolean permitted) {
        UsbDevice device = usbDevice(vendorId, productId, "Acme", "Thermal 80", 7, 2, 0);
        Context ctx = RuntimeEnvironment.getApplication();
        shadowOf((UsbManager) ctx.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, permitted);
        return device;
    }

    /** Turns Bluetooth on, grants the connect permission and pairs a printer at the address. */
    public static BluetoothDevice attachBluetooth(String name, String address) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        return device;
    }

    /** Gives the Bluetooth printer a fresh socket and starts draining it; call before each job. */
    public static void listenBluetooth(BluetoothDevice device) throws IOException {
        ShadowBluetoothDevice.reset();
        drain(shadowOf(device.createRfcommSocketToServiceRecord(PrinterUtils.SPP_UUID)).getOutputStreamSink(), bluetoothReceived);
    }

    static final List<InputStream> pipes = new CopyOnWriteArrayList<>();

    /** Waits (up to 3 s) until the printers have read everything that was sent to them. */
    public static void settle() throws Exception {
        for (int i = 0; i < 300 && pipes.stream().anyMatch(StandInPrinters::pending); i++) Thread.sleep(10);
        Thread.sleep(20);
    }

    static boolean pending(InputStream in) {
        try {
            return in.available() > 0;
        } catch (IOException e) {
            return false;
        }
    }

    static void drain(InputStream in, ByteArrayOutputStream into) {
        pipes.add(in);
        Thread reader = new Thread(() -> {
            byte[] buf = new byte[4096];
            try {
                for (int n; (n = in.read(buf)) > 0; ) {
                    synchronized (into) {
                        into.write(buf, 0, n);
                    }
                }
            } catch (IOException ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    /** The USB connection shadow: once the interface is claimed, what bulkTransfer sends is drained into usbReceived. */
    @Implements(UsbDeviceConnection.class)
    public static class DrainingUsbConnection extends ShadowUsbDeviceConnection {
        @Implementation
        @Override
        protected boolean claimInterface(UsbInterface intf, boolean force) {
            boolean claimed = super.claimInterface(intf, force);
            drain(getOutgoingDataStream(), usbReceived);
            return claimed;
        }

        /** Lets the drain read what is still in the pipe before the connection drops it. */
        @Implementation
        @Override
        protected boolean releaseInterface(UsbInterface intf) {
            try {
                ((OutputStream) ReflectionHelpers.getField(this, "outgoingDataPipedOutputStream")).flush();
                settle();
            } catch (Exception ignored) {
            }
            return super.releaseInterface(intf);
        }
    }
}
