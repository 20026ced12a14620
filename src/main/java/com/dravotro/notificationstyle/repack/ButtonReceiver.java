/*
 * Forwards presses of the two buttons to NotificationStyle, passing the button name from the
 * intent's "nameButton" extra.
 */
package com.dravotro.notificationstyle.repack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravotro.notificationstyle.NotificationStyle;

public final class ButtonReceiver extends BroadcastReceiver {

    private NotificationStyle style;

    public ButtonReceiver(NotificationStyle style) {
        this.style = style;
    }

    @Override
    public final synchronized void onReceive(Context context, Intent intent) {
        // Any other action that reaches this receiver is ignored and no callback fires.
        if (intent.getAction().equals("BUTTON1") || intent.getAction().equals("BUTTON2")) {
            String buttonPressed = intent.getStringExtra("nameButton");
            style.CallbackButtonProgress(buttonPressed);
        }
    }
}
