// Stand-in for App Inventor's AndroidViewComponent: a component shown as an Android view in its container.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.view.ViewGroup;

public abstract class AndroidViewComponent implements Component {
  protected final ComponentContainer container;

  protected AndroidViewComponent(ComponentContainer container) {
    this.container = container;
  }

  public abstract View getView();

  @Override
  public HandlesEventDispatching getDispatchDelegate() {
    return container.$form();
  }

  public void Visible(boolean visible) {
    getView().setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void BackgroundColor(int argb) {
    getView().setBackgroundColor(argb);
  }

  // -2 fills the parent, -1 is automatic, anything else is pixels
  public void Width(int width) {
    // App Inventor reads a width of -1000 or less as a percentage of the screen width. This stub
    // passes such a value straight into the layout params as a size.
    ViewGroup.LayoutParams params = getView().getLayoutParams();
    params.width = size(width);
    getView().setLayoutParams(params);
  }

  public void Height(int height) {
    ViewGroup.LayoutParams params = getView().getLayoutParams();
    params.height = size(height);
    getView().setLayoutParams(params);
  }

  public void HeihMargin(String margins) {
    int[] sides = sides(margins);
    ((ViewGroup.MarginLayoutParams) getView().getLayoutParams()).setMargins(sides[0], sides[1], sides[2], sides[3]);
  }

  public void HeihPadding(String padding) {
    int[] sides = sides(padding);
    getView().setPadding(sides[0], sides[1], sides[2], sides[3]);
  }

  private static int size(int value) {
    return value == -2 ? ViewGroup.LayoutParams.MATCH_PARENT : value == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT : value;
  }

  // "left,top,right,bottom" in pixels
  private static int[] sides(String text) {
    String[] parts = text.split(",");
    int[] sides = new int[4];
    for (int i = 0; i < 4; i++) {
      sides[i] = Integer.parseInt(parts[i].trim());
    }
    return sides;
  }
}
