/*
 * A test screen that creates one SolvoTo and one NotificationStyle component, registers itself to
 * receive their events by component name, and keeps every event it accepts in events in arrival
 * order. $define builds both components before it registers any events. If the screen was started
 * with a start value, it then parses that value as a JSON array and drives both components with
 * it. dispatchEvent accepts an event only when the component passed in is the very instance held
 * under that name.
 */
package com.cynetro.rohit_choudhary_application.rMoviesV38;

import com.dravotro.notificationstyle.NotificationStyle;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;

import com.google.appinventor.components.runtime.util.YailList;

import io.solvoto.SolvoTo;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// The README's example: a screen that holds SolvoTo1 and NotificationStyle1 and prints each event they raise.
public class ExampleScreen extends Form {
  /**
   * Both fields are assigned in $define and are null until it runs, so dispatchEvent refuses every
   * event that arrives before then.
   */
  public SolvoTo SolvoTo1;
  public NotificationStyle NotificationStyle1;
  // each event received: component, event, then its arguments
  public final List<Object[]> events = new ArrayList<Object[]>();

  @Override
  public void $define() {
    SolvoTo1 = new SolvoTo(this);
    NotificationStyle1 = new NotificationStyle(this);
    for (String event : new String[] {"M3UFileRead", "FileDownloadProgress", "FileDownloaded", "FileDownloadFailed"}) {
      EventDispatcher.registerEventForDelegation(this, "SolvoTo1", event);
    }
    for (String event : new String[] {"CallbackButtonAction", "CallbackButtonProgress", "CallbackMusicPlayer", "CallbackMessage"}) {
      EventDispatcher.registerEventForDelegation(this, "NotificationStyle1", event);
    }
    // An empty start value means the screen was opened without one, as the tests do, so no
    // download or notification is started.
    if (!getStartValue().isEmpty()) {
      start();
    }
  }

  // start value [m3uPath, url, savePath]: read the list, download the file, post one notification of each kind
  private void start() {
    try {
      JSONArray start = new JSONArray(getStartValue());
      SolvoTo1.ReadM3UFile(start.getString(0));
      SolvoTo1.DownloadFile(start.getString(1), start.getString(2));
      NotificationStyle1.ActionNotification(1, "rMovies", "Download started", "", "",
          YailList.makeList(Arrays.asList("Open", "Later")), YailList.makeList(Arrays.asList(start.getString(1), "")));
      NotificationStyle1.ProgressNotification("Downloading", start.getString(2), "", 0, "Pause", "Stop");
      NotificationStyle1.MusicNotification(start.getString(2), "", "rMovies", "Now playing", false);
      NotificationStyle1.MessageNotification("rMovies", "Ann", "Your film is on its way");
    } catch (JSONException exception) {
      // Unparsable JSON, or an array with fewer than three elements, makes getString throw
      // JSONException, which surfaces from $define as an IllegalArgumentException.
      throw new IllegalArgumentException(exception);
    }
  }

  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    // The nested conditional maps the name to the held field, and any other name maps to null, so
    // a non-null component under an unknown name is refused.
    if (component != (componentName.equals("SolvoTo1") ? SolvoTo1 : componentName.equals("NotificationStyle1") ? NotificationStyle1 : null)) {
      return false;
    }
    // The stored layout is [componentName, eventName, args...]. For example, the args ["Open"]
    // become ["NotificationStyle1", "CallbackButtonAction", "Open"], and the tests strip the first
    // one or two entries.
    Object[] event = new Object[args.length + 2];
    event[0] = componentName;
    event[1] = eventName;
    System.arraycopy(args, 0, event, 2, args.length);
    events.add(event);
    System.out.println(componentName + "." + eventName + Arrays.toString(args));
    return true;
  }
}
