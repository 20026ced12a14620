// Stand-in for App Inventor's Notifier: the screens only make one.
package com.google.appinventor.components.runtime;

public class Notifier extends AndroidNonvisibleComponent {
  public Notifier(ComponentContainer container) {
    super(container.$form());
  }
}
