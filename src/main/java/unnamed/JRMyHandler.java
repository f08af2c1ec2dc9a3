/*
 * Serializable, cloneable resource object for MyHandler, which builds one in JRinit. The copy and
 * varargs constructors ignore their arguments. The boolean constructor passes the no-op flag to
 * the superclass, and getNoop uses that constructor.
 */
package unnamed;

public class JRMyHandler extends JRjavadotlangdotObject implements java.io.Serializable, java.lang.Cloneable, JRedudotucdavisdotjrdotHandler {

  static final long serialVersionUID = 0L;

  public JRMyHandler(JRMyHandler jrobj) {
    super();
  }

  public JRMyHandler(java.lang.Object... JRargs) {
    super();
  }

  public JRMyHandler(boolean is_noop) {
    super(is_noop);
  }

  public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
    return super.clone();
  }

  public static java.lang.Object getNoop() {
    return new JRMyHandler(true);
  }
}
