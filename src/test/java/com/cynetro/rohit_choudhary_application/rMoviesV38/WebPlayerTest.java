/*
 * Robolectric tests for the WebPlayer screen. Before each test the screen is started with a JSON
 * string start value holding a URL, and its WebView is reached through the Web_View1 component.
 * The tests act as the browser would by calling the WebView's chrome and page clients directly.
 * They check orientation, the loaded URL and user agent, the progress bar, how Clock1 cancels a
 * JavaScript alert, and the back key.
 */
package com.cynetro.rohit_choudhary_application.rMoviesV38;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.HandlesEventDispatching;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebPlayerTest {
  private WebPlayer screen;
  private WebView web;

  @Before
  public void open() {
    // The start value is a JSON string literal, hence the escaped quotes. The test expects the URL
    // to be loaded without them.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPlayer.class).putExtra("APP_INVENTOR_START", "\"https://example.org/play\"");
    screen = Robolectric.buildActivity(WebPlayer.class, intent).setup().get();
    web = (WebView) screen.Web_View1.getView();
  }

  @Test
  public void playsTheStartValueInSensorLandscape() {
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, screen.getRequestedOrientation());
    assertEquals("https://example.org/play", shadowOf(web).getLastLoadedUrl());
    // Only a fragment of the user agent is checked, so the rest of the string may change without
    // failing the test.
    assertTrue(web.getSettings().getUserAgentString().contains("Chrome/122.0.6261.64 Mobile"));
  }

  @Test
  public void progressShowsUntilThePageHasLoaded() {
    ProgressBar progressBar = (ProgressBar) screen.Linear_Progressbar1.getView();
    // Calling onProgressChanged directly does what the WebView would do while a page loads, and
    // the bar is expected to take the value unchanged.
    shadowOf(web).getWebChromeClient().onProgressChanged(web, 55);
    assertEquals(55, progressBar.getProgress());
    // Once the page client reports the page finished, the bar is expected to be gone rather than
    // merely invisible.
    shadowOf(web).getWebViewClient().onPageFinished(web, "https://example.org/play");
    assertEquals(View.GONE, progressBar.getVisibility());
  }

  @Test
  public void theClockCancelsAJavaScriptAlertOnce() {
    // A one-element array lets the anonymous dispatcher increment a counter, since locals it
    // captures must be effectively final.
    final int[] timers = new int[1];
    EventDispatcher.registerEventForDelegation(new HandlesEventDispatching() {
      @Override
      public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
        timers[0] += component == screen.Clock1 ? 1 : 0;
        // Only Timer events whose component is screen.Clock1 are counted, and returning false
        // leaves each event unclaimed.
        return false;
      }

      @Override
      public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
      }
    }, "Clock1", "Timer");
    JsResult alert = new JsResult(null);
    shadowOf(web).getWebChromeClient().onJsAlert(web, "https://example.org/play", "Are you there?", alert);
    // Idling 599 ms and then 1 ms more pins the cancel to exactly 600 ms after the alert.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(599));
    assertFalse(shadowOf(alert).wasCancelled());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
    assertTrue(shadowOf(alert).wasCancelled());
    // After five more seconds of looper time the count is still 1, which shows the clock fired
    // once and did not repeat.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertEquals(1, timers[0]);
  }

  @Test
  public void backClosesTheScreen() {
    screen.onBackPressed();
    assertTrue(screen.isFinishing());
  }
}
