// Stand-in for the JR runtime (package edu.ucdavis.jr.jrx), written from the project's callers.
package edu.ucdavis.jr.jrx;

/**
 * An operation served by a method. The project's ProcOp classes run the method in the caller's
 * thread (call) or start a thread for it themselves (send, cosend, cocall).
 */
public abstract class ProcOp_ext_impl implements Op_ext {

  static final long serialVersionUID = 0L;
}
