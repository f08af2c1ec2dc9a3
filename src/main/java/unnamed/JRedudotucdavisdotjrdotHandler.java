/*
 * Handler resource type: serializable, and redeclares clone as public so instances can be cloned
 * through this type.
 */
package unnamed;

public interface JRedudotucdavisdotjrdotHandler extends java.io.Serializable, java.lang.Cloneable {

  static final long serialVersionUID = 0L;

  public java.lang.Object clone() throws java.lang.CloneNotSupportedException;
}
