// Replacement for Kawa's kawa.lib.lists: cons, the car/cdr family and reverse.
package kawa.lib;

import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;

public class lists {
  public static Pair cons(Object car, Object cdr) {
    return new Pair(car, cdr);
  }

  public static final Procedure car = new Procedure() {
    @Override
    public Object apply1(Object list) {
      return ((Pair) list).getCar();
    }
  };

  public static final Procedure cdr = new Procedure() {
    @Override
    public Object apply1(Object list) {
      return ((Pair) list).getCdr();
    }
  };

  public static final Procedure cadr = new Procedure() {
    @Override
    public Object apply1(Object list) {
      return ((Pair) ((Pair) list).getCdr()).getCar();
    }
  };

  public static final Procedure caddr = new Procedure() {
    @Override
    public Object apply1(Object list) {
      return ((Pair) ((Pair) ((Pair) list).getCdr()).getCdr()).getCar();
    }
  };

  public static final Procedure cadddr = new Procedure() {
    @Override
    public Object apply1(Object list) {
      return ((Pair) ((Pair) ((Pair) ((Pair) list).getCdr()).getCdr()).getCdr()).getCar();
    }
  };

  // A new list of the same elements in reverse order.
  public static LList reverse(Object list) {
    LList reversed = LList.Empty;
    for (; list != LList.Empty; list = ((Pair) list).getCdr()) {
      reversed = new Pair(((Pair) list).getCar(), reversed);
    }
    return reversed;
  }
}
