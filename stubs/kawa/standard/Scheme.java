// Replacement for Kawa's kawa.standard.Scheme: the language instance and its apply procedures.
package kawa.standard;

import gnu.expr.Language;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;
import java.util.Arrays;

public class Scheme extends Language {
  private static final Scheme instance = new Scheme();

  public static Scheme getInstance() {
    return instance;
  }

  // (apply proc arg ... list): proc applied to the args, then the elements of the list.
  public static final Procedure apply = new Procedure() {
    @Override
    public Object applyN(Object[] args) throws Throwable {
      if (args.length < 2) {
        throw new IllegalArgumentException("wrong number of arguments");
      }
      Object list = args[args.length - 1];
      int i = args.length - 2;
      Object[] spread = new Object[i + ((LList) list).size()];
      System.arraycopy(args, 1, spread, 0, i);
      for (; list instanceof Pair; list = ((Pair) list).getCdr()) {
        spread[i++] = ((Pair) list).getCar();
      }
      return ((Procedure) args[0]).applyN(spread);
    }
  };

  // (proc arg ...): args[0] applied to the rest.
  public static final Procedure applyToArgs = new Procedure() {
    @Override
    public Object applyN(Object[] args) throws Throwable {
      if (args.length < 1) {
        throw new IllegalArgumentException("wrong number of arguments");
      }
      return ((Procedure) args[0]).applyN(Arrays.copyOfRange(args, 1, args.length));
    }
  };
}
