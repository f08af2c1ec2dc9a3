// Stand-in for the JR runtime (package edu.ucdavis.jr.jrx), written from the project's callers.
package edu.ucdavis.jr.jrx;

import edu.ucdavis.jr.InOpIterator;

import java.util.Arrays;
import java.util.Comparator;

/**
 * The state of one input statement with N arms. The generated code fills armArray, takes the
 * lock, then visits the arms in the order of their oldest pending invocation.
 */
public class InStatObj {

  /** An arm's oldest pending time (-1 when it has none), its case number and its arm. */
  public static class Time {
    public long time;
    public int opNum;
    public int armArrayIndex;
  }

  /** The place in its queue of the invocation being looked at. */
  public static class Invocation {
    int index;

    public void setInvoc(int index) {
      this.index = index;
    }
  }

  public int N;
  public int i;
  public int j;
  public boolean serviced;
  public boolean byStrt;
  public QuantRec[] armArray;
  public Time[] timesArray;
  public InOpIterator iter;
  public Invocation JRinit = new Invocation();

  /**
   * The flag is false in every statement of the project and changes nothing here.
   */
  public InStatObj(int n, boolean flag) {
    N = n;
    armArray = new QuantRec[n];
    timesArray = new Time[n];
    for (int k = 0; k < n; k++) {
      timesArray[k] = new Time();
    }
  }

  public void lock() {
    jrvm.lock.lock();
  }

  public void unlock() {
    jrvm.lock.unlock();
  }

  /**
   * Oldest first; the arms with nothing pending come last.
   */
  public void gatherAndSortTimes() {
    for (int k = 0; k < N; k++) {
      timesArray[k].time = armArray[k].theCap.getFirstTime();
      timesArray[k].opNum = armArray[k].opNum;
      timesArray[k].armArrayIndex = armArray[k].armArrayIndex;
    }
    Arrays.sort(timesArray, Comparator.comparingLong((Time t) -> t.time < 0 ? Long.MAX_VALUE : t.time));
  }

  public void releaseIter() {
    iter = null;
  }

  /**
   * Releases the lock until some operation receives a new invocation, then holds it again.
   */
  public void waitOnLock() {
    jrvm.awaitArrival();
  }
}
