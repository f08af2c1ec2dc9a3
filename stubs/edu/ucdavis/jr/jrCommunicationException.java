// Stand-in for the JR runtime (package edu.ucdavis.jr), written from the project's callers.
package edu.ucdavis.jr;

import java.rmi.RemoteException;

/**
 * Carries a RemoteException out of a method that declares no checked exception.
 */
public class jrCommunicationException extends RuntimeException {

  static final long serialVersionUID = 0L;

  public jrCommunicationException(RemoteException cause) {
    super(cause);
  }
}
