// Replacement for Kawa's gnu.kawa.reflect.Invoke: make, a new instance through a public one-argument constructor.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class Invoke {
  // apply2(className or Class, arg)
  public static final Procedure make = new Procedure() {
    @Override
    public Object applyN(Object[] args) throws Throwable {
      if (args.length != 2) {
        throw new IllegalArgumentException("wrong number of arguments");
      }
      Class<?> type = args[0] instanceof Class ? (Class<?>) args[0] : Class.forName(args[0].toString());
      Object arg = args[1];
      // Only one constructor argument is taken and the first constructor that fits wins, whereas
      // Kawa's make takes any number and ranks overloads.
      for (Constructor<?> constructor : type.getConstructors()) {
        Class<?>[] parameters = constructor.getParameterTypes();
        if (parameters.length == 1 && (arg == null ? !parameters[0].isPrimitive() : parameters[0].isInstance(arg))) {
          try {
            return constructor.newInstance(arg);
          } catch (InvocationTargetException exception) {
            throw exception.getCause();
          }
        }
      }
      throw new IllegalArgumentException("no public constructor of " + type.getName() + " takes " + arg);
    }
  };
}
