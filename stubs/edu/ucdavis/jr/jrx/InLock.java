// Stand-in for the JR runtime (package edu.ucdavis.jr.jrx), written from the project's callers.
package edu.ucdavis.jr.jrx;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The one lock that every operation's queue and every input statement share. arrival is
 * signalled whenever an operation receives a new invocation.
 */
public class InLock extends ReentrantLock {

  static final long serialVersionUID = 0L;

  final Condition arrival = newCondition();
}
