/*
 * Robolectric tests for NotificationStyle, hosted on ExampleScreen so that each callback the
 * component raises lands in screen.events. Each test posts a notification and fetches it through
 * Robolectric's notification manager shadow. It then fires one of the notification's action
 * PendingIntents and idles the main looper so the resulting callback runs. Finally it checks the
 * last recorded event. Images come from a local HTTP server. awaitPosted polls for them because
 * the notification is expected to be posted again once its images arrive. tearDown stops that
 * server only in tests that started one.
 */
package com.dravotro.notificationstyle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.cynetro.rohit_choudhary_application.rMoviesV38.ExampleScreen;
import com.dravotro.notificationstyle.repack.ReplyMessage;
import com.google.appinventor.components.runtime.util.YailList;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationStyleTest {
  // a 1x1 PNG
  private static final byte[] PNG = Base64.getDecoder().decode(
      "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

  private ExampleScreen screen;
  private NotificationStyle style;
  private ShadowNotificationManager notifications;
  private HttpServer server;

  @Before
  public void setUp() {
    // ExampleScreen gets no start value here, so its start() does not run and no notification
    // exists before a test begins.
    screen = Robolectric.buildActivity(ExampleScreen.class).setup().get();
    style = screen.NotificationStyle1;
    notifications = shadowOf((NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE));
  }

  @After
  public void tearDown() {
    if (server != null) {
      server.stop(0);
    }
  }

  @Test
  public void actionButtonsOpenTheirLinksAndRaiseTheirNames() throws Exception {
    String web = serveImages();
    style.ActionNotification(7, "News", "Read on", web + "/icon.png", web + "/picture.png",
        list("Open", "Later"), list("https://example.org/a", ""));
    // The predicate waits for both the large icon and the big picture, so it matches the post made
    // after the images were fetched, not the first one.
    Notification shown = awaitPosted(7, n -> n.getLargeIcon() != null && n.extras.get(Notification.EXTRA_PICTURE) != null);

    press(shown.actions[0]);
    // Pressing the first action is expected to remove notification 7.
    assertNull(notifications.getNotification(7));
    // The same press is expected to start a VIEW activity for that button's link.
    Intent opened = shadowOf(screen).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertEquals(Uri.parse("https://example.org/a"), opened.getData());
    assertLastEvent("CallbackButtonAction", "Open");

    // Empty icon and picture URLs mean no fetch is needed, so notification 8 is read at once
    // without awaitPosted.
    style.ActionNotification(8, "News", "Read on", "", "", list("Open", "Later"), list("https://example.org/a", ""));
    press(notifications.getNotification(8).actions[1]);
    assertLastEvent("CallbackButtonAction", "Later");
    // The second button's link is "", and pressing it raises the event but starts no activity.
    assertNull(shadowOf(screen).getNextStartedActivity());
  }

  @Test
  public void anActionNotificationShownAgainAnswersAPressOnce() throws Exception {
    // Posting id 9 twice replaces the notification. The test checks that one press yields exactly
    // one event, not one per post.
    style.ActionNotification(9, "News", "Read on", "", "", list("Open"), list(""));
    style.ActionNotification(9, "News", "Read again", "", "", list("Open"), list(""));
    int before = screen.events.size();
    press(notifications.getNotification(9).actions[0]);
    assertEquals(before + 1, screen.events.size());
    assertLastEvent("CallbackButtonAction", "Open");
  }

  @Test
  public void progressButtonsRaiseTheirTexts() throws Exception {
    style.ProgressNotification("Download", "film.mkv", serveImages() + "/icon.png", 30, "Pause", "Stop");
    // ProgressNotification takes no id argument, so the test looks the notification up under
    // 33333.
    Notification shown = awaitPosted(33333, n -> n.getLargeIcon() != null);
    assertEquals(30, shown.extras.getInt(Notification.EXTRA_PROGRESS));

    // The two buttons report the texts they were given, first "Pause" and then "Stop".
    press(shown.actions[0]);
    assertLastEvent("CallbackButtonProgress", "Pause");
    press(shown.actions[1]);
    assertLastEvent("CallbackButtonProgress", "Stop");
  }

  @Test
  public void musicButtonsRaiseTheirNamesAndFavoriteFollowsTheState() throws Exception {
    style.MusicNotification("/sdcard/song.mp3", "", "Artist", "Song", false);
    String[] names = {"Previous", "Play", "Pause", "Next"};
    for (int i = 0; i < names.length; i++) {
      // The notification is read again before every press, since a press may repost it.
      // onlyNotification also asserts that exactly one is shown.
      press(onlyNotification().actions[i]);
      assertLastEvent("CallbackMusicPlayer", names[i]);
    }
    // Action 4 toggles: its title flips between Favorite and Unfavorite on each press, and the
    // event carries the title that was shown when it was pressed.
    assertEquals("Favorite", onlyNotification().actions[4].title.toString());
    press(onlyNotification().actions[4]);
    assertLastEvent("CallbackMusicPlayer", "Favorite");
    assertEquals("Unfavorite", onlyNotification().actions[4].title.toString());
    press(onlyNotification().actions[4]);
    assertLastEvent("CallbackMusicPlayer", "Unfavorite");
    assertEquals("Favorite", onlyNotification().actions[4].title.toString());
  }

  @Test
  public void aReplyIsAddedToTheConversation() throws Exception {
    style.MessageNotification("Friends", "Ann", "Hello");
    Notification.Action reply = onlyNotification().actions[0];
    Intent typed = new Intent();
    Bundle results = new Bundle();
    // The key must match the key of the RemoteInput the component attaches. addResultsToIntent
    // packs the text the way the system does for a typed reply.
    results.putCharSequence("key_text_reply", "Hi Ann");
    RemoteInput.addResultsToIntent(reply.getRemoteInputs(), typed, results);
    // Sending with a fill-in intent merges the typed reply into the action's intent before it is
    // delivered.
    reply.actionIntent.send(screen, 0, typed);
    shadowOf(Looper.getMainLooper()).idle();

    // NotificationStyle.messages is static, so it can hold entries from earlier tests. Reading its
    // last element avoids depending on its size.
    ReplyMessage last = NotificationStyle.messages.get(NotificationStyle.messages.size() - 1);
    assertEquals("Hi Ann", last.text.toString());
    // CallbackMessage is expected to carry the reply text followed by the stored message's
    // timestamp.
    assertLastEvent("CallbackMessage", "Hi Ann", last.timestamp);
  }

  // serves PNG for any path on loopback; gives the server's address
  private String serveImages() throws Exception {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      // Every request gets status 200 and the same PNG with its exact length, whatever the path.
      exchange.sendResponseHeaders(200, PNG.length);
      try (OutputStream body = exchange.getResponseBody()) {
        body.write(PNG);
      }
    });
    server.start();
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  private static YailList list(String... items) {
    return YailList.makeList(Arrays.asList(items));
  }

  private static void press(Notification.Action action) throws Exception {
    // Sending only queues the work. The idle that follows runs it on the main looper so the event
    // is recorded before the test asserts.
    action.actionIntent.send();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private Notification onlyNotification() {
    List<Notification> all = notifications.getAllNotifications();
    assertEquals(1, all.size());
    return all.get(0);
  }

  // waits (at most 10 s) until notification `id` is posted with what `done` checks
  private Notification awaitPosted(int id, Predicate<Notification> done) throws InterruptedException {
    // 200 tries with a 50 ms sleep between them give roughly 10 s, idling the looper each time so
    // posts from the image fetch get handled.
    for (int i = 0; i < 200; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Notification shown = notifications.getNotification(id);
      if (shown != null && done.test(shown)) {
        return shown;
      }
      Thread.sleep(50);
    }
    throw new AssertionError("notification " + id + " was not posted again with its images");
  }

  private void assertLastEvent(Object... expected) {
    Object[] event = screen.events.get(screen.events.size() - 1);
    // Index 0, the component name, is dropped, so {"NotificationStyle1", "CallbackButtonAction",
    // "Open"} compares equal to {"CallbackButtonAction", "Open"}.
    assertArrayEquals(expected, Arrays.copyOfRange(event, 1, event.length));
  }
}
