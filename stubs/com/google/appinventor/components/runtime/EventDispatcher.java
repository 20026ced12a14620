// Stand-in for App Inventor's EventDispatcher: hands a component's events to the screens that registered them.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.List;

public final class EventDispatcher {
  private static final List<String[]> registrations = new ArrayList<String[]>();
  private static final List<HandlesEventDispatching> delegates = new ArrayList<HandlesEventDispatching>();

  private EventDispatcher() {
  }

  public static synchronized void registerEventForDelegation(HandlesEventDispatching delegate, String componentName, String eventName) {
    registrations.add(new String[] {componentName, eventName});
    delegates.add(delegate);
  }

  public static synchronized void unregisterEventForDelegation(HandlesEventDispatching delegate, String componentName, String eventName) {
    for (int i = registrations.size() - 1; i >= 0; i--) {
      String[] registration = registrations.get(i);
      if (delegates.get(i) == delegate && registration[0].equals(componentName) && registration[1].equals(eventName)) {
        registrations.remove(i);
        delegates.remove(i);
      }
    }
  }

  public static boolean dispatchEvent(Component component, String eventName, Object... args) {
    List<String[]> names = new ArrayList<String[]>();
    List<HandlesEventDispatching> targets = new ArrayList<HandlesEventDispatching>();
    synchronized (EventDispatcher.class) {
      // Unlike App Inventor, which asks only the component's own delegate and keeps registrations
      // in a set, this asks every delegate registered for the event name, once per registration,
      // repeats included.
      for (int i = 0; i < registrations.size(); i++) {
        if (registrations.get(i)[1].equals(eventName)) {
          names.add(registrations.get(i));
          targets.add(delegates.get(i));
        }
      }
    }
    boolean handled = false;
    for (int i = 0; i < targets.size(); i++) {
      handled |= targets.get(i).dispatchEvent(component, names.get(i)[0], eventName, args);
    }
    HandlesEventDispatching delegate = component.getDispatchDelegate();
    if (delegate != null) {
      delegate.dispatchGenericEvent(component, eventName, !handled, args);
    }
    return handled;
  }

  public static String makeFullEventName(String componentName, String eventName) {
    return componentName + "$" + eventName;
  }
}
