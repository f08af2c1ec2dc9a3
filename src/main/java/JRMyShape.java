/*
 * Serializable reference holding capabilities for three operations, print, set and get. The
 * constructors copy all three from another reference, wrap three proxy operations given in order,
 * or set every field to the no-op capability, which getNoop uses.
 */
import edu.ucdavis.jr.jrx.Cap_ext_;
import edu.ucdavis.jr.jrx.Op_ext_;
import unnamed.JRjavadotlangdotObject;

import java.io.Serializable;

public class JRMyShape extends JRjavadotlangdotObject implements Serializable, Cloneable {
	static final long serialVersionUID = 0L;
	public Cap_ext_ op_print_voidTovoid;
	public  Cap_ext_  JRget_op_print_voidTovoid() { return op_print_voidTovoid;  }
	public  void  JRset_op_print_voidTovoid( 
		Cap_ext_ _op_print_voidTovoid) {
		op_print_voidTovoid = _op_print_voidTovoid;
	}
	public Cap_ext_ op_set_javadotlangdotObjectTovoid;
	public  Cap_ext_  JRget_op_set_javadotlangdotObjectTovoid() { return op_set_javadotlangdotObjectTovoid;  }
	public  void  JRset_op_set_javadotlangdotObjectTovoid( 
		Cap_ext_ _op_set_javadotlangdotObjectTovoid) {
		op_set_javadotlangdotObjectTovoid = _op_set_javadotlangdotObjectTovoid;
	}
	public Cap_ext_ op_get_voidTojavadotlangdotObject;
	public  Cap_ext_  JRget_op_get_voidTojavadotlangdotObject() { return op_get_voidTojavadotlangdotObject;  }
	public  void  JRset_op_get_voidTojavadotlangdotObject( 
		Cap_ext_ _op_get_voidTojavadotlangdotObject) {
		op_get_voidTojavadotlangdotObject = _op_get_voidTojavadotlangdotObject;
	}
	public JRMyShape(JRMyShape JRcapref) { 
		// The same three capability objects are shared with JRcapref.
		op_print_voidTovoid = JRcapref.op_print_voidTovoid ;
		op_set_javadotlangdotObjectTovoid = JRcapref.op_set_javadotlangdotObjectTovoid ;
		op_get_voidTojavadotlangdotObject = JRcapref.op_get_voidTojavadotlangdotObject ;
	}
	public JRMyShape(Object...optypes) { 
		// Positions are fixed: 0 is print, 1 is set, 2 is get. Fewer than three elements throws
		// ArrayIndexOutOfBoundsException, and any element that is not an Op_ext_.JRProxyOp throws
		// ClassCastException.
		op_print_voidTovoid = new Cap_ext_((Op_ext_.JRProxyOp) optypes[0]);
		op_set_javadotlangdotObjectTovoid = new Cap_ext_((Op_ext_.JRProxyOp) optypes[1]);
		op_get_voidTojavadotlangdotObject = new Cap_ext_((Op_ext_.JRProxyOp) optypes[2]);
	}
	public JRMyShape(boolean noneflag) {
		super(noneflag);
		// All three fields point to the one shared Cap_ext_.noop.
		op_print_voidTovoid = Cap_ext_.noop;
		op_set_javadotlangdotObjectTovoid = Cap_ext_.noop;
		op_get_voidTojavadotlangdotObject = Cap_ext_.noop;
	}
	public Object clone() throws CloneNotSupportedException { return super.clone(); }
	/**
	 * Returns a new reference each time, built with the no-op constructor.
	 */
	public static  Object getNoop() { return new JRMyShape(true); }
}
