/*
 * Receives the USB permission answer, records it in the holder and releases the waiting thread.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

import java.util.concurrent.CountDownLatch;

public final class UsbPermissionReceiver extends BroadcastReceiver {
    public final BooleanHolder granted;
    public final CountDownLatch latch;

    public UsbPermissionReceiver(BooleanHolder granted, CountDownLatch latch) {
        this.granted = granted;
        this.latch = latch;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        granted.value = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
        latch.countDown();
    }
}
