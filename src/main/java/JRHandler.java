/*
 * Serializable, cloneable reference for a handler object; it holds no capabilities, so its
 * constructors do nothing beyond super.
 */
import unnamed.JRedudotucdavisdotjrdotHandler;
import unnamed.JRjavadotlangdotObject;

import java.io.Serializable;

public class JRHandler extends JRjavadotlangdotObject implements Serializable, Cloneable, JRedudotucdavisdotjrdotHandler { 
	static final long serialVersionUID = 0L;
	public JRHandler(JRHandler JRcapref) { 
	}
	public JRHandler(Object...optypes) { 
	}
	public JRHandler(boolean noneflag) {
		super(noneflag);
	}
	public Object clone() throws CloneNotSupportedException { return super.clone(); }
	public static  Object getNoop() { return new JRHandler(true); }
}
