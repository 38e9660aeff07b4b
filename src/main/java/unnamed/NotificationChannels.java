/*
 * The LAN hub's notification channel (low importance, no sound) and a builder bound to it.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationChannels {

    public static NotificationChannel createChannel() {
        return new NotificationChannel(ChannelInitializer.channelId, ChannelInitializer.channelName, NotificationManager.IMPORTANCE_LOW);
    }

    public static Notification.Builder createBuilder(Context ctx) {
        ChannelInitializer.initialize();
        return new Notification.Builder(ctx, ChannelInitializer.channelId);
    }
}
