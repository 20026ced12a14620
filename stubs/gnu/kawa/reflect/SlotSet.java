// Replacement for Kawa's gnu.kawa.reflect.SlotSet: set-field!, setting a public field by name.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;
import gnu.mapping.Values;

public class SlotSet {
  // apply3(object, name, value)
  public static final Procedure set$Mnfield$Ex = new Procedure() {
    @Override
    public Object applyN(Object[] args) throws Throwable {
      if (args.length != 3) {
        throw new IllegalArgumentException("wrong number of arguments");
      }
      args[0].getClass().getField(args[1].toString()).set(args[0], args[2]);
      return Values.empty;
    }
  };
}
