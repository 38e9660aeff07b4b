/*
 * Loads the notification-channel constants before the first channel is made (API 26 and later).
 */
package unnamed;

public final class ChannelInitializer {
    public static String channelId;
    public static String channelName;

    public static void initialize() {
        if (channelId == null) {
            channelId = "lan_hub";
            channelName = "LAN sync";
        }
    }
}
