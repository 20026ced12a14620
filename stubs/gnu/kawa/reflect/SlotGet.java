// Replacement for Kawa's gnu.kawa.reflect.SlotGet: field, reading a public field by name.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;

public class SlotGet {
  // apply2(object, name)
  public static final Procedure field = new Procedure() {
    @Override
    public Object applyN(Object[] args) throws Throwable {
      if (args.length != 2) {
        throw new IllegalArgumentException("wrong number of arguments");
      }
      return args[0].getClass().getField(args[1].toString()).get(args[0]);
    }
  };
}
