// Stand-in for the JR runtime (package edu.ucdavis.jr.jrx), written from the project's callers.
package edu.ucdavis.jr.jrx;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The runtime's logical clock, and the count that detects quiescence: the threads of the
 * program that are neither blocked in the runtime nor gone. The thread that first uses the
 * runtime (main) counts from the start; the ProcOp threads count from threadBirth to
 * threadDeath.
 */
public class jrvm {

  /** The lock of every operation's queue and every input statement. */
  static final InLock lock = new InLock();

  private static final AtomicLong clock = new AtomicLong();
  private static int running = 1;
  private static int blocked;
  private static long arrivals;
  private static Cap_ext quiescenceAction;
  private static boolean actionSent;

  static {
    Thread main = Thread.currentThread();
    Thread watch = new Thread(() -> {
      while (main.isAlive()) {
        try {
          main.join();
        } catch (InterruptedException e) {
          // keep waiting
        }
      }
      threadDeath();
    });
    watch.setDaemon(true);
    watch.start();
  }

  public static long getTimestamp() {
    return clock.get();
  }

  /**
   * Moves the clock forward to t; it never goes back.
   */
  public static void setTimestamp(long t) {
    clock.accumulateAndGet(t, Math::max);
  }

  static long tick() {
    return clock.incrementAndGet();
  }

  public static void threadBirth() {
    lock.lock();
    try {
      running++;
    } finally {
      lock.unlock();
    }
  }

  public static void threadDeath() {
    lock.lock();
    try {
      running--;
      checkQuiescence();
    } finally {
      lock.unlock();
    }
  }

  /**
   * Control passes from this thread's caller to the invoked body, in the same thread: the
   * thread stays counted, so the hand-over never reads as idle. A thread becomes idle only
   * when it blocks in the runtime.
   */
  public static void sendAndDie() {
  }

  /**
   * Control comes back within the same thread; see sendAndDie.
   */
  public static void ariseAndReceive() {
  }

  public static void setQuiescenceAction(Cap_ext action) {
    lock.lock();
    try {
      quiescenceAction = action;
    } finally {
      lock.unlock();
    }
  }

  /**
   * Called holding the lock: this thread is idle until some operation receives a new
   * invocation. The sender counts it back (arrived), so no instant reads idle while a message
   * is on its way.
   */
  static void awaitArrival() {
    long seen = arrivals;
    running--;
    blocked++;
    checkQuiescence();
    while (arrivals == seen) {
      lock.arrival.awaitUninterruptibly();
    }
  }

  /**
   * Called holding the lock when an operation receives an invocation: every waiting thread
   * runs again to look at it.
   */
  static void arrived() {
    arrivals++;
    running += blocked;
    blocked = 0;
    lock.arrival.signalAll();
  }

  /**
   * At the first quiescence the registered action is sent; at the next one, or with no action,
   * the program ends, as a JR program ends when all its processes are blocked.
   */
  private static void checkQuiescence() {
    if (running > 0) {
      return;
    }
    if (quiescenceAction != null && !actionSent) {
      actionSent = true;
      quiescenceAction.send(getTimestamp(), null, null);
      if (running > 0) {
        return;
      }
    }
    System.exit(0);
  }
}
