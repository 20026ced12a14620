/*
 * Defines one App Inventor screen that shows a web page in a Vertical_Arrangement1 container, with
 * a linear progress bar that tracks page loading and a clock that cancels JavaScript alerts.
 * Running the form body, run(CallContext), takes one of two paths. When
 * runtime.$Stthis$Mnis$Mnthe$Mnrepl$St is not Boolean.FALSE, it applies properties and registers
 * handlers at once. Otherwise it queues components, events, global variables and deferred promises
 * in list fields. $define runs that body and then drains the queues in a fixed order: bind the
 * form, register events, force deferred properties, create components, create globals, run
 * component inits, then call Initialize on each component. Events come back through dispatchEvent,
 * which finds handlers in the form environment under Component$Event names, and through
 * dispatchGenericEvent, which looks for any$Type$Event handlers.
 */
package com.cynetro.rohit_choudhary_application.rMoviesV38;

import android.os.Bundle;

import com.google.appinventor.components.common.ScreenOrientation;
import com.google.appinventor.components.runtime.AppInventorCompatActivity;
import com.google.appinventor.components.runtime.Clock;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.NiotronLinearProgressBar;
import com.google.appinventor.components.runtime.Notifier;
import com.google.appinventor.components.runtime.VerticalArrangement;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.StopBlocksExecution;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.functions.IsEqual;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

/**
 * Implements Runnable so that run() can execute the form body with written output discarded. Form
 * supplies the activity and the event hooks that dispatchEvent and dispatchGenericEvent override.
 */
public class WebPlayer extends Form implements Runnable {
  /**
   * Static handle to the live form. run(CallContext) clears it, and $define sets it to this only
   * after the form body has run, so it is null while components are still being queued.
   */
  public static WebPlayer WebPlayer;
  
  /**
   * Init thunk that $define queues as the global *the-null-value*. It is applied there, and its
   * result is bound in the global-variable environment.
   */
  static ModuleMethod nullValueThunk = null;
  
  /**
   * Init thunk stored as the fourth entry of Clock1's queued component record. $define applies it
   * only after every component exists.
   */
  static ModuleMethod clockThunk = null;
  
  /**
   * On the queued path this thunk is wrapped in a Promise and added to form-do-after-creation.
   * $define forces it before any component is created, so form-level properties such as Title and
   * ScreenOrientation are set first.
   */
  static ModuleMethod formPropertiesThunk = null;
  
  /**
   * The Repl variant goes to runtime.addComponentWithinRepl, and the plain variant goes into the
   * component queue as Linear_Progressbar1's init.
   */
  static ModuleMethod progressBarReplThunk = null;
  
  static ModuleMethod progressBarThunk = null;
  
  /**
   * Same split for Vertical_Arrangement1: the Repl thunk serves the REPL path, and the other is
   * queued as the init in its component record.
   */
  static ModuleMethod verticalArrangementReplThunk = null;
  
  static ModuleMethod verticalArrangementThunk = null;
  
  /**
   * Same split for Web_View1's init thunk between the REPL path and the queued path.
   */
  static ModuleMethod webViewerReplThunk = null;
  
  static ModuleMethod webViewerThunk = null;
  
  static ModuleMethod clockReplThunk = null;
  
  /**
   * Interned symbols that name this form's procedures, components and properties. readResolve in
   * the static block returns the shared instance for each name, so these match the symbols that
   * string->symbol yields for the same text in dispatchEvent and in the environment lookups.
   */
  static final SimpleSymbol symLookupHandler;
  
  static final SimpleSymbol symDispatchGenericEvent;
  
  static final SimpleSymbol symDispatchEvent;
  
  static final SimpleSymbol symSendError;
  
  static final SimpleSymbol symAddToFormDoAfterCreation;
  
  static final SimpleSymbol symAddToGlobalVars;
  
  static final SimpleSymbol symAddToComponents;
  
  static final SimpleSymbol symAddToEvents;
  
  static final SimpleSymbol symAddToGlobalVarEnvironment;
  
  static final SimpleSymbol symIsBoundInFormEnvironment;
  
  static final SimpleSymbol symLookupInFormEnvironment;
  
  static final SimpleSymbol symAddToFormEnvironment;
  
  static final SimpleSymbol symAndroidLogForm;
  
  static final SimpleSymbol symGetSimpleName;
  
  static final SimpleSymbol symTimer;
  
  static final SimpleSymbol symClock1Timer;
  
  static final SimpleSymbol symAlertCancel;
  
  /**
   * Full class name that $define hands to Invoke.make to construct Clock1. The Repl twin carries
   * the same text for the REPL path.
   */
  static final FString clockType;
  
  /**
   * Clock1's TimerInterval, set by its init thunks. It is the delay between Web_View1$JSAlert
   * enabling the clock and Clock1$Timer cancelling the alert.
   */
  static final IntNum timerIntervalValue;
  
  static final SimpleSymbol symTimerInterval;
  
  static final SimpleSymbol symTimerAlwaysFires;
  
  static final FString clockTypeRepl;
  
  static final FString notifierType;
  
  static final SimpleSymbol symNotifier1;
  
  static final FString notifierTypeRepl;
  
  static final SimpleSymbol symPageLoaded;
  
  static final SimpleSymbol symWebView1PageLoaded;
  
  static final SimpleSymbol symVisible;
  
  static final SimpleSymbol symJSAlert;
  
  static final SimpleSymbol symWebView1JSAlert;
  
  static final SimpleSymbol symTimerEnabled;
  
  static final SimpleSymbol symClock1;
  
  static final SimpleSymbol symProgressChanged;
  
  static final SimpleSymbol symWebView1ProgressChanged;
  
  /**
   * Name shown in the unbound-variable message that Web_View1$ProgressChanged can build.
   */
  static final SimpleSymbol symProgressParam;
  
  static final SimpleSymbol symProgress;
  
  static final FString webViewerType;
  
  static final SimpleSymbol symUserAgent;
  
  static final SimpleSymbol symFollowLinks;
  
  static final FString webViewerTypeRepl;
  
  static final FString verticalArrangementType;
  
  static final SimpleSymbol symHeight;
  
  /**
   * Background colour for Vertical_Arrangement1. progressBarBackgroundColor holds the same number
   * for Linear_Progressbar1.
   */
  static final IntNum verticalArrangementBackgroundColor;
  
  static final SimpleSymbol symVerticalArrangement1;
  
  static final FString verticalArrangementTypeRepl;
  
  static final FString progressBarType;
  
  /**
   * Value given to Width, and to Height where it is set, on the progress bar, the arrangement and
   * the web viewer.
   */
  static final IntNum fillParent;
  
  static final SimpleSymbol symWidth;
  
  /**
   * TrackThickness, TrackCornerRadius and ProgressColor are the three look settings that
   * initProgressBar applies to Linear_Progressbar1.
   */
  static final IntNum trackThicknessValue;
  
  static final SimpleSymbol symTrackThickness;
  
  static final IntNum trackCornerRadiusValue;
  
  static final SimpleSymbol symTrackCornerRadius;
  
  static final IntNum progressColorValue;
  
  static final SimpleSymbol symProgressColor;
  
  static final SimpleSymbol symHeihPadding;
  
  static final SimpleSymbol symHeihMargin;
  
  static final IntNum progressBarBackgroundColor;
  
  static final SimpleSymbol symLinearProgressbar1;
  
  static final FString progressBarTypeRepl;
  
  static final SimpleSymbol symBackPressed;
  
  static final SimpleSymbol symWebPlayerBackPressed;
  
  static final SimpleSymbol symInitialize;
  
  static final SimpleSymbol symWebPlayerInitialize;
  
  static final SimpleSymbol symText;
  
  /**
   * One-element type list holding the symbol text. callComponentMethod uses it to coerce GoToUrl's
   * single argument to text. The list also carries a source position.
   */
  static final PairWithPosition goToUrlArgTypes;
  
  static final SimpleSymbol symGoToUrl;
  
  static final SimpleSymbol symWebView1;
  
  static final SimpleSymbol symTitleVisible;
  
  static final SimpleSymbol symTitle;
  
  /**
   * The form colours are built from a two-word array. Because the high word is zero, each result
   * is non-negative even though the low word is negative.
   */
  static final IntNum statusBarColorValue;
  
  static final SimpleSymbol symStatusBarColor;
  
  static final SimpleSymbol symSizing;
  
  static final SimpleSymbol symShowStatusBar;
  
  static final SimpleSymbol symShowOptionsMenu;
  
  static final SimpleSymbol symShowListsAsJson;
  
  static final SimpleSymbol symShowAboutInMenu;
  
  static final SimpleSymbol symScreenOrientation;
  
  static final IntNum primaryColorDarkValue;
  
  static final SimpleSymbol symPrimaryColorDark;
  
  static final IntNum primaryColorValue;
  
  static final SimpleSymbol symPrimaryColor;
  
  static final IntNum navigationBarColorValue;
  
  static final SimpleSymbol symNavigationBarColor;
  
  static final SimpleSymbol symMinSdkVersion;
  
  static final SimpleSymbol symIcon;
  
  static final SimpleSymbol symHighQualityImages;
  
  static final IntNum backgroundColorValue;
  
  static final SimpleSymbol symBackgroundColor;
  
  static final SimpleSymbol symAppName;
  
  static final SimpleSymbol symBoolean;
  
  static final SimpleSymbol symActionBar;
  
  static final SimpleSymbol symNumber;
  
  static final IntNum accentColorValue;
  
  static final SimpleSymbol symAccentColor;
  
  static final SimpleSymbol symTheNullValue;
  
  static final SimpleSymbol symGetMessage;
  
  static final SimpleSymbol symWebPlayer;
  
  public Boolean $Stdebug$Mnform$St;
  
  /**
   * Component fields stay null until $define creates each component and stores it with SlotSet
   * under the name in its queued record. Each field name must therefore match its component symbol
   * exactly, for example Linear_Progressbar1.
   */
  public Clock Clock1;
  
  public NiotronLinearProgressBar Linear_Progressbar1;
  
  public Notifier Notifier1;
  
  public VerticalArrangement Vertical_Arrangement1;
  
  public WebViewer Web_View1;
  
  /**
   * Queue of (container type name init) lists, newest first because addToComponents prepends.
   * $define reverses it so components are created in the order run queued them.
   */
  public LList components$Mnto$Mncreate;
  
  /**
   * Queue of (component . event) pairs, newest first. $define walks it as it stands, without
   * reversing it.
   */
  public LList events$Mnto$Mnregister;
  
  /**
   * Promises to force after the body runs, newest first. $define reverses the list and forces each
   * promise before creating any component.
   */
  public LList form$Mndo$Mnafter$Mncreation;
  
  /**
   * Binds handler symbols to handlers, component names to created components, and WebPlayer to
   * this form. It is null until run(CallContext) makes it. lookupInFormEnvironment tolerates that
   * null, but isBoundInFormEnvironment needs the environment to exist.
   */
  public Environment form$Mnenvironment;
  
  public Symbol form$Mnname$Mnsymbol;
  
  /**
   * Environment for global variables, made in run(CallContext) and filled in $define from
   * global-vars-to-create.
   */
  public Environment global$Mnvar$Mnenvironment;
  
  /**
   * Queue of (name init-thunk) lists, newest first. $define reverses it and binds each name to its
   * thunk's result.
   */
  public LList global$Mnvars$Mnto$Mncreate;
  
  /**
   * Scheme-side handles for the form's procedures. The constructor builds all of them on one
   * shared frame, each with its own index.
   */
  public final ModuleMethod get$Mnsimple$Mnname;
  
  public final ModuleMethod onCreate;
  
  public final ModuleMethod android$Mnlog$Mnform;
  
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
  
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
  
  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
  
  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
  
  public final ModuleMethod add$Mnto$Mnevents;
  
  public final ModuleMethod add$Mnto$Mncomponents;
  
  public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
  
  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
  
  public final ModuleMethod send$Mnerror;
  
  public final ModuleMethod process$Mnexception;
  
  public final ModuleMethod dispatchEvent;
  
  public final ModuleMethod dispatchGenericEvent;
  
  public final ModuleMethod lookup$Mnhandler;
  
  public final ModuleMethod $define;
  
  public final ModuleMethod WebPlayer$Initialize;
  
  public final ModuleMethod WebPlayer$BackPressed;
  
  public final ModuleMethod Web_View1$ProgressChanged;
  
  public final ModuleMethod Web_View1$JSAlert;
  
  public final ModuleMethod Web_View1$PageLoaded;
  
  public final ModuleMethod Clock1$Timer;
  
  static {
    // Builds every symbol, type name and property constant once, when the class loads. Any failure
    // escapes unchecked through rethrow.
    try {
      symLookupHandler = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
      symDispatchGenericEvent = (SimpleSymbol) new SimpleSymbol("dispatchGenericEvent").readResolve();
      symDispatchEvent = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
      symSendError = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
      symAddToFormDoAfterCreation = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      symAddToGlobalVars = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
      symAddToComponents = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
      symAddToEvents = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
      symAddToGlobalVarEnvironment = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
      symIsBoundInFormEnvironment = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
      symLookupInFormEnvironment = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
      symAddToFormEnvironment = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
      symAndroidLogForm = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
      symGetSimpleName = (SimpleSymbol) new SimpleSymbol("get-simple-name").readResolve();
      symTimer = (SimpleSymbol) new SimpleSymbol("Timer").readResolve();
      symClock1Timer = (SimpleSymbol) new SimpleSymbol("Clock1$Timer").readResolve();
      symAlertCancel = (SimpleSymbol) new SimpleSymbol("AlertCancel").readResolve();
      clockType = new FString("com.google.appinventor.components.runtime.Clock");
      timerIntervalValue = IntNum.make(600);
      symTimerInterval = (SimpleSymbol) new SimpleSymbol("TimerInterval").readResolve();
      symTimerAlwaysFires = (SimpleSymbol) new SimpleSymbol("TimerAlwaysFires").readResolve();
      clockTypeRepl = new FString("com.google.appinventor.components.runtime.Clock");
      notifierType = new FString("com.google.appinventor.components.runtime.Notifier");
      symNotifier1 = (SimpleSymbol) new SimpleSymbol("Notifier1").readResolve();
      notifierTypeRepl = new FString("com.google.appinventor.components.runtime.Notifier");
      symPageLoaded = (SimpleSymbol) new SimpleSymbol("PageLoaded").readResolve();
      symWebView1PageLoaded = (SimpleSymbol) new SimpleSymbol("Web_View1$PageLoaded").readResolve();
      symVisible = (SimpleSymbol) new SimpleSymbol("Visible").readResolve();
      symJSAlert = (SimpleSymbol) new SimpleSymbol("JSAlert").readResolve();
      symWebView1JSAlert = (SimpleSymbol) new SimpleSymbol("Web_View1$JSAlert").readResolve();
      symTimerEnabled = (SimpleSymbol) new SimpleSymbol("TimerEnabled").readResolve();
      symClock1 = (SimpleSymbol) new SimpleSymbol("Clock1").readResolve();
      symProgressChanged = (SimpleSymbol) new SimpleSymbol("ProgressChanged").readResolve();
      symWebView1ProgressChanged = (SimpleSymbol) new SimpleSymbol("Web_View1$ProgressChanged").readResolve();
      symProgressParam = (SimpleSymbol) new SimpleSymbol("$progress").readResolve();
      symProgress = (SimpleSymbol) new SimpleSymbol("Progress").readResolve();
      webViewerType = new FString("com.google.appinventor.components.runtime.WebViewer");
      symUserAgent = (SimpleSymbol) new SimpleSymbol("UserAgent").readResolve();
      symFollowLinks = (SimpleSymbol) new SimpleSymbol("FollowLinks").readResolve();
      webViewerTypeRepl = new FString("com.google.appinventor.components.runtime.WebViewer");
      verticalArrangementType = new FString("com.google.appinventor.components.runtime.VerticalArrangement");
      symHeight = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
      verticalArrangementBackgroundColor = IntNum.make(16777215);
      symVerticalArrangement1 = (SimpleSymbol) new SimpleSymbol("Vertical_Arrangement1").readResolve();
      verticalArrangementTypeRepl = new FString("com.google.appinventor.components.runtime.VerticalArrangement");
      progressBarType = new FString("com.google.appinventor.components.runtime.NiotronLinearProgressBar");
      fillParent = IntNum.make(-2);
      symWidth = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
      trackThicknessValue = IntNum.make(5);
      symTrackThickness = (SimpleSymbol) new SimpleSymbol("TrackThickness").readResolve();
      trackCornerRadiusValue = IntNum.make(10);
      symTrackCornerRadius = (SimpleSymbol) new SimpleSymbol("TrackCornerRadius").readResolve();
      progressColorValue = IntNum.make(new int[]{-1, 0});
      symProgressColor = (SimpleSymbol) new SimpleSymbol("ProgressColor").readResolve();
      symHeihPadding = (SimpleSymbol) new SimpleSymbol("HeihPadding").readResolve();
      symHeihMargin = (SimpleSymbol) new SimpleSymbol("HeihMargin").readResolve();
      progressBarBackgroundColor = IntNum.make(16777215);
      symLinearProgressbar1 = (SimpleSymbol) new SimpleSymbol("Linear_Progressbar1").readResolve();
      progressBarTypeRepl = new FString("com.google.appinventor.components.runtime.NiotronLinearProgressBar");
      symBackPressed = (SimpleSymbol) new SimpleSymbol("BackPressed").readResolve();
      symWebPlayerBackPressed = (SimpleSymbol) new SimpleSymbol("WebPlayer$BackPressed").readResolve();
      symInitialize = (SimpleSymbol) new SimpleSymbol("Initialize").readResolve();
      symWebPlayerInitialize = (SimpleSymbol) new SimpleSymbol("WebPlayer$Initialize").readResolve();
      symText = (SimpleSymbol) new SimpleSymbol("text").readResolve();
      // A one-element list of the text symbol, built with a source position attached.
      goToUrlArgTypes = PairWithPosition.make(symText, LList.Empty,
          "/tmp/1709803306756_0.06628043560225916-0/youngandroidproject/../src/com/cynetro/sample_user_application/rMoviesV38/WebPlayer.yail",
          131378);
      symGoToUrl = (SimpleSymbol) new SimpleSymbol("GoToUrl").readResolve();
      symWebView1 = (SimpleSymbol) new SimpleSymbol("Web_View1").readResolve();
      symTitleVisible = (SimpleSymbol) new SimpleSymbol("TitleVisible").readResolve();
      symTitle = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
      statusBarColorValue = IntNum.make(new int[]{-13630333, 0});
      symStatusBarColor = (SimpleSymbol) new SimpleSymbol("StatusBarColor").readResolve();
      symSizing = (SimpleSymbol) new SimpleSymbol("Sizing").readResolve();
      symShowStatusBar = (SimpleSymbol) new SimpleSymbol("ShowStatusBar").readResolve();
      symShowOptionsMenu = (SimpleSymbol) new SimpleSymbol("ShowOptionsMenu").readResolve();
      symShowListsAsJson = (SimpleSymbol) new SimpleSymbol("ShowListsAsJson").readResolve();
      symShowAboutInMenu = (SimpleSymbol) new SimpleSymbol("ShowAboutInMenu").readResolve();
      symScreenOrientation = (SimpleSymbol) new SimpleSymbol("ScreenOrientation").readResolve();
      primaryColorDarkValue = IntNum.make(new int[]{-13630333, 0});
      symPrimaryColorDark = (SimpleSymbol) new SimpleSymbol("PrimaryColorDark").readResolve();
      primaryColorValue = IntNum.make(new int[]{-13630333, 0});
      symPrimaryColor = (SimpleSymbol) new SimpleSymbol("PrimaryColor").readResolve();
      navigationBarColorValue = IntNum.make(new int[]{-13630333, 0});
      symNavigationBarColor = (SimpleSymbol) new SimpleSymbol("NavigationBarColor").readResolve();
      symMinSdkVersion = (SimpleSymbol) new SimpleSymbol("MinSdkVersion").readResolve();
      symIcon = (SimpleSymbol) new SimpleSymbol("Icon").readResolve();
      symHighQualityImages = (SimpleSymbol) new SimpleSymbol("HighQualityImages").readResolve();
      backgroundColorValue = IntNum.make(new int[]{-13630333, 0});
      symBackgroundColor = (SimpleSymbol) new SimpleSymbol("BackgroundColor").readResolve();
      symAppName = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
      symBoolean = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
      symActionBar = (SimpleSymbol) new SimpleSymbol("ActionBar").readResolve();
      symNumber = (SimpleSymbol) new SimpleSymbol("number").readResolve();
      accentColorValue = IntNum.make(new int[]{-13630333, 0});
      symAccentColor = (SimpleSymbol) new SimpleSymbol("AccentColor").readResolve();
      symTheNullValue = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
      symGetMessage = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
      symWebPlayer = (SimpleSymbol) new SimpleSymbol("WebPlayer").readResolve();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Executes the form body: resets the form's state and queues, then runs each property group,
   * handler, event and component step along one of two paths. When
   * runtime.$Stthis$Mnis$Mnthe$Mnrepl$St is not Boolean.FALSE, the work happens now against the
   * runtime's current form. Otherwise it is queued in this form's lists for $define. Queue order
   * matters because Vertical_Arrangement1 must come before Web_View1, whose container it is.
   */
  public final void run(CallContext context) throws Throwable {
    // Values.writeValues sends results to this consumer. When this method is entered through
    // run(), the consumer is VoidConsumer.instance, so those results are dropped.
    Consumer consumer = context.consumer;
    runtime.$instance.run();
    $Stdebug$Mnform$St = Boolean.FALSE;
    // The form environment is named after the form. The globals environment is named after the
    // form name plus -global-vars, for example WebPlayer-global-vars.
    form$Mnenvironment = Environment.make(misc.symbol$To$String(symWebPlayer));
    FString globalVarsName = strings.stringAppend(misc.symbol$To$String(symWebPlayer), "-global-vars");
    global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
    WebPlayer = null;
    form$Mnname$Mnsymbol = symWebPlayer;
    // All four queues restart empty, so nothing queued before this run is drained again by
    // $define.
    events$Mnto$Mnregister = LList.Empty;
    components$Mnto$Mncreate = LList.Empty;
    global$Mnvars$Mnto$Mncreate = LList.Empty;
    form$Mndo$Mnafter$Mncreation = LList.Empty;
    runtime.$instance.run();
    // REPL path: the form's properties are set now, in the same order as applyFormProperties, and
    // the result of the last setter is written to the consumer.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(symWebPlayer, symAccentColor, accentColorValue, symNumber);
      runtime.setAndCoerceProperty$Ex(symWebPlayer, symActionBar, Boolean.TRUE, symBoolean);
      runtime.setAndCoerceProperty$Ex(symWebPlayer, symAppName, "rMoviesV37", symText);
      runtime.setAndCoerceProperty$Ex(symWebPlayer, symBackgroundColor, backgroundColorValue, symNumber);
      runtime.setAndCoerceProperty$Ex(symWebPlayer, symHighQualityImages, Boolean.TRUE, symBoolean);
      runtime.setAndCoerceProperty$Ex(symWebPlayer, symIcon, "Logopit_1655567776548.png", symText);
      runtime.setAndCoerceProperty$Ex(symWebPlayer, symMinSdkVersion, "22", symText);
      runtime.setAndCoerceProperty$Ex(symWebPlayer, symNavigationBarColor, navigationBarColorValue, symNumber);
      runtime.setAndCoerceProperty$Ex(symWebPlayer, symPrimaryColor, primaryColorValue, symNumber);
      runtime.setAndCoerceProperty$Ex(symWebPlayer, symPrimaryColorDark, primaryColorDarkValue, symNumber);
      runtime.setAndCoerceProperty$Ex(symWebPlayer, symScreenOrientation, "landscape", symText);
      runtime.setAndCoerceProperty$Ex(symWebPlayer, symShowAboutInMenu, Boolean.FALSE, symBoolean);
      runtime.setAndCoerceProperty$Ex(symWebPlayer, symShowListsAsJson, Boolean.TRUE, symBoolean);
      runtime.setAndCoerceProperty$Ex(symWebPlayer, symShowOptionsMenu, Boolean.FALSE, symBoolean);
      runtime.setAndCoerceProperty$Ex(symWebPlayer, symShowStatusBar, Boolean.FALSE, symBoolean);
      runtime.setAndCoerceProperty$Ex(symWebPlayer, symSizing, "Responsive", symText);
      runtime.setAndCoerceProperty$Ex(symWebPlayer, symStatusBarColor, statusBarColorValue, symNumber);
      runtime.setAndCoerceProperty$Ex(symWebPlayer, symTitle, "Download", symText);
      Values.writeValues(runtime.setAndCoerceProperty$Ex(symWebPlayer, symTitleVisible, Boolean.FALSE, symBoolean), consumer);
    } else {
      // Queued path: the same properties wait inside a Promise until $define forces it, which
      // happens before any component exists.
      addToFormDoAfterCreation(new Promise(formPropertiesThunk));
    }
    // Each handler is bound under its Component$Event symbol, and then its event is registered. On
    // the queued path, registration is left to the loop over events-to-register in $define.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(symWebPlayerInitialize, WebPlayer$Initialize);
    } else {
      addToFormEnvironment(symWebPlayerInitialize, WebPlayer$Initialize);
    }
    // In the REPL the event is registered against the runtime's current form object,
    // runtime.$Stthis$Mnform$St, not against this instance.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "WebPlayer", "Initialize");
    } else {
      addToEvents(symWebPlayer, symInitialize);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(symWebPlayerBackPressed, WebPlayer$BackPressed);
    } else {
      addToFormEnvironment(symWebPlayerBackPressed, WebPlayer$BackPressed);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "WebPlayer", "BackPressed");
    } else {
      addToEvents(symWebPlayer, symBackPressed);
    }
    // Each component field is cleared before its component is queued. Linear_Progressbar1 and
    // Vertical_Arrangement1 name symWebPlayer as their container, and $define resolves that to
    // this form.
    Linear_Progressbar1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // In the REPL the component is added at once with its Repl init thunk, and the result is
      // written to the consumer.
      Values.writeValues(runtime.addComponentWithinRepl(symWebPlayer, progressBarTypeRepl, symLinearProgressbar1, progressBarReplThunk), consumer);
    } else {
      addToComponents(symWebPlayer, progressBarType, symLinearProgressbar1, progressBarThunk);
    }
    Vertical_Arrangement1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(symWebPlayer, verticalArrangementTypeRepl, symVerticalArrangement1, verticalArrangementReplThunk), consumer);
    } else {
      addToComponents(symWebPlayer, verticalArrangementType, symVerticalArrangement1, verticalArrangementThunk);
    }
    Web_View1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // Web_View1's container is Vertical_Arrangement1. The arrangement must already exist when
      // $define looks the container up, so this step must stay after the arrangement's queue
      // entry.
      Values.writeValues(runtime.addComponentWithinRepl(symVerticalArrangement1, webViewerTypeRepl, symWebView1, webViewerReplThunk), consumer);
    } else {
      addToComponents(symVerticalArrangement1, webViewerType, symWebView1, webViewerThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(symWebView1ProgressChanged, Web_View1$ProgressChanged);
    } else {
      addToFormEnvironment(symWebView1ProgressChanged, Web_View1$ProgressChanged);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Web_View1", "ProgressChanged");
    } else {
      addToEvents(symWebView1, symProgressChanged);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(symWebView1JSAlert, Web_View1$JSAlert);
    } else {
      addToFormEnvironment(symWebView1JSAlert, Web_View1$JSAlert);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Web_View1", "JSAlert");
    } else {
      addToEvents(symWebView1, symJSAlert);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(symWebView1PageLoaded, Web_View1$PageLoaded);
    } else {
      addToFormEnvironment(symWebView1PageLoaded, Web_View1$PageLoaded);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Web_View1", "PageLoaded");
    } else {
      addToEvents(symWebView1, symPageLoaded);
    }
    Notifier1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // Notifier1's init is Boolean.FALSE, so $define skips the init step for it and only creates
      // it and calls Initialize.
      Values.writeValues(runtime.addComponentWithinRepl(symWebPlayer, notifierTypeRepl, symNotifier1, Boolean.FALSE), consumer);
    } else {
      addToComponents(symWebPlayer, notifierType, symNotifier1, Boolean.FALSE);
    }
    Clock1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(symWebPlayer, clockTypeRepl, symClock1, clockReplThunk), consumer);
    } else {
      addToComponents(symWebPlayer, clockType, symClock1, clockThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(symClock1Timer, Clock1$Timer);
    } else {
      addToFormEnvironment(symClock1Timer, Clock1$Timer);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Clock1", "Timer");
    } else {
      addToEvents(symClock1, symTimer);
    }
    // Runs after every property, handler and component of this form has been set up or queued.
    runtime.initRuntime();
  }
  
  /**
   * Sets the form-level properties, each coerced as number, boolean or text, and returns the
   * result of the last setter, TitleVisible. Its list matches the REPL branch of run(CallContext),
   * so a property changed in one place should be changed in the other.
   */
  static Object applyFormProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(symWebPlayer, symAccentColor, accentColorValue, symNumber);
    runtime.setAndCoerceProperty$Ex(symWebPlayer, symActionBar, Boolean.TRUE, symBoolean);
    runtime.setAndCoerceProperty$Ex(symWebPlayer, symAppName, "rMoviesV37", symText);
    runtime.setAndCoerceProperty$Ex(symWebPlayer, symBackgroundColor, backgroundColorValue, symNumber);
    runtime.setAndCoerceProperty$Ex(symWebPlayer, symHighQualityImages, Boolean.TRUE, symBoolean);
    runtime.setAndCoerceProperty$Ex(symWebPlayer, symIcon, "Logopit_1655567776548.png", symText);
    runtime.setAndCoerceProperty$Ex(symWebPlayer, symMinSdkVersion, "22", symText);
    runtime.setAndCoerceProperty$Ex(symWebPlayer, symNavigationBarColor, navigationBarColorValue, symNumber);
    runtime.setAndCoerceProperty$Ex(symWebPlayer, symPrimaryColor, primaryColorValue, symNumber);
    runtime.setAndCoerceProperty$Ex(symWebPlayer, symPrimaryColorDark, primaryColorDarkValue, symNumber);
    // The designer value is the text landscape. WebPlayer$Initialize later replaces it with
    // ScreenOrientation.SensorLandscape.
    runtime.setAndCoerceProperty$Ex(symWebPlayer, symScreenOrientation, "landscape", symText);
    runtime.setAndCoerceProperty$Ex(symWebPlayer, symShowAboutInMenu, Boolean.FALSE, symBoolean);
    runtime.setAndCoerceProperty$Ex(symWebPlayer, symShowListsAsJson, Boolean.TRUE, symBoolean);
    runtime.setAndCoerceProperty$Ex(symWebPlayer, symShowOptionsMenu, Boolean.FALSE, symBoolean);
    runtime.setAndCoerceProperty$Ex(symWebPlayer, symShowStatusBar, Boolean.FALSE, symBoolean);
    runtime.setAndCoerceProperty$Ex(symWebPlayer, symSizing, "Responsive", symText);
    runtime.setAndCoerceProperty$Ex(symWebPlayer, symStatusBarColor, statusBarColorValue, symNumber);
    runtime.setAndCoerceProperty$Ex(symWebPlayer, symTitle, "Download", symText);
    return runtime.setAndCoerceProperty$Ex(symWebPlayer, symTitleVisible, Boolean.FALSE, symBoolean);
  }
  
  /**
   * Handler for the form's Initialize event, bound as WebPlayer$Initialize. It runs after $define
   * has created every component, so Web_View1 exists when GoToUrl is called.
   */
  public Object WebPlayer$Initialize() throws Throwable {
    runtime.setThisForm();
    // Replaces the orientation set in applyFormProperties with the enum value, still coerced as
    // text. The start value then becomes GoToUrl's only argument, coerced to text through
    // goToUrlArgTypes.
    runtime.setAndCoerceProperty$Ex(symWebPlayer, symScreenOrientation, ScreenOrientation.SensorLandscape, symText);
    // Open the URL passed in as the screen's start value
    return runtime.callComponentMethod(symWebView1, symGoToUrl, 
        LList.list1(runtime.callYailPrimitive(runtime.get$Mnstart$Mnvalue, LList.Empty, LList.Empty, "get start value")), goToUrlArgTypes);
  }
  
  /**
   * Handler for the form's BackPressed event. It closes this screen through the runtime's
   * close-screen primitive, with no arguments, and returns that primitive's result.
   */
  public Object WebPlayer$BackPressed() throws Throwable {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.close$Mnscreen, LList.Empty, LList.Empty, "close screen");
  }
  
  /**
   * Init for Linear_Progressbar1, run by $define once all components exist. It sets margins and
   * padding to zero, sets the track's colour, corner radius and thickness, and sets the width to
   * fillParent. It returns the Width setter's result.
   */
  static Object initProgressBar() throws Throwable {
    runtime.setAndCoerceProperty$Ex(symLinearProgressbar1, symBackgroundColor, progressBarBackgroundColor, symNumber);
    runtime.setAndCoerceProperty$Ex(symLinearProgressbar1, symHeihMargin, "0,0,0,0", symText);
    runtime.setAndCoerceProperty$Ex(symLinearProgressbar1, symHeihPadding, "0,0,0,0", symText);
    runtime.setAndCoerceProperty$Ex(symLinearProgressbar1, symProgressColor, progressColorValue, symNumber);
    runtime.setAndCoerceProperty$Ex(symLinearProgressbar1, symTrackCornerRadius, trackCornerRadiusValue, symNumber);
    runtime.setAndCoerceProperty$Ex(symLinearProgressbar1, symTrackThickness, trackThicknessValue, symNumber);
    return runtime.setAndCoerceProperty$Ex(symLinearProgressbar1, symWidth, fillParent, symNumber);
  }
  
  /**
   * Sets exactly the same properties as initProgressBar, so keep the two in step.
   */
  static Object initProgressBarRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(symLinearProgressbar1, symBackgroundColor, progressBarBackgroundColor, symNumber);
    runtime.setAndCoerceProperty$Ex(symLinearProgressbar1, symHeihMargin, "0,0,0,0", symText);
    runtime.setAndCoerceProperty$Ex(symLinearProgressbar1, symHeihPadding, "0,0,0,0", symText);
    runtime.setAndCoerceProperty$Ex(symLinearProgressbar1, symProgressColor, progressColorValue, symNumber);
    runtime.setAndCoerceProperty$Ex(symLinearProgressbar1, symTrackCornerRadius, trackCornerRadiusValue, symNumber);
    runtime.setAndCoerceProperty$Ex(symLinearProgressbar1, symTrackThickness, trackThicknessValue, symNumber);
    return runtime.setAndCoerceProperty$Ex(symLinearProgressbar1, symWidth, fillParent, symNumber);
  }
  
  /**
   * Gives Vertical_Arrangement1 fillParent in both directions and zero margin and padding, which
   * forms the container that Web_View1 fills.
   */
  static Object initVerticalArrangement() throws Throwable {
    runtime.setAndCoerceProperty$Ex(symVerticalArrangement1, symBackgroundColor, verticalArrangementBackgroundColor, symNumber);
    runtime.setAndCoerceProperty$Ex(symVerticalArrangement1, symHeight, fillParent, symNumber);
    runtime.setAndCoerceProperty$Ex(symVerticalArrangement1, symHeihMargin, "0,0,0,0", symText);
    runtime.setAndCoerceProperty$Ex(symVerticalArrangement1, symHeihPadding, "0,0,0,0", symText);
    return runtime.setAndCoerceProperty$Ex(symVerticalArrangement1, symWidth, fillParent, symNumber);
  }
  
  /**
   * Same settings as initVerticalArrangement, for the REPL path.
   */
  static Object initVerticalArrangementRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(symVerticalArrangement1, symBackgroundColor, verticalArrangementBackgroundColor, symNumber);
    runtime.setAndCoerceProperty$Ex(symVerticalArrangement1, symHeight, fillParent, symNumber);
    runtime.setAndCoerceProperty$Ex(symVerticalArrangement1, symHeihMargin, "0,0,0,0", symText);
    runtime.setAndCoerceProperty$Ex(symVerticalArrangement1, symHeihPadding, "0,0,0,0", symText);
    return runtime.setAndCoerceProperty$Ex(symVerticalArrangement1, symWidth, fillParent, symNumber);
  }
  
  /**
   * Turns off link following, makes the viewer fill its container, and sends a fixed mobile
   * user-agent string with its requests.
   */
  static Object initWebViewer() throws Throwable {
    runtime.setAndCoerceProperty$Ex(symWebView1, symFollowLinks, Boolean.FALSE, symBoolean);
    runtime.setAndCoerceProperty$Ex(symWebView1, symHeight, fillParent, symNumber);
    runtime.setAndCoerceProperty$Ex(symWebView1, symHeihMargin, "0,0,0,0", symText);
    runtime.setAndCoerceProperty$Ex(symWebView1, symHeihPadding, "0,0,0,0", symText);
    runtime.setAndCoerceProperty$Ex(symWebView1, symUserAgent, "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.6261.64 Mobile Safari/537.36", symText);
    return runtime.setAndCoerceProperty$Ex(symWebView1, symWidth, fillParent, symNumber);
  }
  
  /**
   * Same settings as initWebViewer, for the REPL path.
   */
  static Object initWebViewerRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(symWebView1, symFollowLinks, Boolean.FALSE, symBoolean);
    runtime.setAndCoerceProperty$Ex(symWebView1, symHeight, fillParent, symNumber);
    runtime.setAndCoerceProperty$Ex(symWebView1, symHeihMargin, "0,0,0,0", symText);
    runtime.setAndCoerceProperty$Ex(symWebView1, symHeihPadding, "0,0,0,0", symText);
    runtime.setAndCoerceProperty$Ex(symWebView1, symUserAgent, "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.6261.64 Mobile Safari/537.36", symText);
    return runtime.setAndCoerceProperty$Ex(symWebView1, symWidth, fillParent, symNumber);
  }
  
  /**
   * Receives page-load progress from Web_View1 and mirrors it onto Linear_Progressbar1's Progress,
   * coerced to a number.
   */
  public Object Web_View1$ProgressChanged(Object progress) throws Throwable {
    Object sanitizedProgress = runtime.sanitizeComponentData(progress);
    runtime.setThisForm();
    // The value that reaches the progress bar is the sanitized one, not the raw argument.
    return runtime.setAndCoerceProperty$Ex(symLinearProgressbar1, symProgress, 
        (sanitizedProgress instanceof Package) 
        ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(symProgressParam), " is not bound in the current context"), "Unbound Variable") 
        : sanitizedProgress, symNumber);
  }
  
  /**
   * Handler for Web_View1's JSAlert. It arms Clock1 so that Clock1$Timer fires after the interval.
   * The message only passes through sanitizeComponentData.
   */
  public Object Web_View1$JSAlert(Object message) throws Throwable {
    runtime.sanitizeComponentData(message);
    runtime.setThisForm();
    return runtime.setAndCoerceProperty$Ex(symClock1, symTimerEnabled, Boolean.TRUE, symBoolean);
  }
  
  /**
   * Hides Linear_Progressbar1 once a page finishes loading. The URL only passes through
   * sanitizeComponentData.
   */
  public Object Web_View1$PageLoaded(Object url) throws Throwable {
    runtime.sanitizeComponentData(url);
    runtime.setThisForm();
    return runtime.setAndCoerceProperty$Ex(symLinearProgressbar1, symVisible, Boolean.FALSE, symBoolean);
  }
  
  /**
   * Clock1 starts disabled, so only Web_View1$JSAlert arms it. TimerAlwaysFires is off, and the
   * interval is timerIntervalValue.
   */
  static Object initClock() throws Throwable {
    runtime.setAndCoerceProperty$Ex(symClock1, symTimerAlwaysFires, Boolean.FALSE, symBoolean);
    runtime.setAndCoerceProperty$Ex(symClock1, symTimerEnabled, Boolean.FALSE, symBoolean);
    return runtime.setAndCoerceProperty$Ex(symClock1, symTimerInterval, timerIntervalValue, symNumber);
  }
  
  /**
   * Same settings as initClock, for the REPL path.
   */
  static Object initClockRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(symClock1, symTimerAlwaysFires, Boolean.FALSE, symBoolean);
    runtime.setAndCoerceProperty$Ex(symClock1, symTimerEnabled, Boolean.FALSE, symBoolean);
    return runtime.setAndCoerceProperty$Ex(symClock1, symTimerInterval, timerIntervalValue, symNumber);
  }
  
  /**
   * Handler bound as Clock1$Timer. Example: a JSAlert at time t enables the clock; at t plus the
   * 600 interval this handler runs, turns the clock off so it does not repeat, and calls
   * AlertCancel on Web_View1.
   */
  public Object Clock1$Timer() throws Throwable {
    runtime.setThisForm();
    // One-shot: stop the timer, then dismiss the pending JavaScript alert
    runtime.setAndCoerceProperty$Ex(symClock1, symTimerEnabled, Boolean.FALSE, symBoolean);
    // AlertCancel takes no arguments, so both the argument list and the type list are empty.
    return runtime.callComponentMethod(symWebView1, symAlertCancel, LList.Empty, LList.Empty);
  }
  
  /**
   * dispatchGenericEvent uses this to build the any$ handler name; for example, a WebViewer
   * component gives WebViewer. A null argument throws NullPointerException.
   */
  public String getSimpleName(Object object) {
    return object.getClass().getSimpleName();
  }
  
  /**
   * The classic-mode flag is set first, so it is already in effect for everything done inside
   * super.onCreate.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    AppInventorCompatActivity.setClassicModeFromYail(true);
    super.onCreate(savedInstanceState);
  }
  
  /**
   * Binds symbol to value in the form environment, replacing any earlier binding for that symbol.
   * The log message is formatted before the put.
   */
  public void addToFormEnvironment(Symbol symbol, Object value) {
    androidLogForm(Format.formatToString(0, new Object[] { "Adding ~A to env ~A with value ~A", symbol, this.form$Mnenvironment, value }));
    this.form$Mnenvironment.put(symbol, value);
  }
  
  /**
   * Returns the bound value, or the given default when the form environment is not made yet or the
   * symbol is unbound. A symbol bound to null yields null, not the default.
   */
  public Object lookupInFormEnvironment(Symbol symbol, Object value) {
    boolean hasEnvironment = this.form$Mnenvironment != null;
    return (hasEnvironment && this.form$Mnenvironment.isBound(symbol)) ? this.form$Mnenvironment.get(symbol) : value;
  }
  
  /**
   * Requires form-environment to have been made by run(CallContext). dispatchEvent calls this
   * before it looks a component up.
   */
  public boolean isBoundInFormEnvironment(Symbol symbol) {
    return this.form$Mnenvironment.isBound(symbol);
  }
  
  /**
   * Binds a global variable in global-var-environment. $define calls this with the value each
   * global's init thunk produced.
   */
  public void addToGlobalVarEnvironment(Symbol symbol, Object value) {
    androidLogForm(Format.formatToString(0, new Object[] { "Adding ~A to env ~A with value ~A", symbol, this.global$Mnvar$Mnenvironment, value }));
    this.global$Mnvar$Mnenvironment.put(symbol, value);
  }
  
  /**
   * Prepends a (component . event) pair, so the newest event sits first. $define registers the
   * pairs in that order.
   */
  public void addToEvents(Object component, Object event) {
    this.events$Mnto$Mnregister = lists.cons(lists.cons(component, event), this.events$Mnto$Mnregister);
  }
  
  /**
   * Prepends a four-element record. $define reads the container with car, the type with cadr, the
   * name with caddr and the init with cadddr.
   */
  public void addToComponents(Object container, Object componentType, Object componentName, Object init) {
    this.components$Mnto$Mncreate = lists.cons(LList.list4(container, componentType, componentName, init), this.components$Mnto$Mncreate);
  }
  
  /**
   * Prepends a (name init-thunk) record. The thunk is applied in $define, and its result becomes
   * the variable's value.
   */
  public void addToGlobalVars(Object var, Object value) {
    this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, value), this.global$Mnvars$Mnto$Mncreate);
  }
  
  /**
   * Prepends an item to force after creation. Because $define reverses the list, items are forced
   * in the order they were queued.
   */
  public void addToFormDoAfterCreation(Object item) {
    this.form$Mndo$Mnafter$Mncreation = lists.cons(item, this.form$Mndo$Mnafter$Mncreation);
  }
  
  /**
   * Passes the error's string form to RetValManager, or null when the error is null.
   */
  public void sendError(Object error) {
    RetValManager.sendError((error == null) ? null : error.toString());
  }
  
  /**
   * Shows a runtime-error alert on this form. The message comes from calling getMessage through
   * Kawa's named-part lookup, the title is YailRuntimeError.getErrorType or else Runtime Error,
   * and the button text is End Application.
   */
  public void processException(Object exception) {
    try {
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(exception, symGetMessage));
      RuntimeErrorAlert.alert(this, (message == null) ? null : message.toString(), 
          (exception instanceof YailRuntimeError) ? ((YailRuntimeError) exception).getErrorType() : "Runtime Error", 
          "End Application");
    } catch (Throwable thrown) {
      // Anything thrown while building or showing the alert escapes unchecked.
      throw rethrow(thrown);
    }
  }
  
  /**
   * Runs the handler for eventName only when componentName is bound in the form environment to
   * this exact component object. Returns true only when the handler ran to completion; a stop
   * request or any caught exception leaves it false. An unbound name unregisters the event, so the
   * dispatcher no longer routes it here.
   */
  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    // string->symbol yields the same interned symbol as the static fields, for example Web_View1,
    // so the lookup matches the components that $define bound.
    SimpleSymbol componentSymbol = misc.string$To$Symbol(componentName);
    boolean boundInFormEnvironment = isBoundInFormEnvironment(componentSymbol);
    boolean handled = false;
    if (boundInFormEnvironment) {
      // Identity check: when a different object is bound under the same name, no handler is called
      // and the event stays registered.
      if (lookupInFormEnvironment(componentSymbol) == component) {
        Object handler = lookupHandler(componentName, eventName);
        try {
          // The event arguments become a Scheme list that is spread over the handler's parameters,
          // for example the single url for Web_View1$PageLoaded.
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          handled = true;
        } catch (StopBlocksExecution stop) {
          // Blocks asked to stop; nothing more to do
        } catch (PermissionException permissionException) {
          permissionException.printStackTrace();
          // A failing PermissionNeeded handler on the form itself would loop, so report it instead
          if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
            processException(permissionException);
          } else {
            // For any other component or event, the form's PermissionDenied is raised with the
            // component, the event and the permission named in the exception.
            PermissionDenied(component, eventName, permissionException.getPermissionNeeded());
          }
        } catch (Throwable thrown) {
          // Other failures are logged and shown through processException rather than passed to the
          // caller.
          androidLogForm(thrown.getMessage());
          thrown.printStackTrace();
          processException(thrown);
        }
      }
    } else {
      // With no binding for this component name, the registration is dropped.
      EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
    }
    return handled;
  }
  
  /**
   * Looks up a handler named any$ plus the component's simple class name plus $ plus eventName,
   * for example any$WebViewer$PageLoaded. When nothing is bound, the lookup yields Boolean.FALSE
   * and the event is ignored. A handler that is found receives the component, then TRUE or FALSE
   * for notAlreadyHandled, then the event arguments. Exceptions are handled as in dispatchEvent.
   */
  @Override
  public void dispatchGenericEvent(Component componentObject, String eventName, boolean notAlreadyHandled, Object[] args) {
    Object handler = lookupInFormEnvironment(misc.string$To$Symbol(strings.stringAppend(
        new Object[] { "any$", getSimpleName(componentObject), "$", eventName })));
    if (handler != Boolean.FALSE) {
      try {
        Scheme.apply.apply2(handler, 
            lists.cons(componentObject, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
      } catch (StopBlocksExecution stop) {
        // Blocks asked to stop; nothing more to do
      } catch (PermissionException permissionException) {
        permissionException.printStackTrace();
        if (this == componentObject && IsEqual.apply(eventName, "PermissionNeeded")) {
          processException(permissionException);
        } else {
          PermissionDenied(componentObject, eventName, permissionException.getPermissionNeeded());
        }
      } catch (Throwable thrown) {
        androidLogForm(thrown.getMessage());
        thrown.printStackTrace();
        processException(thrown);
      }
    }
  }
  
  /**
   * Builds the full event name from both parts with EventDispatcher.makeFullEventName, passing a
   * null part as null, and looks it up. The result is Boolean.FALSE when no handler is bound.
   */
  public Object lookupHandler(Object componentName, Object eventName) {
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(
        (componentName == null) ? null : componentName.toString(), (eventName == null) ? null : eventName.toString())));
  }
  
  /**
   * Drives startup in this order: run the body, bind this form, register queued events, queue the
   * null-value global, force deferred properties, create components, create globals, run component
   * inits, and call Initialize on each component. Init thunks set properties on components by
   * name, so creation must come before them. A YailRuntimeError after the body is shown and skips
   * the remaining steps; other throwables escape unchecked.
   */
  @Override
  public void $define() {
    try {
      Language.setDefaults(Scheme.getInstance());
      try {
        // An Exception from the body is logged and reported here, and startup continues with
        // whatever was queued.
        run();
      } catch (Exception exception) {
        androidLogForm(exception.getMessage());
        processException(exception);
      }
      // Binding the form under WebPlayer lets components queued with symWebPlayer as their
      // container find it during creation.
      WebPlayer = this;
      addToFormEnvironment(symWebPlayer, this);
      // Register every (component . event) pair collected while running the form body
      for (Object remaining = events$Mnto$Mnregister; remaining != LList.Empty; remaining = ((Pair) remaining).getCdr()) {
        Object event = ((Pair) remaining).getCar();
        // Each entry is a (component . event) pair of symbols that are turned into strings; a null
        // part is passed on as null.
        Object component = lists.car.apply1(event);
        String eventName = null;
        String componentName = (component == null) ? null : component.toString();
        Object eventSymbol = lists.cdr.apply1(event);
        if (eventSymbol != null) {
          eventName = eventSymbol.toString();
        }
        EventDispatcher.registerEventForDelegation(this, componentName, eventName);
      }
      try {
        // Reversed once and reused by the three component loops below, so creation, init and
        // Initialize all follow queue order. Example: queued as Linear_Progressbar1,
        // Vertical_Arrangement1, Web_View1, Notifier1 and Clock1, the stored list runs newest
        // first, and reversing it restores that order.
        Object components = lists.reverse(components$Mnto$Mncreate);
        // Queued after the body has run, so this entry is prepended last and ends up last once the
        // global queue is reversed.
        addToGlobalVars(symTheNullValue, nullValueThunk);
        // Forces the deferred promises in queued order. On the queued path this includes the
        // form-properties promise, and it happens before any component exists.
        for (Object remaining = lists.reverse(form$Mndo$Mnafter$Mncreation); remaining != LList.Empty; remaining = ((Pair) remaining).getCdr()) {
          misc.force(((Pair) remaining).getCar());
        }
        // Create each component inside its container and bind it to its field
        for (Object remaining = components; remaining != LList.Empty; remaining = ((Pair) remaining).getCdr()) {
          Object entry = ((Pair) remaining).getCar();
          Object componentName = lists.caddr.apply1(entry);
          lists.cadddr.apply1(entry);
          Object componentType = lists.cadr.apply1(entry);
          Object containerName = lists.car.apply1(entry);
          // The container must already be bound. WebPlayer was bound above, and an earlier pass of
          // this loop binds Vertical_Arrangement1 before Web_View1 needs it. An unbound container
          // yields Boolean.FALSE from the lookup.
          Object container = lookupInFormEnvironment((Symbol) containerName);
          // Invoke.make constructs the component from its class-name string, with the container as
          // the constructor argument.
          Object component = Invoke.make.apply2(componentType, container);
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, component);
          // Binding the component under its name is what lets the identity check in dispatchEvent
          // match it later.
          addToFormEnvironment((Symbol) componentName, component);
        }
        // Applies each global's init thunk and binds the result. Here the only entry is the
        // null-value thunk, whose result is bound as *the-null-value*.
        for (Object remaining = lists.reverse(global$Mnvars$Mnto$Mncreate); remaining != LList.Empty; remaining = ((Pair) remaining).getCdr()) {
          Object entry = ((Pair) remaining).getCar();
          Object varName = lists.car.apply1(entry);
          Object init = lists.cadr.apply1(entry);
          addToGlobalVarEnvironment((Symbol) varName, Scheme.applyToArgs.apply1(init));
        }
        for (Object remaining = components; remaining != LList.Empty; remaining = ((Pair) remaining).getCdr()) {
          Object entry = ((Pair) remaining).getCar();
          lists.caddr.apply1(entry);
          Object init = lists.cadddr.apply1(entry);
          // Boolean.FALSE marks a component with no init, as for Notifier1. Every other init sets
          // that component's designer properties.
          if (init != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(init);
          }
        }
        for (; components != LList.Empty; components = ((Pair) components).getCdr()) {
          Object entry = ((Pair) components).getCar();
          Object componentName = lists.caddr.apply1(entry);
          lists.cadddr.apply1(entry);
          // Each component is read back from its field by name and given its Initialize call, in
          // creation order, after all properties are set.
          callInitialize(SlotGet.field.apply2(this, componentName));
        }
        return;
      } catch (YailRuntimeError error) {
        // A YailRuntimeError here is shown, and the remaining loops are skipped.
        processException(error);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Joins the names of several symbols into one symbol. Each symbol becomes a string, and the
   * strings are collected in reverse. reverseInPlace restores the order before string-append joins
   * them. Example: WebPlayer and Initialize give the symbol WebPlayerInitialize. An element that
   * is not a Symbol throws ClassCastException.
   */
  public static SimpleSymbol symbolAppend(Object[] symbols) throws Throwable {
    Object remaining = LList.makeList(symbols, 0);
    Procedure apply = Scheme.apply;
    ModuleMethod stringAppend = strings.string$Mnappend;
    LList names = LList.Empty;
    while (remaining != LList.Empty) {
      Pair pair = (Pair) remaining;
      remaining = pair.getCdr();
      names = Pair.make(misc.symbol$To$String((Symbol) pair.getCar()), names);
    }
    Object joined = apply.apply2(stringAppend, LList.reverseInPlace(names));
    return misc.string$To$Symbol((CharSequence) joined);
  }
  
  /**
   * Registers this module and builds each Scheme-side procedure on one shared frame whose $main is
   * this form, with a distinct index for each. The static thunks are reassigned on every
   * construction, so they always refer to the newest instance's frame.
   */
  public WebPlayer() {
    ModuleInfo.register(this);
    WebPlayer$frame frame = new WebPlayer$frame();
    frame.$main = this;
    this.get$Mnsimple$Mnname = new ModuleMethod(frame, 1, symGetSimpleName, 4097);
    this.onCreate = new ModuleMethod(frame, 2, "onCreate", 4097);
    this.android$Mnlog$Mnform = new ModuleMethod(frame, 3, symAndroidLogForm, 4097);
    this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 4, symAddToFormEnvironment, 8194);
    this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, symLookupInFormEnvironment, 8193);
    this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 7, symIsBoundInFormEnvironment, 4097);
    this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 8, symAddToGlobalVarEnvironment, 8194);
    this.add$Mnto$Mnevents = new ModuleMethod(frame, 9, symAddToEvents, 8194);
    this.add$Mnto$Mncomponents = new ModuleMethod(frame, 10, symAddToComponents, 16388);
    this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 11, symAddToGlobalVars, 8194);
    this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 12, symAddToFormDoAfterCreation, 4097);
    this.send$Mnerror = new ModuleMethod(frame, 13, symSendError, 4097);
    this.process$Mnexception = new ModuleMethod(frame, 14, "process-exception", 4097);
    this.dispatchEvent = new ModuleMethod(frame, 15, symDispatchEvent, 16388);
    this.dispatchGenericEvent = new ModuleMethod(frame, 16, symDispatchGenericEvent, 16388);
    this.lookup$Mnhandler = new ModuleMethod(frame, 17, symLookupHandler, 8194);
    nullValueThunk = new ModuleMethod(frame, 18, null, 0);
    nullValueThunk.setProperty("source-location", "/tmp/runtime4562733220719644876.scm:634");
    this.$define = new ModuleMethod(frame, 19, "$define", 0);
    formPropertiesThunk = new ModuleMethod(frame, 20, null, 0);
    this.WebPlayer$Initialize = new ModuleMethod(frame, 21, symWebPlayerInitialize, 0);
    this.WebPlayer$BackPressed = new ModuleMethod(frame, 22, symWebPlayerBackPressed, 0);
    progressBarReplThunk = new ModuleMethod(frame, 23, null, 0);
    progressBarThunk = new ModuleMethod(frame, 24, null, 0);
    verticalArrangementReplThunk = new ModuleMethod(frame, 25, null, 0);
    verticalArrangementThunk = new ModuleMethod(frame, 26, null, 0);
    webViewerReplThunk = new ModuleMethod(frame, 27, null, 0);
    webViewerThunk = new ModuleMethod(frame, 28, null, 0);
    this.Web_View1$ProgressChanged = new ModuleMethod(frame, 29, symWebView1ProgressChanged, 4097);
    this.Web_View1$JSAlert = new ModuleMethod(frame, 30, symWebView1JSAlert, 4097);
    this.Web_View1$PageLoaded = new ModuleMethod(frame, 31, symWebView1PageLoaded, 4097);
    clockReplThunk = new ModuleMethod(frame, 32, null, 0);
    clockThunk = new ModuleMethod(frame, 33, null, 0);
    this.Clock1$Timer = new ModuleMethod(frame, 34, symClock1Timer, 0);
  }
  
  static Object nullValue() {
    return null;
  }
  
  public void androidLogForm(Object message) {}
  
  /**
   * Lookup with Boolean.FALSE as the default, so callers test for FALSE, not null, to detect a
   * missing binding.
   */
  public Object lookupInFormEnvironment(Symbol symbol) {
    return lookupInFormEnvironment(symbol, Boolean.FALSE);
  }
  
  /**
   * Runs the form body with output discarded. The current consumer is saved and
   * VoidConsumer.instance is put in its place. The saved consumer and any throwable from the body
   * are then handed to ModuleBody.runCleanup.
   */
  @Override
  public void run() {
    CallContext callContext = CallContext.getInstance();
    Consumer consumer = callContext.consumer;
    callContext.consumer = VoidConsumer.instance;
    Throwable throwable;
    try {
      run(callContext);
      throwable = null;
    } catch (Throwable thrown) {
      throwable = thrown;
    }
    ModuleBody.runCleanup(callContext, throwable, consumer);
  }
  
  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast lets a checked exception leave a method without a throws clause. The
    // declared RuntimeException return type lets callers write throw rethrow(thrown).
    throw (T) thrown;
  }
}
