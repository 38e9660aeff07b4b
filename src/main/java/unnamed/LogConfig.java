/*
 * Whether the camera pipeline's error messages are logged.
 */
package unnamed;

import android.util.Log;

public final class LogConfig {

    public static boolean isErrorLoggable() {
        return Log.isLoggable("CXCP", Log.ERROR);
    }
}
