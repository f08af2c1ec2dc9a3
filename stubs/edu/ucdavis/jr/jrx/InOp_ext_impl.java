// Stand-in for the JR runtime (package edu.ucdavis.jr.jrx), written from the project's callers.
package edu.ucdavis.jr.jrx;

import edu.ucdavis.jr.InOpIterator;
import edu.ucdavis.jr.RemoteHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * An operation served by input statements and receives: a queue of invocations in the order
 * they arrived.
 */
public class InOp_ext_impl implements Op_ext {

  static final long serialVersionUID = 0L;

  private final List<Recv_ext> queue = new ArrayList<>();

  public InOp_ext_impl() {
  }

  /**
   * The flag is false for an operation that takes the answer to one call or cocall; on one
   * machine both kinds of operation work alike.
   */
  public InOp_ext_impl(boolean flag) {
  }

  private void deliver(long ts, Recv_ext invocation) {
    jrvm.setTimestamp(ts);
    jrvm.lock.lock();
    try {
      invocation.time = jrvm.tick();
      queue.add(invocation);
      jrvm.arrived();
    } finally {
      jrvm.lock.unlock();
    }
  }

  /**
   * Waits for the answer: its first argument (null for none), or the exception it carries.
   */
  public Object call(long ts, Object[] args) throws Exception {
    Recv_ext answer = cocall(ts, args).recv();
    if (answer.exception != null) {
      throw answer.exception;
    }
    return answer.JRargs == null || answer.JRargs.length == 0 ? null : answer.JRargs[0];
  }

  public void send(long ts, Object[] args) {
    send(ts, null, null, null, args);
  }

  public void send(long ts, RemoteHandler handler, Object[] args) {
    send(ts, null, handler, null, args);
  }

  public void send(long ts, Op_ext.JRProxyOp retOp, RemoteHandler handler, Exception e, Object[] args) {
    deliver(ts, new Recv_ext(args, retOp, null, handler, e));
  }

  public Cap_ext cosend(long ts, Object[] args) {
    return cosend(ts, null, null, null, args);
  }

  public Cap_ext cosend(long ts, RemoteHandler handler, Object[] args) {
    return cosend(ts, null, handler, null, args);
  }

  /**
   * The capability returned is on an operation that already holds one empty message.
   */
  public Cap_ext cosend(long ts, Op_ext.JRProxyOp retOp, RemoteHandler handler, Exception e, Object[] args) {
    send(ts, retOp, handler, e, args);
    Op_ext.JRProxyOp sent = new Op_ext_.JRProxyOp(new InOp_ext_impl());
    sent.send(jrvm.getTimestamp(), (Object[]) null);
    return new Cap_ext_(sent);
  }

  public Cap_ext cocall(long ts, Object[] args) {
    return cocall(ts, null, null, args);
  }

  /**
   * The capability returned is on the operation that the answer will be sent to.
   */
  public Cap_ext cocall(long ts, RemoteHandler handler, Cap_ext fretOp, Object[] args) {
    Op_ext.JRProxyOp answer = new Op_ext_.JRProxyOp(new InOp_ext_impl(false));
    deliver(ts, new Recv_ext(args, answer, fretOp, handler, null));
    return new Cap_ext_(answer);
  }

  /**
   * Waits for, removes and returns the oldest invocation.
   */
  public Recv_ext recv() {
    jrvm.lock.lock();
    try {
      while (queue.isEmpty()) {
        jrvm.awaitArrival();
      }
      return queue.remove(0);
    } finally {
      jrvm.lock.unlock();
    }
  }

  /**
   * Wakes the waiting input statements and receives, which look at the pending invocations
   * again.
   */
  public void deliverPendingMessages() {
    jrvm.lock.lock();
    try {
      jrvm.arrived();
    } finally {
      jrvm.lock.unlock();
    }
  }

  public int length() {
    jrvm.lock.lock();
    try {
      return queue.size();
    } finally {
      jrvm.lock.unlock();
    }
  }

  public InOpIterator elements() {
    return new InOpIterator(queue);
  }

  public InLock getLock() {
    return jrvm.lock;
  }

  /**
   * The arrival time of the oldest invocation, or -1 when there is none.
   */
  public long getFirstTime() {
    jrvm.lock.lock();
    try {
      return queue.isEmpty() ? -1 : queue.get(0).time;
    } finally {
      jrvm.lock.unlock();
    }
  }

  /**
   * Every operation lives on this one machine.
   */
  public boolean isRemote(String host) {
    return false;
  }
}
