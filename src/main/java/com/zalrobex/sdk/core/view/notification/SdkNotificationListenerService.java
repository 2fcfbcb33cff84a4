package com.zalrobex.sdk.core.view.notification;

import android.annotation.SuppressLint;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.zalrobex.utils.logger.Logger;
import com.zalrobex.weplansdk.AndroidVersion;

import java.util.Objects;

/**
 * Snoozes two kinds of notification for one day: this app's own with id 27071987, and the system
 * one listing foreground apps. Anything else is left alone. Both checks need Oreo or above.
 */
@SuppressLint("NewApi")
public final class SdkNotificationListenerService extends
        NotificationListenerService {

    // One day
    private static final long SNOOZE_INTERVAL_MS = 86400000L;

    /**
     * Empty. Connect and disconnect both call it.
     */
    @SuppressLint("NewApi")
    private final void resetSnoozeState() {
    }

    @SuppressLint("NewApi")
    private final boolean isCustomSdkNotification(StatusBarNotification sbn) {
        // Matches on package and id only, so any notification this app posts with that id gets
        // snoozed.
        return AndroidVersion.isOreoOrAbove() && Objects.equals(sbn.getPackageName(), getApplicationContext().getPackageName()) && sbn.getId() == 27071987;
    }

    @SuppressLint("NewApi")
    private final boolean isSystemForegroundNotification(StatusBarNotification sbn) {
        // The system notification is recognised by the "android" package and the
        // "android.foregroundApps" extra key.
        return AndroidVersion.isOreoOrAbove() && Objects.equals(sbn.getPackageName(), "android") && sbn.getNotification().extras.containsKey("android.foregroundApps");
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        Logger.Log.info("NotificationListener Connected");
        resetSnoozeState();
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        Logger.Log.info("NotificationListener Disconnected");
        resetSnoozeState();
    }

    @Override
    @SuppressLint("NewApi")
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        if (isCustomSdkNotification(sbn)) {
            Logger.Log.info("Snooze custom notification");
        } else if (!isSystemForegroundNotification(sbn)) {
            return;
        } else {
            Logger.Log.info("Snooze System notification");
        }
        // 86400000 ms is 24 hours.
        snoozeNotification(sbn.getKey(), SNOOZE_INTERVAL_MS);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
    }
}
