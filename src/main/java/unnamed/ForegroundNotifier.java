/*
 * Promotes a service to the foreground with its data-sync type (API 29 and later).
 */
package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

public final class ForegroundNotifier {

    public static void show(Service service, Notification notification) {
        service.startForeground(4730, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }
}
