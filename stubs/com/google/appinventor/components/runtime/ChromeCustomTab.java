// Stand-in for App Inventor's ChromeCustomTab: opens its Url with an ACTION_VIEW intent.
package com.google.appinventor.components.runtime;

import android.content.Intent;
import android.net.Uri;

public class ChromeCustomTab extends AndroidNonvisibleComponent {
  private final ComponentContainer container;
  private String url = "";
  private boolean showTitle;

  public ChromeCustomTab(ComponentContainer container) {
    super(container.$form());
    this.container = container;
  }

  public void Url(String url) {
    this.url = url;
  }

  // whether the tab shows the page title; an ACTION_VIEW intent has no such option, the value is kept
  public void ShowTitle(boolean showTitle) {
    this.showTitle = showTitle;
  }

  public void LaunchCustomTabByChrome() {
    container.$context().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }
}
