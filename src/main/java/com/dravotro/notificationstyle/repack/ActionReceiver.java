/*
 * Handles a tap on a notification action. For a positive notification id it dismisses that
 * notification, opens the "url" extra in a viewer activity when it contains "://", reports the
 * intent's action to NotificationStyle, and then drops the registration for that id.
 */
package com.dravotro.notificationstyle.repack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dravotro.notificationstyle.NotificationStyle;

public final class ActionReceiver extends BroadcastReceiver {

    private NotificationStyle style;

    public ActionReceiver(NotificationStyle style) {
        this.style = style;
    }

    @Override
    public final synchronized void onReceive(Context context, Intent intent) {
        final int notificationId = intent.getIntExtra("notificationId", 0);
        // Ids of zero or below are ignored, and so is a missing extra, which defaults to 0.
        if (notificationId > 0) {
            String action = intent.getAction();
            String link = intent.getStringExtra("url");

            if (style.notifManager != null) {
                style.notifManager.cancel(notificationId);
            }

            if (link.contains("://")) {
                Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                style.container.$context().startActivity(browser);
            }

            style.CallbackButtonAction(action);

            style.unregisterAction(notificationId);

        }
    }
}
