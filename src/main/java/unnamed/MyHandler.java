/*
 * Handler that receives, through JRhandler, the exceptions an operation body routes to it. An
 * UnregVoterException makes it print a message, and any other exception is rethrown as
 * jrRuntimeError. Constructing it builds a JRMyHandler resource object in JRinit.
 */
package unnamed;

public class MyHandler implements edu.ucdavis.jr.Handler, edu.ucdavis.jr.RemoteHandler {

  protected boolean JRcalled;
  protected JRMyHandler jrresref;
  private boolean JRproc;

  public MyHandler  () {
    JRinit();
    JRcalled = false;
    JRproc = false;
    JRprocess(); 
  }

  public void handleUnregVoter  (unnamed.UnregVoterException e) {
    System.out.println("Unregistered voter attempting to vote");
    return ;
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
    jrresref = new JRMyHandler();
    JRcalled = true;
  }

  private void JRprocess() {
    if (JRproc) {return;}
    JRproc = true;
  }

  /**
   * Returns normally only for UnregVoterException.
   */
  public void JRhandler(java.lang.Exception JRe) {
    if (JRe instanceof unnamed.UnregVoterException) {
      handleUnregVoter((unnamed.UnregVoterException) JRe);
      return;
    }
    throw new edu.ucdavis.jr.jrRuntimeError("Unexpected exception caught by handler object!\n"+JRe.toString());
  }
}
