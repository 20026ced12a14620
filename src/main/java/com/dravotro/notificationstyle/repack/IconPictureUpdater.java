/*
 * Runnable that loads a large icon and a big picture through NotificationStyle.getBitmap. It
 * applies whichever bitmaps load to the shared builder, then reposts under the id given at
 * construction, so the notification with that id is updated in place.
 */
package com.dravotro.notificationstyle.repack;

import android.app.Notification;
import android.graphics.Bitmap;

import com.dravotro.notificationstyle.NotificationStyle;

public final class IconPictureUpdater implements Runnable {


    private NotificationStyle style;
    private String iconUrl;
    private String pictureUrl;
    private int notificationId;

    public IconPictureUpdater(NotificationStyle style, String iconUrl, String pictureUrl, int notificationId) {
        this.style = style;
        this.iconUrl = iconUrl;
        this.pictureUrl = pictureUrl;
        this.notificationId = notificationId;
    }

    @Override
    public final void run() {
        Bitmap icon = NotificationStyle.getBitmap(style, iconUrl, false);
        if (icon != null) {
            style.builder.setLargeIcon(icon);
        }

        Bitmap picture = NotificationStyle.getBitmap(style, pictureUrl, false);
        if (picture != null) {
            style.builder.setStyle(new Notification.BigPictureStyle().bigPicture(picture));
        }

        // Posts even when both bitmaps are null, rebuilding from whatever the builder already
        // holds.
        style.notifManager.notify(notificationId, style.builder.build());

    }
}
