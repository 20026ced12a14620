/*
 * Builds one App Inventor screen that shows a web page inside an embedded web view, with a linear
 * progress bar, a reload button, a notifier and a custom tab that some addresses are handed off
 * to. run(CallContext) either applies properties and registers handlers at once (REPL mode) or
 * queues events, component descriptions and deferred property thunks into lists on the form.
 * $define then runs those lists in a fixed order: register events, force the deferred thunks,
 * create components, fill globals, run each component's property thunk, and call Initialize on
 * each component. At runtime, dispatchEvent finds a handler stored in form$Mnenvironment and
 * applies it, sending failures to processException or PermissionDenied. The handlers read the
 * start value to set the title and page, feed page progress to the bar, and send some page loads
 * and every download request to the custom tab.
 */
package com.cynetro.rohit_choudhary_application.rMoviesV38;

import android.os.Bundle;

import com.google.appinventor.components.runtime.AppInventorCompatActivity;
import com.google.appinventor.components.runtime.ChromeCustomTab;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.NiotronFAB;
import com.google.appinventor.components.runtime.NiotronLinearProgressBar;
import com.google.appinventor.components.runtime.Notifier;
import com.google.appinventor.components.runtime.VerticalArrangement;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.StopBlocksExecution;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;
import com.sunny.CustomWebView.CustomWebView;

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
 * The screen is both the Android form and the module body that holds its Scheme procedures.
 * Components, handlers and properties are all addressed by symbol names through the runtime, so
 * the symbol text, the field names and the handler names must stay in step.
 */
@SuppressWarnings("unchecked")
public class DownloadScreen extends Form implements Runnable {
  /**
   * Holds the live screen instance. run() clears it to null and $define sets it to this only after
   * run() returns, so code that reads it while run() is executing sees null.
   */
  public static DownloadScreen DownloadScreen;

  // -------------------------------------------------------------------
  // symbol constants for interned symbols
  // -------------------------------------------------------------------

  static final SimpleSymbol LIST;
  /**
   * Symbols named after runtime procedures and form methods. They are the names given to the
   * ModuleMethod fields built in the constructor.
   */
  static final SimpleSymbol LOOKUP_HANDLER;
  static final SimpleSymbol DISPATCH_GENERIC_EVENT;
  static final SimpleSymbol DISPATCH_EVENT;
  static final SimpleSymbol SEND_ERROR;
  static final SimpleSymbol ADD_TO_FORM_DO_AFTER_CREATION;
  static final SimpleSymbol ADD_TO_GLOBAL_VARS;
  static final SimpleSymbol ADD_TO_COMPONENTS;
  static final SimpleSymbol ADD_TO_EVENTS;
  static final SimpleSymbol ADD_TO_GLOBAL_VAR_ENVIRONMENT;
  static final SimpleSymbol IS_BOUND_IN_FORM_ENVIRONMENT;
  static final SimpleSymbol LOOKUP_IN_FORM_ENVIRONMENT;
  static final SimpleSymbol ADD_TO_FORM_ENVIRONMENT;
  static final SimpleSymbol ANDROID_LOG_FORM;
  static final SimpleSymbol GET_SIMPLE_NAME;
  static final SimpleSymbol CLICK;
  static final SimpleSymbol FAB_CLICK_HANDLER;
  static final SimpleSymbol RELOAD;
  /**
   * Each class-name string has a twin ending in _REPL with the same text. The plain one goes into
   * the components list for $define, and the twin goes to runtime.addComponentWithinRepl.
   */
  static final FString FAB_CLASS;
  static final IntNum FAB_TEXT_COLOR_VALUE;
  static final SimpleSymbol TEXT_COLOR;
  static final SimpleSymbol TEXT;
  static final IntNum ICON_COLOR_VALUE;
  static final SimpleSymbol ICON_COLOR;
  static final SimpleSymbol EXTENDED;
  static final IntNum FAB_BACKGROUND_COLOR_VALUE;
  static final SimpleSymbol FAB_NAME;
  static final FString CYNETRO_FAB_CLASS_REPL;
  static final FString NOTIFIER_CLASS;
  static final SimpleSymbol NOTIFIER_NAME;
  static final FString NOTIFIER_CLASS_REPL;
  static final FString CHROME_TAB_CLASS;
  static final SimpleSymbol SHOW_TITLE;
  static final FString CHROME_TAB_CLASS_REPL;
  static final SimpleSymbol ON_DOWNLOAD_NEEDED;
  static final SimpleSymbol DOWNLOAD_NEEDED_HANDLER;
  static final SimpleSymbol PAGE_STARTED;
  static final SimpleSymbol PAGE_STARTED_HANDLER;
  static final SimpleSymbol TYPE_TEXT;
  /**
   * Type list for the two "string contains" calls: one "text" entry for the page address and one
   * for the substring being searched for.
   */
  static final PairWithPosition STRING_CONTAINS_GOFILE_TYPES;
  static final SimpleSymbol LAUNCH_CUSTOM_TAB;
  static final SimpleSymbol URL;
  static final SimpleSymbol CHROME_TAB_NAME;
  static final SimpleSymbol STOP_LOADING;
  static final PairWithPosition STRING_CONTAINS_TGHUB_TYPES;
  static final SimpleSymbol URL_PARAM;
  static final SimpleSymbol ON_PROGRESS_CHANGED;
  static final SimpleSymbol ON_PROGRESS_CHANGED_HANDLER;
  static final SimpleSymbol PROGRESS_PARAM;
  static final SimpleSymbol PROGRESS;
  static final FString WEB_VIEW_CLASS;
  static final SimpleSymbol DISPLAY_ZOOM;
  static final SimpleSymbol BLOCK_ADS;
  static final FString WEB_VIEW_CLASS_REPL;
  static final FString ARRANGEMENT_CLASS;
  static final SimpleSymbol HEIGHT;
  static final IntNum ARRANGEMENT_BACKGROUND_VALUE;
  static final FString ARRANGEMENT_CLASS_REPL;
  static final FString PROGRESS_BAR_CLASS;
  static final IntNum FILL_PARENT;
  static final SimpleSymbol WIDTH;
  static final IntNum TRACK_THICKNESS_VALUE;
  static final SimpleSymbol TRACK_THICKNESS;
  static final IntNum TRACK_CORNER_RADIUS_VALUE;
  static final SimpleSymbol TRACK_CORNER_RADIUS;
  static final IntNum PROGRESS_COLOR_VALUE;
  static final SimpleSymbol PROGRESS_COLOR;
  static final SimpleSymbol HEIH_PADDING;
  static final SimpleSymbol HEIH_MARGIN;
  static final IntNum PROGRESS_BAR_BACKGROUND_VALUE;
  static final SimpleSymbol PROGRESS_BAR_NAME;
  static final FString PROGRESS_BAR_CLASS_REPL;
  static final SimpleSymbol BACK_PRESSED;
  static final SimpleSymbol BACK_PRESSED_HANDLER;
  static final SimpleSymbol GO_BACK;
  static final SimpleSymbol CAN_GO_BACK;
  static final SimpleSymbol INITIALIZE;
  static final SimpleSymbol INITIALIZE_HANDLER;
  /**
   * One "text" entry, matching the single address argument of GoToUrl.
   */
  static final PairWithPosition TEXT_TYPE_LIST;
  static final SimpleSymbol TYPE_NUMBER;
  /**
   * Type list for "select list item" when it reads the page address: the start value as a list,
   * then the index as a number.
   */
  static final PairWithPosition SELECT_URL_TYPES;
  static final IntNum INDEX_TWO;
  static final SimpleSymbol GO_TO_URL;
  static final SimpleSymbol TYPE_BOOLEAN;
  /**
   * Types for SetVisibility: a number for the view id, then a boolean.
   */
  static final PairWithPosition NUMBER_BOOLEAN_TYPES;
  static final SimpleSymbol SET_VISIBILITY;
  /**
   * Type list with a single number, used for SetWebView's view id.
   */
  static final PairWithPosition NUMBER_TYPE_LIST;
  static final SimpleSymbol SET_WEB_VIEW;
  /**
   * Types for CreateWebView: the container component, then a number for the new view's id.
   */
  static final PairWithPosition COMPONENT_ARG_TYPES;
  static final SimpleSymbol ARRANGEMENT_NAME;
  static final SimpleSymbol CREATE_WEB_VIEW;
  static final SimpleSymbol WEB_VIEW_NAME;
  /**
   * Types for the title lookup, the same pair as SELECT_URL_TYPES: the list, then the index.
   */
  static final PairWithPosition SELECT_TITLE_TYPES;
  static final IntNum INDEX_ONE;
  static final SimpleSymbol TITLE;
  static final IntNum STATUS_BAR_COLOR_VALUE;
  static final SimpleSymbol STATUS_BAR_COLOR;
  static final SimpleSymbol SIZING;
  static final SimpleSymbol SHOW_OPTIONS_MENU;
  static final SimpleSymbol SHOW_LISTS_AS_JSON;
  static final SimpleSymbol SHOW_ABOUT_IN_MENU;
  static final IntNum PRIMARY_COLOR_DARK_VALUE;
  static final SimpleSymbol PRIMARY_COLOR_DARK;
  static final IntNum PRIMARY_COLOR_VALUE;
  static final SimpleSymbol PRIMARY_COLOR;
  static final IntNum NAVIGATION_BAR_COLOR_VALUE;
  static final SimpleSymbol NAVIGATION_BAR_COLOR;
  static final SimpleSymbol MIN_SDK_VERSION;
  static final SimpleSymbol ICON;
  static final SimpleSymbol HIGH_QUALITY_IMAGES;
  static final IntNum BACKGROUND_COLOR_VALUE;
  static final SimpleSymbol BACKGROUND_COLOR;
  static final SimpleSymbol APP_NAME;
  static final SimpleSymbol ACTION_BAR;
  static final IntNum ACCENT_COLOR_VALUE;
  static final SimpleSymbol ACCENT_COLOR;
  /**
   * Symbol bound as a global variable in $define, with nullValueProc as its value thunk.
   */
  static final SimpleSymbol NULL_VALUE;
  static final SimpleSymbol GET_MESSAGE;
  static final SimpleSymbol SCREEN_NAME;

  static {
    try {
      // readResolve on a new SimpleSymbol returns the shared symbol for that name, so each
      // constant is the same object that any other lookup of the name produces. Environment keys
      // and identity checks rely on this.
      LIST = (SimpleSymbol) new SimpleSymbol("list").readResolve();
      LOOKUP_HANDLER = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
      DISPATCH_GENERIC_EVENT = (SimpleSymbol) new SimpleSymbol("dispatchGenericEvent").readResolve();
      DISPATCH_EVENT = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
      SEND_ERROR = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
      ADD_TO_FORM_DO_AFTER_CREATION = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      ADD_TO_GLOBAL_VARS = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
      ADD_TO_COMPONENTS = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
      ADD_TO_EVENTS = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
      ADD_TO_GLOBAL_VAR_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
      IS_BOUND_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
      LOOKUP_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
      ADD_TO_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
      ANDROID_LOG_FORM = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
      GET_SIMPLE_NAME = (SimpleSymbol) new SimpleSymbol("get-simple-name").readResolve();
      CLICK = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
      FAB_CLICK_HANDLER = (SimpleSymbol) new SimpleSymbol("FAB1$Click").readResolve();
      RELOAD = (SimpleSymbol) new SimpleSymbol("Reload").readResolve();
      FAB_CLASS = new FString("com.google.appinventor.components.runtime.NiotronFAB");
      FAB_TEXT_COLOR_VALUE = IntNum.make(new int[]{-13630333, 0});
      TEXT_COLOR = (SimpleSymbol) new SimpleSymbol("TextColor").readResolve();
      TEXT = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
      ICON_COLOR_VALUE = IntNum.make(new int[]{-1, 0});
      ICON_COLOR = (SimpleSymbol) new SimpleSymbol("IconColor").readResolve();
      EXTENDED = (SimpleSymbol) new SimpleSymbol("Extended").readResolve();
      FAB_BACKGROUND_COLOR_VALUE = IntNum.make(new int[]{-1, 0});
      FAB_NAME = (SimpleSymbol) new SimpleSymbol("FAB1").readResolve();
      CYNETRO_FAB_CLASS_REPL = new FString("com.google.appinventor.components.runtime.NiotronFAB");
      NOTIFIER_CLASS = new FString("com.google.appinventor.components.runtime.Notifier");
      NOTIFIER_NAME = (SimpleSymbol) new SimpleSymbol("Notifier1").readResolve();
      NOTIFIER_CLASS_REPL = new FString("com.google.appinventor.components.runtime.Notifier");
      CHROME_TAB_CLASS = new FString("com.google.appinventor.components.runtime.ChromeCustomTab");
      SHOW_TITLE = (SimpleSymbol) new SimpleSymbol("ShowTitle").readResolve();
      CHROME_TAB_CLASS_REPL = new FString("com.google.appinventor.components.runtime.ChromeCustomTab");
      ON_DOWNLOAD_NEEDED = (SimpleSymbol) new SimpleSymbol("OnDownloadNeeded").readResolve();
      DOWNLOAD_NEEDED_HANDLER = (SimpleSymbol) new SimpleSymbol("CustomWebView1$OnDownloadNeeded").readResolve();
      PAGE_STARTED = (SimpleSymbol) new SimpleSymbol("PageStarted").readResolve();
      PAGE_STARTED_HANDLER = (SimpleSymbol) new SimpleSymbol("CustomWebView1$PageStarted").readResolve();
      TYPE_TEXT = (SimpleSymbol) new SimpleSymbol("text").readResolve();
      // Each list node is a PairWithPosition, so besides its element it carries a file name and
      // position. The code here reads only the element values.
      STRING_CONTAINS_GOFILE_TYPES = PairWithPosition.make(TYPE_TEXT, PairWithPosition.make(TYPE_TEXT, LList.Empty, "/tmp/1709803306756_0.06628043560225916-0/youngandroidproject/../src/com/cynetro/example_user_application/rMoviesV38/DownloadScreen.yail", 319981), "/tmp/1709803306756_0.06628043560225916-0/youngandroidproject/../src/com/cynetro/example_user_application/rMoviesV38/DownloadScreen.yail", 319975);
      LAUNCH_CUSTOM_TAB = (SimpleSymbol) new SimpleSymbol("LaunchCustomTabByChrome").readResolve();
      URL = (SimpleSymbol) new SimpleSymbol("Url").readResolve();
      CHROME_TAB_NAME = (SimpleSymbol) new SimpleSymbol("Chrome_Custom_Tab1").readResolve();
      STOP_LOADING = (SimpleSymbol) new SimpleSymbol("StopLoading").readResolve();
      STRING_CONTAINS_TGHUB_TYPES = PairWithPosition.make(TYPE_TEXT, PairWithPosition.make(TYPE_TEXT, LList.Empty, "/tmp/1709803306756_0.06628043560225916-0/youngandroidproject/../src/com/cynetro/example_user_application/rMoviesV38/DownloadScreen.yail", 319591), "/tmp/1709803306756_0.06628043560225916-0/youngandroidproject/../src/com/cynetro/example_user_application/rMoviesV38/DownloadScreen.yail", 319585);
      URL_PARAM = (SimpleSymbol) new SimpleSymbol("$url").readResolve();
      ON_PROGRESS_CHANGED = (SimpleSymbol) new SimpleSymbol("OnProgressChanged").readResolve();
      ON_PROGRESS_CHANGED_HANDLER = (SimpleSymbol) new SimpleSymbol("CustomWebView1$OnProgressChanged").readResolve();
      PROGRESS_PARAM = (SimpleSymbol) new SimpleSymbol("$progress").readResolve();
      PROGRESS = (SimpleSymbol) new SimpleSymbol("Progress").readResolve();
      WEB_VIEW_CLASS = new FString("com.sunny.CustomWebView.CustomWebView");
      DISPLAY_ZOOM = (SimpleSymbol) new SimpleSymbol("DisplayZoom").readResolve();
      BLOCK_ADS = (SimpleSymbol) new SimpleSymbol("BlockAds").readResolve();
      WEB_VIEW_CLASS_REPL = new FString("com.sunny.CustomWebView.CustomWebView");
      ARRANGEMENT_CLASS = new FString("com.google.appinventor.components.runtime.VerticalArrangement");
      HEIGHT = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
      // The value is passed as-is to the arrangement's BackgroundColor property.
      ARRANGEMENT_BACKGROUND_VALUE = IntNum.make(16777215);
      ARRANGEMENT_CLASS_REPL = new FString("com.google.appinventor.components.runtime.VerticalArrangement");
      PROGRESS_BAR_CLASS = new FString("com.google.appinventor.components.runtime.NiotronLinearProgressBar");
      // Used both as the progress bar's Width and as the arrangement's Height and Width.
      FILL_PARENT = IntNum.make(-2);
      WIDTH = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
      TRACK_THICKNESS_VALUE = IntNum.make(5);
      TRACK_THICKNESS = (SimpleSymbol) new SimpleSymbol("TrackThickness").readResolve();
      TRACK_CORNER_RADIUS_VALUE = IntNum.make(10);
      TRACK_CORNER_RADIUS = (SimpleSymbol) new SimpleSymbol("TrackCornerRadius").readResolve();
      PROGRESS_COLOR_VALUE = IntNum.make(new int[]{-1, 0});
      PROGRESS_COLOR = (SimpleSymbol) new SimpleSymbol("ProgressColor").readResolve();
      HEIH_PADDING = (SimpleSymbol) new SimpleSymbol("HeihPadding").readResolve();
      HEIH_MARGIN = (SimpleSymbol) new SimpleSymbol("HeihMargin").readResolve();
      PROGRESS_BAR_BACKGROUND_VALUE = IntNum.make(16777215);
      PROGRESS_BAR_NAME = (SimpleSymbol) new SimpleSymbol("Linear_Progressbar1").readResolve();
      PROGRESS_BAR_CLASS_REPL = new FString("com.google.appinventor.components.runtime.NiotronLinearProgressBar");
      BACK_PRESSED = (SimpleSymbol) new SimpleSymbol("BackPressed").readResolve();
      BACK_PRESSED_HANDLER = (SimpleSymbol) new SimpleSymbol("DownloadScreen$BackPressed").readResolve();
      GO_BACK = (SimpleSymbol) new SimpleSymbol("GoBack").readResolve();
      CAN_GO_BACK = (SimpleSymbol) new SimpleSymbol("CanGoBack").readResolve();
      INITIALIZE = (SimpleSymbol) new SimpleSymbol("Initialize").readResolve();
      INITIALIZE_HANDLER = (SimpleSymbol) new SimpleSymbol("DownloadScreen$Initialize").readResolve();
      // Each PairWithPosition here builds a short list of type symbols that the runtime uses to
      // coerce call arguments. The list length must equal the number of arguments passed with it.
      TEXT_TYPE_LIST = PairWithPosition.make(TYPE_TEXT, LList.Empty, "/tmp/1709803306756_0.06628043560225916-0/youngandroidproject/../src/com/cynetro/example_user_application/rMoviesV38/DownloadScreen.yail", 119593);
      TYPE_NUMBER = (SimpleSymbol) new SimpleSymbol("number").readResolve();
      SELECT_URL_TYPES = PairWithPosition.make(LIST, PairWithPosition.make(TYPE_NUMBER, LList.Empty, "/tmp/1709803306756_0.06628043560225916-0/youngandroidproject/../src/com/cynetro/example_user_application/rMoviesV38/DownloadScreen.yail", 119563), "/tmp/1709803306756_0.06628043560225916-0/youngandroidproject/../src/com/cynetro/example_user_application/rMoviesV38/DownloadScreen.yail", 119557);
      // Index of the start-value list item that holds the page address; INDEX_ONE selects the
      // title.
      INDEX_TWO = IntNum.make(2);
      GO_TO_URL = (SimpleSymbol) new SimpleSymbol("GoToUrl").readResolve();
      TYPE_BOOLEAN = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
      NUMBER_BOOLEAN_TYPES = PairWithPosition.make(TYPE_NUMBER, PairWithPosition.make(TYPE_BOOLEAN, LList.Empty, "/tmp/1709803306756_0.06628043560225916-0/youngandroidproject/../src/com/cynetro/example_user_application/rMoviesV38/DownloadScreen.yail", 119334), "/tmp/1709803306756_0.06628043560225916-0/youngandroidproject/../src/com/cynetro/example_user_application/rMoviesV38/DownloadScreen.yail", 119326);
      SET_VISIBILITY = (SimpleSymbol) new SimpleSymbol("SetVisibility").readResolve();
      NUMBER_TYPE_LIST = PairWithPosition.make(TYPE_NUMBER, LList.Empty, "/tmp/1709803306756_0.06628043560225916-0/youngandroidproject/../src/com/cynetro/example_user_application/rMoviesV38/DownloadScreen.yail", 119235);
      SET_WEB_VIEW = (SimpleSymbol) new SimpleSymbol("SetWebView").readResolve();
      COMPONENT_ARG_TYPES = PairWithPosition.make((SimpleSymbol) new SimpleSymbol("component").readResolve(), PairWithPosition.make(TYPE_NUMBER, LList.Empty, "/tmp/1709803306756_0.06628043560225916-0/youngandroidproject/../src/com/cynetro/example_user_application/rMoviesV38/DownloadScreen.yail", 119152), "/tmp/1709803306756_0.06628043560225916-0/youngandroidproject/../src/com/cynetro/example_user_application/rMoviesV38/DownloadScreen.yail", 119141);
      ARRANGEMENT_NAME = (SimpleSymbol) new SimpleSymbol("Vertical_Arrangement1").readResolve();
      CREATE_WEB_VIEW = (SimpleSymbol) new SimpleSymbol("CreateWebView").readResolve();
      WEB_VIEW_NAME = (SimpleSymbol) new SimpleSymbol("CustomWebView1").readResolve();
      SELECT_TITLE_TYPES = PairWithPosition.make(LIST, PairWithPosition.make(TYPE_NUMBER, LList.Empty, "/tmp/1709803306756_0.06628043560225916-0/youngandroidproject/../src/com/cynetro/example_user_application/rMoviesV38/DownloadScreen.yail", 118990), "/tmp/1709803306756_0.06628043560225916-0/youngandroidproject/../src/com/cynetro/example_user_application/rMoviesV38/DownloadScreen.yail", 118984);
      // Used as the title's list index and also as the id of the one web view that Initialize
      // creates, shows and selects.
      INDEX_ONE = IntNum.make(1);
      TITLE = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
      STATUS_BAR_COLOR_VALUE = IntNum.make(new int[]{-13630333, 0});
      STATUS_BAR_COLOR = (SimpleSymbol) new SimpleSymbol("StatusBarColor").readResolve();
      SIZING = (SimpleSymbol) new SimpleSymbol("Sizing").readResolve();
      SHOW_OPTIONS_MENU = (SimpleSymbol) new SimpleSymbol("ShowOptionsMenu").readResolve();
      SHOW_LISTS_AS_JSON = (SimpleSymbol) new SimpleSymbol("ShowListsAsJson").readResolve();
      SHOW_ABOUT_IN_MENU = (SimpleSymbol) new SimpleSymbol("ShowAboutInMenu").readResolve();
      PRIMARY_COLOR_DARK_VALUE = IntNum.make(new int[]{-13630333, 0});
      PRIMARY_COLOR_DARK = (SimpleSymbol) new SimpleSymbol("PrimaryColorDark").readResolve();
      PRIMARY_COLOR_VALUE = IntNum.make(new int[]{-13630333, 0});
      PRIMARY_COLOR = (SimpleSymbol) new SimpleSymbol("PrimaryColor").readResolve();
      NAVIGATION_BAR_COLOR_VALUE = IntNum.make(new int[]{-13630333, 0});
      NAVIGATION_BAR_COLOR = (SimpleSymbol) new SimpleSymbol("NavigationBarColor").readResolve();
      MIN_SDK_VERSION = (SimpleSymbol) new SimpleSymbol("MinSdkVersion").readResolve();
      ICON = (SimpleSymbol) new SimpleSymbol("Icon").readResolve();
      HIGH_QUALITY_IMAGES = (SimpleSymbol) new SimpleSymbol("HighQualityImages").readResolve();
      BACKGROUND_COLOR_VALUE = IntNum.make(new int[]{-13630333, 0});
      BACKGROUND_COLOR = (SimpleSymbol) new SimpleSymbol("BackgroundColor").readResolve();
      APP_NAME = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
      ACTION_BAR = (SimpleSymbol) new SimpleSymbol("ActionBar").readResolve();
      ACCENT_COLOR_VALUE = IntNum.make(new int[]{-13630333, 0});
      ACCENT_COLOR = (SimpleSymbol) new SimpleSymbol("AccentColor").readResolve();
      // The symbol's text includes the asterisks, so it must match that exact name wherever it is
      // looked up.
      NULL_VALUE = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
      GET_MESSAGE = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
      SCREEN_NAME = (SimpleSymbol) new SimpleSymbol("DownloadScreen").readResolve();
    } catch (Throwable throwable) {
      // rethrow lets any Throwable leave the static initializer without wrapping it. A failure
      // here stops the class from loading.
      throw rethrow(throwable);
    }
  }

  // -------------------------------------------------------------------
  // form environment and lexical variables
  // -------------------------------------------------------------------

  public Environment form$Mnenvironment;
  /**
   * Set to the screen symbol in run(); form$Mnenvironment, created just before it, maps symbols to
   * components and handlers.
   */
  public Symbol form$Mnname$Mnsymbol;
  /**
   * Pairs of (component symbol . event symbol), newest first because each one is consed onto the
   * head. $define walks this list without reversing it.
   */
  public LList events$Mnto$Mnregister;
  /**
   * Four-item entries (container, class name, component symbol, property thunk), newest first.
   * $define reverses the list so components are created in the order run() declared them.
   */
  public LList components$Mnto$Mncreate;
  /**
   * Two-item entries (variable symbol, value thunk). $define reverses the list before it evaluates
   * them.
   */
  public LList global$Mnvars$Mnto$Mncreate;
  /**
   * Thunks, usually Promises, that $define forces before it creates any component. Screen-level
   * properties are therefore set before any child exists.
   */
  public LList form$Mndo$Mnafter$Mncreation;
  /**
   * Separate environment for global variables, named after the screen name followed by
   * "-global-vars". Only addToGlobalVarEnvironment writes to it in this class.
   */
  public Environment global$Mnvar$Mnenvironment;
  public Boolean $Stdebug$Mnform$St;
  /**
   * The component fields are filled in $define through SlotSet by the component symbol's text.
   * Each field name must therefore match its symbol exactly, or the reflective set fails.
   */
  public ChromeCustomTab Chrome_Custom_Tab1;
  public CustomWebView CustomWebView1;
  public NiotronFAB FAB1;
  public NiotronLinearProgressBar Linear_Progressbar1;
  public Notifier Notifier1;
  public VerticalArrangement Vertical_Arrangement1;
  /**
   * Static procedures built in the constructor and passed as thunks. The ones ending in ReplProc
   * go to runtime.addComponentWithinRepl, the others into components$Mnto$Mncreate for $define.
   */
  static ModuleMethod nullValueProc;
  static ModuleMethod formPropertiesProc;
  static ModuleMethod progressBarReplProc;
  static ModuleMethod progressBarProc;
  static ModuleMethod arrangementReplProc;
  static ModuleMethod arrangementProc;
  static ModuleMethod webViewReplProc;
  static ModuleMethod webViewProc;
  static ModuleMethod chromeTabReplProc;
  static ModuleMethod chromeTabProc;
  static ModuleMethod fabReplProc;
  static ModuleMethod fabProc;

  /**
   * Runs the screen's body once. Every registration step branches on
   * runtime.$Stthis$Mnis$Mnthe$Mnrepl$St: when it is not FALSE, the step goes straight to the
   * runtime and the live form; otherwise it is queued on this object for $define. Results written
   * to consumer come only from the REPL-mode calls.
   */
  public final void run(CallContext context) throws Throwable {
    Consumer consumer = context.consumer;
    // Runs the runtime module body so that its globals, such as the REPL flag read below, are set
    // before this method uses them.
    runtime.$instance.run();
    $Stdebug$Mnform$St = Boolean.FALSE;
    form$Mnenvironment = Environment.make(misc.symbol$To$String(SCREEN_NAME));
    FString globalVarsName = strings.stringAppend(misc.symbol$To$String(SCREEN_NAME), "-global-vars");
    // Environment.make gets null when the appended name is null; otherwise it gets the string
    // "DownloadScreen-global-vars".
    global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
    DownloadScreen = null;
    form$Mnname$Mnsymbol = SCREEN_NAME;
    // Resets all four queues to empty, so calling run() again rebuilds them instead of adding to
    // old entries.
    events$Mnto$Mnregister = LList.Empty;
    components$Mnto$Mncreate = LList.Empty;
    global$Mnvars$Mnto$Mncreate = LList.Empty;
    form$Mndo$Mnafter$Mncreation = LList.Empty;
    runtime.$instance.run();
    // In REPL mode each screen property is set at once, and only the last call's result (Title) is
    // written to the consumer. Otherwise the same properties are wrapped in a Promise that $define
    // forces after the events are registered.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(SCREEN_NAME, ACCENT_COLOR, ACCENT_COLOR_VALUE, TYPE_NUMBER);
      runtime.setAndCoerceProperty$Ex(SCREEN_NAME, ACTION_BAR, Boolean.TRUE, TYPE_BOOLEAN);
      runtime.setAndCoerceProperty$Ex(SCREEN_NAME, APP_NAME, "rMoviesV37", TYPE_TEXT);
      runtime.setAndCoerceProperty$Ex(SCREEN_NAME, BACKGROUND_COLOR, BACKGROUND_COLOR_VALUE, TYPE_NUMBER);
      runtime.setAndCoerceProperty$Ex(SCREEN_NAME, HIGH_QUALITY_IMAGES, Boolean.TRUE, TYPE_BOOLEAN);
      runtime.setAndCoerceProperty$Ex(SCREEN_NAME, ICON, "Logopit_1655567776548.png", TYPE_TEXT);
      runtime.setAndCoerceProperty$Ex(SCREEN_NAME, MIN_SDK_VERSION, "22", TYPE_TEXT);
      runtime.setAndCoerceProperty$Ex(SCREEN_NAME, NAVIGATION_BAR_COLOR, NAVIGATION_BAR_COLOR_VALUE, TYPE_NUMBER);
      runtime.setAndCoerceProperty$Ex(SCREEN_NAME, PRIMARY_COLOR, PRIMARY_COLOR_VALUE, TYPE_NUMBER);
      runtime.setAndCoerceProperty$Ex(SCREEN_NAME, PRIMARY_COLOR_DARK, PRIMARY_COLOR_DARK_VALUE, TYPE_NUMBER);
      runtime.setAndCoerceProperty$Ex(SCREEN_NAME, SHOW_ABOUT_IN_MENU, Boolean.FALSE, TYPE_BOOLEAN);
      runtime.setAndCoerceProperty$Ex(SCREEN_NAME, SHOW_LISTS_AS_JSON, Boolean.TRUE, TYPE_BOOLEAN);
      runtime.setAndCoerceProperty$Ex(SCREEN_NAME, SHOW_OPTIONS_MENU, Boolean.FALSE, TYPE_BOOLEAN);
      runtime.setAndCoerceProperty$Ex(SCREEN_NAME, SIZING, "Responsive", TYPE_TEXT);
      runtime.setAndCoerceProperty$Ex(SCREEN_NAME, STATUS_BAR_COLOR, STATUS_BAR_COLOR_VALUE, TYPE_NUMBER);
      Values.writeValues(runtime.setAndCoerceProperty$Ex(SCREEN_NAME, TITLE, "Download", TYPE_TEXT), consumer);
    } else {
      // A Promise runs its procedure at most once, however many times misc.force is called on it.
      addToFormDoAfterCreation(new Promise(formPropertiesProc));
    }
    // The handler must be bound in the environment under its full name before the event is
    // registered, because dispatchEvent finds handlers only by looking in that environment.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(INITIALIZE_HANDLER, DownloadScreen$Initialize);
    } else {
      addToFormEnvironment(INITIALIZE_HANDLER, DownloadScreen$Initialize);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // In REPL mode the event is registered right away on the current form held by the runtime.
      // Otherwise it is queued and registered in $define against this form.
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "DownloadScreen", "Initialize");
    } else {
      addToEvents(SCREEN_NAME, INITIALIZE);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(BACK_PRESSED_HANDLER, DownloadScreen$BackPressed);
    } else {
      addToFormEnvironment(BACK_PRESSED_HANDLER, DownloadScreen$BackPressed);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "DownloadScreen", "BackPressed");
    } else {
      addToEvents(SCREEN_NAME, BACK_PRESSED);
    }
    // Each component field is nulled before its description is queued. It stays null until $define
    // creates the component, so handlers must not run before then.
    Linear_Progressbar1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SCREEN_NAME, PROGRESS_BAR_CLASS_REPL, PROGRESS_BAR_NAME, progressBarReplProc), consumer);
    } else {
      // All containers here are SCREEN_NAME. $define binds that symbol to this form before it
      // creates components, so the container lookup finds the screen.
      addToComponents(SCREEN_NAME, PROGRESS_BAR_CLASS, PROGRESS_BAR_NAME, progressBarProc);
    }
    Vertical_Arrangement1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SCREEN_NAME, ARRANGEMENT_CLASS_REPL, ARRANGEMENT_NAME, arrangementReplProc), consumer);
    } else {
      addToComponents(SCREEN_NAME, ARRANGEMENT_CLASS, ARRANGEMENT_NAME, arrangementProc);
    }
    CustomWebView1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SCREEN_NAME, WEB_VIEW_CLASS_REPL, WEB_VIEW_NAME, webViewReplProc), consumer);
    } else {
      addToComponents(SCREEN_NAME, WEB_VIEW_CLASS, WEB_VIEW_NAME, webViewProc);
    }
    // The three web view handlers are bound after the web view's description but before the web
    // view exists. Binding only stores the procedure, so the component does not need to exist yet.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(ON_PROGRESS_CHANGED_HANDLER, CustomWebView1$OnProgressChanged);
    } else {
      addToFormEnvironment(ON_PROGRESS_CHANGED_HANDLER, CustomWebView1$OnProgressChanged);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "CustomWebView1", "OnProgressChanged");
    } else {
      addToEvents(WEB_VIEW_NAME, ON_PROGRESS_CHANGED);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(PAGE_STARTED_HANDLER, CustomWebView1$PageStarted);
    } else {
      addToFormEnvironment(PAGE_STARTED_HANDLER, CustomWebView1$PageStarted);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "CustomWebView1", "PageStarted");
    } else {
      addToEvents(WEB_VIEW_NAME, PAGE_STARTED);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(DOWNLOAD_NEEDED_HANDLER, CustomWebView1$OnDownloadNeeded);
    } else {
      addToFormEnvironment(DOWNLOAD_NEEDED_HANDLER, CustomWebView1$OnDownloadNeeded);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "CustomWebView1", "OnDownloadNeeded");
    } else {
      addToEvents(WEB_VIEW_NAME, ON_DOWNLOAD_NEEDED);
    }
    Chrome_Custom_Tab1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SCREEN_NAME, CHROME_TAB_CLASS_REPL, CHROME_TAB_NAME, chromeTabReplProc), consumer);
    } else {
      addToComponents(SCREEN_NAME, CHROME_TAB_CLASS, CHROME_TAB_NAME, chromeTabProc);
    }
    Notifier1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // The notifier has no property thunk: it is passed Boolean.FALSE, which the property loop in
      // $define skips.
      Values.writeValues(runtime.addComponentWithinRepl(SCREEN_NAME, NOTIFIER_CLASS_REPL, NOTIFIER_NAME, Boolean.FALSE), consumer);
    } else {
      addToComponents(SCREEN_NAME, NOTIFIER_CLASS, NOTIFIER_NAME, Boolean.FALSE);
    }
    FAB1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SCREEN_NAME, CYNETRO_FAB_CLASS_REPL, FAB_NAME, fabReplProc), consumer);
    } else {
      addToComponents(SCREEN_NAME, FAB_CLASS, FAB_NAME, fabProc);
    }
    // FAB1's Click handler is bound and registered like the web view events, under the name
    // "FAB1$Click".
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(FAB_CLICK_HANDLER, FAB1$Click);
    } else {
      addToFormEnvironment(FAB_CLICK_HANDLER, FAB1$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "FAB1", "Click");
    } else {
      addToEvents(FAB_NAME, CLICK);
    }
    // Called last, after every handler, event and component has been recorded.
    runtime.initRuntime();
  }

  /**
   * Each public final ModuleMethod field exposes the method of the same name to Scheme code. It is
   * built in the constructor with a selector number the module frame uses to pick the body.
   */
  public final ModuleMethod get$Mnsimple$Mnname;

  /**
   * Gives the short class name used by dispatchGenericEvent to build its handler symbol. A null
   * component raises NullPointerException here.
   */
  public String getSimpleName(Object component) {
    return component.getClass().getSimpleName();
  }

  public final ModuleMethod onCreate;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Classic mode is set before super.onCreate, so it is already in effect while the base Form
    // runs its own creation.
    AppInventorCompatActivity.setClassicModeFromYail(true);
    super.onCreate(savedInstanceState);
  }

  public final ModuleMethod android$Mnlog$Mnform;

  /**
   * The body is empty, so callers still build their formatted message strings but nothing is
   * recorded.
   */
  public void androidLogForm(Object message) {
  }

  public final ModuleMethod add$Mnto$Mnform$Mnenvironment;

  /**
   * Environment.put replaces any earlier binding for the same symbol, so binding a name twice
   * keeps only the last value.
   */
  public void addToFormEnvironment(Symbol name, Object value) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.form$Mnenvironment, value));
    this.form$Mnenvironment.put(name, value);
  }

  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;

  /**
   * Returns defaultValue when the environment is still null (before run()) or the symbol is
   * unbound. Otherwise it returns the bound value, even if that value is null or FALSE.
   */
  public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
    boolean isBound = this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(name);
    return isBound ? this.form$Mnenvironment.get(name) : defaultValue;
  }

  /**
   * Uses Boolean.FALSE as the default, and callers test for it with ==. A symbol that is bound to
   * FALSE therefore looks the same as an unbound one.
   */
  public Object lookupInFormEnvironment(Symbol symbol) {
    return lookupInFormEnvironment(symbol, Boolean.FALSE);
  }

  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;

  /**
   * Unlike lookupInFormEnvironment, this does not check for null, so calling it before run()
   * creates the environment throws NullPointerException.
   */
  public boolean isBoundInFormEnvironment(Symbol symbol) {
    return this.form$Mnenvironment.isBound(symbol);
  }

  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;

  public void addToGlobalVarEnvironment(Symbol name, Object value) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.global$Mnvar$Mnenvironment, value));
    this.global$Mnvar$Mnenvironment.put(name, value);
  }

  public final ModuleMethod add$Mnto$Mnevents;

  /**
   * For example, addToEvents(CustomWebView1, PageStarted) puts the pair (CustomWebView1 .
   * PageStarted) at the head of the list, where $define reads the car as the component and the cdr
   * as the event.
   */
  public void addToEvents(Object component, Object eventName) {
    this.events$Mnto$Mnregister = lists.cons(lists.cons(component, eventName), this.events$Mnto$Mnregister);
  }

  public final ModuleMethod add$Mnto$Mncomponents;

  /**
   * The position of each item matters: $define reads the container with car, the class name with
   * cadr, the field name with caddr and the thunk with cadddr.
   */
  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
    this.components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.components$Mnto$Mncreate);
  }

  public final ModuleMethod add$Mnto$Mnglobal$Mnvars;

  /**
   * The thunk is applied in $define, and its result, not the thunk itself, becomes the variable's
   * value.
   */
  public void addToGlobalVars(Object var, Object valueThunk) {
    this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valueThunk), this.global$Mnvars$Mnto$Mncreate);
  }

  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;

  /**
   * Thunks are forced in the order they were added, because $define reverses this list first.
   */
  public void addToFormDoAfterCreation(Object thunk) {
    this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
  }

  public final ModuleMethod send$Mnerror;

  /**
   * Passes the error's string form to RetValManager, or null when error is null.
   */
  public void sendError(Object error) {
    RetValManager.sendError(error == null ? null : error.toString());
  }

  public final ModuleMethod process$Mnexception;

  /**
   * Reads the message by calling ex's getMessage as a named part. The dialog title is the
   * YailRuntimeError's error type, or "Runtime Error" for any other exception, and the button
   * label is "End Application". Any failure while showing the alert is rethrown unchecked.
   */
  public void processException(Object ex) {
    try {
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, GET_MESSAGE));
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(),
          ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error",
          "End Application");
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  public final ModuleMethod dispatchEvent;

  /**
   * Returns true only when the handler ran to the end without throwing. StopBlocksExecution,
   * permission failures and other errors all leave the result false. An event for a name that is
   * not bound at all also unregisters that component and event pair, so later events of that kind
   * are no longer sent to this form.
   */
  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    SimpleSymbol symbol = misc.string$To$Symbol(componentName);
    boolean isBound = isBoundInFormEnvironment(symbol);
    boolean handled = false;
    if (isBound) {
      // The check uses ==, so the handler runs only when the bound object is this exact component
      // instance. A different object registered under the same name is ignored, and nothing is
      // unregistered.
      if (lookupInFormEnvironment(symbol) == component) {
        // If no handler is bound, the lookup returns Boolean.FALSE. Applying that throws, and the
        // Throwable branch below reports it through processException.
        Object handler = lookupHandler(componentName, eventName);
        try {
          // The args array becomes a Scheme list starting at index 0, so the handler receives the
          // event arguments in their original order.
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          handled = true;
        } catch (StopBlocksExecution stopBlocksExecution) {
          // the blocks stopped on purpose; nothing to report
        } catch (PermissionException exception) {
          exception.printStackTrace();
          // Only a PermissionNeeded event from the screen itself becomes an error alert.
          // Permission failures from any other component or event raise PermissionDenied, naming
          // the permission from the exception.
          if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
            processException(exception);
          } else {
            PermissionDenied(component, eventName, exception.getPermissionNeeded());
          }
        } catch (Throwable exception) {
          androidLogForm(exception.getMessage());
          exception.printStackTrace();
          processException(exception);
        }
      }
    } else {
      EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
    }
    return handled;
  }

  public final ModuleMethod dispatchGenericEvent;

  /**
   * Builds the handler symbol "any$" + simple class name + "$" + event, so a CustomWebView raising
   * PageStarted looks up "any$CustomWebView$PageStarted". The handler gets the component, then
   * TRUE or FALSE for notAlreadyHandled, then the event's own arguments. When nothing is bound,
   * the lookup yields FALSE and nothing runs.
   */
  @Override
  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
    Object handler = lookupInFormEnvironment(misc.string$To$Symbol(strings.stringAppend("any$", getSimpleName(component), "$", eventName)));
    if (handler != Boolean.FALSE) {
      try {
        Scheme.apply.apply2(handler, lists.cons(component, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
      } catch (StopBlocksExecution stopBlocksExecution) {
        // the blocks stopped on purpose; nothing to report
      } catch (PermissionException exception) {
        exception.printStackTrace();
        if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
          processException(exception);
        } else {
          PermissionDenied(component, eventName, exception.getPermissionNeeded());
        }
      } catch (Throwable exception) {
        androidLogForm(exception.getMessage());
        exception.printStackTrace();
        processException(exception);
      }
    }
  }

  public final ModuleMethod lookup$Mnhandler;

  /**
   * Null names become null strings before EventDispatcher.makeFullEventName combines them. The
   * result is turned into a symbol and looked up, giving FALSE when it is unbound.
   */
  public Object lookupHandler(Object componentName, Object eventName) {
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName != null ? eventName.toString() : null)));
  }

  public final ModuleMethod $define;

  /**
   * Brings the screen to life after run(): it registers the queued events, forces the deferred
   * thunks, creates components, sets globals, applies component properties and then calls
   * Initialize on each component. Each step relies on the earlier ones, since property thunks need
   * their component fields to be filled and Initialize needs the properties to be set.
   */
  @Override
  public void $define() {
    try {
      Language.setDefaults(Scheme.getInstance());
      try {
        // Only Exceptions are caught here, so setup still goes on after a failed run() with
        // whatever was queued before the failure. Errors escape to the outer handler.
        run();
      } catch (Exception exception) {
        androidLogForm(exception.getMessage());
        processException(exception);
      }
      DownloadScreen = this;
      // The screen symbol must be bound before components are created, because every queued
      // component names SCREEN_NAME as its container.
      addToFormEnvironment(SCREEN_NAME, this);
      // Walks the events list from newest to oldest, because it is not reversed. Events are
      // therefore registered in the reverse of the order run() declared them.
      for (Object events = events$Mnto$Mnregister; events != LList.Empty; events = ((Pair) events).getCdr()) {
        Object event = ((Pair) events).getCar();
        Object componentName = lists.car.apply1(event);
        String componentNameText = componentName == null ? null : componentName.toString();
        Object eventName = lists.cdr.apply1(event);
        String eventNameText = eventName == null ? null : eventName.toString();
        EventDispatcher.registerEventForDelegation(this, componentNameText, eventNameText);
      }
      try {
        Object components = lists.reverse(components$Mnto$Mncreate);
        // Added at the head of the globals list, which is then reversed, so this variable is
        // evaluated after any globals queued in run().
        addToGlobalVars(NULL_VALUE, nullValueProc);
        // Forcing the deferred thunks before the creation loop means screen properties such as
        // Title are set before any child component is created.
        for (Object thunks = lists.reverse(form$Mndo$Mnafter$Mncreation); thunks != LList.Empty; thunks = ((Pair) thunks).getCdr()) {
          misc.force(((Pair) thunks).getCar());
        }
        // create every component and store it in its field and in the form environment
        for (Object entries = components; entries != LList.Empty; entries = ((Pair) entries).getCdr()) {
          Object entry = ((Pair) entries).getCar();
          Object componentName = lists.caddr.apply1(entry);
          lists.cadddr.apply1(entry);
          Object componentType = lists.cadr.apply1(entry);
          Object containerName = lists.car.apply1(entry);
          // Finds the container object by symbol. For every entry here it is this form, bound just
          // above.
          Object container = lookupInFormEnvironment((Symbol) containerName);
          // Invoke.make builds an instance of the class named by the string, passing the container
          // to its constructor.
          Object component = Invoke.make.apply2(componentType, container);
          // Stores the new component in the Java field whose name is the component symbol's text,
          // such as CustomWebView1, so handlers that read these fields see the live object.
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, component);
          addToFormEnvironment((Symbol) componentName, component);
        }
        for (Object vars = lists.reverse(global$Mnvars$Mnto$Mncreate); vars != LList.Empty; vars = ((Pair) vars).getCdr()) {
          Object entry = ((Pair) vars).getCar();
          Object var = lists.car.apply1(entry);
          Object valueThunk = lists.cadr.apply1(entry);
          addToGlobalVarEnvironment((Symbol) var, Scheme.applyToArgs.apply1(valueThunk));
        }
        // Property thunks run only after every component exists. A thunk that refers to another
        // component therefore finds it whatever the declaration order.
        for (Object entries = components; entries != LList.Empty; entries = ((Pair) entries).getCdr()) {
          Object entry = ((Pair) entries).getCar();
          lists.caddr.apply1(entry);
          Object initThunk = lists.cadddr.apply1(entry);
          // Entries with Boolean.FALSE as their thunk, such as Notifier1, are skipped.
          if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
          }
        }
        // Initialize is called on each component's field value in creation order: progress bar,
        // arrangement, web view, custom tab, notifier, reload button.
        for (Object entries = components; entries != LList.Empty; entries = ((Pair) entries).getCdr()) {
          Object entry = ((Pair) entries).getCar();
          Object componentName = lists.caddr.apply1(entry);
          lists.cadddr.apply1(entry);
          callInitialize(SlotGet.field.apply2(this, componentName));
        }
      } catch (YailRuntimeError exception) {
        processException(exception);
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Joins the names of the given symbols into one new symbol. Names are pushed onto a list in
   * reverse order, the list is reversed in place, and string-append is applied to it. For example,
   * symbols any$, Button and $Click give the symbol any$Button$Click. Any element that is not a
   * Symbol fails the cast.
   */
  public static SimpleSymbol symbolAppend(Object[] symbols) throws Throwable {
    Object rest = LList.makeList(symbols, 0);
    Procedure apply = Scheme.apply;
    ModuleMethod stringAppend = strings.string$Mnappend;
    LList names = LList.Empty;
    while (rest != LList.Empty) {
      Pair pair = (Pair) rest;
      rest = pair.getCdr();
      names = Pair.make(misc.symbol$To$String((Symbol) pair.getCar()), names);
    }
    Object joined = apply.apply2(stringAppend, LList.reverseInPlace(names));
    return misc.string$To$Symbol((CharSequence) joined);
  }

  static Object nullValue() {
    return null;
  }

  /**
   * Sets the same screen properties, with the same values, as the REPL branch of run(). Any change
   * to one list must be made in the other. It returns the result of setting Title.
   */
  static Object setFormProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SCREEN_NAME, ACCENT_COLOR, ACCENT_COLOR_VALUE, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SCREEN_NAME, ACTION_BAR, Boolean.TRUE, TYPE_BOOLEAN);
    runtime.setAndCoerceProperty$Ex(SCREEN_NAME, APP_NAME, "rMoviesV37", TYPE_TEXT);
    runtime.setAndCoerceProperty$Ex(SCREEN_NAME, BACKGROUND_COLOR, BACKGROUND_COLOR_VALUE, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SCREEN_NAME, HIGH_QUALITY_IMAGES, Boolean.TRUE, TYPE_BOOLEAN);
    runtime.setAndCoerceProperty$Ex(SCREEN_NAME, ICON, "Logopit_1655567776548.png", TYPE_TEXT);
    runtime.setAndCoerceProperty$Ex(SCREEN_NAME, MIN_SDK_VERSION, "22", TYPE_TEXT);
    runtime.setAndCoerceProperty$Ex(SCREEN_NAME, NAVIGATION_BAR_COLOR, NAVIGATION_BAR_COLOR_VALUE, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SCREEN_NAME, PRIMARY_COLOR, PRIMARY_COLOR_VALUE, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SCREEN_NAME, PRIMARY_COLOR_DARK, PRIMARY_COLOR_DARK_VALUE, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SCREEN_NAME, SHOW_ABOUT_IN_MENU, Boolean.FALSE, TYPE_BOOLEAN);
    runtime.setAndCoerceProperty$Ex(SCREEN_NAME, SHOW_LISTS_AS_JSON, Boolean.TRUE, TYPE_BOOLEAN);
    runtime.setAndCoerceProperty$Ex(SCREEN_NAME, SHOW_OPTIONS_MENU, Boolean.FALSE, TYPE_BOOLEAN);
    runtime.setAndCoerceProperty$Ex(SCREEN_NAME, SIZING, "Responsive", TYPE_TEXT);
    runtime.setAndCoerceProperty$Ex(SCREEN_NAME, STATUS_BAR_COLOR, STATUS_BAR_COLOR_VALUE, TYPE_NUMBER);
    return runtime.setAndCoerceProperty$Ex(SCREEN_NAME, TITLE, "Download", TYPE_TEXT);
  }

  public final ModuleMethod DownloadScreen$Initialize;

  // The start value is a list: item 1 becomes the title, item 2 is the page to open.
  public Object DownloadScreen$Initialize() throws Throwable {
    runtime.setThisForm();
    // Builds the argument list (start value, 1) for "select list item", which SELECT_TITLE_TYPES
    // types as a list and a number.
    Object value = LList.list2(runtime.callYailPrimitive(runtime.get$Mnstart$Mnvalue, LList.Empty, LList.Empty, "get start value"), INDEX_ONE);
    value = runtime.callYailPrimitive(runtime.yail$Mnlist$Mnget$Mnitem, value, SELECT_TITLE_TYPES, "select list item");
    runtime.setAndCoerceProperty$Ex(SCREEN_NAME, TITLE, value, TYPE_TEXT);
    // The arrangement is found through the runtime's current-form environment, not this object's
    // field.
    runtime.callComponentMethod(WEB_VIEW_NAME, CREATE_WEB_VIEW, LList.list2(runtime.lookupInCurrentFormEnvironment(ARRANGEMENT_NAME), INDEX_ONE), COMPONENT_ARG_TYPES);
    runtime.callComponentMethod(WEB_VIEW_NAME, SET_WEB_VIEW, LList.list1(INDEX_ONE), NUMBER_TYPE_LIST);
    runtime.callComponentMethod(WEB_VIEW_NAME, SET_VISIBILITY, LList.list2(INDEX_ONE, Boolean.TRUE), NUMBER_BOOLEAN_TYPES);
    value = LList.list2(runtime.callYailPrimitive(runtime.get$Mnstart$Mnvalue, LList.Empty, LList.Empty, "get start value"), INDEX_TWO);
    value = runtime.callYailPrimitive(runtime.yail$Mnlist$Mnget$Mnitem, value, SELECT_URL_TYPES, "select list item");
    return runtime.callComponentMethod(WEB_VIEW_NAME, GO_TO_URL, LList.list1(value), TEXT_TYPE_LIST);
  }

  public final ModuleMethod DownloadScreen$BackPressed;

  /**
   * Any CanGoBack result other than FALSE counts as true. The back key moves back through the web
   * view's history while there is one, and only at the first page closes the screen.
   */
  public Object DownloadScreen$BackPressed() throws Throwable {
    runtime.setThisForm();
    Object canGoBack = runtime.callComponentMethod(WEB_VIEW_NAME, CAN_GO_BACK, LList.Empty, LList.Empty);
    return canGoBack != Boolean.FALSE ? runtime.callComponentMethod(WEB_VIEW_NAME, GO_BACK, LList.Empty, LList.Empty) : runtime.callYailPrimitive(runtime.close$Mnscreen, LList.Empty, LList.Empty, "close screen");
  }

  /**
   * Sets the progress bar's properties through the runtime, with the same values as
   * setProgressBarProperties below. The last call, Width, gives the return value.
   */
  static Object setProgressBarPropertiesInRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(PROGRESS_BAR_NAME, BACKGROUND_COLOR, PROGRESS_BAR_BACKGROUND_VALUE, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(PROGRESS_BAR_NAME, HEIH_MARGIN, "0,0,0,0", TYPE_TEXT);
    runtime.setAndCoerceProperty$Ex(PROGRESS_BAR_NAME, HEIH_PADDING, "0,0,0,0", TYPE_TEXT);
    runtime.setAndCoerceProperty$Ex(PROGRESS_BAR_NAME, PROGRESS_COLOR, PROGRESS_COLOR_VALUE, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(PROGRESS_BAR_NAME, TRACK_CORNER_RADIUS, TRACK_CORNER_RADIUS_VALUE, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(PROGRESS_BAR_NAME, TRACK_THICKNESS, TRACK_THICKNESS_VALUE, TYPE_NUMBER);
    return runtime.setAndCoerceProperty$Ex(PROGRESS_BAR_NAME, WIDTH, FILL_PARENT, TYPE_NUMBER);
  }

  static Object setProgressBarProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(PROGRESS_BAR_NAME, BACKGROUND_COLOR, PROGRESS_BAR_BACKGROUND_VALUE, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(PROGRESS_BAR_NAME, HEIH_MARGIN, "0,0,0,0", TYPE_TEXT);
    runtime.setAndCoerceProperty$Ex(PROGRESS_BAR_NAME, HEIH_PADDING, "0,0,0,0", TYPE_TEXT);
    runtime.setAndCoerceProperty$Ex(PROGRESS_BAR_NAME, PROGRESS_COLOR, PROGRESS_COLOR_VALUE, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(PROGRESS_BAR_NAME, TRACK_CORNER_RADIUS, TRACK_CORNER_RADIUS_VALUE, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(PROGRESS_BAR_NAME, TRACK_THICKNESS, TRACK_THICKNESS_VALUE, TYPE_NUMBER);
    return runtime.setAndCoerceProperty$Ex(PROGRESS_BAR_NAME, WIDTH, FILL_PARENT, TYPE_NUMBER);
  }

  /**
   * The arrangement gets the same value for Height and Width, and zeroed margin and padding
   * strings, so it matches setArrangementProperties.
   */
  static Object setArrangementPropertiesInRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(ARRANGEMENT_NAME, BACKGROUND_COLOR, ARRANGEMENT_BACKGROUND_VALUE, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(ARRANGEMENT_NAME, HEIGHT, FILL_PARENT, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(ARRANGEMENT_NAME, HEIH_MARGIN, "0,0,0,0", TYPE_TEXT);
    runtime.setAndCoerceProperty$Ex(ARRANGEMENT_NAME, HEIH_PADDING, "0,0,0,0", TYPE_TEXT);
    return runtime.setAndCoerceProperty$Ex(ARRANGEMENT_NAME, WIDTH, FILL_PARENT, TYPE_NUMBER);
  }

  static Object setArrangementProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(ARRANGEMENT_NAME, BACKGROUND_COLOR, ARRANGEMENT_BACKGROUND_VALUE, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(ARRANGEMENT_NAME, HEIGHT, FILL_PARENT, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(ARRANGEMENT_NAME, HEIH_MARGIN, "0,0,0,0", TYPE_TEXT);
    runtime.setAndCoerceProperty$Ex(ARRANGEMENT_NAME, HEIH_PADDING, "0,0,0,0", TYPE_TEXT);
    return runtime.setAndCoerceProperty$Ex(ARRANGEMENT_NAME, WIDTH, FILL_PARENT, TYPE_NUMBER);
  }

  /**
   * Sets BlockAds to true and DisplayZoom to false on the web view, like the non-REPL version
   * below.
   */
  static Object setWebViewPropertiesInRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(WEB_VIEW_NAME, BLOCK_ADS, Boolean.TRUE, TYPE_BOOLEAN);
    return runtime.setAndCoerceProperty$Ex(WEB_VIEW_NAME, DISPLAY_ZOOM, Boolean.FALSE, TYPE_BOOLEAN);
  }

  static Object setWebViewProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(WEB_VIEW_NAME, BLOCK_ADS, Boolean.TRUE, TYPE_BOOLEAN);
    return runtime.setAndCoerceProperty$Ex(WEB_VIEW_NAME, DISPLAY_ZOOM, Boolean.FALSE, TYPE_BOOLEAN);
  }

  public final ModuleMethod CustomWebView1$OnProgressChanged;

  /**
   * The component argument is sanitized but not used. The sanitized progress value is coerced to a
   * number and becomes the progress bar's Progress, so the bar follows the page's load progress.
   */
  public Object CustomWebView1$OnProgressChanged(Object component, Object progress) throws Throwable {
    runtime.sanitizeComponentData(component);
    progress = runtime.sanitizeComponentData(progress);
    runtime.setThisForm();
    // a Package value marks a variable that is not bound
    progress = progress instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(PROGRESS_PARAM), " is not bound in the current context"), "Unbound Variable") : progress;
    return runtime.setAndCoerceProperty$Ex(PROGRESS_BAR_NAME, PROGRESS, progress, TYPE_NUMBER);
  }

  public final ModuleMethod CustomWebView1$PageStarted;

  // Pages whose address contains "tghub" or "gofile" are opened in the Chrome custom tab instead.
  public Object CustomWebView1$PageStarted(Object component, Object url) throws Throwable {
    runtime.sanitizeComponentData(component);
    url = runtime.sanitizeComponentData(url);
    runtime.setThisForm();
    // The unbound test is computed once and reused in all three places where the address is read.
    boolean unbound = url instanceof Package;
    if (runtime.callYailPrimitive(runtime.string$Mncontains, LList.list2(unbound ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(URL_PARAM), " is not bound in the current context"), "Unbound Variable") : url, "tghub"), STRING_CONTAINS_TGHUB_TYPES, "string contains") != Boolean.FALSE) {
      runtime.callComponentMethod(WEB_VIEW_NAME, STOP_LOADING, LList.Empty, LList.Empty);
    } else {
      if (runtime.callYailPrimitive(runtime.string$Mncontains, LList.list2(unbound ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(URL_PARAM), " is not bound in the current context"), "Unbound Variable") : url, "gofile"), STRING_CONTAINS_GOFILE_TYPES, "string contains") == Boolean.FALSE) {
        // Values.empty means the handler produces no result; neither StopLoading nor the tab
        // launch runs.
        return Values.empty;
      }
      runtime.callComponentMethod(WEB_VIEW_NAME, STOP_LOADING, LList.Empty, LList.Empty);
    }
    if (unbound) {
      url = runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(URL_PARAM), " is not bound in the current context"), "Unbound Variable");
    }
    // Url must be set before LaunchCustomTabByChrome is called, so that the tab opens this
    // address.
    runtime.setAndCoerceProperty$Ex(CHROME_TAB_NAME, URL, url, TYPE_TEXT);
    return runtime.callComponentMethod(CHROME_TAB_NAME, LAUNCH_CUSTOM_TAB, LList.Empty, LList.Empty);
  }

  public final ModuleMethod CustomWebView1$OnDownloadNeeded;

  /**
   * Every download request goes to the custom tab. Only url is used: the user agent, content
   * disposition and MIME type are sanitized, and their results are discarded.
   */
  public Object CustomWebView1$OnDownloadNeeded(Object component, Object url, Object userAgent, Object contentDisposition, Object mimetype) throws Throwable {
    runtime.sanitizeComponentData(component);
    url = runtime.sanitizeComponentData(url);
    runtime.sanitizeComponentData(userAgent);
    runtime.sanitizeComponentData(contentDisposition);
    runtime.sanitizeComponentData(mimetype);
    runtime.setThisForm();
    url = url instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(URL_PARAM), " is not bound in the current context"), "Unbound Variable") : url;
    // The order is the same as in PageStarted: set the tab's Url, then launch it.
    runtime.setAndCoerceProperty$Ex(CHROME_TAB_NAME, URL, url, TYPE_TEXT);
    return runtime.callComponentMethod(CHROME_TAB_NAME, LAUNCH_CUSTOM_TAB, LList.Empty, LList.Empty);
  }

  /**
   * Sets the tab to show its title and gives it a starting Url. The PageStarted and
   * OnDownloadNeeded handlers replace that Url before every launch.
   */
  static Object setChromeTabPropertiesInRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(CHROME_TAB_NAME, SHOW_TITLE, Boolean.TRUE, TYPE_BOOLEAN);
    return runtime.setAndCoerceProperty$Ex(CHROME_TAB_NAME, URL, "https://www.downloads.example", TYPE_TEXT);
  }

  static Object setChromeTabProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(CHROME_TAB_NAME, SHOW_TITLE, Boolean.TRUE, TYPE_BOOLEAN);
    return runtime.setAndCoerceProperty$Ex(CHROME_TAB_NAME, URL, "https://www.downloads.example", TYPE_TEXT);
  }

  /**
   * The reload button is extended, with the text "Reload", and its colours come from the FAB_* and
   * ICON_* constants. setFabProperties below sets the same values.
   */
  static Object setFabPropertiesInRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(FAB_NAME, BACKGROUND_COLOR, FAB_BACKGROUND_COLOR_VALUE, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(FAB_NAME, EXTENDED, Boolean.TRUE, TYPE_BOOLEAN);
    runtime.setAndCoerceProperty$Ex(FAB_NAME, ICON_COLOR, ICON_COLOR_VALUE, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(FAB_NAME, TEXT, "Reload", TYPE_TEXT);
    return runtime.setAndCoerceProperty$Ex(FAB_NAME, TEXT_COLOR, FAB_TEXT_COLOR_VALUE, TYPE_NUMBER);
  }

  static Object setFabProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(FAB_NAME, BACKGROUND_COLOR, FAB_BACKGROUND_COLOR_VALUE, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(FAB_NAME, EXTENDED, Boolean.TRUE, TYPE_BOOLEAN);
    runtime.setAndCoerceProperty$Ex(FAB_NAME, ICON_COLOR, ICON_COLOR_VALUE, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(FAB_NAME, TEXT, "Reload", TYPE_TEXT);
    return runtime.setAndCoerceProperty$Ex(FAB_NAME, TEXT_COLOR, FAB_TEXT_COLOR_VALUE, TYPE_NUMBER);
  }

  public final ModuleMethod FAB1$Click;

  /**
   * Reloads whatever page the web view is currently showing. No address is passed.
   */
  public Object FAB1$Click() throws Throwable {
    runtime.setThisForm();
    return runtime.callComponentMethod(WEB_VIEW_NAME, RELOAD, LList.Empty, LList.Empty);
  }


  /**
   * Registers the module and creates the frame that runs the procedure bodies, linking it back to
   * this screen through $main. Each ModuleMethod gets a selector number that the frame uses to
   * choose which body to run, so these numbers must stay in line with the frame's dispatch.
   */
  public DownloadScreen() {
    ModuleInfo.register(this);

    DownloadScreen$frame frame = new DownloadScreen$frame();
    frame.$main = this;

    this.get$Mnsimple$Mnname = new ModuleMethod(frame, 1, GET_SIMPLE_NAME, 4097);
    this.onCreate = new ModuleMethod(frame, 2, "onCreate", 4097);
    this.android$Mnlog$Mnform = new ModuleMethod(frame, 3, ANDROID_LOG_FORM, 4097);
    this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 4, ADD_TO_FORM_ENVIRONMENT, 8194);
    this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, LOOKUP_IN_FORM_ENVIRONMENT, 8193);
    this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 7, IS_BOUND_IN_FORM_ENVIRONMENT, 4097);
    this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 8, ADD_TO_GLOBAL_VAR_ENVIRONMENT, 8194);
    this.add$Mnto$Mnevents = new ModuleMethod(frame, 9, ADD_TO_EVENTS, 8194);
    this.add$Mnto$Mncomponents = new ModuleMethod(frame, 10, ADD_TO_COMPONENTS, 16388);
    this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 11, ADD_TO_GLOBAL_VARS, 8194);
    this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 12, ADD_TO_FORM_DO_AFTER_CREATION, 4097);
    this.send$Mnerror = new ModuleMethod(frame, 13, SEND_ERROR, 4097);
    this.process$Mnexception = new ModuleMethod(frame, 14, "process-exception", 4097);
    this.dispatchEvent = new ModuleMethod(frame, 15, DISPATCH_EVENT, 16388);
    this.dispatchGenericEvent = new ModuleMethod(frame, 16, DISPATCH_GENERIC_EVENT, 16388);
    this.lookup$Mnhandler = new ModuleMethod(frame, 17, LOOKUP_HANDLER, 8194);
    // The procedures created with a null name are anonymous thunks passed by value, never looked
    // up by name.
    nullValueProc = new ModuleMethod(frame, 18, null, 0);
    nullValueProc.setProperty("source-location", "/tmp/runtime4562733220719644876.scm:634");
    this.$define = new ModuleMethod(frame, 19, "$define", 0);
    formPropertiesProc = new ModuleMethod(frame, 20, null, 0);
    // Handler procedures are named with the same symbols run() binds them under, so a handler's
    // name matches its environment key.
    this.DownloadScreen$Initialize = new ModuleMethod(frame, 21, INITIALIZE_HANDLER, 0);
    this.DownloadScreen$BackPressed = new ModuleMethod(frame, 22, BACK_PRESSED_HANDLER, 0);
    progressBarReplProc = new ModuleMethod(frame, 23, null, 0);
    progressBarProc = new ModuleMethod(frame, 24, null, 0);
    arrangementReplProc = new ModuleMethod(frame, 25, null, 0);
    arrangementProc = new ModuleMethod(frame, 26, null, 0);
    webViewReplProc = new ModuleMethod(frame, 27, null, 0);
    webViewProc = new ModuleMethod(frame, 28, null, 0);
    this.CustomWebView1$OnProgressChanged = new ModuleMethod(frame, 29, ON_PROGRESS_CHANGED_HANDLER, 8194);
    this.CustomWebView1$PageStarted = new ModuleMethod(frame, 30, PAGE_STARTED_HANDLER, 8194);
    this.CustomWebView1$OnDownloadNeeded = new ModuleMethod(frame, 31, DOWNLOAD_NEEDED_HANDLER, 20485);
    chromeTabReplProc = new ModuleMethod(frame, 32, null, 0);
    chromeTabProc = new ModuleMethod(frame, 33, null, 0);
    fabReplProc = new ModuleMethod(frame, 34, null, 0);
    fabProc = new ModuleMethod(frame, 35, null, 0);
    this.FAB1$Click = new ModuleMethod(frame, 36, FAB_CLICK_HANDLER, 0);
  }

  @Override
  public void run() {
    // The context's consumer is swapped for VoidConsumer while run(context) executes, so values
    // written during setup are discarded. The saved consumer and any failure are then passed to
    // ModuleBody.runCleanup.
    CallContext context = CallContext.getInstance();
    Consumer consumer = context.consumer;
    context.consumer = VoidConsumer.instance;
    Throwable failure;
    try {
      run(context);
      failure = null;
    } catch (Throwable throwable) {
      failure = throwable;
    }
    ModuleBody.runCleanup(context, failure, consumer);
  }

  /**
   * Because of type erasure, the cast to T is not checked at runtime, so a checked Throwable is
   * rethrown without being wrapped or declared. The RuntimeException return type lets callers
   * write "throw rethrow(t)", so the compiler sees that the statement always exits.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
