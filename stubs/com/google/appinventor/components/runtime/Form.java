// Stand-in for App Inventor's Form: the screen activity that makes its components and dispatches their events.
package com.google.appinventor.components.runtime;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import gnu.mapping.Symbol;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Form extends AppInventorCompatActivity implements Component, ComponentContainer, HandlesEventDispatching {
  private static Form activeForm;
  private final Map<Symbol, Object> environment = new HashMap<Symbol, Object>();
  private LinearLayout layout;
  private final List<OnDestroyListener> onDestroyListeners = new ArrayList<OnDestroyListener>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    setContentView(layout);
    activeForm = this;
    $define();
    EventDispatcher.dispatchEvent(this, "Initialize");
  }

  public static Form getActiveForm() {
    return activeForm;
  }

  public void $define() {
  }

  // the start value another screen passed, as JSON text; "" when there is none
  public String getStartValue() {
    String start = getIntent().getStringExtra("APP_INVENTOR_START");
    return start == null ? "" : start;
  }

  public void registerForOnDestroy(OnDestroyListener listener) {
    onDestroyListeners.add(listener);
  }

  @Override
  protected void onDestroy() {
    for (OnDestroyListener listener : onDestroyListeners) {
      listener.onDestroy();
    }
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    if (!EventDispatcher.dispatchEvent(this, "BackPressed")) {
      super.onBackPressed();
    }
  }

  public void callInitialize(Object component) throws Throwable {
    try {
      Method initialize = component.getClass().getMethod("Initialize");
      initialize.invoke(component);
    } catch (NoSuchMethodException exception) {
      // nothing to initialize
    }
  }

  public void PermissionDenied(Component component, String functionName, String permissionName) {
    EventDispatcher.dispatchEvent(this, "PermissionDenied", component, functionName, permissionName);
  }

  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    return false;
  }

  @Override
  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
  }

  public void addToFormEnvironment(Symbol name, Object value) {
    environment.put(name, value);
  }

  public Object lookupInFormEnvironment(Symbol name) {
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
    return environment.containsKey(name) ? environment.get(name) : defaultValue;
  }

  public boolean isBoundInFormEnvironment(Symbol name) {
    return environment.containsKey(name);
  }

  @Override
  public HandlesEventDispatching getDispatchDelegate() {
    return this;
  }

  @Override
  public android.app.Activity $context() {
    return this;
  }

  @Override
  public Form $form() {
    return this;
  }

  @Override
  public void $add(AndroidViewComponent component) {
    layout.addView(component.getView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  public void Title(String title) {
    setTitle(title);
  }

  public void TitleVisible(boolean visible) {
    if (getActionBar() != null) {
      if (visible) {
        getActionBar().show();
      } else {
        getActionBar().hide();
      }
    }
  }

  public void ScreenOrientation(String orientation) {
    if (orientation.equals("landscape")) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    } else if (orientation.equals("sensorLandscape")) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    } else if (orientation.equals("portrait")) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } else {
      // Any other name, such as sensor or reversePortrait, falls to unspecified here, while App
      // Inventor's Form maps each of those to its own orientation.
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
  }

  public void BackgroundColor(int argb) {
    layout.setBackgroundColor(argb);
  }

  public void ShowStatusBar(boolean show) {
    if (show) {
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    } else {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
  }

  public void StatusBarColor(int argb) {
    getWindow().setStatusBarColor(argb);
  }

  public void NavigationBarColor(int argb) {
    getWindow().setNavigationBarColor(argb);
  }

  // designer settings: accepted, nothing to apply here
  public void AccentColor(int argb) {
  }

  /**
   * App Inventor's Form acts on these: for instance, ActionBar shows or hides the action bar and
   * Sizing picks fixed or responsive scaling. This stub drops every value.
   */
  public void ActionBar(boolean enabled) {
  }

  public void AppName(String name) {
  }

  public void HighQualityImages(boolean enabled) {
  }

  public void Icon(String path) {
  }

  public void MinSdkVersion(String version) {
  }

  public void PrimaryColor(int argb) {
  }

  public void PrimaryColorDark(int argb) {
  }

  public void ShowAboutInMenu(boolean show) {
  }

  public void ShowListsAsJson(boolean show) {
  }

  public void ShowOptionsMenu(boolean show) {
  }

  public void Sizing(String sizing) {
  }
}
