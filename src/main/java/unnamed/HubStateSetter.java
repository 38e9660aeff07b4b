/*
 * Starts the LAN hub service (as a foreground service from API 26) or stops it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.selveto.posbilling.LanHubService;

public final class HubStateSetter {

    public static void setActive(Context ctx, boolean on) {
        Intent intent = new Intent(ctx, LanHubService.class);
        if (!on) {
            ctx.stopService(intent);
        } else if (Build.VERSION.SDK_INT >= 26) {
            ctx.startForegroundService(intent);
        } else {
            ctx.startService(intent);
        }
    }
}
