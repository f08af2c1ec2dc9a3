/*
 * Runs a small server in the JR concurrency runtime. Class initialization creates an isOpen input
 * operation and a method-backed manager operation, then sends to the manager once so that its body
 * starts on its own thread. That body blocks in an input statement until an isOpen invocation is
 * pending, takes it, prints 1000 plus the argument and replies true. main invokes isOpen with 44
 * and prints the reply, so the output is 1044 followed by true, because the manager prints before
 * it replies. Both operations are static fields shared by the manager, main and the resource
 * object built in JRinit.
 */
package rollercoaster2;

import edu.ucdavis.jr.InOpIterator;
import edu.ucdavis.jr.jrRuntimeError;
import edu.ucdavis.jr.jrx.Cap_ext;
import edu.ucdavis.jr.jrx.Cap_ext_;
import edu.ucdavis.jr.jrx.InLock;
import edu.ucdavis.jr.jrx.InOp_ext_impl;
import edu.ucdavis.jr.jrx.InStatObj;
import edu.ucdavis.jr.jrx.Op_ext;
import edu.ucdavis.jr.jrx.Op_ext_;
import edu.ucdavis.jr.jrx.ProcOp_ext_impl;
import edu.ucdavis.jr.jrx.QuantRec;
import edu.ucdavis.jr.jrx.Recv_ext;
import edu.ucdavis.jr.jrx.jrvm;

public class RollerCoaster {

  /**
   * Input operation with no method body: isOpen invocations wait in its queue until the manager's
   * input statement removes them.
   */
  public static Op_ext.JRProxyOp op_isOpen_intToboolean;
  /**
   * Operation backed by ProcOp_voidTovoid_implmanager, so invoking it runs managervoidTovoid
   * instead of queuing a message.
   */
  public static Op_ext.JRProxyOp op_manager_voidTovoid;
  /**
   * Guards JRinit, as JRproc guards JRprocess.
   */
  protected boolean JRcalled;
  protected JRRollerCoaster jrresref;
  private boolean JRproc;

  static {
    try {
      // Any checked exception during setup becomes jrRuntimeError, which aborts class
      // initialization.
      op_isOpen_intToboolean = new Op_ext_.JRProxyOp(new InOp_ext_impl());
    } catch (java.lang.Exception JRexception) {
      throw new jrRuntimeError(JRexception.toString());
    }
    try {
      // The manager body is static and needs no outer instance, so null is passed.
      op_manager_voidTovoid = new Op_ext_.JRProxyOp(new ProcOp_voidTovoid_implmanager(null));
    } catch (java.lang.Exception JRexception) {
      throw new jrRuntimeError(JRexception.toString());
    }
    try {
      // Must follow both creations, because the body this starts reads op_isOpen_intToboolean.
      op_manager_voidTovoid.send(jrvm.getTimestamp(), (Object[]) null );
    } catch (java.lang.Exception JRexception) {
      throw new jrRuntimeError(JRexception.toString());
    }
  }

  public RollerCoaster  () {
    // JRinit runs first and builds jrresref from the static operations that class initialization
    // has already created.
    JRinit();
    JRcalled = false;
    JRproc = false;
    JRprocess(); 
  }

  static Op_ext.JRProxyOp JRget_op_isOpen_intToboolean() {
    return op_isOpen_intToboolean;
   }

  private static Op_ext.JRProxyOp JRget_op_manager_voidTovoid() {
    return op_manager_voidTovoid;
   }

  /**
   * Adapts the static manager method to the operation interface. call runs it in the caller's
   * thread, while send, cosend and cocall each start a sendThread. The queue-only methods throw
   * because there is no message queue.
   */
  static class ProcOp_voidTovoid_implmanager extends ProcOp_ext_impl {
    public ProcOp_voidTovoid_implmanager(RollerCoaster outer) throws java.rmi.RemoteException {
      super();
    }

    /**
     * Runs the body synchronously with no reply operation, so an exception in the body takes the
     * last branch of its outer catch and ends as jrRuntimeError. The finally block keeps
     * ariseAndReceive and sendAndDie paired even then.
     */
    public Object call(long timestamp,  Object [] jr$ret ) throws java.rmi.RemoteException {
      jrvm.ariseAndReceive();
      try {
        jrvm.setTimestamp(timestamp);
        RollerCoaster.managervoidTovoid( (Op_ext.JRProxyOp) null, (Cap_ext) null, (edu.ucdavis.jr.RemoteHandler) null, jr$ret );
      } finally {
        jrvm.sendAndDie();
      }
      return null ;
    }

    /**
     * Carries the invocation to a new thread; the three-argument constructor leaves fretOp null.
     */
    class sendThread implements java.lang.Runnable {
      Object [] JRargs;
      Op_ext.JRProxyOp retOp;
      Cap_ext fretOp;
      edu.ucdavis.jr.RemoteHandler handler;

      public sendThread(Op_ext.JRProxyOp retOp,  edu.ucdavis.jr.RemoteHandler handler,  Object [] args ) {
        JRargs = args;
        this.retOp = retOp;
        this.handler = handler;
      }

      public sendThread(Op_ext.JRProxyOp retOp,  Cap_ext fretOp,  edu.ucdavis.jr.RemoteHandler handler,  Object [] args ) {
        JRargs = args;
        this.retOp = retOp;
        this.fretOp = fretOp;
        this.handler = handler;
      }

      /**
       * Exceptions from the body are dropped so that threadDeath always runs, balancing the
       * threadBirth done before start.
       */
      public void run() {
        try {
          RollerCoaster.managervoidTovoid( retOp, fretOp, handler, JRargs );
        } catch (java.lang.Exception JRe) {
        }
        jrvm.threadDeath();
      }
    }


    /**
     * These overloads fill the missing reply operation, handler and exception with null before
     * delegating.
     */
    public void send(long timestamp,  Object [] jr$ret ) throws java.rmi.RemoteException {
      send(timestamp, (Op_ext.JRProxyOp) null, (edu.ucdavis.jr.RemoteHandler) null, (java.lang.Exception) null, jr$ret );
    }

    public Cap_ext cosend(long timestamp,  Object [] jr$ret ) throws java.rmi.RemoteException {
      return cosend(timestamp, (Op_ext.JRProxyOp) null, (edu.ucdavis.jr.RemoteHandler) null, (java.lang.Exception) null, jr$ret );
    }

    public void send(long timestamp,  edu.ucdavis.jr.RemoteHandler handler,  Object [] jr$ret ) throws java.rmi.RemoteException {
      send(timestamp, (Op_ext.JRProxyOp) null, handler, (java.lang.Exception) null, jr$ret );
    }

    public Cap_ext cosend(long timestamp,  edu.ucdavis.jr.RemoteHandler handler,  Object [] jr$ret ) throws java.rmi.RemoteException {
      return cosend(timestamp, (Op_ext.JRProxyOp) null, handler, (java.lang.Exception) null, jr$ret );
    }

    /**
     * threadBirth is recorded before start, so the new thread is counted before it can end.
     * receivedException is not passed on.
     */
    public void send(long timestamp,  Op_ext.JRProxyOp retOp,  edu.ucdavis.jr.RemoteHandler handler,  java.lang.Exception receivedException,  Object [] jr$ret ) throws java.rmi.RemoteException {
      jrvm.setTimestamp(timestamp);
      jrvm.threadBirth();
      (new java.lang.Thread(new sendThread(retOp, handler, jr$ret))).start();
    }

    /**
     * Starts the body without a reply operation. It then returns at once a capability to a fresh
     * input operation that already holds one message, so waiting on it does not wait for the body.
     */
    public Cap_ext cosend(long timestamp,  Op_ext.JRProxyOp retOp,  edu.ucdavis.jr.RemoteHandler handler,  java.lang.Exception receivedException,  Object [] jr$ret ) throws java.rmi.RemoteException {
      jrvm.setTimestamp(timestamp);
      jrvm.threadBirth();
      (new java.lang.Thread(new sendThread((Op_ext.JRProxyOp) null, handler, jr$ret))).start();
      Op_ext.JRProxyOp returnCap;
      returnCap = new Op_ext_.JRProxyOp(new InOp_ext_impl());
      returnCap.send(jrvm.getTimestamp(), (Object[]) null);
      return new Cap_ext_(returnCap, "void");
    }

    /**
     * Creates a reply input operation and hands it to the thread; the body sends its reply or
     * exception there, and the caller waits on the returned capability.
     */
    public Cap_ext cocall(long timestamp,  Object [] jr$ret ) throws java.rmi.RemoteException {
      Op_ext_.JRProxyOp retOp = new Op_ext_.JRProxyOp( new InOp_ext_impl(false));
      jrvm.setTimestamp(timestamp);
      jrvm.threadBirth();
      (new java.lang.Thread(new sendThread(retOp, (edu.ucdavis.jr.RemoteHandler) null, jr$ret))).start();
      return new Cap_ext_(retOp, "void");
    }

    /**
     * As above, but cop becomes the body's forward operation fretOp, which its exception handling
     * signals after notifying the handler.
     */
    public Cap_ext cocall(long timestamp, edu.ucdavis.jr.RemoteHandler handler, Cap_ext cop,  Object [] jr$ret ) throws java.rmi.RemoteException {
      Op_ext_.JRProxyOp retOp = new Op_ext_.JRProxyOp( new InOp_ext_impl(false));
      jrvm.setTimestamp(timestamp);
      jrvm.threadBirth();
      (new java.lang.Thread(new sendThread(retOp, cop, handler, jr$ret ))).start();
      return new Cap_ext_(retOp, "void");
    }

    /**
     * A method-backed operation has no message queue, so queue access throws and length reports 0.
     */
    public Recv_ext recv() throws java.rmi.RemoteException {
      throw new jrRuntimeError("Receive invoked on an operation/operation capability associated with a method!");
    }

    public void deliverPendingMessages() {
      throw new jrRuntimeError("Message delivery invoked on an operation associated with a method!");
    }

    public int length() {
      return 0;
    }

    public InOpIterator elements() {
      throw new jrRuntimeError("Elements invoked on an operation / operation capability associated with a method!");
    }

    public InLock getLock() {
      throw new jrRuntimeError("getLock invoked on an operation / operation capability associated with a method!");
    }

    public long getFirstTime() {
      throw new jrRuntimeError("getFirstTime invoked on an operation / operation capability associated with a method!");
    }

    public boolean isRemote(String op) {
      throw new jrRuntimeError("IsRemote invoked on an operation / operation capability associated with a method!");
    }
  }

  /**
   * Runs the manager synchronously through the manager operation's call, passing the given
   * arguments.
   */
  private static void managervoidTovoid ( Object [] jr$ret ) {
    ((Op_ext_.JRProxyOp)op_manager_voidTovoid).call(jrvm.getTimestamp(), jr$ret);
    return;
  }

  // Accepts one isOpen invocation, prints its argument plus 1000 and replies true.
  private static void managervoidTovoid (Op_ext.JRProxyOp retOp, Cap_ext fretOp, edu.ucdavis.jr.RemoteHandler handler,  Object [] jr$ret ) {
    try {
      // Input statement state with a single arm, for isOpen, filled in on the next line.
      InStatObj JRstat0 = new InStatObj(1, false);
      JRstat0.armArray[0] = new QuantRec(new Cap_ext_(op_isOpen_intToboolean, "boolean"), 0, 0);
      // The lock is held while the queue is scanned and released before the body runs, so the
      // printing does not hold up other invokers of isOpen.
      JRstat0.lock();
      JRstat0.serviced = false;
      do {
        Recv_ext JRarg0 = null;
        // Orders the arms by the times of their pending messages; entries with negative time are
        // skipped by the check below.
        JRstat0.gatherAndSortTimes();
        // Stops at the first arm serviced.
        for (JRstat0.i=0; JRstat0.i<JRstat0.N && !JRstat0.serviced ; JRstat0.i++) {
          JRstat0.byStrt = true;
          JRstat0.releaseIter();
          if (JRstat0.timesArray[JRstat0.i].time >= 0) {
            switch (JRstat0.timesArray[JRstat0.i].opNum ) {
              case 0 : {
                int JRarg0int = 0;
                JRstat0.j = 0;     
                Recv_ext JRarg0temp = null;
                // Takes only the first pending invocation, since the loop breaks at once. It
                // records that invocation's position j and reads its int argument, which is 44 for
                // the call from main.
                JRstat0.iter = JRstat0.armArray[JRstat0.timesArray[JRstat0.i].armArrayIndex].theCap.elements();
                while (JRstat0.iter.hasNext() ) {
                  JRarg0temp = ((Recv_ext)JRstat0.iter.next());
                  JRstat0.JRinit.setInvoc(JRstat0.j++);
                  JRarg0temp.setInvocation(JRstat0.JRinit);
                  JRarg0int = ((Number)JRarg0temp.JRargs[0]).intValue();
                  JRarg0 = JRarg0temp;
                  break;
                }
                if (JRarg0 != null ) {
                  // Removes exactly that invocation by its recorded position while the lock is
                  // still held, so it is taken once.
                  JRstat0.j = (int) JRarg0.getInvoc();   
                  JRstat0.serviced = true;
                  JRstat0.iter.remove(JRstat0.j);
                  JRstat0.releaseIter();
                  JRstat0.unlock();
                  try {
                    {
                      // For 44 this is 1044, printed before the reply is sent.
                      int open = 1000 + JRarg0int;
                      boolean open_return;
                      System.out.println(open);
                      open_return = true;
                      // A plain send carries no reply operation; in that case control falls
                      // through to the return below.
                      if (JRarg0.retOp != null) {
                        // The reply carries Boolean true; in main, call returns it and println
                        // shows true.
                        JRarg0.retOp.send(jrvm.getTimestamp(), (edu.ucdavis.jr.RemoteHandler)null, new Object[] { open_return });
                        return;
                      }
                    }
                  } catch (java.lang.Exception JRex$) {
                    // With a reply operation and no forward operation, a non-remote exception goes
                    // to the handler if there is one. Otherwise the exception is sent back on the
                    // reply operation, which is then cleared.
                    if ((JRarg0.retOp != null) && (JRarg0.fretOp == null)) {
                      if ((JRarg0.handler != null) && !(JRex$ instanceof java.rmi.RemoteException)) {
                        JRarg0.handler.JRhandler(JRex$);
                      } else {
                        JRarg0.retOp.send(jrvm.getTimestamp(), JRex$);
                        JRarg0.retOp = null;
                      }
                    } else if ((JRarg0.retOp != null) && (JRarg0.fretOp != null) && !(JRex$ instanceof java.rmi.RemoteException)) {
                      // With both a reply and a forward operation and a non-remote exception, the
                      // handler is notified first, then an empty message goes on the forward
                      // operation.
                      if (JRarg0.handler != null) {
                        JRarg0.handler.JRhandler(JRex$);
                      }
                      JRarg0.fretOp.send(jrvm.getTimestamp(), JRarg0.handler, (Object[]) null);
                      JRarg0.fretOp = null;
                    } else {
                      // Without a reply operation, only the handler hears of a non-remote
                      // exception.
                      if (JRarg0.handler != null && !(JRex$ instanceof java.rmi.RemoteException)) {
                        JRarg0.handler.JRhandler(JRex$);
                      }
                    }
                  }
                  return;
                }
                JRstat0.releaseIter();
                break;
              }
              default : {
                break;
              }
            }
          }
        }
        // No isOpen invocation was pending, so wait and then rescan; this loop keeps the manager
        // blocked until main calls isOpen.
        if (!JRstat0.serviced) {
          JRstat0.waitOnLock();
        }
      } while (!JRstat0.serviced);
    } catch (java.lang.Exception JRex$) {
      // Failures outside the body get the same routing, but afterwards jrRuntimeError is always
      // thrown, and sendThread.run discards it.
      if ((retOp != null) && (fretOp == null)) {
        if ((handler != null) && !(JRex$ instanceof java.rmi.RemoteException)) {
          handler.JRhandler(JRex$);
        } else {
          retOp.send(jrvm.getTimestamp(), JRex$);
        }
      } else if ((retOp != null) && (fretOp != null) && !(JRex$ instanceof java.rmi.RemoteException)) {
        if (handler != null) {
          handler.JRhandler(JRex$);
        }
        fretOp.send(jrvm.getTimestamp(), handler, (Object[]) null);
      } else {
        if (handler != null && !(JRex$ instanceof java.rmi.RemoteException)) {
          handler.JRhandler(JRex$);
        }
      }
      throw new edu.ucdavis.jr.jrRuntimeError("Unhandled exception: " + JRex$.toString());
    }
  }
 
  public static void main (String[] Jr$args) {
    // Class initialization has already started the manager; call blocks until the manager replies,
    // then println prints true.
    System.out.println(new Cap_ext_(JRget_op_isOpen_intToboolean(), "boolean").call(jrvm.getTimestamp(),  new Object[] { java.lang.Integer.valueOf(44) }));
  }

  /**
   * Returns a clone of the resource object, or null if cloning throws.
   */
  public Object JRgetjrresref() {
    try {
      return jrresref.clone();
    } catch (java.lang.Exception e) {
    }
    return null;
  }

  /**
   * Builds the resource object only while JRcalled is false, handing it both static operations.
   */
  protected void JRinit() {
    if (JRcalled) {return;}
    jrresref = new JRRollerCoaster(op_manager_voidTovoid, op_isOpen_intToboolean);
    JRcalled = true;
  }

  private void JRprocess() {
    if (JRproc) {return;}
    JRproc = true;
  }
}
