// Stand-in for Niotron's NiotronFAB: a floating action button showing its text, raising Click.
package com.google.appinventor.components.runtime;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;

public class NiotronFAB extends AndroidViewComponent {
  private final Button button;
  private boolean extended;

  public NiotronFAB(ComponentContainer container) {
    super(container);
    button = new Button(container.$context());
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        EventDispatcher.dispatchEvent(NiotronFAB.this, "Click");
      }
    });
    container.$add(this);
  }

  @Override
  public View getView() {
    return button;
  }

  public void Text(String text) {
    button.setText(text);
  }

  public void TextColor(int argb) {
    button.setTextColor(argb);
  }

  // the colour of the button's icon (its compound drawables)
  public void IconColor(int argb) {
    button.setCompoundDrawableTintList(ColorStateList.valueOf(argb));
  }

  // an extended button shows its text beside the icon; the text is always shown here, the value is kept
  public void Extended(boolean extended) {
    this.extended = extended;
  }
}
