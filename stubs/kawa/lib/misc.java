// Replacement for Kawa's kawa.lib.misc: string->symbol, symbol->string and force.
package kawa.lib;

import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import kawa.lang.Promise;

public class misc {
  public static SimpleSymbol string$To$Symbol(CharSequence s) {
    return SimpleSymbol.valueOf(s.toString());
  }

  public static String symbol$To$String(Symbol s) {
    return s.getName();
  }

  public static Object force(Object p) throws Throwable {
    return p instanceof Promise ? ((Promise) p).force() : p;
  }
}
