// Stand-in for the JR runtime (package edu.ucdavis.jr), written from the project's callers.
package edu.ucdavis.jr;

/**
 * A quiescence action could not be registered.
 */
public class QuiescenceRegistrationException extends Exception {

  static final long serialVersionUID = 0L;

  public QuiescenceRegistrationException(String message) {
    super(message);
  }
}
