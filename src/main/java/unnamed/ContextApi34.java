/*
 * Device-id calls of Context, present from API 34.
 */
package unnamed;

import android.content.Context;

public final class ContextApi34 {
    public static int getDeviceId(Context context) {
        return context.getDeviceId();
    }

    public static Context createDeviceContext(Context context, int deviceId) {
        return context.createDeviceContext(deviceId);
    }
}
