// Replacement for Kawa's gnu.math.IntNum: an exact integer, held here as a long (the values used fit).
package gnu.math;

public class IntNum extends Number {
  private final long value;

  private IntNum(long value) {
    this.value = value;
  }

  public static IntNum make(int value) {
    return new IntNum(value);
  }

  // 32-bit words, low word first, two's complement over all words.
  public static IntNum make(int[] words) {
    // Kawa's IntNum takes any number of words; this stub throws beyond two.
    if (words.length == 0 || words.length > 2) {
      throw new IllegalArgumentException("only one or two words are supported");
    }
    if (words.length == 1) {
      return new IntNum(words[0]);
    }
    return new IntNum(((long) words[1] << 32) | (words[0] & 0xFFFFFFFFL));
  }

  @Override
  public int intValue() {
    return (int) value;
  }

  @Override
  public long longValue() {
    return value;
  }

  @Override
  public float floatValue() {
    return value;
  }

  @Override
  public double doubleValue() {
    return value;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof IntNum && value == ((IntNum) other).value;
  }

  @Override
  public int hashCode() {
    return Long.hashCode(value);
  }

  @Override
  public String toString() {
    return Long.toString(value);
  }
}
