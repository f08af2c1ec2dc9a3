package unnamed;

/**
 * Root of the reference classes. The boolean form builds the none (noop) variant, whose
 * subclasses fill their capabilities with no-op ones.
 */
public class JRjavadotlangdotObject implements java.io.Serializable, java.lang.Cloneable {

  static final long serialVersionUID = 0L;

  public JRjavadotlangdotObject() {
  }

  public JRjavadotlangdotObject(boolean is_noop) {
  }
}
