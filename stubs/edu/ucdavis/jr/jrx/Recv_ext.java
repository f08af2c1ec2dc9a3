// Stand-in for the JR runtime (package edu.ucdavis.jr.jrx), written from the project's callers.
package edu.ucdavis.jr.jrx;

import edu.ucdavis.jr.RemoteHandler;

/**
 * One pending invocation of an operation: its arguments, where its answer goes and who handles
 * its exception.
 */
public class Recv_ext implements java.io.Serializable {

  static final long serialVersionUID = 0L;

  public Object[] JRargs;
  public Op_ext.JRProxyOp retOp;
  public Cap_ext fretOp;
  public RemoteHandler handler;
  /** The exception carried by an answer, thrown again by the call that waits for it. */
  final Exception exception;
  /** When the invocation arrived, on the runtime's logical clock. */
  long time;
  private long invoc;

  Recv_ext(Object[] args, Op_ext.JRProxyOp retOp, Cap_ext fretOp, RemoteHandler handler, Exception exception) {
    this.JRargs = args;
    this.retOp = retOp;
    this.fretOp = fretOp;
    this.handler = handler;
    this.exception = exception;
  }

  /**
   * Records the place in its queue that an input statement gave this invocation.
   */
  public void setInvocation(InStatObj.Invocation init) {
    invoc = init.index;
  }

  public long getInvoc() {
    return invoc;
  }
}
