/*
 * Wraps an operation capability whose invocations may throw EOFException. call and the
 * two-argument cocall delegate to the inherited theop and translate failures: RemoteException
 * becomes jrCommunicationException, EOFException and unchecked exceptions pass through, and any
 * other checked exception becomes jrRuntimeError. The cocall with handler and the cosend translate
 * only RemoteException. When is_noop is set, nothing is delegated: call returns a zero value for
 * the declared return type, and the co-invocations return a capability over a fresh local
 * operation that has already been sent the arguments.
 */
import edu.ucdavis.jr.RemoteHandler;
import edu.ucdavis.jr.jrCommunicationException;
import edu.ucdavis.jr.jrRuntimeError;
import edu.ucdavis.jr.jrx.Cap_ext;
import edu.ucdavis.jr.jrx.InOp_ext_impl;
import edu.ucdavis.jr.jrx.Op_ext;
import edu.ucdavis.jr.jrx.jrvm;

import java.io.EOFException;
import java.rmi.RemoteException;

public class Cap_ext_ThrowsjavadotiodotEOFException extends Cap_ext {
	/**
	 * Shared no-op capability, built through the private constructor so that is_noop is set.
	 */
	public static Cap_ext_ThrowsjavadotiodotEOFException noop = new Cap_ext_ThrowsjavadotiodotEOFException(true);
	
	public Cap_ext_ThrowsjavadotiodotEOFException() { }
	private Cap_ext_ThrowsjavadotiodotEOFException(boolean is_noop) { super(is_noop); }
	public Cap_ext_ThrowsjavadotiodotEOFException(Cap_ext op) { super(op); }
	public Cap_ext_ThrowsjavadotiodotEOFException(Cap_ext op, String ret) { super(op,ret); }
	public Cap_ext_ThrowsjavadotiodotEOFException(Op_ext.JRProxyOp op) { super(op); }
	public Cap_ext_ThrowsjavadotiodotEOFException(Op_ext.JRProxyOp op, String ret) { super(op,ret); }

	public Object call(long ts, Object[] args) throws EOFException {
		try {
			if (is_noop) {
				// The no-op result is chosen by comparing the return type name in ret; for
				// example, "long" gives 0L, and a reference type or any unlisted name gives null.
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
			// This clause comes before the general one, so a remote failure is reported as a
			// communication error rather than being rethrown or turned into jrRuntimeError.
			throw new jrCommunicationException(e);
		}
		catch (Exception e) {
			// An unchecked exception reaches the caller; another checked one becomes jrRuntimeError.
			if (e instanceof EOFException)
				throw (EOFException) e;
			if (e instanceof RuntimeException)
				throw (RuntimeException) e;
			throw new jrRuntimeError(e.toString());
		}
	}

	public Cap_ext cocall(long ts, Object[] args) throws EOFException {
		try {
			if (is_noop) {
				// The no-op path stamps the send with the current vm timestamp rather than ts,
				// then returns a capability wrapping that local operation.
				Op_ext.JRProxyOp op = new Op_ext_ThrowsjavadotiodotEOFException.JRProxyOp(new InOp_ext_impl());
				op.send(jrvm.getTimestamp(), args);
				return new Cap_ext_ThrowsjavadotiodotEOFException(op);
			}
			else return theop.cocall(ts, args);
		}
		catch (RemoteException e) {
			throw new jrCommunicationException(e);
		}
		catch (Exception e) {
			if (e instanceof EOFException)
				throw (EOFException) e;
			if (e instanceof RuntimeException)
				throw (RuntimeException) e;
			throw new jrRuntimeError(e.toString());
		}
	}

	/**
	 * Only RemoteException is translated here; other exceptions leave unchanged.
	 */
	public Cap_ext cocall(long ts, RemoteHandler handler, Cap_ext forwarder, Object[] args) {
		try {
			if (is_noop) {
				Op_ext.JRProxyOp op = new Op_ext_ThrowsjavadotiodotEOFException.JRProxyOp(new InOp_ext_impl());
				op.send(jrvm.getTimestamp(), handler, args);
				return new Cap_ext_ThrowsjavadotiodotEOFException(op);
			}
			else return theop.cocall(ts, handler, forwarder, args);
		}
		catch (RemoteException e) {
			throw new jrCommunicationException(e);
		}
	}

	/**
	 * For the no-op case, retOp, handler and exception are ignored, and only the arguments are
	 * sent to the new local operation.
	 */
	public Cap_ext cosend(long ts, final Op_ext.JRProxyOp retOp, RemoteHandler handler, Exception exception, Object[] args) {
		try {
			if (is_noop) {
				Op_ext.JRProxyOp op = new Op_ext_ThrowsjavadotiodotEOFException.JRProxyOp(new InOp_ext_impl());
				op.send(jrvm.getTimestamp(), args);
				return new Cap_ext_ThrowsjavadotiodotEOFException(op);
			}
			else return theop.cosend(ts, retOp, handler, exception, args);
		}
		catch (RemoteException e) {
			throw new jrCommunicationException(e);
		}
	}

	/**
	 * Cloning is left entirely to Cap_ext.
	 */
	public Object clone() {
		return super.clone();
	}
}
