/*
 * Resource object mirroring Throwable, the base of JRjavadotlangdotException. Its boolean
 * constructor also ignores the flag and calls super() alone, and getNoop returns an ordinary
 * instance.
 */
package unnamed;

public class JRjavadotlangdotThrowable extends JRjavadotlangdotObject implements java.io.Serializable, java.lang.Cloneable, JRjavadotiodotSerializable {

  static final long serialVersionUID = 0L;

  public JRjavadotlangdotThrowable() {
    super();
  }

  public JRjavadotlangdotThrowable(boolean is_noop) {
    super();
  }

  public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
    return super.clone();
  }

  public static java.lang.Object getNoop() {
    return new JRjavadotlangdotThrowable();
  }
}
