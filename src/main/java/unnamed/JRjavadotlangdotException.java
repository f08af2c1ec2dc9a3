/*
 * Resource object mirroring Exception, built on JRjavadotlangdotThrowable. Both constructors call
 * super() alone, so the no-op flag has no effect here, and getNoop returns an ordinary instance.
 */
package unnamed;

public class JRjavadotlangdotException extends JRjavadotlangdotThrowable implements java.io.Serializable, java.lang.Cloneable {

  static final long serialVersionUID = 0L;

  public JRjavadotlangdotException() {
    super();
  }

  public JRjavadotlangdotException(boolean is_noop) {
    super();
  }

  public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
    return super.clone();
  }

  public static java.lang.Object getNoop() {
    return new JRjavadotlangdotException();
  }
}
