// Stand-in for App Inventor's Clock: raises Timer every TimerInterval ms on the main looper while enabled.
package com.google.appinventor.components.runtime;

import android.os.Handler;
import android.os.Looper;

public class Clock extends AndroidNonvisibleComponent {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable tick = new Runnable() {
    @Override
    public void run() {
      if (enabled) {
        handler.postDelayed(this, interval);
        EventDispatcher.dispatchEvent(Clock.this, "Timer");
      }
    }
  };
  // App Inventor's defaults: enabled, every second, fires in the background too
  private int interval = 1000;
  private boolean enabled = true;
  private boolean alwaysFires = true;

  public Clock(ComponentContainer container) {
    super(container.$form());
    // App Inventor's Clock stops ticking when its screen is destroyed; these ticks carry on.
    handler.postDelayed(tick, interval);
  }

  public void TimerInterval(int ms) {
    interval = ms;
    if (enabled) {
      handler.removeCallbacks(tick);
      handler.postDelayed(tick, interval);
    }
  }

  public void TimerEnabled(boolean enabled) {
    handler.removeCallbacks(tick);
    this.enabled = enabled;
    if (enabled) {
      handler.postDelayed(tick, interval);
    }
  }

  // whether the timer fires while the screen is in the background; it always does here, the value is kept
  public void TimerAlwaysFires(boolean alwaysFires) {
    this.alwaysFires = alwaysFires;
  }
}
