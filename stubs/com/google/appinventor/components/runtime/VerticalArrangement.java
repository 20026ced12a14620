// Stand-in for App Inventor's VerticalArrangement: a vertical layout that holds other components.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class VerticalArrangement extends AndroidViewComponent implements ComponentContainer {
  private final LinearLayout layout;

  public VerticalArrangement(ComponentContainer container) {
    super(container);
    layout = new LinearLayout(container.$context());
    layout.setOrientation(LinearLayout.VERTICAL);
    container.$add(this);
  }

  @Override
  public View getView() {
    return layout;
  }

  @Override
  public Activity $context() {
    return container.$context();
  }

  @Override
  public Form $form() {
    return container.$form();
  }

  @Override
  public void $add(AndroidViewComponent component) {
    layout.addView(component.getView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }
}
