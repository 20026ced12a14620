package com.dravotro.notificationstyle.repack;

import android.app.Notification;
import android.graphics.Bitmap;

import com.dravotro.notificationstyle.NotificationStyle;

public final class LargeIconUpdater implements Runnable {

    private NotificationStyle style;
    private String iconUrl;

    public LargeIconUpdater(NotificationStyle style, String iconUrl) {
        this.style = style;
        this.iconUrl = iconUrl;
    }

    @Override
    public final void run() {
        Bitmap bitmap = NotificationStyle.getBitmap(style, iconUrl, false);
        if (bitmap != null) {
            style.builder.setLargeIcon(bitmap);
        }
        final Notification n = style.builder.build();
        style.notifManager.notify(33333, n);
    }
}
