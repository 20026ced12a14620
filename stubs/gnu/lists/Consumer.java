// Replacement for Kawa's gnu.lists.Consumer: something that takes the values a procedure writes out.
package gnu.lists;

public interface Consumer {
  /**
   * Kawa's Consumer has many more write methods than this one.
   */
  void writeObject(Object v);
}
