/*
 * Packs the manager and isOpen operations of rollercoaster1.RollerCoaster into capabilities. Each
 * RollerCoaster builds one in JRinit, and JRgetjrresref hands out clones of it.
 */
package rollercoaster1;

import edu.ucdavis.jr.jrx.Cap_ext_;
import edu.ucdavis.jr.jrx.Op_ext_;
import unnamed.JRjavadotlangdotObject;

import java.io.Serializable;

public class JRRollerCoaster extends JRjavadotlangdotObject implements Serializable, Cloneable {
	static final long serialVersionUID = 0L;
	public Cap_ext_ op_manager_voidTovoid;
	public Cap_ext_ op_isOpen_voidToboolean;
	/**
	 * optypes are the operations in the order that RollerCoaster.JRinit passes them.
	 */
	public JRRollerCoaster(Object...optypes) { 
		// Passing fewer than two values throws ArrayIndexOutOfBoundsException.
		op_manager_voidTovoid = new Cap_ext_((Op_ext_.JRProxyOp) optypes[0]);
		op_isOpen_voidToboolean = new Cap_ext_((Op_ext_.JRProxyOp) optypes[1]);
	}
	public Object clone() throws CloneNotSupportedException { return super.clone(); }
}
