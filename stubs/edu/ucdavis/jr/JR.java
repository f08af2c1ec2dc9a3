// Stand-in for the JR runtime (package edu.ucdavis.jr), written from the project's callers.
package edu.ucdavis.jr;

import edu.ucdavis.jr.jrx.Cap_ext;
import edu.ucdavis.jr.jrx.jrvm;

public class JR {

  /**
   * The first time every thread of the program is blocked or gone, action is sent once; the
   * next time, the program ends.
   */
  public static void registerQuiescenceAction(Cap_ext action) throws QuiescenceRegistrationException {
    if (action == null) {
      throw new QuiescenceRegistrationException("no capability to send at quiescence");
    }
    jrvm.setQuiescenceAction(action);
  }
}
