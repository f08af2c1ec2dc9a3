/*
 * Checked exception thrown through the ThrowsUnregVoterException operation and capability types
 * and handled by MyHandler. Its constructor builds a JRUnregVoterException resource object, and
 * JRgetjrresref returns a clone of it, or null if cloning throws.
 */
package unnamed;

public class UnregVoterException extends java.lang.Exception {

  protected boolean JRcalled;
  protected JRUnregVoterException jrresref;
  private boolean JRproc;

  public UnregVoterException  () {
    JRinit();
    JRcalled = false;
    JRproc = false;
    JRprocess(); 
  }

  public Object JRgetjrresref() {
    try {
      return jrresref.clone();
    } catch (java.lang.Exception e) {
    }
    return null;
  }

  protected void JRinit() {
    if (JRcalled) {return;}
    jrresref = new JRUnregVoterException();
    JRcalled = true;
  }

  private void JRprocess() {
    if (JRproc) {return;}
    JRproc = true;
  }
}
