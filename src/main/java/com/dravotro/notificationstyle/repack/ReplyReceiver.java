/*
 * Receives a reply typed into a notification. It reads the text under "key_text_reply" from the
 * RemoteInput results, appends it with a null sender to the shared static message list, and
 * reports it with its time to NotificationStyle. It then stores the group, raw text, an empty
 * sender and the time as the latest message state.
 */
package com.dravotro.notificationstyle.repack;

import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dravotro.notificationstyle.NotificationStyle;

public final class ReplyReceiver extends BroadcastReceiver {

  private NotificationStyle style;

  public ReplyReceiver(NotificationStyle style) {
    this.style = style;
  }

  @Override
  public final synchronized void onReceive(final Context context, final Intent intent) {
    final Bundle bundle = RemoteInput.getResultsFromIntent(intent);

    // Intents that carry no RemoteInput results are ignored.
    if (bundle != null) {

      final CharSequence reply = bundle.getCharSequence("key_text_reply");
      long mls = System.currentTimeMillis();
      ReplyMessage msg = new ReplyMessage(reply, null, mls);

      NotificationStyle.messages.add(msg);
      style.CallbackMessage(reply.toString(), mls);

      NotificationStyle.setGroup(style, intent.getStringExtra("group"));
      NotificationStyle.setRawMessage(reply.toString());

      NotificationStyle.setSender("");
      NotificationStyle.setTimeMls(mls);
    }
  }
}
