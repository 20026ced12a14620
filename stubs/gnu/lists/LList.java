// Replacement for Kawa's gnu.lists.LList: a Scheme list, either Empty or a chain of Pairs.
package gnu.lists;

public class LList {
  public static final LList Empty = new LList();

  protected LList() {
  }

  public static LList list1(Object x1) {
    return new Pair(x1, Empty);
  }

  public static LList list2(Object x1, Object x2) {
    return new Pair(x1, list1(x2));
  }

  public static LList list3(Object x1, Object x2, Object x3) {
    return new Pair(x1, list2(x2, x3));
  }

  public static LList list4(Object x1, Object x2, Object x3, Object x4) {
    return new Pair(x1, list3(x2, x3, x4));
  }

  // The items from start on, as a list.
  public static LList makeList(Object[] items, int start) {
    LList list = Empty;
    for (int i = items.length; --i >= start; ) {
      list = new Pair(items[i], list);
    }
    return list;
  }

  // Reverses a list by turning its pairs around; the old list is used up.
  public static LList reverseInPlace(Object list) {
    LList reversed = Empty;
    while (list != Empty) {
      Pair pair = (Pair) list;
      list = pair.cdr;
      pair.cdr = reversed;
      reversed = pair;
    }
    return reversed;
  }

  public int size() {
    int n = 0;
    for (Object rest = this; rest instanceof Pair; rest = ((Pair) rest).cdr) {
      n++;
    }
    return n;
  }

  @Override
  public String toString() {
    StringBuilder text = new StringBuilder("(");
    Object rest = this;
    while (rest instanceof Pair) {
      Pair pair = (Pair) rest;
      if (pair != this) {
        text.append(' ');
      }
      text.append(pair.car);
      rest = pair.cdr;
    }
    if (rest != Empty) {
      text.append(" . ").append(rest);
    }
    return text.append(')').toString();
  }
}
