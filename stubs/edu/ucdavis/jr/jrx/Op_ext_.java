// Stand-in for the JR runtime (package edu.ucdavis.jr.jrx), written from the project's callers.
package edu.ucdavis.jr.jrx;

import edu.ucdavis.jr.jrCommunicationException;
import edu.ucdavis.jr.jrRuntimeError;

/**
 * An operation whose invocations let no checked exception through.
 */
public interface Op_ext_ extends Op_ext {

  /**
   * RemoteException becomes jrCommunicationException, an unchecked exception (such as the
   * jrRuntimeError of a failed body) reaches the caller, and another exception becomes
   * jrRuntimeError.
   */
  class JRProxyOp extends Op_ext.JRProxyOp {

    static final long serialVersionUID = 0L;

    public JRProxyOp(Op_ext op) {
      super(op);
    }

    public final Object call(long ts, Object[] args) {
      try {
        return super.call(ts, args);
      } catch (Exception e) {
        return unchecked(e);
      }
    }

    public final Cap_ext cocall(long ts, Object[] args) {
      try {
        return super.cocall(ts, args);
      } catch (Exception e) {
        return unchecked(e);
      }
    }

    static <T> T unchecked(Exception e) {
      if (e instanceof java.rmi.RemoteException) {
        throw new jrCommunicationException((java.rmi.RemoteException) e);
      }
      if (e instanceof RuntimeException) {
        throw (RuntimeException) e;
      }
      throw new jrRuntimeError(e.toString());
    }
  }
}
