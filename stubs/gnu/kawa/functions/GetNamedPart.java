// Replacement for Kawa's gnu.kawa.functions.GetNamedPart: object:name as a procedure calling that no-argument method.
package gnu.kawa.functions;

import gnu.mapping.Procedure;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class GetNamedPart {
  public static final Procedure getNamedPart = new Procedure() {
    @Override
    public Object applyN(Object[] args) throws Throwable {
      if (args.length != 2) {
        throw new IllegalArgumentException("wrong number of arguments");
      }
      Object target = args[0];
      // The method is looked up here and must take no arguments, whereas Kawa's getNamedPart also
      // yields fields and methods that take arguments.
      Method method = publicMethod(target.getClass(), args[1].toString());
      return new Procedure() {
        @Override
        public Object applyN(Object[] callArgs) throws Throwable {
          if (callArgs.length != 0) {
            throw new IllegalArgumentException("wrong number of arguments");
          }
          try {
            return method.invoke(target);
          } catch (InvocationTargetException exception) {
            throw exception.getCause();
          }
        }
      };
    }
  };

  // The method as seen from the nearest public class, so that it can be called.
  private static Method publicMethod(Class<?> type, String name) throws NoSuchMethodException {
    for (Class<?> c = type; c != null; c = c.getSuperclass()) {
      if (Modifier.isPublic(c.getModifiers())) {
        return c.getMethod(name);
      }
    }
    return type.getMethod(name);
  }
}
