/*
 * Routes each call of a WebPlayer screen procedure, by its argument count, either to a method of
 * one WebPlayer instance or to a static initializer of the class, and passes unknown selectors to
 * ModuleBody. Void calls answer Values.empty, and the boolean test is boxed to Boolean.TRUE or
 * Boolean.FALSE. Web_View1's three events take one argument each, and the Clock1 timer handler
 * takes none. $main must be set before any instance case runs.
 */
package com.cynetro.rohit_choudhary_application.rMoviesV38;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

// Kawa's frame for WebPlayer: each ModuleMethod of the screen lands here and is switched on its selector.
public class WebPlayer$frame extends ModuleBody {
  /**
   * The WebPlayer whose handlers the instance cases call; the static initializer cases never read
   * it.
   */
  WebPlayer $main;

  @Override
  public Object apply0(ModuleMethod method) throws Throwable {
    // Selectors 23 to 28 and 32 to 33 pair a component's Repl initializer with its plain one.
    // Selector 34 runs the Clock1 timer handler, an instance method, so it needs $main.
    switch (method.selector) {
      case 18:
        return WebPlayer.nullValue();
      case 19:
        $main.$define();
        return Values.empty;
      case 20:
        return WebPlayer.applyFormProperties();
      case 21:
        return $main.WebPlayer$Initialize();
      case 22:
        return $main.WebPlayer$BackPressed();
      case 23:
        return WebPlayer.initProgressBarRepl();
      case 24:
        return WebPlayer.initProgressBar();
      case 25:
        return WebPlayer.initVerticalArrangementRepl();
      case 26:
        return WebPlayer.initVerticalArrangement();
      case 27:
        return WebPlayer.initWebViewerRepl();
      case 28:
        return WebPlayer.initWebViewer();
      case 32:
        return WebPlayer.initClockRepl();
      case 33:
        return WebPlayer.initClock();
      case 34:
        return $main.Clock1$Timer();
      default:
        return super.apply0(method);
    }
  }

  @Override
  public Object apply1(ModuleMethod method, Object arg1) throws Throwable {
    switch (method.selector) {
      case 1:
        return $main.getSimpleName(arg1);
      case 2:
        $main.onCreate((Bundle) arg1);
        return Values.empty;
      case 3:
        $main.androidLogForm(arg1);
        return Values.empty;
      case 5:
        return $main.lookupInFormEnvironment((Symbol) arg1);
      case 7:
        return $main.isBoundInFormEnvironment((Symbol) arg1) ? Boolean.TRUE : Boolean.FALSE;
      case 12:
        $main.addToFormDoAfterCreation(arg1);
        return Values.empty;
      case 13:
        $main.sendError(arg1);
        return Values.empty;
      case 14:
        $main.processException(arg1);
        return Values.empty;
      // Web_View1's three event handlers take one argument each, so unlike DownloadScreen's web
      // view events they are routed through apply1.
      case 29:
        return $main.Web_View1$ProgressChanged(arg1);
      case 30:
        return $main.Web_View1$JSAlert(arg1);
      case 31:
        return $main.Web_View1$PageLoaded(arg1);
      default:
        return super.apply1(method, arg1);
    }
  }

  @Override
  public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
    switch (method.selector) {
      case 4:
        $main.addToFormEnvironment((Symbol) arg1, arg2);
        return Values.empty;
      case 5:
        return $main.lookupInFormEnvironment((Symbol) arg1, arg2);
      case 8:
        $main.addToGlobalVarEnvironment((Symbol) arg1, arg2);
        return Values.empty;
      case 9:
        $main.addToEvents(arg1, arg2);
        return Values.empty;
      case 11:
        $main.addToGlobalVars(arg1, arg2);
        return Values.empty;
      case 17:
        return $main.lookupHandler(arg1, arg2);
      default:
        return super.apply2(method, arg1, arg2);
    }
  }

  @Override
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    switch (method.selector) {
      case 10:
        $main.addToComponents(arg1, arg2, arg3, arg4);
        return Values.empty;
      case 15:
        // A null name stays null; any other is converted with toString before dispatch.
        return $main.dispatchEvent((Component) arg1, arg2 == null ? null : arg2.toString(), arg3 == null ? null : arg3.toString(), (Object[]) arg4) ? Boolean.TRUE : Boolean.FALSE;
      case 16:
        // arg3 counts as true unless it is the exact Boolean.FALSE object, so null also gives
        // true.
        $main.dispatchGenericEvent((Component) arg1, arg2 == null ? null : arg2.toString(), arg3 != Boolean.FALSE, (Object[]) arg4);
        return Values.empty;
      default:
        return super.apply4(method, arg1, arg2, arg3, arg4);
    }
  }
}
