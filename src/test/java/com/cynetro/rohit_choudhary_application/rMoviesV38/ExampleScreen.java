package com.cynetro.rohit_choudhary_application.rMoviesV38;

import com.dravotro.notificationstyle.NotificationStyle;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;

import io.solvoto.SolvoTo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// The README's example: a screen that holds SolvoTo1 and NotificationStyle1 and prints each event they raise.
public class ExampleScreen extends Form {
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
  }

  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    if (component != (componentName.equals("SolvoTo1") ? SolvoTo1 : componentName.equals("NotificationStyle1") ? NotificationStyle1 : null)) {
      return false;
    }
    Object[] event = new Object[args.length + 2];
    event[0] = componentName;
    event[1] = eventName;
    System.arraycopy(args, 0, event, 2, args.length);
    events.add(event);
    System.out.println(componentName + "." + eventName + Arrays.toString(args));
    return true;
  }
}
