// Stand-in for App Inventor's ScreenOrientation option list; the text is the designer value.
package com.google.appinventor.components.common;

public enum ScreenOrientation {
  SensorLandscape("sensorLandscape");

  private final String value;

  ScreenOrientation(String value) {
    this.value = value;
  }

  @Override
  public String toString() {
    return value;
  }
}
