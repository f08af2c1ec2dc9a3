/*
 * Exposes one operation, go, taking an int, whose body prints the received value. Invocations
 * reach the body through an Op_ext_.JRProxyOp wrapping the inner ProcOp class. A synchronous call
 * runs the body on the calling thread with no reply operation. send, cosend and both cocall forms
 * start a new thread and, where one is present, hand it a reply operation. JRinit must run before
 * use: it builds the proxy operation and the JRFoo reference holding a capability to it. The
 * body's catch block routes a failure to the handler, reply or forwarding operation, then always
 * throws jrRuntimeError.
 */
import edu.ucdavis.jr.InOpIterator;
import edu.ucdavis.jr.RemoteHandler;
import edu.ucdavis.jr.jrRuntimeError;
import edu.ucdavis.jr.jrx.Cap_ext;
import edu.ucdavis.jr.jrx.Cap_ext_;
import edu.ucdavis.jr.jrx.InLock;
import edu.ucdavis.jr.jrx.InOp_ext_impl;
import edu.ucdavis.jr.jrx.Op_ext;
import edu.ucdavis.jr.jrx.Op_ext_;
import edu.ucdavis.jr.jrx.ProcOp_ext_impl;
import edu.ucdavis.jr.jrx.Recv_ext;
import edu.ucdavis.jr.jrx.jrvm;

import java.rmi.RemoteException;

public class Foo {
	/**
	 * Proxy operation through which every go invocation passes, set by JRinit.
	 */
	public Op_ext.JRProxyOp op_go_intTovoid;
	protected JRFoo jrresref;
	protected boolean JRcalled;
	private boolean JRproc;
	public Foo() {
		JRinit();

		JRcalled = false;
		JRproc = false;
		JRprocess();
	}
	public void gointTovoid(Object[] JRargs) {
		((Op_ext_.JRProxyOp)op_go_intTovoid).call(jrvm.getTimestamp(), JRargs);
	}

	/**
	 * The body behind the go operation; JRretOp, JRfretOp and JRhandler are null when it is
	 * reached through a plain call.
	 */
	private void gointTovoid(Op_ext.JRProxyOp JRretOp, Cap_ext JRfretOp, RemoteHandler JRhandler, Object[] JRargs) {
		try {
			// The argument is read as any Number; for example, a Long 5 gives 5, while a
			// non-Number throws ClassCastException into the catch below.
			int i = ((Number) JRargs[0]).intValue();
			{
				System.out.println("go received: " + i);
			}
			if (JRretOp != null) {
				// On success, an empty reply is sent so that a holder of the reply operation sees
				// completion.
				JRretOp.send(jrvm.getTimestamp(), (RemoteHandler) null, (Object[]) null);
			}

		}
		catch (Exception JRex) {
			// With a reply op and no forwarder, a non-remote failure goes to the handler if there
			// is one; otherwise the exception itself is sent back on the reply operation.
			if (JRretOp != null && JRfretOp == null) {
				if (JRhandler != null && !(JRex instanceof java.rmi.RemoteException)) {
					JRhandler.JRhandler(JRex);
				}
				else JRretOp.send(jrvm.getTimestamp(), JRex);
			}
			else if (JRretOp != null && JRfretOp != null && !(JRex instanceof java.rmi.RemoteException)) {
				if (JRhandler != null) {
					JRhandler.JRhandler(JRex);
				}
				// After any handler runs, the forwarder is sent the handler with no arguments.
				JRfretOp.send(jrvm.getTimestamp(), JRhandler, (Object[]) null);
			}
			else if (JRhandler != null && !(JRex instanceof java.rmi.RemoteException)) {
				JRhandler.JRhandler(JRex);
			}
			// Whatever branch ran, the exception is finally reported as jrRuntimeError.
			throw new jrRuntimeError("Unhandled exception: " + JRex.toString());
		}
	}
	public Op_ext.JRProxyOp JRget_op_go_intTovoid()  { return op_go_intTovoid;  }
	class ProcOp_intTovoid_implgo extends ProcOp_ext_impl {
		Foo thisarg;
		public ProcOp_intTovoid_implgo(Foo thisarg) throws RemoteException {
			this.thisarg = thisarg;
		}
		/**
		 * The body runs between ariseAndReceive and sendAndDie; the finally clause ensures
		 * sendAndDie also runs when the body throws.
		 */
		public Object call(long JRts, Object[] JRoparg) throws RemoteException { 
			jrvm.ariseAndReceive();
			try {
				jrvm.setTimestamp(JRts);
				thisarg.gointTovoid(null, null, null, JRoparg);
				return null;
			} finally { jrvm.sendAndDie(); }
		}
		class sendThread implements Runnable {
			Object[] JRargs;
			Op_ext.JRProxyOp retOp;
			Cap_ext fretOp;
			RemoteHandler handler;
			public sendThread(Op_ext.JRProxyOp _retOp, RemoteHandler _handler, Object[] _args) {
				JRargs = _args;
				retOp = _retOp;
				handler = _handler;
			}
			public sendThread(Op_ext.JRProxyOp _retOp, Cap_ext _fretOp, RemoteHandler _handler, Object[] _args) {
				JRargs = _args;
				retOp = _retOp;
				fretOp = _fretOp;
				handler = _handler;
			}
			/**
			 * Exceptions from the body are discarded, so the thread goes on to threadDeath, which
			 * pairs with the threadBirth call made before start.
			 */
			public void run() {
				try {
					thisarg.gointTovoid(retOp, fretOp, handler, JRargs);
				}
				catch (java.lang.Exception JRex) { }
				jrvm.threadDeath();
			}
		}
		public void send(long JRts, Object[] args) throws RemoteException {
			send(JRts, null, null, null, args);
		}
		public Cap_ext cosend(long JRts, Object[] args) throws RemoteException {
			return cosend(JRts, null, null, null, args);
		}
		public void send(long JRts, RemoteHandler _handler, Object[] args) throws RemoteException {
			send(JRts, null, _handler, null, args);
		}
		public Cap_ext cosend(long JRts, RemoteHandler _handler, Object[] args) throws RemoteException {
			return cosend(JRts, null, _handler, null, args);
		}
		public void send(long JRts, Op_ext.JRProxyOp _retOp, RemoteHandler _handler, Exception receivedException, Object[] JRargs) throws RemoteException {
			jrvm.setTimestamp(JRts);
			// threadBirth is called before the thread starts; it is matched by threadDeath at the
			// end of sendThread.run.
			jrvm.threadBirth();
			(new Thread(new sendThread(_retOp, _handler, JRargs))).start();
		}
		/**
		 * The worker gets no reply op; the returned capability wraps a new operation that has
		 * already been sent, so it does not wait for the body.
		 */
		public Cap_ext cosend(long JRts, Op_ext.JRProxyOp _retOp, RemoteHandler _handler, Exception receivedException, Object[] JRargs) throws RemoteException {
			jrvm.setTimestamp(JRts);
			jrvm.threadBirth();
			(new Thread(new sendThread(null, _handler, JRargs))).start();

			Op_ext.JRProxyOp retOp = new Op_ext_.JRProxyOp(new InOp_ext_impl());
			retOp.send(jrvm.getTimestamp(), (Object[]) null);
	
			return new Cap_ext_(retOp, "void");
		}
		public Cap_ext cocall(long JRts, Object[] JRoparg) throws RemoteException {
			// The reply operation is handed to the worker thread, which signals it when the body
			// finishes or fails.
			Op_ext_.JRProxyOp retOp = new Op_ext_.JRProxyOp(new InOp_ext_impl(false));
			 
			jrvm.setTimestamp(JRts);
			jrvm.threadBirth();
			(new Thread(new sendThread(retOp, null, JRoparg))).start();
			return new Cap_ext_(retOp, "void");
		}
		public Cap_ext cocall(long JRts, RemoteHandler handler, Cap_ext forwarder, Object[] JRoparg) throws RemoteException {
			Op_ext_.JRProxyOp retOp = new Op_ext_.JRProxyOp(new InOp_ext_impl(false));
			 
			jrvm.setTimestamp(JRts);
			jrvm.threadBirth();
			(new Thread(new sendThread(retOp, forwarder, handler, JRoparg))).start();
			return new Cap_ext_(retOp, "void");
		}

		/**
		 * A method-backed operation has no message queue, so receive-side queries throw
		 * jrRuntimeError, and length reports 0.
		 */
		public Recv_ext recv() throws RemoteException { throw new jrRuntimeError("Receive invoked on an operation/operation capability associated with a method!"); }
		public void deliverPendingMessages() { throw new jrRuntimeError("Message delivery invoked on an operation associated with a method!"); }
		public int length() { return 0; }
		public InOpIterator elements() { throw new jrRuntimeError("Elements invoked on an operation / operation capability associated with a method!"); }
		public InLock getLock() { throw new jrRuntimeError("getLock invoked on an operation / operation capability associated with a method!"); }
		public long getFirstTime() { throw new jrRuntimeError("getFirstTime invoked on an operation / operation capability associated with a method!"); }
		public boolean isRemote(String JRhost)  { throw new jrRuntimeError("IsRemote invoked on an operation / operation capability associated with a method!"); }
	}
	public Object JRgetjrresref() {
		// Returns a clone of the reference, or null if cloning fails.
		try { return jrresref.clone(); }
		catch (Exception ex) { return null; }
	}
	/**
	 * Guarded by JRcalled, so a repeat call returns early. A failure to construct the ProcOp is
	 * rethrown as jrRuntimeError.
	 */
	protected void JRinit() { 
		if (JRcalled)
			return;

		try {
			op_go_intTovoid = new Op_ext_.JRProxyOp(new ProcOp_intTovoid_implgo(this));
		}
		catch (java.lang.Exception JRex) {
			throw new jrRuntimeError(JRex.toString());
		}
		// Must follow the line above, because JRFoo casts optypes[0] to the proxy operation.
		jrresref = new JRFoo(new Object[] { op_go_intTovoid });

		JRcalled = true;
	}
	private void JRprocess() { 
		if (JRproc)
			return;

		JRproc = true; 
	}
}
