/*
 * Runnable that loads one icon through NotificationStyle.getBitmap. It sets the icon as the
 * builder's large icon when it is non-null, then reposts the notification.
 */
package com.dravotro.notificationstyle.repack;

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
        // Always reposts under the fixed PROGRESS_ID, not a caller-given id.
        style.notifManager.notify(NotificationStyle.PROGRESS_ID, style.builder.build());
    }
}
