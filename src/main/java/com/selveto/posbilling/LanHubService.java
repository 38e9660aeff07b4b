/*
 * Keeps the CPU and Wi-Fi awake in the background for as long as the service runs. Each start
 * command posts an ongoing notification that reopens MainActivity and promotes the service to the
 * foreground. It then acquires a partial wake lock, a Wi-Fi lock and a multicast lock, each at
 * most once. The three locks live in fields shared with onDestroy, which releases whichever are
 * held and nulls them so that a later start acquires fresh ones.
 */
package com.selveto.posbilling;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import com.selveto.POSBillingMOBILE.R;

import unnamed.ChannelInitializer;
import unnamed.ForegroundNotifier;
import unnamed.NotificationChannels;

public final class LanHubService extends Service {

    public static final int defaultCode = 0;
    public PowerManager.WakeLock wakeLock;
    public WifiManager.WifiLock wifiLock;
    public WifiManager.MulticastLock multicastLock;

    @Override
    public final IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding clients get no interface.
        return null;
    }

    @Override
    public final void onDestroy() {
        // Each release sits in its own try block, so one failing release cannot leave the other
        // locks held.
        try {
            if (wakeLock != null) wakeLock.release();
        } catch (Exception ignored) {
        }
        try {
            if (wifiLock != null) wifiLock.release();
        } catch (Exception ignored) {
        }
        try {
            if (multicastLock != null) multicastLock.release();
        } catch (Exception ignored) {
        }
        // Clearing the fields re-arms the null checks in onStartCommand, so a restarted service
        // acquires new locks instead of reusing released ones.
        wakeLock = null;
        wifiLock = null;
        multicastLock = null;
        super.onDestroy();
    }
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Object ns = getSystemService(Context.NOTIFICATION_SERVICE);
        // Calling getClass() throws a NullPointerException when the service is unavailable, before
        // the cast is reached.
        ns.getClass();
        NotificationManager manager = (NotificationManager) ns;
        // Notification channels exist only from API 26, so the channel must be registered before a
        // channel-bound builder is used.
        if (Build.VERSION.SDK_INT >= 26) {
            ChannelInitializer.initialize();
            NotificationChannel ch = NotificationChannels.createChannel();
            manager.createNotificationChannel(ch);
        }
        Intent open = new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With FLAG_UPDATE_CURRENT, a pending intent that already exists for request code 0 keeps
        // its identity but takes this intent's extras. FLAG_IMMUTABLE stops other apps from
        // filling in the intent.
        int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pi = PendingIntent.getActivity(this, 0, open, pendingIntentFlags);
        Notification.Builder nb = Build.VERSION.SDK_INT >= 26
                ? NotificationChannels.createBuilder(this)
                : new Notification.Builder(this);
        Notification notification = nb
                .setContentTitle("ClicksApp - Main device")
                .setContentText("WiFi par doosre devices ka data sync ho raha hai")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setOngoing(true)
                .setContentIntent(pi)
                .build();
        // A failed foreground promotion is swallowed, so the lock acquisition below still runs.
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                ForegroundNotifier.show(this, notification);
            } else {
                // 4730 is the notification id, and reusing it on every start replaces the existing
                // notification instead of adding another.
                startForeground(4730, notification);
            }
        } catch (Exception ignored) {
        }
        try {
            // Each lock is created only while its field is null, so repeated start commands keep
            // the lock already held.
            if (wakeLock == null) {
                Object pws = getSystemService(Context.POWER_SERVICE);
                pws.getClass();
                PowerManager pm = (PowerManager) pws;
                PowerManager.WakeLock newWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "posbilling:lanhub");
                // Because the lock is not reference-counted, the single release in onDestroy frees
                // it however many times acquire was called.
                newWakeLock.setReferenceCounted(false);
                newWakeLock.acquire();
                wakeLock = newWakeLock;
            }
            Object wm = getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wm.getClass();
            WifiManager wifi = (WifiManager) wm;
            if (wifiLock == null) {
                int mode;

                // Low-latency mode exists only from API 29, and older versions fall back to
                // high-performance mode.
                if (Build.VERSION.SDK_INT >= 29)
                    mode = WifiManager.WIFI_MODE_FULL_LOW_LATENCY;
                else
                    mode = WifiManager.WIFI_MODE_FULL_HIGH_PERF;
                WifiManager.WifiLock newWifiLock = wifi.createWifiLock(mode, "posbilling:lanhub");
                newWifiLock.setReferenceCounted(false);
                newWifiLock.acquire();
                wifiLock = newWifiLock;
            }
            // Without a multicast lock the Wi-Fi interface filters out multicast packets.
            if (multicastLock == null) {
                WifiManager.MulticastLock newMulticastLock = wifi.createMulticastLock("posbilling:lanhub");
                newMulticastLock.setReferenceCounted(false);
                newMulticastLock.acquire();
                multicastLock = newMulticastLock;
            }
        } catch (Exception ignored) {
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it, so it
        // runs again only when explicitly started.
        return START_NOT_STICKY;
    }
}
