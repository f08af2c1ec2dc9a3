/*
 * Acts as a handler object that accepts only EOFException, printing a message for it. JRhandler
 * dispatches by type, and any other exception becomes jrRuntimeError. JRinit creates the JRHandler
 * reference once, guarded by JRcalled.
 */
import edu.ucdavis.jr.RemoteHandler;
import edu.ucdavis.jr.jrRuntimeError;

import java.io.EOFException;

class Handler implements edu.ucdavis.jr.Handler, RemoteHandler {
	protected JRHandler jrresref;
	protected boolean JRcalled;
	private boolean JRproc;
	Handler() {
		JRinit();

		JRcalled = false;
		JRproc = false;
		JRprocess();
	}

	public void method (EOFException e) {
		System.out.println("Caught java.io.EOFException through handler object");
	}
	public Object JRgetjrresref() {
		// Returns a clone of the reference, or null if cloning throws.
		try { return jrresref.clone(); }
		catch (Exception ex) { return null; }
	}
	protected void JRinit() { 
		if (JRcalled)
			return;

		jrresref = new JRHandler();

		JRcalled = true;
	}
	private void JRprocess() { 
		if (JRproc)
			return;

		JRproc = true; 
	}
	/**
	 * Entry point used when an invoked operation reports a failure to this handler.
	 */
	public void JRhandler(Exception e) {
		if (e instanceof EOFException)
			method((EOFException) e);
		else throw new jrRuntimeError ("Unexpected exception caught by handler object!\n" + e.toString());
	}
}
