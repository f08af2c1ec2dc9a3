// Stand-in for the JR runtime (package edu.ucdavis.jr), written from the project's callers.
package edu.ucdavis.jr;

/**
 * Marks a class whose objects handle the exceptions of asynchronous invocations.
 */
public interface Handler {
}
