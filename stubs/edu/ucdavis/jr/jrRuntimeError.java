// Stand-in for the JR runtime (package edu.ucdavis.jr), written from the project's callers.
package edu.ucdavis.jr;

/**
 * An error of a running JR program; unchecked, so a body may throw it from anywhere.
 */
public class jrRuntimeError extends RuntimeException {

  static final long serialVersionUID = 0L;

  public jrRuntimeError(String message) {
    super(message);
  }
}
