// Stand-in for the JR runtime (package edu.ucdavis.jr), written from the project's callers.
package edu.ucdavis.jr;

/**
 * A handler object, as passed with an invocation: it receives the exception that the invoked
 * body raised.
 */
public interface RemoteHandler {

  void JRhandler(Exception e);
}
