// Replacement for Kawa's gnu.lists.PairWithPosition: a cons cell that remembers where in the source it was read.
package gnu.lists;

public class PairWithPosition extends Pair {
  /**
   * Kawa exposes the position through getters; this stub stores it unread.
   */
  private final String fileName;
  private final int line;

  public PairWithPosition(Object car, Object cdr, String fileName, int line) {
    super(car, cdr);
    this.fileName = fileName;
    this.line = line;
  }

  public static PairWithPosition make(Object car, Object cdr, String fileName, int line) {
    return new PairWithPosition(car, cdr, fileName, line);
  }
}
