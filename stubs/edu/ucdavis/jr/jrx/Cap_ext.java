// Stand-in for the JR runtime (package edu.ucdavis.jr.jrx), written from the project's callers.
package edu.ucdavis.jr.jrx;

import edu.ucdavis.jr.InOpIterator;
import edu.ucdavis.jr.RemoteHandler;
import edu.ucdavis.jr.jrCommunicationException;
import edu.ucdavis.jr.jrRuntimeError;

/**
 * A capability: a reference to one operation, with the name of the type its call returns. A
 * no-op capability reaches no operation.
 */
public class Cap_ext implements java.io.Serializable, Cloneable {

  static final long serialVersionUID = 0L;

  protected Op_ext.JRProxyOp theop;
  protected String ret = "void";
  protected boolean is_noop;

  public Cap_ext() {
  }

  protected Cap_ext(boolean is_noop) {
    this.is_noop = is_noop;
  }

  public Cap_ext(Cap_ext op) {
    this(op, op.ret);
  }

  public Cap_ext(Cap_ext op, String ret) {
    this(op.theop, ret);
    is_noop = op.is_noop;
  }

  public Cap_ext(Op_ext.JRProxyOp op) {
    theop = op;
  }

  public Cap_ext(Op_ext.JRProxyOp op, String ret) {
    theop = op;
    this.ret = ret;
  }

  public Object call(long ts, Object[] args) throws Exception {
    return theop.call(ts, args);
  }

  public Cap_ext cocall(long ts, Object[] args) throws Exception {
    return theop.cocall(ts, args);
  }

  /**
   * On a no-op capability the message goes nowhere.
   */
  public void send(long ts, RemoteHandler handler, Object[] args) {
    if (!is_noop) {
      theop.send(ts, handler, args);
    }
  }

  /**
   * Waits for the oldest invocation of the operation and takes it.
   */
  public Recv_ext recv() {
    try {
      return theop.theop.recv();
    } catch (java.rmi.RemoteException e) {
      throw new jrCommunicationException(e);
    }
  }

  public InOpIterator elements() {
    return theop.theop.elements();
  }

  long getFirstTime() {
    return theop.theop.getFirstTime();
  }

  /**
   * The copy reaches the same operation.
   */
  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new jrRuntimeError(e.toString());
    }
  }
}
