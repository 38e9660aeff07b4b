/*
 * Print-worker jobs picked by kind. Kind 4 asks for USB permission for a printer key and returns
 * whether it was granted.
 */
package unnamed;

import android.content.Context;

public final class IndexedTask implements PrintCallback {
    public final int kind;
    public final Context context;
    public final String address;

    public IndexedTask(int kind, Context context, String address) {
        this.kind = kind;
        this.context = context;
        this.address = address;
    }

    @Override
    public Object invoke() {
        return UsbPrinters.requestPermission(context, address);
    }
}
