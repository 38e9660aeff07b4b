/*
 * Bluetooth printer access: the connect permission (needed from API 31), the adapter, the paired
 * devices, and an RFCOMM connection on the serial-port profile. The lock keeps two jobs from
 * using a Bluetooth printer at once.
 */
package unnamed;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class BluetoothPrinters {
    public static final Object lock = new Object();

    public static boolean hasPermission(Context ctx) {
        return Build.VERSION.SDK_INT < 31
                || ctx.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
    }

    public static BluetoothAdapter getAdapter(Context ctx) {
        Object service = ctx.getSystemService(Context.BLUETOOTH_SERVICE);
        return service instanceof BluetoothManager ? ((BluetoothManager) service).getAdapter() : null;
    }

    /** Empty without permission or adapter; a device with an imaging class or a printer-like name looks like a printer. */
    public static List<BluetoothPrinterInfo> paired(Context ctx) {
        List<BluetoothPrinterInfo> out = new ArrayList<>();
        BluetoothAdapter adapter = getAdapter(ctx);
        if (adapter == null || !hasPermission(ctx)) return out;
        try {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                String name = device.getName() == null ? "" : device.getName();
                BluetoothClass cls = device.getBluetoothClass();
                boolean printer = (cls != null && cls.getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING)
                        || name.toLowerCase(Locale.ROOT).matches(".*(print|pos|receipt|thermal|rpp|mtp).*");
                out.add(new BluetoothPrinterInfo(name, device.getAddress(), printer));
            }
        } catch (SecurityException ignored) {
        }
        return out;
    }

    /** Opens a serial-port socket; null when it does not connect. */
    public static BluetoothSocket connect(BluetoothAdapter adapter, BluetoothDevice device) {
        try {
            adapter.cancelDiscovery();
        } catch (SecurityException ignored) {
        }
        BluetoothSocket socket = null;
        try {
            socket = device.createRfcommSocketToServiceRecord(PrinterUtils.SPP_UUID);
            socket.connect();
            return socket;
        } catch (IOException e) {
            if (socket != null) {
                try { socket.close(); } catch (IOException ignored) {}
            }
            return null;
        }
    }
}
