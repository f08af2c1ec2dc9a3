// Stand-in for the JR runtime (package edu.ucdavis.jr.jrx), written from the project's callers.
package edu.ucdavis.jr.jrx;

/**
 * A capability whose call and cocall let no checked exception through (see Op_ext_.JRProxyOp).
 */
public class Cap_ext_ extends Cap_ext {

  static final long serialVersionUID = 0L;

  /**
   * Shared no-op capability: it answers every call itself and never reaches an operation.
   */
  public static Cap_ext_ noop = new Cap_ext_(true);

  private Cap_ext_(boolean is_noop) {
    super(is_noop);
  }

  public Cap_ext_(Op_ext.JRProxyOp op) {
    super(op);
  }

  public Cap_ext_(Op_ext.JRProxyOp op, String ret) {
    super(op, ret);
  }

  /**
   * A no-op call returns the zero value of the primitive type named by ret, and null for any
   * other type.
   */
  public Object call(long ts, Object[] args) {
    if (is_noop) {
      switch (ret) {
        case "int": return 0;
        case "byte": return (byte) 0;
        case "short": return (short) 0;
        case "long": return 0L;
        case "boolean": return false;
        case "char": return '\0';
        case "float": return 0.0F;
        case "double": return 0.0;
        default: return null;
      }
    }
    try {
      return theop.call(ts, args);
    } catch (Exception e) {
      return Op_ext_.JRProxyOp.unchecked(e);
    }
  }

  /**
   * A no-op cocall returns a capability on a new operation that already holds one message with
   * these args, so waiting on it does not block.
   */
  public Cap_ext cocall(long ts, Object[] args) {
    if (is_noop) {
      Op_ext.JRProxyOp op = new Op_ext_.JRProxyOp(new InOp_ext_impl());
      op.send(jrvm.getTimestamp(), args);
      return new Cap_ext_(op);
    }
    try {
      return theop.cocall(ts, args);
    } catch (Exception e) {
      return Op_ext_.JRProxyOp.unchecked(e);
    }
  }
}
