// Stand-in for Niotron's NiotronLinearProgressBar: a horizontal progress bar from 0 to 100.
package com.google.appinventor.components.runtime;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ProgressBar;

public class NiotronLinearProgressBar extends AndroidViewComponent {
  private final ProgressBar progressBar;
  private int trackCornerRadius;

  public NiotronLinearProgressBar(ComponentContainer container) {
    super(container);
    progressBar = new ProgressBar(container.$context(), null, android.R.attr.progressBarStyleHorizontal);
    progressBar.setMax(100);
    container.$add(this);
  }

  @Override
  public View getView() {
    return progressBar;
  }

  public void Progress(int progress) {
    progressBar.setProgress(progress);
  }

  public void ProgressColor(int argb) {
    progressBar.setProgressTintList(ColorStateList.valueOf(argb));
  }

  // Android has no setter for the track's corner radius: the value is kept
  public void TrackCornerRadius(int radius) {
    trackCornerRadius = radius;
  }

  // the track's thickness in pixels
  public void TrackThickness(int thickness) {
    progressBar.setMinHeight(thickness);
    progressBar.setMaxHeight(thickness);
    progressBar.requestLayout();
  }
}
