// Replacement for Kawa's gnu.mapping.SimpleSymbol: a symbol interned by name through readResolve().
package gnu.mapping;

import java.io.ObjectStreamException;
import java.util.concurrent.ConcurrentHashMap;

public class SimpleSymbol extends Symbol {
  private static final ConcurrentHashMap<String, SimpleSymbol> table = new ConcurrentHashMap<>();

  public SimpleSymbol(String name) {
    super(name);
  }

  // The one interned symbol of this name.
  public static SimpleSymbol valueOf(String name) {
    SimpleSymbol symbol = table.get(name);
    return symbol != null ? symbol : new SimpleSymbol(name).intern();
  }

  public Object readResolve() throws ObjectStreamException {
    return intern();
  }

  private SimpleSymbol intern() {
    SimpleSymbol previous = table.putIfAbsent(getName(), this);
    return previous != null ? previous : this;
  }
}
