// Stand-in for App Inventor's YailList: a list value of the blocks.
package com.google.appinventor.components.runtime.util;

import java.util.ArrayList;
import java.util.List;

/**
 * App Inventor's YailList is a chain of Kawa pairs, not an ArrayList.
 */
public class YailList extends ArrayList<Object> {
  public YailList(List<?> items) {
    super(items);
  }

  public static YailList makeList(List<?> items) {
    return new YailList(items);
  }
}
