// Stand-in for the JR runtime (package edu.ucdavis.jr.jrx), written from the project's callers.
package edu.ucdavis.jr.jrx;

import edu.ucdavis.jr.InOpIterator;
import edu.ucdavis.jr.RemoteHandler;
import edu.ucdavis.jr.jrCommunicationException;

import java.rmi.RemoteException;

/**
 * An operation: a message queue (InOp_ext_impl) or a method (the project's ProcOp classes).
 * call may throw the exception that the answer to the invocation carries.
 */
public interface Op_ext extends java.io.Serializable {

  Object call(long ts, Object[] args) throws Exception;

  void send(long ts, Object[] args) throws RemoteException;

  void send(long ts, RemoteHandler handler, Object[] args) throws RemoteException;

  /**
   * e is an exception carried by the message, as in the answer to a call.
   */
  void send(long ts, Op_ext.JRProxyOp retOp, RemoteHandler handler, Exception e, Object[] args) throws RemoteException;

  Cap_ext cosend(long ts, Object[] args) throws RemoteException;

  Cap_ext cosend(long ts, RemoteHandler handler, Object[] args) throws RemoteException;

  Cap_ext cosend(long ts, Op_ext.JRProxyOp retOp, RemoteHandler handler, Exception e, Object[] args) throws RemoteException;

  Cap_ext cocall(long ts, Object[] args) throws RemoteException;

  Cap_ext cocall(long ts, RemoteHandler handler, Cap_ext fretOp, Object[] args) throws RemoteException;

  Recv_ext recv() throws RemoteException;

  void deliverPendingMessages();

  int length();

  InOpIterator elements();

  InLock getLock();

  long getFirstTime();

  boolean isRemote(String host);

  /**
   * What the program holds of an operation. call and cocall declare Exception so that the
   * generated proxies can narrow them to the exceptions their operation lets through.
   */
  class JRProxyOp implements java.io.Serializable {

    static final long serialVersionUID = 0L;

    protected Op_ext theop;

    public JRProxyOp(Op_ext op) {
      theop = op;
    }

    /**
     * The caller hands control to the operation and takes it back on every exit.
     */
    public Object call(long ts, Object[] args) throws Exception {
      jrvm.sendAndDie();
      try {
        return theop.call(ts, args);
      } finally {
        jrvm.ariseAndReceive();
      }
    }

    public Cap_ext cocall(long ts, Object[] args) throws Exception {
      jrvm.sendAndDie();
      try {
        return theop.cocall(ts, args);
      } finally {
        jrvm.ariseAndReceive();
      }
    }

    public Cap_ext cocall(long ts, RemoteHandler handler, Cap_ext fretOp, Object[] args) throws RemoteException {
      return theop.cocall(ts, handler, fretOp, args);
    }

    public Cap_ext cosend(long ts, Op_ext.JRProxyOp retOp, RemoteHandler handler, Exception e, Object[] args) throws RemoteException {
      return theop.cosend(ts, retOp, handler, e, args);
    }

    public void send(long ts, Object[] args) {
      send(ts, null, null, args);
    }

    public void send(long ts, RemoteHandler handler, Object[] args) {
      send(ts, handler, null, args);
    }

    /**
     * Answers a call with the exception e, which the caller's call then throws.
     */
    public void send(long ts, Exception e) {
      send(ts, null, e, null);
    }

    private void send(long ts, RemoteHandler handler, Exception e, Object[] args) {
      try {
        theop.send(ts, null, handler, e, args);
      } catch (RemoteException re) {
        throw new jrCommunicationException(re);
      }
    }
  }
}
