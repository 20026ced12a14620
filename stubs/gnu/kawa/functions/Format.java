// Replacement for Kawa's gnu.kawa.functions.Format: formatToString with the ~A and ~~ directives only.
package gnu.kawa.functions;

public class Format {
  // args[0] is the format string; each ~A takes the next argument's text.
  public static String formatToString(int arity, Object... args) {
    String format = args[0].toString();
    StringBuilder out = new StringBuilder();
    int next = 1;
    for (int i = 0; i < format.length(); i++) {
      char c = format.charAt(i);
      if (c == '~' && i + 1 < format.length()) {
        char directive = format.charAt(i + 1);
        if (directive == 'A' || directive == 'a') {
          out.append(args[next++]);
          i++;
          continue;
        }
        if (directive == '~') {
          out.append('~');
          i++;
          continue;
        }
      }
      // Other directives are copied literally; Kawa's format interprets them.
      out.append(c);
    }
    return out.toString();
  }
}
