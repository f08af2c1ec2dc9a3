/*
 * Wraps an operation capability whose invocations are declared to throw NullPointerException,
 * routing every call through the inherited theop unless this instance is the shared no-op one. For
 * call and the two-argument cocall, RemoteException is wrapped in jrCommunicationException,
 * NullPointerException and other unchecked exceptions are rethrown as they are, and remaining
 * checked exceptions are reported as jrRuntimeError carrying their text. The handler-taking cocall
 * and the cosend translate RemoteException only. The no-op instance invokes no target: call yields
 * a zero of the type named by ret, and each co-invocation sends the arguments to a new local
 * InOp_ext_impl and hands back a capability over it.
 */
import edu.ucdavis.jr.RemoteHandler;
import edu.ucdavis.jr.jrCommunicationException;
import edu.ucdavis.jr.jrRuntimeError;
import edu.ucdavis.jr.jrx.Cap_ext;
import edu.ucdavis.jr.jrx.InOp_ext_impl;
import edu.ucdavis.jr.jrx.Op_ext;
import edu.ucdavis.jr.jrx.jrvm;

import java.rmi.RemoteException;

public class Cap_ext_ThrowsjavadotlangdotNullPointerException extends Cap_ext {
	/**
	 * Single shared instance marked as no-op through the private boolean constructor.
	 */
	public static Cap_ext_ThrowsjavadotlangdotNullPointerException noop = new Cap_ext_ThrowsjavadotlangdotNullPointerException(true);
	
	public Cap_ext_ThrowsjavadotlangdotNullPointerException() { }
	private Cap_ext_ThrowsjavadotlangdotNullPointerException(boolean is_noop) { super(is_noop); }
	public Cap_ext_ThrowsjavadotlangdotNullPointerException(Cap_ext op) { super(op); }
	public Cap_ext_ThrowsjavadotlangdotNullPointerException(Cap_ext op, String ret) { super(op,ret); }
	public Cap_ext_ThrowsjavadotlangdotNullPointerException(Op_ext.JRProxyOp op) { super(op); }
	public Cap_ext_ThrowsjavadotlangdotNullPointerException(Op_ext.JRProxyOp op, String ret) { super(op,ret); }

	public Object call(long ts, Object[] args) throws NullPointerException {
		try {
			if (is_noop) {
				// Zero values are picked by matching ret against primitive type names; for
				// example, "char" yields '\0', and any other name falls through to null.
				if (ret.equals("int")) return 0;
				if (ret.equals("byte")) return (byte) 0;
				if (ret.equals("short")) return (short) 0;
				if (ret.equals("long")) return 0L;
				if (ret.equals("boolean")) return false;
				if (ret.equals("char")) return '\0';
				if (ret.equals("float")) return 0.0F;
				if (ret.equals("double")) return 0.0;
				return null;
			}
			else return theop.call(ts, args);
		}
		catch (RemoteException e) {
			// The RemoteException clause must precede the Exception clause, so remote failures
			// become communication errors instead of being rethrown.
			throw new jrCommunicationException(e);
		}
		catch (Exception e) {
			// An unchecked exception reaches the caller; another checked one becomes jrRuntimeError.
			if (e instanceof NullPointerException)
				throw (NullPointerException) e;
			// NullPointerException is already covered above, so this branch handles any other
			// unchecked exception.
			if (e instanceof RuntimeException)
				throw (RuntimeException) e;
			throw new jrRuntimeError(e.toString());
		}
	}

	public Cap_ext cocall(long ts, Object[] args) throws NullPointerException {
		try {
			if (is_noop) {
				// The local operation is sent with jrvm's current timestamp, not the ts argument.
				Op_ext.JRProxyOp op = new Op_ext_ThrowsjavadotlangdotNullPointerException.JRProxyOp(new InOp_ext_impl());
				op.send(jrvm.getTimestamp(), args);
				return new Cap_ext_ThrowsjavadotlangdotNullPointerException(op);
			}
			else return theop.cocall(ts, args);
		}
		catch (RemoteException e) {
			throw new jrCommunicationException(e);
		}
		catch (Exception e) {
			if (e instanceof NullPointerException)
				throw (NullPointerException) e;
			if (e instanceof RuntimeException)
				throw (RuntimeException) e;
			throw new jrRuntimeError(e.toString());
		}
	}

	public Cap_ext cocall(long ts, RemoteHandler handler, Cap_ext forwarder, Object[] args) {
		try {
			// The no-op path forwards the handler along with the arguments to the new local
			// operation.
			if (is_noop) {
				Op_ext.JRProxyOp op = new Op_ext_ThrowsjavadotlangdotNullPointerException.JRProxyOp(new InOp_ext_impl());
				op.send(jrvm.getTimestamp(), handler, args);
				return new Cap_ext_ThrowsjavadotlangdotNullPointerException(op);
			}
			else return theop.cocall(ts, handler, forwarder, args);
		}
		catch (RemoteException e) {
			throw new jrCommunicationException(e);
		}
	}

	public Cap_ext cosend(long ts, final Op_ext.JRProxyOp retOp, RemoteHandler handler, Exception exception, Object[] args) {
		try {
			// The no-op path drops retOp, handler and exception.
			if (is_noop) {
				Op_ext.JRProxyOp op = new Op_ext_ThrowsjavadotlangdotNullPointerException.JRProxyOp(new InOp_ext_impl());
				op.send(jrvm.getTimestamp(), args);
				return new Cap_ext_ThrowsjavadotlangdotNullPointerException(op);
			}
			else return theop.cosend(ts, retOp, handler, exception, args);
		}
		catch (RemoteException e) {
			throw new jrCommunicationException(e);
		}
	}

	/**
	 * Defers to Cap_ext's clone.
	 */
	public Object clone() {
		return super.clone();
	}
}
