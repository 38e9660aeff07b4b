/*
 * Finds USB devices that expose a bulk OUT endpoint, gives each one a readable label and a stable
 * key, and asks for access to a device by its key. listPrinters and findDevice both keep only
 * devices for which findPrinterInterface returns an endpoint, so a key from listPrinters is
 * accepted again by requestPermission. requestPermission blocks the calling thread until the
 * permission broadcast arrives or 45 seconds pass, and it unregisters its receiver on every path.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Enumerates attached USB printers and requests access to them. */
public final class UsbPrinters {

    // Vendor IDs treated as printers even without the printer interface class.
    public static final Set PRINTER_VENDOR_IDS = ArrayUtils.toSet(new Integer[]{
             1046
            ,1155
            ,1208
            ,1305
            ,3540
            ,4070
            ,5380
            ,5455
            ,5721
            ,6790
            ,7568
            ,8137
            ,8401
            ,10032
            ,10473
            ,1317
            ,26728
            ,1137
            ,2816
            ,7358
    });

    /**
     * findPrinterInterface skips interfaces of these classes entirely, so a device that has only
     * such interfaces never shows up in listPrinters.
     */
    public static final Set EXCLUDED_INTERFACE_CLASSES = ArrayUtils.toSet(new Integer[]{
            UsbConstants.USB_CLASS_HID,
            UsbConstants.USB_CLASS_MASS_STORAGE,
            UsbConstants.USB_CLASS_HUB,
            UsbConstants.USB_CLASS_AUDIO,
            UsbConstants.USB_CLASS_VIDEO,
            UsbConstants.USB_CLASS_WIRELESS_CONTROLLER
    });

    public static final Object lock = new Object();

    /**
     * Upper-case hex padded to four digits, so vendor 4660 with product 10 becomes
     * "usb:1234:000A"; findDevice matches this key without regard to case.
     */
    public static String deviceKey(UsbDevice d) {
        return String.format("usb:%04X:%04X", d.getVendorId(), d.getProductId());
    }

    /**
     * Returns the shared empty list when there is no USB service; otherwise one entry for each
     * device that has a bulk OUT endpoint, sorted at the end.
     */
    public static List listPrinters(Context ctx) {
        Object sys = ctx.getSystemService(Context.USB_SERVICE);

        UsbManager mgr = (sys instanceof UsbManager) ? (UsbManager) sys : null;
        if (mgr == null) {
            return EmptyListHolder.INSTANCE;
        }

        java.util.Map<String, UsbDevice> map = mgr.getDeviceList();
        ArrayList<UsbPrinterInfo> out = new ArrayList<>();
        for (UsbDevice dev : map.values()) {
            if (findPrinterInterface(dev) != null) {
                // A printer is recognised either by the device class or, failing that, by any of
                // its interfaces having class 7; the vendor list only widens the likelyPrinter
                // flag and never filters devices out.
                boolean printerClass = dev.getDeviceClass() == UsbConstants.USB_CLASS_PRINTER;
                if (!printerClass) {
                    // Look for any interface of the printer class
                    IndexRange range = RangeUtils.until(0, dev.getInterfaceCount());
                    // Stops at the first printer-class interface.
                    IndexIterator iterator = (IndexIterator) range.iterator();
                    while (iterator.hasMore) {
                        if (dev.getInterface(iterator.nextInt()).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                            printerClass = true;
                            break;
                        }
                    }
                }

                boolean likelyPrinter = printerClass || PRINTER_VENDOR_IDS.contains(dev.getVendorId());

                List nameParts;
                // If anything throws while reading or trimming the names, the code falls back to
                // an empty name list, so the label is built from the key instead.
                try {
                    String manufacturer = dev.getManufacturerName();
                    String trimmedManufacturer = manufacturer != null ? StringUtils.trim(manufacturer).toString() : null;
                    String productName = dev.getProductName();
                    ArrayList present = ArrayUtils.filterNotNull(new String[]{trimmedManufacturer,
                            productName != null ? StringUtils.trim(productName).toString() : null});

                    ArrayList<String> partsFiltered = new ArrayList<>();
                    for (Object part : present) {
                        if (((String) part).length() > 0) {
                            partsFiltered.add((String) part);
                        }
                    }

                    // Passing the names through a set merges duplicates, so a manufacturer and
                    // product both named "Acme" appear once in the label.
                    nameParts = CollectionUtils.toList(CollectionUtils.toMutableSet(partsFiltered));
                } catch (Exception e) {
                    nameParts = EmptyListHolder.INSTANCE;
                }
                // With no usable names the label is built from the key without its prefix, e.g.
                // "USB Printer (1234:000A)"; otherwise the names are joined with spaces.
                String label = nameParts.isEmpty()
                        ? Utils.concat("USB Printer (", StringUtils.removePrefix(deviceKey(dev), "usb:"), ")")
                        : CollectionUtils.joinToString(nameParts, " ", null, null, null, 62);

                String key = deviceKey(dev);
                boolean hasPermission = mgr.hasPermission(dev);
                out.add(new UsbPrinterInfo(label, key, likelyPrinter, hasPermission));
            }
        }
        return CollectionUtils.sortedWith(out, new SelectorComparator(7));
    }

    /** Asks for access to the device, waits up to 45 seconds and returns whether access is granted. */
    public static boolean requestPermission(Context ctx, String key) {
        Object sys = ctx.getSystemService(Context.USB_SERVICE);

        UsbManager mgr = (sys instanceof UsbManager) ? (UsbManager) sys : null;
        if (mgr == null) return false;
        UsbDevice dev = findDevice(mgr, key);
        if (dev == null) return false;
        // Returns at once when access is already granted, so no receiver is registered and no
        // dialog is shown.
        if (mgr.hasPermission(dev)) return true;

        final String ACTION = "com.example.printing.USB_PERMISSION";
        final CountDownLatch latch = new CountDownLatch(1);
        final BooleanHolder granted = new BooleanHolder();

        // 1. 定义 BroadcastReceiver
        UsbPermissionReceiver receiver = new UsbPermissionReceiver(granted, latch);

        // 2. 注册接收器
        IntentFilter filter = new IntentFilter(ACTION);
        // From API 33 on, registration goes through ReceiverCompat; older versions use the plain
        // Context call.
        if (Build.VERSION.SDK_INT >= 33) {
            ReceiverCompat.registerReceiver(ctx, receiver, filter);
        } else {
            ctx.registerReceiver(receiver, filter);
        }

        try {
            // From API 31 on, the PendingIntent has to be mutable so the system can add the result
            // extras to the broadcast it sends.
            int flags = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0;
            // Setting the package keeps the broadcast inside this app, and its action matches the
            // filter registered above.
            Intent intent = new Intent(ACTION).setPackage(ctx.getPackageName());
            PendingIntent pi = PendingIntent.getBroadcast(ctx, 7, intent, flags);

            // 3. 请求权限
            mgr.requestPermission(dev, pi);
            // 4. 等待结果 (超时 45 秒)
            latch.await(45, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (Exception ignored) {
        } finally {
            // 5. 反注册接收器
            try {
                // Unregistering happens in finally, so the receiver is released after a timeout,
                // an interrupt or an exception.
                ctx.unregisterReceiver(receiver);
            } catch (Exception ignored) {
            }
        }
        // Checks access again so that a grant is still seen when the broadcast came too late or
        // never set the holder.
        return granted.value || mgr.hasPermission(dev);
    }

    /** Finds a bulk OUT endpoint, preferring one on a printer-class interface. */
    public static UsbPair findPrinterInterface(UsbDevice dev) {
        UsbPair fallback = null;
        int count = dev.getInterfaceCount();
        int i = 0;
        while (i < count) {
            UsbInterface intf = dev.getInterface(i);
            Integer intfClass = intf.getInterfaceClass();
            // Interfaces whose class is in the excluded set are never searched for endpoints.
            if (!EXCLUDED_INTERFACE_CLASSES.contains(intfClass)) {
                int ecount = intf.getEndpointCount();
                int j = 0;
                while (j < ecount) {
                    UsbEndpoint ep = intf.getEndpoint(j);
                    if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                            && ep.getDirection() == UsbConstants.USB_DIR_OUT) {
                        // A bulk OUT endpoint on a printer-class interface wins at once; otherwise
                        // only the first match found is kept as the fallback.
                        if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                            return new UsbPair(intf, ep);
                        }
                        if (fallback == null) {
                            fallback = new UsbPair(intf, ep);
                        }
                    }
                    j++;
                }
            }
            i++;
        }
        return fallback;
    }

    /**
     * Returns null when no key matches, or when the matching device has no bulk OUT endpoint.
     */
    public static UsbDevice findDevice(UsbManager mgr, String key) {
        java.util.Map<String, UsbDevice> map = mgr.getDeviceList();
        for (UsbDevice dev : map.values()) {
            if (deviceKey(dev).equalsIgnoreCase(key)) {
                if (findPrinterInterface(dev) != null) return dev;
            }
        }
        return null;
    }
}
