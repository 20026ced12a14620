// Stand-in for Sunny's CustomWebView extension (third-party): Android WebViews by id, made inside an arrangement.
package com.sunny.CustomWebView;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.graphics.Bitmap;

import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;

import java.util.HashMap;
import java.util.Map;

public class CustomWebView extends AndroidNonvisibleComponent {
  private final ComponentContainer container;
  private final Map<Integer, WebView> webViews = new HashMap<Integer, WebView>();
  private WebView current;
  private boolean blockAds;
  private boolean displayZoom;

  public CustomWebView(ComponentContainer container) {
    super(container.$form());
    this.container = container;
  }

  // container: an arrangement (a visible component that is itself a container)
  public void CreateWebView(Object container, int id) {
    if (!(container instanceof AndroidViewComponent) || !(container instanceof ComponentContainer)) {
      throw new IllegalArgumentException("CreateWebView needs an arrangement, not " + container);
    }
    if (webViews.containsKey(id)) {
      return;
    }
    final int webViewId = id;
    WebView webView = new WebView(this.container.$context());
    webView.setId(id);
    webView.getSettings().setJavaScriptEnabled(true);
    applyZoom(webView);
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int progress) {
        EventDispatcher.dispatchEvent(CustomWebView.this, "OnProgressChanged", webViewId, progress);
      }
    });
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        EventDispatcher.dispatchEvent(CustomWebView.this, "PageStarted", webViewId, url);
      }
    });
    webView.setDownloadListener(new DownloadListener() {
      @Override
      public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        EventDispatcher.dispatchEvent(CustomWebView.this, "OnDownloadNeeded", webViewId, url, userAgent, contentDisposition, mimetype);
      }
    });
    ViewGroup group = (ViewGroup) ((AndroidViewComponent) container).getView();
    group.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    webViews.put(id, webView);
  }

  // picks the web view that GoToUrl, CanGoBack, GoBack, Reload and StopLoading act on
  public void SetWebView(int id) {
    current = webViews.get(id);
  }

  public void SetVisibility(int id, boolean visible) {
    WebView webView = webViews.get(id);
    if (webView != null) {
      webView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  public void GoToUrl(String url) {
    if (current != null) {
      current.loadUrl(url);
    }
  }

  public boolean CanGoBack() {
    return current != null && current.canGoBack();
  }

  public void GoBack() {
    if (current != null) {
      current.goBack();
    }
  }

  public void Reload() {
    if (current != null) {
      current.reload();
    }
  }

  public void StopLoading() {
    if (current != null) {
      current.stopLoading();
    }
  }

  // the extension's ad blocking is not reproduced: the value is kept
  public void BlockAds(boolean block) {
    blockAds = block;
  }

  // zoom controls, for the web views made and those made later
  public void DisplayZoom(boolean display) {
    displayZoom = display;
    for (WebView webView : webViews.values()) {
      applyZoom(webView);
    }
  }

  private void applyZoom(WebView webView) {
    webView.getSettings().setBuiltInZoomControls(displayZoom);
    webView.getSettings().setDisplayZoomControls(displayZoom);
  }
}
