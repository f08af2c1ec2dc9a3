/*
 * Bundles twelve operation proxies into one serializable, cloneable record of capabilities. The
 * constructor takes a varargs array, and each array position decides which public field gets the
 * Cap_ext_ built around that proxy.
 */
import edu.ucdavis.jr.jrx.Cap_ext_;
import edu.ucdavis.jr.jrx.Op_ext_;
import unnamed.JRjavadotlangdotObject;

import java.io.Serializable;

public class JRRollerCoaster extends JRjavadotlangdotObject implements Serializable, Cloneable {
	/**
	 * Declaring this makes serialization use 0 instead of a UID computed from the class's shape.
	 */
	static final long serialVersionUID = 0L;
	public Cap_ext_ op_done_voidTovoid;
	public Cap_ext_ op_manager_voidTovoid;
	public Cap_ext_ op_wagon_intTovoid;
	public Cap_ext_ op_passenger_intTovoid;
	public Cap_ext_ op_nextwagonunloading_intTovoid;
	public Cap_ext_ op_nextwagonloading_intTovoid;
	public Cap_ext_ op_closing_voidTovoid;
	public Cap_ext_ op_quitPark_voidTovoid;
	public Cap_ext_ op_closeRollerCoaster_voidTovoid;
	public Cap_ext_ op_isOpen_voidToboolean;
	public Cap_ext_ op_getOutRollerCoaster_intXintTovoid;
	public Cap_ext_ op_getInRollerCoaster_intToint;
	/**
	 * optypes are the operations in the order that RollerCoaster.JRinit passes them.
	 */
	public JRRollerCoaster(Object...optypes) { 
		// Each index feeds one field. Fewer than twelve values throws
		// ArrayIndexOutOfBoundsException, a value that is not an Op_ext_.JRProxyOp throws
		// ClassCastException, and values past index 11 are ignored.
		op_done_voidTovoid = new Cap_ext_((Op_ext_.JRProxyOp) optypes[0]);
		op_manager_voidTovoid = new Cap_ext_((Op_ext_.JRProxyOp) optypes[1]);
		op_wagon_intTovoid = new Cap_ext_((Op_ext_.JRProxyOp) optypes[2]);
		op_passenger_intTovoid = new Cap_ext_((Op_ext_.JRProxyOp) optypes[3]);
		op_nextwagonunloading_intTovoid = new Cap_ext_((Op_ext_.JRProxyOp) optypes[4]);
		op_nextwagonloading_intTovoid = new Cap_ext_((Op_ext_.JRProxyOp) optypes[5]);
		op_closing_voidTovoid = new Cap_ext_((Op_ext_.JRProxyOp) optypes[6]);
		op_quitPark_voidTovoid = new Cap_ext_((Op_ext_.JRProxyOp) optypes[7]);
		op_closeRollerCoaster_voidTovoid = new Cap_ext_((Op_ext_.JRProxyOp) optypes[8]);
		op_isOpen_voidToboolean = new Cap_ext_((Op_ext_.JRProxyOp) optypes[9]);
		op_getOutRollerCoaster_intXintTovoid = new Cap_ext_((Op_ext_.JRProxyOp) optypes[10]);
		op_getInRollerCoaster_intToint = new Cap_ext_((Op_ext_.JRProxyOp) optypes[11]);
	}
	/**
	 * Widens clone to public and hands the copy to the superclass's clone. This class implements
	 * Cloneable, so Object's own check does not reject it.
	 */
	public Object clone() throws CloneNotSupportedException { return super.clone(); }
}
