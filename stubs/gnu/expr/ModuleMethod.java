// Replacement for Kawa's gnu.expr.ModuleMethod: a procedure that calls its module's applyK with its selector.
package gnu.expr;

import gnu.mapping.Procedure;

public class ModuleMethod extends Procedure {
  public ModuleBody module;
  public int selector;
  // Kawa's (max << 12) | min; negative means any number of arguments.
  public int numArgs;
  private final Object name;

  public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
    this.module = module;
    this.selector = selector;
    this.name = name;
    this.numArgs = numArgs;
  }

  public String getName() {
    return name == null ? null : name.toString();
  }

  @Override
  public String toString() {
    // Gives the bare name in this stub, unlike Kawa's Procedure.toString, which prints #<procedure
    // name>.
    return name == null ? "#<procedure>" : name.toString();
  }

  private void checkCount(int count) {
    int min = numArgs & 0xFFF;
    int max = numArgs >> 12;
    if (count < min || (numArgs >= 0 && count > max)) {
      throw new IllegalArgumentException("wrong number of arguments (" + count + ") to " + this);
    }
  }

  @Override
  public Object apply0() throws Throwable {
    checkCount(0);
    return numArgs < 0 ? module.applyN(this, new Object[] {}) : module.apply0(this);
  }

  @Override
  public Object apply1(Object arg1) throws Throwable {
    checkCount(1);
    return numArgs < 0 ? module.applyN(this, new Object[] {arg1}) : module.apply1(this, arg1);
  }

  @Override
  public Object apply2(Object arg1, Object arg2) throws Throwable {
    checkCount(2);
    return numArgs < 0 ? module.applyN(this, new Object[] {arg1, arg2}) : module.apply2(this, arg1, arg2);
  }

  @Override
  public Object apply3(Object arg1, Object arg2, Object arg3) throws Throwable {
    checkCount(3);
    return numArgs < 0
        ? module.applyN(this, new Object[] {arg1, arg2, arg3})
        : module.apply3(this, arg1, arg2, arg3);
  }

  @Override
  public Object apply4(Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    checkCount(4);
    return numArgs < 0
        ? module.applyN(this, new Object[] {arg1, arg2, arg3, arg4})
        : module.apply4(this, arg1, arg2, arg3, arg4);
  }

  // A method of fixed arguments goes to the matching applyK; any other goes to the module's applyN.
  @Override
  public Object applyN(Object[] args) throws Throwable {
    if (numArgs < 0 || args.length > 4) {
      checkCount(args.length);
      return module.applyN(this, args);
    }
    return super.applyN(args);
  }
}
