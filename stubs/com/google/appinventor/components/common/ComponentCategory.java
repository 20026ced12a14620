// Stand-in for App Inventor's component categories.
package com.google.appinventor.components.common;

public enum ComponentCategory {
  EXTENSION
}
