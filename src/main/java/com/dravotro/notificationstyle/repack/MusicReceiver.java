/*
 * Maps music-control broadcast actions to NotificationStyle.CallbackMusicPlayer. Play, pause,
 * previous and next each pass a fixed label. Favorite flips the stored flag, reports the new
 * state, and redraws the player notification from the saved track details. Actions that match none
 * of these do nothing.
 */
package com.dravotro.notificationstyle.repack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravotro.notificationstyle.NotificationStyle;

public final class MusicReceiver extends BroadcastReceiver {

  private NotificationStyle style;

  public MusicReceiver(NotificationStyle style) {
    this.style = style;
  }

  @Override
  public final synchronized void onReceive(Context context, Intent intent) {
    if (intent.getAction().equals("MUSIC_PLAY")) {
      style.CallbackMusicPlayer("Play");
    } else if (intent.getAction().equals("MUSIC_PAUSE")) {
      style.CallbackMusicPlayer("Pause");
    } else if (intent.getAction().equals("MUSIC_PREVIOUS")) {
      style.CallbackMusicPlayer("Previous");
    } else if (intent.getAction().equals("MUSIC_NEXT")) {
      style.CallbackMusicPlayer("Next");
    } else if (intent.getAction().equals("MUSIC_FAVORITE")) {
      // The flag is flipped before the check below, so a false-to-true flip reports "Favorite" and
      // a true-to-false flip reports "Unfavorite".
      NotificationStyle.setMusicFavorite(style, !NotificationStyle.isMusicFavorite(style));
      if (NotificationStyle.isMusicFavorite(style)) {
        style.CallbackMusicPlayer("Favorite");
      } else {
        style.CallbackMusicPlayer("Unfavorite");
      }
      // Rebuilds the player from the stored track file, image, artist and title, passing the new
      // flag.
      NotificationStyle.updateMusicPlayer(style, NotificationStyle.getTrackFile(style), NotificationStyle.getImgFile(style),
          NotificationStyle.getArtist(style), NotificationStyle.getTitle(style), NotificationStyle.isMusicFavorite(style));
    }
  }
}
