// Replacement for Kawa's kawa.lib.strings: string-append, as a static method and as a procedure.
package kawa.lib;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.FString;

public class strings {
  public static FString stringAppend(Object... parts) {
    StringBuilder text = new StringBuilder();
    for (Object part : parts) {
      text.append(part);
    }
    return new FString(text.toString());
  }

  // The module body behind string$Mnappend: any number of arguments, appended.
  private static class Body extends ModuleBody {
    @Override
    public Object applyN(ModuleMethod method, Object[] args) {
      return stringAppend(args);
    }
  }

  public static final ModuleMethod string$Mnappend = new ModuleMethod(new Body(), 1, "string-append", -4096);
}
