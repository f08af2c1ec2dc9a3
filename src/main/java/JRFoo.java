/*
 * Serializable reference holding a capability for Foo's go operation. Its constructors copy
 * another reference's capability, wrap a given proxy operation, or use the no-op capability.
 */
import edu.ucdavis.jr.jrx.Cap_ext_;
import edu.ucdavis.jr.jrx.Op_ext_;
import unnamed.JRjavadotlangdotObject;

import java.io.Serializable;

public class JRFoo extends JRjavadotlangdotObject implements Serializable, Cloneable {
	static final long serialVersionUID = 0L;
	public Cap_ext_ op_go_intTovoid;
	public  Cap_ext_  JRget_op_go_intTovoid() { return op_go_intTovoid;  }
	public  void  JRset_op_go_intTovoid( 
		Cap_ext_ _op_go_intTovoid) {
		op_go_intTovoid = _op_go_intTovoid;
	}
	public JRFoo(JRFoo JRcapref) { 
		// Shares the same capability object; nothing is duplicated.
		op_go_intTovoid = JRcapref.op_go_intTovoid ;
	}
	public JRFoo(Object...optypes) { 
		// optypes[0] must be an Op_ext_.JRProxyOp, or the cast fails.
		op_go_intTovoid = new Cap_ext_((Op_ext_.JRProxyOp) optypes[0]);
	}
	public JRFoo(boolean noneflag) {
		super(noneflag);
		op_go_intTovoid = Cap_ext_.noop;
	}
	public Object clone() throws CloneNotSupportedException { return super.clone(); }
	public static  Object getNoop() { return new JRFoo(true); }
}
