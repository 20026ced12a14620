/*
 * A Robolectric test that acts as a command-line viewer. It launches the screen class named by the
 * screen system property, or DownloadScreen by default, with an optional start value, and lets the
 * main looper run. It then prints the title, requested orientation, view tree, latest showing
 * alert dialog and every posted notification. It asserts nothing, so its printed output is the
 * whole result. orientation turns an orientation constant into a readable name, and print walks
 * the view hierarchy recursively.
 */
package com.cynetro.rohit_choudhary_application.rMoviesV38;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

// Starts a screen as Android does and prints what it shows:
// mvn -q test -Dtest=ScreenRunner -Dscreen=DownloadScreen -Dstart='["Moonlight","https://example.org/film"]'
@RunWith(RobolectricTestRunner.class)
public class ScreenRunner {
  @Test
  public void run() throws Exception {
    String name = System.getProperty("screen", "DownloadScreen");
    // A name without a dot is taken as a class in this test's package, so "WebPlayer" resolves to
    // com.cynetro.rohit_choudhary_application.rMoviesV38.WebPlayer. asSubclass throws
    // ClassCastException if the class is not an Activity.
    Class<? extends Activity> screen = Class.forName(name.contains(".") ? name : getClass().getPackage().getName() + "." + name).asSubclass(Activity.class);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
    if (System.getProperty("start") != null) {
      // The start value goes under the same extra key that WebPlayerTest uses. Without -Dstart,
      // the screen starts with no start value.
      intent.putExtra("APP_INVENTOR_START", System.getProperty("start"));
    }
    // setup() drives the activity through create, start, resume and visible, so the screen's
    // layout exists before anything is printed.
    Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
    // -Dwait=ms lets work off the main thread (downloads, images) finish
    for (long end = System.currentTimeMillis() + Long.getLong("wait", 0); System.currentTimeMillis() < end; Thread.sleep(50)) {
      // idle runs the tasks queued on the main looper, which is how results posted back from
      // background threads get handled. With the default wait of 0 this loop body never runs.
      shadowOf(Looper.getMainLooper()).idle();
    }
    // This final idle handles work queued by setup itself or in the last 50 ms, even when no wait
    // was given.
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("screen: " + screen.getSimpleName() + (activity.isFinishing() ? " (closed)" : ""));
    System.out.println("title: " + activity.getTitle());
    System.out.println("orientation: " + orientation(activity.getRequestedOrientation()));
    // The walk starts at the content frame, so only the screen's own views are printed and not the
    // window decor.
    print(activity.findViewById(android.R.id.content), "");
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    if (dialog != null && dialog.isShowing()) {
      System.out.println("dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage() + " [" + dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText() + "]");
    }
    NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    for (Notification notification : shadowOf(notifications).getAllNotifications()) {
      StringBuilder actions = new StringBuilder();
      // This builds " [A, B]" from the action titles, with brackets only around the first and
      // last. For example, titles Pause and Stop give " [Pause, Stop]". A notification with null
      // or no actions adds nothing.
      for (int i = 0; notification.actions != null && i < notification.actions.length; i++) {
        actions.append(i == 0 ? " [" : ", ").append(notification.actions[i].title).append(i == notification.actions.length - 1 ? "]" : "");
      }
      System.out.println("notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + notification.extras.getCharSequence(Notification.EXTRA_TEXT) + actions);
    }
  }

  private static String orientation(int value) throws IllegalAccessException {
    for (Field field : ActivityInfo.class.getFields()) {
      if (field.getName().startsWith("SCREEN_ORIENTATION_") && field.getType() == int.class && field.getInt(null) == value) {
        // 19 is the length of "SCREEN_ORIENTATION_", so SCREEN_ORIENTATION_SENSOR_LANDSCAPE prints
        // as "sensor_landscape". The first matching public int field found wins, and a value that
        // matches no field is printed as its number.
        return field.getName().substring(19).toLowerCase();
      }
    }
    return String.valueOf(value);
  }

  /**
   * Each line holds the view's class name plus its hidden state, its text and clickability, its
   * progress, or its URL and user agent, depending on the view type. Children are indented two
   * more spaces per level.
   */
  private static void print(View view, String indent) {
    StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
    line.append(view.getVisibility() == View.VISIBLE ? "" : " hidden");
    if (view instanceof TextView) {
      line.append(" text=\"").append(((TextView) view).getText()).append('"').append(view.isClickable() ? " clickable" : "");
    }
    if (view instanceof ProgressBar) {
      line.append(" progress=").append(((ProgressBar) view).getProgress());
    }
    if (view instanceof WebView) {
      line.append(" url=").append(shadowOf((WebView) view).getLastLoadedUrl()).append(" agent=\"").append(((WebView) view).getSettings().getUserAgentString()).append('"');
    }
    System.out.println(line);
    // A WebView is itself a ViewGroup, but its internal children are not printed.
    if (view instanceof ViewGroup && !(view instanceof WebView)) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i), indent + "  ");
      }
    }
  }
}
