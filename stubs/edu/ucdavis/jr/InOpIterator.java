// Stand-in for the JR runtime (package edu.ucdavis.jr), written from the project's callers.
package edu.ucdavis.jr;

import java.util.List;

/**
 * Walks the pending invocations of one operation, oldest first. It is used while the runtime
 * lock is held, so the queue does not change under it.
 */
public class InOpIterator {

  private final List<?> queue;
  private int next;

  public InOpIterator(List<?> queue) {
    this.queue = queue;
  }

  public boolean hasNext() {
    return next < queue.size();
  }

  public Object next() {
    return queue.get(next++);
  }

  /**
   * Removes the k-th pending invocation, counted from the head of the queue.
   */
  public void remove(int k) {
    queue.remove(k);
  }
}
