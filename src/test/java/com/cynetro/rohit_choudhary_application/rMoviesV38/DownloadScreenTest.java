/*
 * Robolectric tests that open DownloadScreen with a start value, a text list of title and address,
 * and check through the shadows how the screen behaves. They cover loading the address and titling
 * the screen, reporting bad start values in an error dialog, feeding progress to the bar, sending
 * gofile and tghub pages and downloads out as ACTION_VIEW intents, going back and reloading. open
 * builds and stores the screen, film opens it with a valid value and returns the web view's
 * shadow, and assertOpened consumes the next started activity.
 */
package com.cynetro.rohit_choudhary_application.rMoviesV38;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DownloadScreenTest {
  /**
   * Set by open; every other helper reads it, so open or film must run first.
   */
  private DownloadScreen screen;

  /**
   * setup takes the activity through create, start and resume, so the screen is fully built when
   * it is returned.
   */
  private DownloadScreen open(String start) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadScreen.class).putExtra("APP_INVENTOR_START", start);
    return screen = Robolectric.buildActivity(DownloadScreen.class, intent).setup().get();
  }

  private WebView webView() {
    // The web view is found as the first child of the arrangement's view, so a view added ahead of
    // it would break every test that uses it.
    return (WebView) ((ViewGroup) screen.Vertical_Arrangement1.getView()).getChildAt(0);
  }

  private ShadowWebView film() {
    // The start value is a JSON list: item 1 becomes the screen title, and item 2 is the address
    // loaded.
    open("[\"Moonlight\",\"https://example.org/film\"]");
    return shadowOf(webView());
  }

  private void assertOpened(String url) {
    // getNextStartedActivity takes the oldest started intent off the queue, so consecutive calls
    // see intents in launch order; it gives null once the queue is empty.
    Intent opened = shadowOf(screen).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertEquals(Uri.parse(url), opened.getData());
  }

  @Test
  public void opensTheFilmFromTheStartValue() {
    assertEquals("https://example.org/film", film().getLastLoadedUrl());
    assertEquals("Moonlight", screen.getTitle().toString());
    assertEquals(View.VISIBLE, screen.Linear_Progressbar1.getView().getVisibility());
    TextView fab = (TextView) screen.FAB1.getView();
    assertEquals("Reload", fab.getText().toString());
    assertTrue(fab.hasOnClickListeners());
    // colours arrive as unsigned 32-bit ARGB numbers
    assertEquals(0xFF300483, fab.getCurrentTextColor());
  }

  @Test
  public void aStartValueThatIsNotTwoItemsShowsTheRuntimeErrorAndKeepsRunning() {
    // A one-item list fails when an item is selected from it, and the runtime error dialog appears
    // with End Application as its neutral button, yet the screen stays open.
    open("[\"Moonlight\"]");
    assertEquals("Moonlight", screen.getTitle().toString());
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(shadowOf(dialog).getMessage().toString().contains("Select list item"));
    assertEquals("End Application", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
    assertFalse(screen.isFinishing());
    // A plain text that is not a list brings the dialog titled Bad arguments to select list item.
    open("\"Moonlight\"");
    assertEquals("Bad arguments to select list item", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    assertFalse(screen.isFinishing());
  }

  @Test
  public void progressShowsOnTheProgressBar() {
    // The chrome client is called directly with 40, as if the page were 40 percent loaded.
    film().getWebChromeClient().onProgressChanged(webView(), 40);
    assertEquals(40, ((ProgressBar) screen.Linear_Progressbar1.getView()).getProgress());
  }

  @Test
  public void gofileAndTghubPagesGoToTheCustomTab() {
    ShadowWebView web = film();
    web.getWebViewClient().onPageStarted(webView(), "https://gofile.example/d/7", null);
    assertOpened("https://gofile.example/d/7");
    web.getWebViewClient().onPageStarted(webView(), "https://tghub.example/x", null);
    assertOpened("https://tghub.example/x");
    // A page on any other host starts nothing, so the queue is empty.
    web.getWebViewClient().onPageStarted(webView(), "https://example.org/next", null);
    assertNull(shadowOf(screen).getNextStartedActivity());
  }

  @Test
  public void aDownloadGoesToTheCustomTab() {
    // Only the address is checked; the agent, disposition, type and length 1000 are arbitrary.
    film().getDownloadListener().onDownloadStart("https://example.org/f.mkv", "Agent/1", "attachment; filename=f.mkv", "video/x-matroska", 1000);
    assertOpened("https://example.org/f.mkv");
  }

  @Test
  public void backGoesBackThenClosesTheScreen() {
    ShadowWebView web = film();
    // With history, back calls goBack once and keeps the screen; without it, back finishes the
    // screen.
    web.setCanGoBack(true);
    screen.onBackPressed();
    assertEquals(1, web.getGoBackInvocations());
    assertFalse(screen.isFinishing());
    web.setCanGoBack(false);
    screen.onBackPressed();
    assertTrue(screen.isFinishing());
  }

  @Test
  public void theReloadButtonReloads() {
    ShadowWebView web = film();
    // A click on the FAB's view reaches its listener, which reloads the page once.
    screen.FAB1.getView().performClick();
    assertEquals(1, web.getReloadInvocations());
  }
}
