/*
 * Capability whose call and cocall may throw UnregVoterException. Each method either answers
 * locally, when the capability was built as a no-op, or forwards to theop and turns
 * RemoteException into jrCommunicationException. The static noop field holds the shared no-op. Its
 * cocall and cosend return a capability to a new input operation that already holds one message,
 * so waiting on that capability returns at once.
 */
package unnamed;

import edu.ucdavis.jr.jrCommunicationException;
import edu.ucdavis.jr.jrRuntimeError;
import edu.ucdavis.jr.jrx.Cap_ext;
import edu.ucdavis.jr.jrx.InOp_ext_impl;
import edu.ucdavis.jr.jrx.Op_ext;
import edu.ucdavis.jr.jrx.jrvm;

public class Cap_ext_ThrowsUnregVoterException extends Cap_ext {

  /**
   * Shared no-op instance, the only one created in the shown code.
   */
  public static Cap_ext_ThrowsUnregVoterException noop = new Cap_ext_ThrowsUnregVoterException(true);

  public Cap_ext_ThrowsUnregVoterException() {
    super();
  }

  /**
   * Private, so no-op instances come only from within this class.
   */
  private Cap_ext_ThrowsUnregVoterException(boolean is_noop) {
    super(is_noop);
  }

  public Cap_ext_ThrowsUnregVoterException( Cap_ext theop ) {
    super(theop);
  }

  /**
   * ret names the return type; on a no-op, call uses it to choose the zero value.
   */
  public Cap_ext_ThrowsUnregVoterException( Cap_ext theop, java.lang.String ret ) {
    super(theop,ret);
  }

  public Cap_ext_ThrowsUnregVoterException( Op_ext.JRProxyOp theop ) {
    super(theop);
  }

  public Cap_ext_ThrowsUnregVoterException( Op_ext.JRProxyOp theop, java.lang.String ret ) {
    super(theop,ret);
  }

  /**
   * On a no-op, this returns the zero value for the return type name: "int" gives 0, "boolean"
   * gives false, and unknown names give null. RemoteException becomes jrCommunicationException,
   * an unchecked exception reaches the caller, and another checked one becomes jrRuntimeError.
   */
  public java.lang.Object call( long timestamp, java.lang.Object[] jr$ret ) throws UnregVoterException  {
    try {
      if (is_noop) {
        if (ret.equals("int")) { return java.lang.Integer.valueOf( 0 ); }
        if (ret.equals("byte")) { return java.lang.Byte.valueOf((byte) 0); }
        if (ret.equals("short")) { return java.lang.Short.valueOf((short) 0); }
        if (ret.equals("long")) { return java.lang.Long.valueOf(0L); }
        if (ret.equals("boolean")) { return java.lang.Boolean.valueOf(false); }
        if (ret.equals("char")) { return java.lang.Character.valueOf('\0'); }
        if (ret.equals("float")) { return java.lang.Float.valueOf(0.0f); }
        if (ret.equals("double")) { return java.lang.Double.valueOf(0.0); }
        return null;
      }
      // Not a no-op, so the call is delegated to the wrapped capability.
      return theop.call(timestamp, jr$ret);
    } catch (java.rmi.RemoteException e) {
      throw new jrCommunicationException(e);
    } catch (Exception e) {
      if (e instanceof UnregVoterException) {
        throw (UnregVoterException) e;
      }
      if (e instanceof RuntimeException) {
        throw (RuntimeException) e;
      }
      throw new jrRuntimeError(e.toString());
    }
  }

  public Cap_ext cocall( long timestamp, java.lang.Object[] jr$ret ) throws UnregVoterException {
    try {
      if (is_noop) {
        Op_ext.JRProxyOp returnCap;
        // The new message carries jr$ret as its arguments, so the result is already pending.
        returnCap = new Op_ext_ThrowsUnregVoterException.JRProxyOp(new InOp_ext_impl());
        returnCap.send(jrvm.getTimestamp(), jr$ret);
        return new Cap_ext_ThrowsUnregVoterException(returnCap);
      }
      return theop.cocall(timestamp, jr$ret);
    } catch (java.rmi.RemoteException e) {
      throw new jrCommunicationException(e);
    } catch (Exception e) {
      if (e instanceof UnregVoterException) {
        throw (UnregVoterException) e;
      }
      if (e instanceof RuntimeException) {
        throw (RuntimeException) e;
      }
      throw new jrRuntimeError(e.toString());
    }
  }

  /**
   * Only RemoteException is turned into jrCommunicationException here; anything else is unchecked
   * and passes through unchanged.
   */
  public Cap_ext cocall( long timestamp, edu.ucdavis.jr.RemoteHandler handler, Cap_ext co,  java.lang.Object[] jr$ret ) {
    try {
      if (is_noop) {
        Op_ext.JRProxyOp returnCap;
        returnCap = new Op_ext_ThrowsUnregVoterException.JRProxyOp(new InOp_ext_impl());
        returnCap.send(jrvm.getTimestamp(), handler, jr$ret);
        return new Cap_ext_ThrowsUnregVoterException(returnCap);
      }
      return theop.cocall(timestamp, handler, co, jr$ret);
    } catch (java.rmi.RemoteException e) {
      throw new jrCommunicationException(e);
    }
  }

  /**
   * On a no-op, retOp, handler and receivedException are ignored, and jr$ret is queued on a fresh
   * input operation.
   */
  public Cap_ext cosend( long timestamp, Op_ext.JRProxyOp retOp, edu.ucdavis.jr.RemoteHandler handler, java.lang.Exception receivedException, Object[] jr$ret ) {
    try {
      if (is_noop) {
        Op_ext.JRProxyOp returnCap;
        returnCap = new Op_ext_ThrowsUnregVoterException.JRProxyOp(new InOp_ext_impl());
        returnCap.send(jrvm.getTimestamp(), jr$ret);
        return new Cap_ext_ThrowsUnregVoterException(returnCap);
      }
      return theop.cosend(timestamp, retOp, handler, receivedException, jr$ret);
    } catch (java.rmi.RemoteException e) {
      throw new jrCommunicationException(e);
    }
  }

  public Object clone() {
    return super.clone();
  }
}
