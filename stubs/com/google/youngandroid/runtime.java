// Stand-in for App Inventor's compiled runtime.scm: finds components by name, coerces values and calls them.
package com.google.youngandroid;

import android.app.Activity;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.YailList;

import gnu.expr.ModuleBody;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class runtime extends ModuleBody implements Runnable {
  public static final runtime $instance = new runtime();
  // there is no companion, so this is never the REPL
  public static final Boolean $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
  public static Object $Stthis$Mnform$St;

  public static final Procedure string$Mncontains = new Procedure() {
    @Override
    public Object apply2(Object text, Object piece) {
      return text.toString().contains(piece.toString()) ? Boolean.TRUE : Boolean.FALSE;
    }
  };

  // items are numbered from 1
  public static final Procedure yail$Mnlist$Mnget$Mnitem = new Procedure() {
    @Override
    public Object apply2(Object list, Object index) {
      List<?> items = (List<?>) list;
      int number = ((Number) index).intValue();
      if (number < 1 || number > items.size()) {
        signalRuntimeError("Select list item: Attempt to get item number " + number + " of a list of length " + items.size() + ": " + items, "Invalid list operation");
      }
      return items.get(number - 1);
    }
  };

  public static final Procedure get$Mnstart$Mnvalue = new Procedure() {
    @Override
    public Object apply0() {
      String start = ((Form) $Stthis$Mnform$St).getStartValue();
      try {
        return start.isEmpty() ? "" : fromJson(new JSONTokener(start).nextValue());
      } catch (JSONException exception) {
        return start;
      }
    }
  };

  public static final Procedure close$Mnscreen = new Procedure() {
    @Override
    public Object apply0() {
      ((Activity) $Stthis$Mnform$St).finish();
      return Values.empty;
    }
  };

  @Override
  public void run() {
  }

  public static void setThisForm() {
    $Stthis$Mnform$St = Form.getActiveForm();
  }

  public static void initRuntime() {
    setThisForm();
  }

  public static Object lookupInCurrentFormEnvironment(Symbol name) {
    return ((Form) $Stthis$Mnform$St).lookupInFormEnvironment(name, Boolean.FALSE);
  }

  public static void addToCurrentFormEnvironment(Symbol name, Object value) {
    ((Form) $Stthis$Mnform$St).addToFormEnvironment(name, value);
  }

  public static Object addComponentWithinRepl(Object containerName, Object componentType, Object componentName, Object initThunk) throws Throwable {
    Object component = Invoke.make.apply2(componentType, lookupInCurrentFormEnvironment((Symbol) containerName));
    SlotSet.set$Mnfield$Ex.apply3($Stthis$Mnform$St, componentName, component);
    addToCurrentFormEnvironment((Symbol) componentName, component);
    return initThunk == Boolean.FALSE ? Values.empty : ((Procedure) initThunk).apply0();
  }

  public static Object setAndCoerceProperty$Ex(Object component, Symbol property, Object value, Symbol type) throws Throwable {
    Object coerced = coerce(value, type);
    if (coerced == null) {
      signalRuntimeError("Property setter was expecting a " + type + " but got " + getDisplayRepresentation(value), "Bad property setting");
    }
    invoke(component, property.getName(), new Object[] {coerced});
    return Values.empty;
  }

  public static Object callComponentMethod(Object component, Symbol method, Object args, Object types) throws Throwable {
    Object[] values = coerceAll(args, types, method.getName());
    return invoke(component, method.getName(), values);
  }

  public static Object callYailPrimitive(Object primitive, Object args, Object types, String name) throws Throwable {
    Object[] values = coerceAll(args, types, name);
    return ((Procedure) primitive).applyN(values);
  }

  public static Object sanitizeComponentData(Object data) {
    if (data instanceof List && !(data instanceof YailList)) {
      List<Object> items = new ArrayList<Object>();
      for (Object item : (List<?>) data) {
        items.add(sanitizeComponentData(item));
      }
      return YailList.makeList(items);
    }
    // Everything but a Java List passes through unchanged here. App Inventor's
    // sanitize-component-data also turns Java maps into dictionaries and other collections into
    // lists.
    return data;
  }

  public static Object signalRuntimeError(Object message, Object errorType) {
    throw new YailRuntimeError(String.valueOf(message), String.valueOf(errorType));
  }

  public static Object getDisplayRepresentation(Object value) {
    return value instanceof Symbol ? ((Symbol) value).getName() : String.valueOf(value);
  }

  private static Object[] coerceAll(Object args, Object types, String what) {
    List<Object> values = new ArrayList<Object>();
    for (Object arg = args, type = types; arg != LList.Empty; arg = ((Pair) arg).getCdr(), type = ((Pair) type).getCdr()) {
      Object value = ((Pair) arg).getCar();
      Object coerced = coerce(value, (Symbol) ((Pair) type).getCar());
      if (coerced == null) {
        signalRuntimeError("The operation " + what + " cannot accept the argument " + getDisplayRepresentation(value), "Bad arguments to " + what);
      }
      values.add(coerced);
    }
    return values.toArray();
  }

  // the value as the type symbol asks, or null when it can't be coerced
  private static Object coerce(Object value, Symbol type) {
    String name = type.getName();
    if (value == null) {
      return null;
    } else if (name.equals("text")) {
      return value instanceof Number && ((Number) value).doubleValue() == ((Number) value).longValue() ? Long.toString(((Number) value).longValue()) : value.toString();
    } else if (name.equals("number")) {
      if (value instanceof Number) {
        return value;
      }
      try {
        return Double.valueOf(value.toString());
      } catch (NumberFormatException exception) {
        return null;
      }
    } else if (name.equals("boolean")) {
      return value instanceof Boolean ? value : null;
    } else if (name.equals("list")) {
      return value instanceof List ? sanitizeComponentData(value) : null;
    } else if (name.equals("component")) {
      Object component = value instanceof Symbol ? lookupInCurrentFormEnvironment((Symbol) value) : value;
      return component instanceof Component ? component : null;
    }
    return value;
  }

  private static Object invoke(Object component, String name, Object[] values) throws Throwable {
    Object target = component instanceof Symbol ? lookupInCurrentFormEnvironment((Symbol) component) : component;
    for (Method method : target.getClass().getMethods()) {
      Class<?>[] parameters = method.getParameterTypes();
      if (method.getName().equals(name) && parameters.length == values.length) {
        Object[] arguments = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
          arguments[i] = toJava(values[i], parameters[i]);
        }
        try {
          Object result = method.invoke(target, arguments);
          // reflection boxes a boolean anew; the blocks compare with Boolean.FALSE
          return method.getReturnType() == void.class ? Values.empty : result instanceof Boolean ? Boolean.valueOf((Boolean) result) : result;
        } catch (InvocationTargetException exception) {
          throw exception.getCause();
        }
      }
    }
    return signalRuntimeError("No method " + name + " in " + getDisplayRepresentation(component), "Runtime Error");
  }

  // an int takes the low 32 bits, so unsigned ARGB colours arrive whole
  private static Object toJava(Object value, Class<?> parameter) {
    if (parameter == int.class) {
      return ((Number) value).intValue();
    } else if (parameter == long.class) {
      return ((Number) value).longValue();
    } else if (parameter == float.class) {
      return ((Number) value).floatValue();
    } else if (parameter == double.class) {
      return ((Number) value).doubleValue();
    }
    return value;
  }

  private static Object fromJson(Object json) throws JSONException {
    if (json instanceof JSONArray) {
      List<Object> items = new ArrayList<Object>();
      for (int i = 0; i < ((JSONArray) json).length(); i++) {
        items.add(fromJson(((JSONArray) json).get(i)));
      }
      return YailList.makeList(items);
    }
    return json;
  }
}
