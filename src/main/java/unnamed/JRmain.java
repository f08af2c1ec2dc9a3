/*
 * Holds capabilities for two operations, voter and ready, with a getter and setter for each. The
 * varargs constructor wraps its first two arguments, which must be Op_ext_.JRProxyOp, in new
 * capabilities. The copy constructor shares the source's capability objects, and the no-op
 * constructor points both at Cap_ext_.noop.
 */
package unnamed;

import edu.ucdavis.jr.jrx.Cap_ext_;
import edu.ucdavis.jr.jrx.Op_ext_;

public class JRmain extends JRjavadotlangdotObject implements java.io.Serializable, java.lang.Cloneable {

  static final long serialVersionUID = 0L;

  public Cap_ext_ op_voter_voidTovoid;
  public Cap_ext_ op_ready_voidTovoid;

  public Cap_ext_ JRget_op_voter_voidTovoid() {
    return op_voter_voidTovoid; 
  }

  public void JRset_op_voter_voidTovoid(Cap_ext_ op_voter_voidTovoid) {
    this.op_voter_voidTovoid = op_voter_voidTovoid; 
  }

  public Cap_ext_ JRget_op_ready_voidTovoid() {
    return op_ready_voidTovoid; 
  }

  public void JRset_op_ready_voidTovoid(Cap_ext_ op_ready_voidTovoid) {
    this.op_ready_voidTovoid = op_ready_voidTovoid; 
  }

  public JRmain(JRmain jrobj) {
    super();
    op_voter_voidTovoid = jrobj.op_voter_voidTovoid;
    op_ready_voidTovoid = jrobj.op_ready_voidTovoid;
  }

  /**
   * Fewer than two arguments throws ArrayIndexOutOfBoundsException, and an argument of another
   * type throws ClassCastException.
   */
  public JRmain(java.lang.Object... JRargs) {
    super();
    op_voter_voidTovoid = new Cap_ext_((Op_ext_.JRProxyOp) JRargs[0]);
    op_ready_voidTovoid = new Cap_ext_((Op_ext_.JRProxyOp) JRargs[1]);
  }

  public JRmain(boolean is_noop) {
    super(is_noop);
    op_voter_voidTovoid = Cap_ext_.noop;
    op_ready_voidTovoid = Cap_ext_.noop;
  }

  public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
    return super.clone(); 
  }

  public static java.lang.Object getNoop() {
    return new JRmain(true);
  }
}
