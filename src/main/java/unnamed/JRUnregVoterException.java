/*
 * Serializable, cloneable resource object for UnregVoterException, built in its JRinit. The
 * constructors ignore their arguments, except that the no-op flag is handed to
 * JRjavadotlangdotException, whose boolean constructor does not keep it.
 */
package unnamed;

public class JRUnregVoterException extends JRjavadotlangdotException implements java.io.Serializable, java.lang.Cloneable {

  static final long serialVersionUID = 0L;

  public JRUnregVoterException(JRUnregVoterException jrobj) {
    super();
  }

  public JRUnregVoterException(java.lang.Object... JRargs) {
    super();
  }

  public JRUnregVoterException(boolean is_noop) {
    super(is_noop);
  }

  public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
    return super.clone();
  }

  public static java.lang.Object getNoop() {
    return new JRUnregVoterException(true);
  }
}
