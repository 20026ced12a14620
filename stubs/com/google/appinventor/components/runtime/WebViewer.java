// Stand-in for App Inventor's WebViewer: an Android WebView that raises ProgressChanged, PageLoaded and JSAlert.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewer extends AndroidViewComponent {
  private final WebView webView;
  private boolean followLinks = true;
  private JsResult pendingAlert;

  public WebViewer(ComponentContainer container) {
    super(container);
    webView = new WebView(container.$context());
    // Unlike App Inventor's WebViewer, no AppInventor JavaScript interface is added, so pages here
    // can't reach WebViewString.
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return !followLinks;
      }

      @Override
      @SuppressWarnings("deprecation")
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return !followLinks;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        EventDispatcher.dispatchEvent(WebViewer.this, "PageLoaded", url);
      }
    });
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int progress) {
        EventDispatcher.dispatchEvent(WebViewer.this, "ProgressChanged", progress);
      }

      @Override
      public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        pendingAlert = result;
        EventDispatcher.dispatchEvent(WebViewer.this, "JSAlert", message);
        return true;
      }
    });
    container.$add(this);
  }

  @Override
  public View getView() {
    return webView;
  }

  public void GoToUrl(String url) {
    webView.loadUrl(url);
  }

  // when false, links clicked in a page don't navigate
  public void FollowLinks(boolean follow) {
    followLinks = follow;
  }

  public void UserAgent(String userAgent) {
    webView.getSettings().setUserAgentString(userAgent);
  }

  // cancels the JavaScript alert that is waiting, if any
  public void AlertCancel() {
    if (pendingAlert != null) {
      JsResult result = pendingAlert;
      pendingAlert = null;
      result.cancel();
    }
  }
}
