/*
 * Simulates a roller coaster in which a manager process, one process per wagon and one per
 * passenger cooperate only through JR operations. Each passenger sleeps, asks to get in, waits to
 * get out of the wagon that took it, and checks with the manager whether the ride is still open,
 * until its ride count is used up or the ride closes. Wagons pass two tokens carrying a wagon id
 * round the ring: the one whose id matches the loading token fills its seats, passes the token on
 * and rides, then waits for the matching unloading token, lets its riders out and passes that
 * token on. The manager answers open queries, records a close request and counts passengers
 * leaving the park. main stores the settings in static fields, builds the instance (which creates
 * the operations and starts every process), seeds both tokens with wagon 0 and registers an action
 * that sends the closing message once the program goes quiescent.
 */
import edu.ucdavis.jr.InOpIterator;
import edu.ucdavis.jr.JR;
import edu.ucdavis.jr.QuiescenceRegistrationException;
import edu.ucdavis.jr.RemoteHandler;
import edu.ucdavis.jr.jrRuntimeError;
import edu.ucdavis.jr.jrx.Cap_ext;
import edu.ucdavis.jr.jrx.Cap_ext_;
import edu.ucdavis.jr.jrx.InLock;
import edu.ucdavis.jr.jrx.InOp_ext_impl;
import edu.ucdavis.jr.jrx.InStatObj;
import edu.ucdavis.jr.jrx.Op_ext;
import edu.ucdavis.jr.jrx.Op_ext_;
import edu.ucdavis.jr.jrx.ProcOp_ext_impl;
import edu.ucdavis.jr.jrx.QuantRec;
import edu.ucdavis.jr.jrx.Recv_ext;
import edu.ucdavis.jr.jrx.jrvm;

import java.rmi.RemoteException;

/**
 * Holds the static ride settings, the operations every process shares, and one proc-op class per
 * process body; invoking one of those operations with call runs the body on the caller's thread,
 * while send, cosend and cocall start it on a new thread.
 */
public class RollerCoaster {
	 

	//Un WAGON a un nombre fixe de place => nb_Seats
	private static final int NB_PASSENGERS_BASE=13;
	/**
	 * Default number of rides each passenger attempts, replaced by the second command-line
	 * argument.
	 */
	private static final int PASSENGER_ITER_BASE=23;
	/**
	 * Default number of wagons, replaced by the fourth argument; wagon ids run from 0 to this
	 * count minus one.
	 */
	private static final int NB_WAGONS_BASE=1;
	/**
	 * Default seats per wagon, replaced by the third argument.
	 */
	private static final int NB_SEATS_BASE=5;
	/**
	 * Milliseconds a passenger sleeps before each request to get in.
	 */
	private static final  int WANDERING_TIME=11;
	/**
	 * Milliseconds a full wagon sleeps after passing the loading token on, standing for the ride
	 * itself.
	 */
	private static final  int TRACK_TIME=110;
	/**
	 * Argument counts used as case labels in main's fall-through switch.
	 */
	private static final int FOUR_ARGUMENTS = 4;
	private static final int THREE_ARGUMENTS = 3;
	private static final int TWO_ARGUMENTS = 2;
	private static final int ONE_ARGUMENT = 1;
	/**
	 * Largest accepted argument count; with more, main prints the usage line and exits.
	 */
	private static final int NB_OF_ARGUMENTS = 4;
	
	/**
	 * Set by main before the constructor runs; it is also the count of quitPark messages the
	 * manager waits for.
	 */
	private static  int nb_passengers;
	/**
	 * Rides per passenger; the passenger loop stops at this count if the ride is still open.
	 */
	private static  int passenger_iter;
	/**
	 * Ring size for passing tokens: the next wagon id is computed modulo this value.
	 */
	private static  int nb_wagons;
	/**
	 * Seat limit read by every wagon; because it is static, a wagon that lowers it on closing also
	 * lowers it for every other wagon.
	 */
	private static  int nb_seats;
	/**
	 * Input operation: a passenger calls it with its id, and a loading wagon services it and
	 * replies with its own wagon id.
	 */
	public Op_ext.JRProxyOp op_getInRollerCoaster_intToint ;
	/**
	 * Input operation with arguments (wagon id, passenger id); only the wagon whose id matches the
	 * first argument services it, during unloading.
	 */
	public  Op_ext.JRProxyOp op_getOutRollerCoaster_intXintTovoid ;
	/**
	 * Serviced by the manager, which replies with its current open flag.
	 */
	public Op_ext.JRProxyOp op_isOpen_voidToboolean ;
	/**
	 * Sent by a wagon that receives closing with passengers aboard; the manager then answers every
	 * later open query with false.
	 */
	public  Op_ext.JRProxyOp op_closeRollerCoaster_voidTovoid ;
	/**
	 * Each passenger sends this once when it stops riding; the manager ends after receiving
	 * nb_passengers of them.
	 */
	public Op_ext.JRProxyOp op_quitPark_voidTovoid ;//par un client
	/**
	 * Serviced by whichever wagon is loading; the done body calls it and waits until some wagon
	 * replies.
	 */
	public static Op_ext.JRProxyOp op_closing_voidTovoid ;
	/**
	 * Loading token: its argument is the id of the wagon allowed to load next.
	 */
	public static Op_ext.JRProxyOp op_nextwagonloading_intTovoid ;
	/**
	 * Unloading token: its argument is the id of the wagon allowed to unload next, which keeps
	 * unloading in the same ring order as loading.
	 */
	public static Op_ext.JRProxyOp op_nextwagonunloading_intTovoid;
	/**
	 * Proc operations that run the passenger, wagon and manager bodies; JRinit binds them to this
	 * instance.
	 */
	public Op_ext.JRProxyOp op_passenger_intTovoid;
	public  Op_ext.JRProxyOp op_wagon_intTovoid;
	public Op_ext.JRProxyOp op_manager_voidTovoid;
	/**
	 * Registered by main as the quiescence action; its body sends closing to a loading wagon.
	 */
	public static Op_ext.JRProxyOp op_done_voidTovoid;
	
	
	static {
	
		
		//Client a appeller quand ferme le parc.
		try {
			// The static operations are created when the class loads, before main assigns any
			// setting, so they exist before any process can use them; any creation failure becomes
			// a jrRuntimeError.
			op_closing_voidTovoid = new Op_ext_.JRProxyOp(new InOp_ext_impl());
			}  catch (Exception e) {
				throw new jrRuntimeError(e.toString());
			}
		
		//le prochain wagon se charge => avert les clients
		try {
			op_nextwagonloading_intTovoid = new Op_ext_.JRProxyOp(new InOp_ext_impl());
			}  catch (Exception e) {
				throw new jrRuntimeError(e.toString());
			}
		
		
		
		//le prochain wagon est arriver, il se decharge
		try {
		op_nextwagonunloading_intTovoid = new Op_ext_.JRProxyOp(new InOp_ext_impl());
		}  catch (Exception e) {
			throw new jrRuntimeError(e.toString());
		}
		
		
		
		
		//action de quiescence : signale la fermeture
		try {
			// The done body is static and uses no instance state, so its proc op is built with a
			// null owner.
			op_done_voidTovoid = new Op_ext_.JRProxyOp(new ProcOp_voidTovoid_impldone(null));
			}  catch (Exception e) {
				throw new jrRuntimeError(e.toString());
			}
	}
	
	
	 
	/**
	 * Guards JRinit so the instance operations are created only once per object.
	 */
	protected boolean JRcalled;
    /**
     * Bundle of every operation, built at the end of JRinit and handed out as a clone by
     * JRgetjrresref.
     */
    protected JRRollerCoaster jrresref;
	/**
	 * Guards JRprocess so the processes are started only once per object.
	 */
	private boolean JRproc;

	public RollerCoaster() {
	 	 
	    // The operations must exist before JRprocess sends to them, so JRinit runs first.
	    JRinit();
	  	JRcalled = false;
		JRproc = false;
		// Starts the manager, wagons and passengers; the counts it reads come from the static
		// fields, so main has to set them before constructing.
		JRprocess();

	}

	
	Op_ext.JRProxyOp JRget_op_getInRollerCoaster_intToint () {
		return op_getInRollerCoaster_intToint;
	}

	 
	Op_ext.JRProxyOp JRget_op_getOutRollerCoaster_intXintTovoid () {
		return op_getOutRollerCoaster_intXintTovoid;
	}

	 
	Op_ext.JRProxyOp JRget_op_isOpen_voidToboolean () {
		return op_isOpen_voidToboolean;
	}

	 
	Op_ext.JRProxyOp JRget_op_closeRollerCoaster_voidTovoid () {
		return op_closeRollerCoaster_voidTovoid;
	}

	 
	Op_ext.JRProxyOp JRget_op_quitPark_voidTovoid () {
		return op_quitPark_voidTovoid;
	}

	
	/**
	 * Static getters let main and the static done body reach the static operations without an
	 * instance.
	 */
	static Op_ext.JRProxyOp JRget_op_closing_voidTovoid () {
		return op_closing_voidTovoid;
	}

	 
	static Op_ext.JRProxyOp JRget_op_nextwagonloading_intTovoid () {
		return op_nextwagonloading_intTovoid;
	}

	
	static Op_ext.JRProxyOp JRget_op_nextwagonunloading_intTovoid() {
		return op_nextwagonunloading_intTovoid;
	}

	private Op_ext.JRProxyOp JRget_op_passenger_intTovoid() {
		return op_passenger_intTovoid;
	}

	/**
	 * Binds the passenger body to an operation; the queue-style methods throw because an operation
	 * served by a method has no message queue.
	 */
	class ProcOp_intTovoid_implpassenger extends ProcOp_ext_impl {
		RollerCoaster thisarg;

		public ProcOp_intTovoid_implpassenger(RollerCoaster thisarg) throws RemoteException {
			this.thisarg = thisarg;
		}

		public Object call(long JRtime, Object[] JRargs) throws RemoteException {
			// The arise and sendAndDie calls bracket the body in the runtime's bookkeeping;
			// sendAndDie sits in finally so it runs even when the body throws.
			jrvm.ariseAndReceive();
			try {
				// Carries the caller's logical timestamp into this thread before the body runs.
				jrvm.setTimestamp(JRtime);

				// With no reply operation, forward operation or handler, an exception in the body
				// ends in the jrRuntimeError thrown at its end.
				thisarg.passengerintTovoid(null, null, null, JRargs);
				return null;
			} finally {
				jrvm.sendAndDie();

			}
		}


		/**
		 * Carries the arguments and reply targets into the thread that runs the body for send,
		 * cosend and cocall.
		 */
		class sendThread implements Runnable {
			Object[] JRargs;
			Op_ext.JRProxyOp retOp;
			Cap_ext fretOp;
			RemoteHandler handler;

			public sendThread(Op_ext.JRProxyOp retOp, RemoteHandler handler,
					Object[] arguments) {
				JRargs = arguments;
				this.retOp = retOp;
				this.handler = handler;
			}

			public sendThread(Op_ext.JRProxyOp retOp, Cap_ext fretOp, RemoteHandler handler,
					Object[] arguments) {
				JRargs = arguments;
				this.retOp = retOp;
				this.fretOp = fretOp;
				this.handler = handler;
			}

			public void run() {
				try {

					// Exceptions from the body are dropped here, so threadDeath below still runs
					// and balances the threadBirth done by the starter.
					thisarg.passengerintTovoid(retOp, fretOp, handler, JRargs);
				} catch (Exception e) {
					// expected
				}
				jrvm.threadDeath();
			}
		}

		/**
		 * The short send and cosend overloads only fill in null reply operation, handler and
		 * exception and then delegate.
		 */
		public void send(long JRtime, Object[] JRargs) throws RemoteException {
			send(JRtime, null, null, null, JRargs);
		}


		public Cap_ext cosend(long JRtime, Object[] JRargs)
		throws RemoteException {
			return cosend(JRtime, null, null, null, JRargs);
		}


		public void send(long JRtime, RemoteHandler handler, Object[] JRargs)
		throws RemoteException {
			send(JRtime, null, handler, null, JRargs);
		}


		public Cap_ext cosend(long JRtime, RemoteHandler handler,
				Object[] JRargs) throws RemoteException {
			return cosend(JRtime, null, handler, null, JRargs);
		}


		/**
		 * threadBirth is recorded before the thread starts, so the runtime counts the new thread
		 * from the moment it is launched.
		 */
		public void send(long JRtime, Op_ext.JRProxyOp retOp,
				RemoteHandler handler, Exception receivedException, Object[] JRargs)
		throws RemoteException {
			jrvm.setTimestamp(JRtime);
			jrvm.threadBirth();
			(new Thread(new sendThread(retOp, handler, JRargs))).start();
		}


		/**
		 * Starts the body with no reply operation and returns a capability over a new input
		 * operation that already holds one message, so waiting on that capability returns at once.
		 */
		public Cap_ext cosend(long JRtime, Op_ext.JRProxyOp retOp,
				RemoteHandler handler, Exception receivedException, Object[] JRargs)
		throws RemoteException {
			jrvm.setTimestamp(JRtime);
			jrvm.threadBirth();
			(new Thread(new sendThread(null, handler, JRargs))).start();
			Op_ext.JRProxyOp JRtmp = new Op_ext_.JRProxyOp(new InOp_ext_impl());
			JRtmp.send(jrvm.getTimestamp(), (Object[]) null);
			return (new Cap_ext_(JRtmp, "void"));
		}


		/**
		 * The reply operation is passed to the body as retOp; the body sends to it when it
		 * finishes or fails, so the returned capability completes when the body ends.
		 */
		public Cap_ext cocall(long JRtime, Object[] JRargs)
		throws RemoteException {
			Op_ext.JRProxyOp JRtmp = new Op_ext_.JRProxyOp(
					new InOp_ext_impl(false));
			jrvm.setTimestamp(JRtime);
			jrvm.threadBirth();
			(new Thread(new sendThread(JRtmp, null, JRargs))).start();
			return (new Cap_ext_(JRtmp, "void"));
		}


		/**
		 * Same as the plain cocall, but also passes the forward operation and handler that the
		 * body's exception routing uses.
		 */
		public Cap_ext cocall(long JRtime, RemoteHandler handler,
				Cap_ext fretOp, Object[] JRargs)
		throws RemoteException {
			Op_ext.JRProxyOp JRtmp = new Op_ext_.JRProxyOp(
					new InOp_ext_impl(false));
			jrvm.setTimestamp(JRtime);
			jrvm.threadBirth();
			(new Thread(new sendThread(JRtmp, fretOp, handler, JRargs))).start();
			return (new Cap_ext_(JRtmp, "void"));
		}


		/**
		 * Receiving, delivery, iteration, locking and timing only make sense for an input
		 * operation, so each of these throws.
		 */
		public Recv_ext recv() throws RemoteException {
			throw new jrRuntimeError(
					"Receive invoked on an operation/operation capability associated with a method!");
		}


		public void deliverPendingMessages() {
			throw new jrRuntimeError(
					"Message delivery invoked on an operation associated with a method!");
		}


		/**
		 * A method-backed operation never queues messages, so its pending length is zero.
		 */
		public int length() {
			return 0;
		}


		public InOpIterator elements() {
			throw new jrRuntimeError(
					"Elements invoked on an operation / operation capability associated with a method!");
		}


		public InLock getLock() {
			throw new jrRuntimeError(
					"getLock invoked on an operation / operation capability associated with a method!");
		}


		public long getFirstTime() {
			throw new jrRuntimeError(
					"getFirstTime invoked on an operation / operation capability associated with a method!");
		}


		public boolean isRemote(String ip) {
			throw new jrRuntimeError(
					"IsRemote invoked on an operation / operation capability associated with a method!");
		}
	}



	/**
	 * Synchronous entry point that invokes the operation with call, so the body runs on the
	 * current thread.
	 */
	private void passengerintTovoid(Object[] JRargs) {

		((Op_ext_.JRProxyOp) op_passenger_intTovoid).call(jrvm.getTimestamp(), JRargs);
	}


	/**
	 * Passenger body: it rides until either passenger_iter rides are done or the manager reports
	 * the ride closed, then sends quitPark.
	 */
	private void passengerintTovoid(Op_ext.JRProxyOp retOp, Cap_ext fretOp, RemoteHandler handler, Object[] JRargs) {
		try {



			// The single argument is this passenger's id, printed by the wagons and matched on the
			// way out.
			int id = ((java.lang.Number) JRargs[0]).intValue();
			// The ride is checked once before the first ride, so a passenger that starts after
			// closing makes no rides at all.
			boolean isOpen = ((Boolean) new Cap_ext_(op_isOpen_voidToboolean, "boolean").call(jrvm.getTimestamp(), (Object[]) null)).booleanValue();
			
			// Example: with passenger_iter 23 and the ride open throughout, the loop runs 23
			// times; if a check returns false after ride 4, it ends after 4.
			for (int i = 0; i < passenger_iter && isOpen; i++)
			{

				try {
					Thread.sleep(WANDERING_TIME);
					// Blocks until a loading wagon accepts this passenger and replies with its
					// wagon id.
					int wagonid=((Integer) new Cap_ext_(op_getInRollerCoaster_intToint, "int").call(jrvm.getTimestamp(), new Object[] { id })).intValue();//pareil wagon ; pas besoin de le connaitre
					// Blocks until the same wagon, in its unloading phase, services this exact
					// wagon-and-passenger pair.
					new Cap_ext_(op_getOutRollerCoaster_intXintTovoid, "void").call(jrvm.getTimestamp(), new Object[] { wagonid,id });
					// Re-checked after each ride, so a close request takes effect before the next
					// ride.
					isOpen = ((Boolean) new Cap_ext_(op_isOpen_voidToboolean, "boolean").call(jrvm.getTimestamp(), (Object[]) null)).booleanValue();
				} catch (InterruptedException e) {
					// An interrupted sleep is only printed, and the loop goes on to its next ride.
					e.printStackTrace();
				}
			}

			// Asynchronous, so the passenger does not wait for the manager; each passenger sends
			// this exactly once on normal exit.
			op_quitPark_voidTovoid.send(jrvm.getTimestamp(), (RemoteHandler) null, (Object[]) null);
			if (retOp != null) {
				// Only a cocall supplies a reply operation; a reply here lets that caller's
				// capability complete.
				retOp.send(jrvm.getTimestamp(), (RemoteHandler) null , null);
			}
			return;
		} catch (Exception JRHexcept) {
			// Exception routing: with a reply and no forward operation, a handler takes non-remote
			// exceptions and otherwise the exception goes back as the reply; with both, a handler
			// is notified and the forward operation is signalled; otherwise only a handler is
			// notified.
			if (retOp != null && fretOp == null) {
				if (handler != null && !(JRHexcept instanceof RemoteException)) {
					handler.JRhandler(JRHexcept);
				} else {
					retOp.send(jrvm.getTimestamp(), JRHexcept);
				}
			}
			else if(retOp != null && fretOp!=null && !(JRHexcept instanceof RemoteException)){
				if (handler != null) {
					handler.JRhandler(JRHexcept);
					
				}
				fretOp.send(jrvm.getTimestamp(), handler, (Object[]) null);
			
			}
			else if (handler != null && !(JRHexcept instanceof RemoteException)) {
				handler.JRhandler(JRHexcept);
			}

			// Reached on every exception path after the routing above, so the failure also ends
			// this thread.
			throw new jrRuntimeError("Unhandled exception: " + JRHexcept.toString());
		}
	}

	private Op_ext.JRProxyOp JRget_op_wagon_intTovoid() {
		return op_wagon_intTovoid;
	}

	/**
	 * Binds the wagon body to an operation, built the same way as the passenger one.
	 */
	class ProcOp_intTovoid_implwagon extends ProcOp_ext_impl {
		RollerCoaster thisarg;
		public ProcOp_intTovoid_implwagon(RollerCoaster thisarg) throws RemoteException {
			this.thisarg = thisarg;
		}

		public Object call(long JRtime, Object[] JRargs) throws RemoteException {
			jrvm.ariseAndReceive();
			try {
				jrvm.setTimestamp(JRtime);

				thisarg.wagonintTovoid(null,null,null,JRargs);
				return null;
			} finally {
				jrvm.sendAndDie();

			}
		}


		class sendThread implements Runnable {
			Object[] JRargs;
			Op_ext.JRProxyOp retOp;
			Cap_ext fretOp;
			RemoteHandler handler;

			public sendThread(Op_ext.JRProxyOp retOp, RemoteHandler handler,
					Object[] arguments) {
				JRargs = arguments;
				this.retOp = retOp;
				this.handler = handler;
			}

			public sendThread(Op_ext.JRProxyOp retOp, Cap_ext fretOp, RemoteHandler handler,
					Object[] arguments) {
				JRargs = arguments;
				this.retOp = retOp;
				this.fretOp = fretOp;
				this.handler = handler;
			}

			public void run() {
				try {

					thisarg.wagonintTovoid(retOp,fretOp,handler,JRargs);
				} catch (Exception e) {
					// expected
				}
				jrvm.threadDeath();
			}
		}

		public void send(long JRtime, Object[] JRargs) throws RemoteException {
			send(JRtime, null, null, null, JRargs);
		}


		public Cap_ext cosend(long JRtime, Object[] JRargs)
		throws RemoteException {
			return cosend(JRtime, null, null, null, JRargs);
		}


		public void send(long JRtime, RemoteHandler handler, Object[] JRargs)
		throws RemoteException {
			send(JRtime, null, handler, null, JRargs);
		}


		public Cap_ext cosend(long JRtime, RemoteHandler handler,
				Object[] JRargs) throws RemoteException {
			return cosend(JRtime, null, handler, null, JRargs);
		}


		public void send(long JRtime, Op_ext.JRProxyOp retOp,
				RemoteHandler handler, Exception receivedException, Object[] JRargs)
		throws RemoteException {
			jrvm.setTimestamp(JRtime);
			jrvm.threadBirth();
			(new Thread(new sendThread(retOp, handler, JRargs))).start();
		}


		public Cap_ext cosend(long JRtime, Op_ext.JRProxyOp retOp,
				RemoteHandler handler, Exception receivedException, Object[] JRargs)
		throws RemoteException {
			jrvm.setTimestamp(JRtime);
			jrvm.threadBirth();
			(new Thread(new sendThread(null, handler, JRargs))).start();
			Op_ext.JRProxyOp JRtmp = new Op_ext_.JRProxyOp(new InOp_ext_impl());
			JRtmp.send(jrvm.getTimestamp(), (Object[]) null);
			return (new Cap_ext_(JRtmp, "void"));
		}

		
		public Cap_ext cocall(long JRtime, Object[] JRargs)
		throws RemoteException {
			Op_ext.JRProxyOp JRtmp = new Op_ext_.JRProxyOp(
					new InOp_ext_impl(false));
			jrvm.setTimestamp(JRtime);
			jrvm.threadBirth();
			(new Thread(new sendThread(JRtmp, null, JRargs))).start();
			return (new Cap_ext_(JRtmp, "void"));
		}


		public Cap_ext cocall(long JRtime, RemoteHandler handler,
				Cap_ext fretOp, Object[] JRargs)
		throws RemoteException {
			Op_ext.JRProxyOp JRtmp = new Op_ext_.JRProxyOp(
					new InOp_ext_impl(false));
			jrvm.setTimestamp(JRtime);
			jrvm.threadBirth();
			(new Thread(new sendThread(JRtmp, fretOp, handler, JRargs))).start();
			return (new Cap_ext_(JRtmp, "void"));
		}


		public Recv_ext recv() throws RemoteException {
			throw new jrRuntimeError(
					"Receive invoked on an operation/operation capability associated with a method!");
		}


		public void deliverPendingMessages() {
			throw new jrRuntimeError(
					"Message delivery invoked on an operation associated with a method!");
		}


		public int length() {
			return 0;
		}


		public InOpIterator elements() {
			throw new jrRuntimeError(
					"Elements invoked on an operation / operation capability associated with a method!");
		}


		public InLock getLock() {
			throw new jrRuntimeError(
					"getLock invoked on an operation / operation capability associated with a method!");
		}


		public long getFirstTime() {
			throw new jrRuntimeError(
					"getFirstTime invoked on an operation / operation capability associated with a method!");
		}


		public boolean isRemote(String ip) {
			throw new jrRuntimeError(
					"IsRemote invoked on an operation / operation capability associated with a method!");
		}
	}



	/**
	 * Synchronous entry point that invokes the wagon operation with call.
	 */
	private void wagonintTovoid(Object[] JRargs) {

		((Op_ext_.JRProxyOp) op_wagon_intTovoid).call(jrvm.getTimestamp(), JRargs);
	}


	/**
	 * Wagon body: it cycles through waiting for its loading turn, loading, passing the turn on,
	 * riding, waiting for its unloading turn, unloading and passing that turn on.
	 */
	private void wagonintTovoid(Op_ext.JRProxyOp retOp, Cap_ext fretOp,
			RemoteHandler handler, Object[] JRargs) {
		try {
			// This wagon's id, compared with the token arguments and the get-out messages.
			int wagonid = ((java.lang.Number) JRargs[0]).intValue();


			// One receive-state object per waiting point, sized to its arm count: loading token,
			// unloading token, the two-arm get-in-or-closing wait, and get-out.
			InStatObj JRstat0 = new InStatObj(1, false);
			InStatObj JRstat1 = new InStatObj(1, false);
			InStatObj JRstat2 = new InStatObj(2, false);
			InStatObj JRstat3 = new InStatObj(1, false);
			// Passengers currently aboard: it rises during loading and falls back to zero during
			// unloading before the next cycle.
			int current_seat = 0;
			int passengerid = 0;
			int myid;
			
			// There is no normal exit from this loop; only an exception leaves it, through the
			// outer catch.
			while (true) {
				try {
					// le wagon attend jusqu'a ce que "op_nextwagonloading" recoive son id
					JRstat0.armArray[0] = new QuantRec(new Cap_ext_(op_nextwagonloading_intTovoid,"void"), 0, 0);
					JRstat0.lock();
					JRstat0.serviced = false;

					do {
						Recv_ext JRrecv = null;
						// Arms are tried in timesArray order, and an entry with a negative time is
						// skipped.
						JRstat0.gatherAndSortTimes();
						for (JRstat0.i = 0; JRstat0.i < JRstat0.N && !JRstat0.serviced; JRstat0.i++) {
							JRstat0.byStrt = true;
							JRstat0.releaseIter();
							if (JRstat0.timesArray[JRstat0.i].time >= 0) {
								switch (JRstat0.timesArray[JRstat0.i].opNum) {
								case 0:
									JRstat0.j = 0;

									JRrecv = null;
									JRstat0.iter = JRstat0.armArray[JRstat0.timesArray[JRstat0.i].armArrayIndex].theCap.elements();
									// Scans pending tokens for the first whose argument equals
									// this wagon's id; tokens for other wagons stay queued.
									// Example: with 3 wagons and tokens 2 then 1 pending, wagon 1
									// skips 2 and takes 1.
									while (JRstat0.iter.hasNext())
									{
										Recv_ext JRtrecv = (Recv_ext) JRstat0.iter.next();
										JRstat0.JRinit.setInvoc(JRstat0.j++);

										JRtrecv.setInvocation(JRstat0.JRinit);
										myid = ((java.lang.Number) JRtrecv.JRargs[0]).intValue();
										if (myid == wagonid)
											JRrecv = JRtrecv;
										if (JRrecv != null)
											break;
									}

									// The chosen message is removed by its invocation index, and
									// the iterator and lock are released before replying, so other
									// processes can use the operation meanwhile.
									if (JRrecv != null) {
										JRstat0.j = (int) JRrecv.getInvoc();
										JRstat0.serviced = true;
										JRstat0.iter.remove(JRstat0.j);
										JRstat0.releaseIter();
										JRstat0.unlock();

										// A sender that used call is waiting on retOp; a plain
										// send leaves it null.
										if (JRrecv.retOp != null) {
											JRrecv.retOp.send(jrvm.getTimestamp(), (Object[]) null);
										}
									} else {
										JRstat0.releaseIter();
									}
									break;



								}
							}
						}
						// When nothing matched, waitOnLock blocks until the operation may have
						// changed, and the do-while scans again.
						if (!JRstat0.serviced) {
							JRstat0.waitOnLock();
						}
					} while (!JRstat0.serviced);


					//wagonid == myid
					while (current_seat<nb_seats) 
					{ 
						// Arm 0 accepts get-in requests and arm 1 accepts the closing message;
						// both are rebuilt on each pass.
						JRstat2.armArray[0] = new QuantRec(new Cap_ext_(op_getInRollerCoaster_intToint,"int"), 0, 0);
						JRstat2.armArray[1] = new QuantRec(new Cap_ext_(op_closing_voidTovoid,"void"), 1, 1);
						JRstat2.lock();
						JRstat2.serviced = false;

						do {
							Recv_ext JRrecv = null;
							JRstat2.gatherAndSortTimes();
							for (JRstat2.i = 0; JRstat2.i < JRstat2.N && !JRstat2.serviced; JRstat2.i++) {
								JRstat2.byStrt = true;
								JRstat2.releaseIter();
								if (JRstat2.timesArray[JRstat2.i].time >= 0) {
									switch (JRstat2.timesArray[JRstat2.i].opNum) {
									// Closing arm: it takes the first pending closing message,
									// whatever its position.
									case 1:
										JRstat2.j = 0;


										JRrecv = null;
										JRstat2.iter = JRstat2.armArray[JRstat2.timesArray[JRstat2.i].armArrayIndex].theCap.elements();
										if (JRstat2.iter.hasNext()) {
											JRrecv = (Recv_ext) JRstat2.iter.next();
											JRstat2.JRinit.setInvoc(JRstat2.j++);
											JRrecv.setInvocation(JRstat2.JRinit);
										}
										if (JRrecv != null) {
											JRstat2.j = (int) JRrecv.getInvoc();
											JRstat2.serviced = true;
											JRstat2.iter.remove(JRstat2.j);
											JRstat2.releaseIter();
											JRstat2.unlock();

											try {
											
												// With riders aboard, the seat limit shrinks to the
												// riders present so the loading loop ends and the
												// wagon departs partly full, and the manager is told
												// to close. Example: nb_seats 5 and 2 aboard gives
												// nb_seats 2. With nobody aboard nothing changes and
												// the wagon keeps waiting.
												if (current_seat>0) {
													nb_seats=current_seat; //ferme les places restante
													op_closeRollerCoaster_voidTovoid.send(jrvm.getTimestamp(), (RemoteHandler) null, (Object[]) null);
												}

											} catch (Exception JRHexcept) {
												// Same routing as at the end of the body; clearing
												// retOp or fretOp keeps the normal reply below from
												// being sent a second time.
												if (JRrecv.retOp != null && JRrecv.fretOp == null) {
													if (JRrecv.handler != null && !(JRHexcept instanceof RemoteException)) {
														JRrecv.handler.JRhandler(JRHexcept);
													} else {
														JRrecv.retOp.send(jrvm.getTimestamp(), JRHexcept);
														JRrecv.retOp = null;
													}
												}
												else if(JRrecv.retOp != null && JRrecv.fretOp!=null && !(JRHexcept instanceof RemoteException)){
													if (JRrecv.handler != null) {
														JRrecv.handler.JRhandler(JRHexcept);
														
													}
														JRrecv.fretOp.send(jrvm.getTimestamp(), JRrecv.handler, (Object[]) null);
														JRrecv.fretOp = null;
													
													}
													else if (JRrecv.handler != null && !(JRHexcept instanceof RemoteException)) {
													JRrecv.handler.JRhandler(JRHexcept);

												}
											}
											// Replying releases the done body, which calls closing
											// and waits for this answer.
											if (JRrecv.retOp != null) {
												JRrecv.retOp.send(jrvm.getTimestamp(), (Object[]) null);
											}
										} else {
											JRstat2.releaseIter();
										}
										break;

									// Get-in arm: the first pending request is accepted while
									// seats remain.
									case 0:
										JRstat2.j = 0;

										JRrecv = null;
										JRstat2.iter = JRstat2.armArray[JRstat2.timesArray[JRstat2.i].armArrayIndex].theCap.elements();
										while (JRstat2.iter.hasNext()) {
											Recv_ext JRtrecv = (Recv_ext) JRstat2.iter.next();
											JRstat2.JRinit.setInvoc(JRstat2.j++);
											JRtrecv.setInvocation(JRstat2.JRinit);
											// The passenger id is read from each candidate before
											// the seat check, so the value printed below belongs
											// to the accepted request.
											passengerid = ((java.lang.Number) JRtrecv.JRargs[0]).intValue();
											if (current_seat<nb_seats)
												JRrecv = JRtrecv;

											if (JRrecv != null)
												break;
										}

										if (JRrecv != null) {

											JRstat2.j = (int) JRrecv.getInvoc();
											JRstat2.serviced = true;
											JRstat2.iter.remove(JRstat2.j);
											JRstat2.releaseIter();
											JRstat2.unlock();

											try {
												// The seat is counted before replying, and the reply
												// carries this wagon's id so the passenger can name
												// it when getting out.
												current_seat++;
												System.out.println("le client "+passengerid+" entre dans le wagon "+wagonid);
												if (JRrecv.retOp != null) {
													JRrecv.retOp.send(jrvm.getTimestamp(), (RemoteHandler) null,new Object[] { wagonid });
												}
											} catch (Exception JRHexcept) {
												if (JRrecv.retOp != null && JRrecv.fretOp == null) {
													if (JRrecv.handler != null && !(JRHexcept instanceof RemoteException)) {
														JRrecv.handler.JRhandler(JRHexcept);
													} else {
														JRrecv.retOp.send(jrvm.getTimestamp(), JRHexcept);
														JRrecv.retOp = null;
													}
												}
												else if(JRrecv.retOp != null && JRrecv.fretOp!=null && !(JRHexcept instanceof RemoteException)){
													if (JRrecv.handler != null) {
														JRrecv.handler.JRhandler(JRHexcept);
														
													}
														JRrecv.fretOp.send(jrvm.getTimestamp(), JRrecv.handler, (Object[]) null);
														JRrecv.fretOp = null;
													}
													else if (JRrecv.handler != null && !(JRHexcept instanceof RemoteException)) {
													JRrecv.handler.JRhandler(JRHexcept);
												}
											}
											break;

										} else {
											JRstat2.releaseIter();
										}
										break;
									}
								}
							}
							if (!JRstat2.serviced) {
								JRstat2.waitOnLock();
							}
						} while (!JRstat2.serviced);
					}
					
					// Only a wagon whose seat count equals the limit passes the loading token on
					// and rides. The next id wraps round the ring: with 3 wagons, wagon 2 hands it
					// to 0, and with 1 wagon it goes back to the same wagon.
					if (current_seat==nb_seats)
					{

						op_nextwagonloading_intTovoid.send(jrvm.getTimestamp(), (RemoteHandler) null, new Object[] { (wagonid + 1) % nb_wagons });
						// An interrupted ride sleep goes to the catch below, which skips the rest
						// of this cycle.
						Thread.sleep(TRACK_TIME);
						
					}
					// Waits for the unloading token carrying this id, so wagons unload in the same
					// cyclic order in which they loaded.
					JRstat1.armArray[0] = new QuantRec(new Cap_ext_(op_nextwagonunloading_intTovoid,"void"), 0, 0);
					JRstat1.lock();
					JRstat1.serviced = false;

					do {
						Recv_ext JRrecv = null;
						JRstat1.gatherAndSortTimes();
						for (JRstat1.i = 0; JRstat1.i < JRstat1.N && !JRstat1.serviced; JRstat1.i++) {
							JRstat1.byStrt = true;
							JRstat1.releaseIter();
							if (JRstat1.timesArray[JRstat1.i].time >= 0) {
								switch (JRstat1.timesArray[JRstat1.i].opNum) {
								case 0:
									JRstat1.j = 0;

									JRrecv = null;
									JRstat1.iter = JRstat1.armArray[JRstat1.timesArray[JRstat1.i].armArrayIndex].theCap.elements();
									while (JRstat1.iter.hasNext())
									{
										Recv_ext JRtrecv = (Recv_ext) JRstat1.iter.next();
										JRstat1.JRinit.setInvoc(JRstat1.j++);
										JRtrecv.setInvocation(JRstat1.JRinit);
										// The token argument is compared with this wagon's id;
										// non-matching tokens stay queued for their own wagons.
										myid = ((java.lang.Number) JRtrecv.JRargs[0]).intValue();
										if (myid == wagonid)
											JRrecv = JRtrecv;
										if (JRrecv != null)
											break;
									}

									if (JRrecv != null) {
										JRstat1.j = (int) JRrecv.getInvoc();
										JRstat1.serviced = true;
										JRstat1.iter.remove(JRstat1.j);
										JRstat1.releaseIter();
										JRstat1.unlock();

										if (JRrecv.retOp != null) {
											JRrecv.retOp.send(jrvm.getTimestamp(), (Object[]) null);
										}
									} else {
										JRstat1.releaseIter();
									}
									break;



								}
							}
						}
						if (!JRstat1.serviced) {
							JRstat1.waitOnLock();
						}
					} while (!JRstat1.serviced);
					
					//wait for passengers to go out
					while (current_seat>0) 
					{
						// Arm 0 is rebuilt on each pass, like the other waits.
						JRstat3.armArray[0] = new QuantRec(new Cap_ext_(op_getOutRollerCoaster_intXintTovoid,"void"), 0, 0);
						JRstat3.lock();
						JRstat3.serviced = false;

						do {
							Recv_ext JRrecv = null;
							JRstat3.gatherAndSortTimes();
							for (JRstat3.i = 0; JRstat3.i < JRstat3.N && !JRstat3.serviced; JRstat3.i++) {
								JRstat3.byStrt = true;
								JRstat3.releaseIter();
								if (JRstat3.timesArray[JRstat3.i].time >= 0) {
									switch (JRstat3.timesArray[JRstat3.i].opNum) {


									case 0:
										JRstat3.j = 0;

										JRrecv = null;
										JRstat3.iter = JRstat3.armArray[JRstat3.timesArray[JRstat3.i].armArrayIndex].theCap.elements();
										while (JRstat3.iter.hasNext()) {
											Recv_ext JRtrecv = (Recv_ext) JRstat3.iter.next();
											JRstat3.JRinit.setInvoc(JRstat3.j++);
											JRtrecv.setInvocation(JRstat3.JRinit);
											// The first argument is the wagon the passenger rode
											// in and the second is the passenger id, as sent by
											// the passenger body.
											int passengerwagonid = ((java.lang.Number) JRtrecv.JRargs[0]).intValue();
											passengerid = ((java.lang.Number) JRtrecv.JRargs[1]).intValue();

											// Only riders of this wagon are released; requests
											// naming other wagons wait for their own wagon's
											// unloading turn.
											if (passengerwagonid==wagonid) 
												JRrecv = JRtrecv;

											if (JRrecv != null)
												break;
										}

										if (JRrecv != null) {

											JRstat3.j = (int) JRrecv.getInvoc();
											JRstat3.serviced = true;
											JRstat3.iter.remove(JRstat3.j);
											JRstat3.releaseIter();
											JRstat3.unlock();

											try {
												System.out.println("le client "+passengerid+" sort du wagon "+wagonid);
												// The count falls to zero once every rider's request
												// has been serviced, which ends the unloading loop.
												current_seat--;
											} catch (Exception JRHexcept) {
												if (JRrecv.retOp != null && JRrecv.fretOp == null) {
													if (JRrecv.handler != null && !(JRHexcept instanceof RemoteException)) {
														JRrecv.handler.JRhandler(JRHexcept);
													} else {
														JRrecv.retOp.send(jrvm.getTimestamp(), JRHexcept);
														JRrecv.retOp = null;
													}
												}
												else if(JRrecv.retOp != null && JRrecv.fretOp!=null && !(JRHexcept instanceof RemoteException)){
													if (JRrecv.handler != null) {
														JRrecv.handler.JRhandler(JRHexcept);

													}
													JRrecv.fretOp.send(jrvm.getTimestamp(), JRrecv.handler, (Object[]) null);
													JRrecv.fretOp = null;
												}
												else if (JRrecv.handler != null && !(JRHexcept instanceof RemoteException)) {
													JRrecv.handler.JRhandler(JRHexcept);
												}
											}
											// The reply ends the passenger's blocking get-out
											// call, after which it checks whether the ride is
											// still open.
											if (JRrecv.retOp != null) {
												JRrecv.retOp.send(jrvm.getTimestamp(), (Object[]) null);
											}
											break;

										} else {
											JRstat3.releaseIter();
										}
										break;


									}
								}
							}
							if (!JRstat3.serviced) {
								JRstat3.waitOnLock();
							}
						} while (!JRstat3.serviced);
					}
					// juste pour rendre le control à op_nextwagonunloading
				
					op_nextwagonunloading_intTovoid.send(jrvm.getTimestamp(), (RemoteHandler) null, new Object[] { (wagonid + 1 ) % nb_wagons });
						
				} catch (InterruptedException e) {
					// An interrupted sleep is printed, and the wagon starts its next cycle at the
					// loading wait.
					e.printStackTrace();
				}
			}

		} catch (Exception 

JRHexcept) {

	// Exception routing for the whole wagon body, with the same rules as the passenger body,
	// followed by a jrRuntimeError.
	if (retOp !=null && fretOp==null) {
		if (handler != null && !(JRHexcept instanceof RemoteException)) {
			handler.JRhandler(JRHexcept);
		} else {
			retOp.send(jrvm.getTimestamp(), JRHexcept);
		}
	}
	else if(retOp !=null && fretOp!=null  && !(JRHexcept instanceof RemoteException)){
		if (handler != null) {
			handler.JRhandler(JRHexcept);

		}
		fretOp.send(jrvm.getTimestamp(), handler, (Object[]) null);
	}
	else if (handler != null && !(JRHexcept instanceof RemoteException)) {
		handler.JRhandler(JRHexcept);
	}

	throw new jrRuntimeError("Unhandled exception: " + JRHexcept.toString());
}
}

	private Op_ext.JRProxyOp JRget_op_manager_voidTovoid() {
		return op_manager_voidTovoid;
	}

	/**
	 * Binds the manager body to an operation, built the same way as the passenger one.
	 */
	class ProcOp_voidTovoid_implmanager extends ProcOp_ext_impl {
		RollerCoaster thisarg;

		public ProcOp_voidTovoid_implmanager(RollerCoaster thisarg) throws RemoteException {
			this.thisarg = thisarg;
		}

		public Object call(long JRtime, Object[] JRargs) throws RemoteException {
			jrvm.ariseAndReceive();
			try {
				jrvm.setTimestamp(JRtime);

				thisarg.managervoidTovoid(null,null,null,JRargs);
				return null;
			} finally {
				jrvm.sendAndDie();

			}
		}


		class sendThread implements Runnable {
			Object[] JRargs;
			Op_ext.JRProxyOp retOp;
			Cap_ext fretOp;
			RemoteHandler handler;


			public sendThread(Op_ext.JRProxyOp retOp, RemoteHandler handler,
					Object[] arguments) {
				JRargs = arguments;
				this.retOp = retOp;
				this.handler = handler;
			}

			public sendThread(Op_ext.JRProxyOp retOp, Cap_ext fretOp, RemoteHandler handler,
					Object[] arguments) {
				JRargs = arguments;
				this.retOp = retOp;
				this.fretOp = fretOp;
				this.handler = handler;
			}

			public void run() {
				try {

					thisarg.managervoidTovoid(retOp,fretOp,handler,JRargs);
				} catch (Exception e) {
					// expected
				}
				jrvm.threadDeath();
			}
		}

		public void send(long JRtime, Object[] JRargs) throws RemoteException {
			send(JRtime, null, null, null, JRargs);
		}


		public Cap_ext cosend(long JRtime, Object[] JRargs)
		throws RemoteException {
			return cosend(JRtime, null, null, null, JRargs);
		}


		public void send(long JRtime, RemoteHandler handler, Object[] JRargs)
		throws RemoteException {
			send(JRtime, null, handler, null, JRargs);
		}


		public Cap_ext cosend(long JRtime, RemoteHandler handler,
				Object[] JRargs) throws RemoteException {
			return cosend(JRtime, null, handler, null, JRargs);
		}


		public void send(long JRtime, Op_ext.JRProxyOp retOp,
				RemoteHandler handler, Exception receivedException, Object[] JRargs)
		throws RemoteException {
			jrvm.setTimestamp(JRtime);
			jrvm.threadBirth();
			(new Thread(new sendThread(retOp, handler, JRargs))).start();
		}



		public Cap_ext cosend(long JRtime, Op_ext.JRProxyOp retOp,
				RemoteHandler handler, Exception receivedException, Object[] JRargs)
		throws RemoteException {
			jrvm.setTimestamp(JRtime);
			jrvm.threadBirth();
			(new Thread(new sendThread(null, handler, JRargs))).start();
			Op_ext.JRProxyOp JRtmp = new Op_ext_.JRProxyOp(new InOp_ext_impl());
			JRtmp.send(jrvm.getTimestamp(), (Object[]) null);
			return (new Cap_ext_(JRtmp, "void"));
		}


		public Cap_ext cocall(long JRtime, Object[] JRargs)
		throws RemoteException {
			Op_ext.JRProxyOp JRtmp = new Op_ext_.JRProxyOp(
					new InOp_ext_impl(false));
			jrvm.setTimestamp(JRtime);
			jrvm.threadBirth();
			(new Thread(new sendThread(JRtmp, null, JRargs))).start();
			return (new Cap_ext_(JRtmp, "void"));
		}


		public Cap_ext cocall(long JRtime, RemoteHandler handler,
				Cap_ext fretOp, Object[] JRargs)
		throws RemoteException {
			Op_ext.JRProxyOp JRtmp = new Op_ext_.JRProxyOp(
					new InOp_ext_impl(false));
			jrvm.setTimestamp(JRtime);
			jrvm.threadBirth();
			(new Thread(new sendThread(JRtmp, fretOp, handler, JRargs))).start();
			return (new Cap_ext_(JRtmp, "void"));
		}


		public Recv_ext recv() throws RemoteException {
			throw new jrRuntimeError(
					"Receive invoked on an operation/operation capability associated with a method!");
		}


		public void deliverPendingMessages() {
			throw new jrRuntimeError(
					"Message delivery invoked on an operation associated with a method!");
		}


		public int length() {
			return 0;
		}


		public InOpIterator elements() {
			throw new jrRuntimeError(
					"Elements invoked on an operation / operation capability associated with a method!");
		}


		public InLock getLock() {
			throw new jrRuntimeError(
					"getLock invoked on an operation / operation capability associated with a method!");
		}


		public long getFirstTime() {
			throw new jrRuntimeError(
					"getFirstTime invoked on an operation / operation capability associated with a method!");
		}


		public boolean isRemote(String ip) {
			throw new jrRuntimeError(
					"IsRemote invoked on an operation / operation capability associated with a method!");
		}
	}



	/**
	 * Synchronous entry point that invokes the manager operation with call.
	 */
	private void managervoidTovoid(Object[] JRargs) {

		((Op_ext_.JRProxyOp) op_manager_voidTovoid).call(jrvm.getTimestamp(), JRargs);
	}


	/**
	 * Manager body: it serves open queries, close requests and quit notices one at a time until
	 * every passenger has quit.
	 */
	private void managervoidTovoid(Op_ext.JRProxyOp retOp, Cap_ext fretOp, RemoteHandler handler,
			Object[] JRargs) {
		try
		{
			// Three arms: arm 0 for open queries, arm 1 for close requests and arm 2 for quit
			// notices.
			InStatObj JRstat0 = new InStatObj(3, false);

			// Only this body changes the flag, and it never sets it back to true once closed.
			boolean isOpen=true;

			// Passengers still to quit. Example: with 13 passengers the loop ends after the 13th
			// quitPark.
			int nb_p=nb_passengers;

			while ( nb_p>0)
			{
				// The arms are rebuilt on each pass before locking.
				JRstat0.armArray[0] = new QuantRec(new Cap_ext_(op_isOpen_voidToboolean,"boolean"), 0, 0);
				JRstat0.armArray[1] = new QuantRec(new Cap_ext_(op_closeRollerCoaster_voidTovoid,"void"), 1, 1);
				JRstat0.armArray[2] = new QuantRec(new Cap_ext_(op_quitPark_voidTovoid,"void"), 2, 2);
				JRstat0.lock();
				JRstat0.serviced = false;

				do
				{
					Recv_ext JRrecv = null;
					JRstat0.gatherAndSortTimes();
					for (JRstat0.i = 0; JRstat0.i < JRstat0.N && !JRstat0.serviced; JRstat0.i++) 
					{
						JRstat0.byStrt = true;
						JRstat0.releaseIter();
						if (JRstat0.timesArray[JRstat0.i].time >= 0) 
						{
							switch (JRstat0.timesArray[JRstat0.i].opNum) 
							{
							// A close request clears the open flag, so every later open query is
							// answered with false.
							case 1:
								JRstat0.j = 0;

								JRrecv = null;
								JRstat0.iter = JRstat0.armArray[JRstat0.timesArray[JRstat0.i].armArrayIndex].theCap.elements();
								if (JRstat0.iter.hasNext()) {
									JRrecv = (Recv_ext) JRstat0.iter.next();
									JRstat0.JRinit.setInvoc(JRstat0.j++);
									JRrecv.setInvocation(JRstat0.JRinit);
								}
								if (JRrecv != null) {
									JRstat0.j = (int) JRrecv.getInvoc();
									JRstat0.serviced = true;
									JRstat0.iter.remove(JRstat0.j);
									JRstat0.releaseIter();
									JRstat0.unlock();

									isOpen=false;
									if (JRrecv.retOp != null) {
										JRrecv.retOp.send(jrvm.getTimestamp(), (Object[]) null);
									}
								} else {
									JRstat0.releaseIter();
								}
								break;

							// Each quit notice lowers the remaining count; the outer loop checks
							// it after each message serviced.
							case 2:
								JRstat0.j = 0;


								JRrecv = null;
								JRstat0.iter = JRstat0.armArray[JRstat0.timesArray[JRstat0.i].armArrayIndex].theCap.elements();
								if (JRstat0.iter.hasNext()) {
									JRrecv = (Recv_ext) JRstat0.iter.next();
									JRstat0.JRinit.setInvoc(JRstat0.j++);
									JRrecv.setInvocation(JRstat0.JRinit);
								}
								if (JRrecv != null) {
									JRstat0.j = (int) JRrecv.getInvoc();
									JRstat0.serviced = true;
									JRstat0.iter.remove(JRstat0.j);
									JRstat0.releaseIter();
									JRstat0.unlock();


									nb_p--;
									if (JRrecv.retOp != null) {
										JRrecv.retOp.send(jrvm.getTimestamp(), (Object[]) null);
									}
								} else {
									JRstat0.releaseIter();
								}

								break;

							// The open query replies with the flag's value as the boolean result
							// of the caller's call.
							case 0:
								JRstat0.j = 0;


								JRrecv = null;
								JRstat0.iter = JRstat0.armArray[JRstat0.timesArray[JRstat0.i].armArrayIndex].theCap.elements();
								if (JRstat0.iter.hasNext()) {
									JRrecv = (Recv_ext) JRstat0.iter.next();
									JRstat0.JRinit.setInvoc(JRstat0.j++);
									JRrecv.setInvocation(JRstat0.JRinit);
								}
								if (JRrecv != null) {
									JRstat0.j = (int) JRrecv.getInvoc();
									JRstat0.serviced = true;
									JRstat0.iter.remove(JRstat0.j);
									JRstat0.releaseIter();
									JRstat0.unlock();

									try {

										if (JRrecv.retOp != null)
										{
											JRrecv.retOp.send(jrvm.getTimestamp(), (RemoteHandler) null,new Object[] { isOpen });
										}
									} catch (Exception JRHexcept) {
										// Exception routing for a failed reply; clearing retOp or
										// fretOp marks that reply as already sent.
										if (JRrecv.retOp != null && JRrecv.fretOp == null) {
											if (JRrecv.handler != null && !(JRHexcept instanceof RemoteException)) {
												JRrecv.handler.JRhandler(JRHexcept);
											} else {
												JRrecv.retOp.send(jrvm.getTimestamp(), JRHexcept);
												JRrecv.retOp = null;
											}
										}
										else if(JRrecv.retOp != null && JRrecv.fretOp!=null && !(JRHexcept instanceof RemoteException)){
											if (JRrecv.handler != null) {
												JRrecv.handler.JRhandler(JRHexcept);

											}
											JRrecv.fretOp.send(jrvm.getTimestamp(), JRrecv.handler, (Object[]) null);
											JRrecv.fretOp = null;
										}
										else if (JRrecv.handler != null && !(JRHexcept instanceof RemoteException)) {
											JRrecv.handler.JRhandler(JRHexcept);
										}
									}
								} else {
									JRstat0.releaseIter();
								}
								break;



							}
						}
					}
					// When no arm had a message, waitOnLock blocks, and the pass repeats until one
					// is serviced.
					if (!JRstat0.serviced) {
						JRstat0.waitOnLock();
					}
				} while (!JRstat0.serviced);

			}

		}catch (Exception 
				JRHexcept) {

			// Exception routing for the whole manager body, followed by a jrRuntimeError.
			if (retOp !=null && fretOp==null) {
				if (handler != null && !(JRHexcept instanceof RemoteException)) {
					handler.JRhandler(JRHexcept);
				} else {
					retOp.send(jrvm.getTimestamp(), JRHexcept);
				}
			}
			else if(retOp !=null && fretOp!=null  && !(JRHexcept instanceof RemoteException)){
				if (handler != null) {
					handler.JRhandler(JRHexcept);

				}
				fretOp.send(jrvm.getTimestamp(), handler, (Object[]) null);
			}
			else if (handler != null && !(JRHexcept instanceof RemoteException)) {
				handler.JRhandler(JRHexcept);
			}

			throw new jrRuntimeError("Unhandled exception: " + JRHexcept.toString());
		}
	}




	/**
	 * Entry point: it reads up to four optional integers (passengers, rides, seats, wagons),
	 * stores them, starts the simulation and seeds the turn tokens.
	 */
	public static void main(String[] args) {
		
		// Fewer arguments are accepted, since missing ones keep their defaults; more than four
		// only prints usage and exits with status 0.
		if (args.length > NB_OF_ARGUMENTS) {
			System.out.println("use of RollerCoaster : \n jr RollerCoaster, NB_PASSENGERS_BASE,PASSENGER_ITER_BASE,NB_SEATS_BASE,NB_WAGONS_BASE");
			System.exit(0);
		}

		// Index one past the last argument; each case below steps it down before parsing.
		int inc = args.length;
		int seatsNumber = NB_SEATS_BASE;
		int wagonsNumber = NB_WAGONS_BASE;
		int passengersNumber = NB_PASSENGERS_BASE;
		int passengerIter=PASSENGER_ITER_BASE;


		// les arguments absents gardent leur valeur par defaut
		switch (inc) {
						
						// The cases fall through on purpose, each parsing one argument counted
						// from the end. Example: two arguments "20 5" set the rides to 5 and the
						// passengers to 20, and seats and wagons keep their defaults. A
						// non-numeric argument makes parseInt throw.
						case NB_OF_ARGUMENTS:
							inc--;
							wagonsNumber = Integer.parseInt(args[inc]);
							
						case THREE_ARGUMENTS:
						    inc--;
							seatsNumber = Integer.parseInt(args[inc]);
							
						case TWO_ARGUMENTS:
						  	inc--;
						  	passengerIter = Integer.parseInt(args[inc]);
						  	
						case ONE_ARGUMENT:
							inc --;
							passengersNumber = Integer.parseInt(args[inc]);
							break;
							
						default:
							break;
								
		}
		  
		// These must be set before the constructor, because JRprocess reads the wagon and
		// passenger counts when it starts the processes.
		nb_passengers=passengersNumber;
		passenger_iter=passengerIter;
		nb_seats=seatsNumber;
		nb_wagons=wagonsNumber;

		
		// The constructor starts every process; the instance itself is not kept, as the processes
		// reach it through their proc ops.
		new RollerCoaster();
		// Seeds the loading token with wagon 0; without it, every wagon would wait forever at its
		// first loading wait.
		JRget_op_nextwagonloading_intTovoid().send(jrvm.getTimestamp(), (RemoteHandler) null, new Object[] {0});// le premier wagon commence au wagonid=0
		// Seeds the unloading token with wagon 0, so the first wagon to load is also the first to
		// unload.
		JRget_op_nextwagonunloading_intTovoid().send(jrvm.getTimestamp(), (RemoteHandler) null, new Object[] {0});// le premier wagon commence au wagonid=0
		//on enregistre une action de quiescence
		try
		{
			// The done operation becomes the runtime's quiescence action; a registration failure
			// is only printed.
			JR.registerQuiescenceAction(new Cap_ext_(JRget_op_done_voidTovoid()));
			  
		} catch (QuiescenceRegistrationException ex)
		{
			ex.printStackTrace();
		}
	}
	
	
	private static void donevoidTovoid(Object[] JRargs) {

		((Op_ext_.JRProxyOp) op_done_voidTovoid).call(jrvm.getTimestamp(), JRargs);
	}


	/**
	 * Quiescence body: it asks a loading wagon to close, then prints the end message.
	 */
	private static void donevoidTovoid(Op_ext.JRProxyOp retOp, Cap_ext fretOp, RemoteHandler handler, Object[] JRargs) {
		try {

	        // Blocks until a wagon in its loading phase services the closing arm and replies.
	        new Cap_ext_( JRget_op_closing_voidTovoid(),"void").call(jrvm.getTimestamp(), (Object[]) null);// indiquer la fin aux clients
			//juste un affichage
			{
				System.out.println("--- l'attraction est termine --- \n il reste le dernier wagon (le non-plein)   d charger");
			}
			

			// Replies only when the body was started with cocall.
			if (retOp != null) {
				retOp.send(jrvm.getTimestamp(), (RemoteHandler) null , null);
			}
			return;
		} catch (Exception JRHexcept) {
			// Exception routing for the done body, with the same rules as the other bodies,
			// followed by a jrRuntimeError.
			if (retOp != null && fretOp == null) {
				if (handler != null && !(JRHexcept instanceof RemoteException)) {
					handler.JRhandler(JRHexcept);
				} else {
					retOp.send(jrvm.getTimestamp(), JRHexcept);
				}
			}
			else if(retOp != null && fretOp!=null && !(JRHexcept instanceof RemoteException)){
				if (handler != null) {
					handler.JRhandler(JRHexcept);

				}
				fretOp.send(jrvm.getTimestamp(), handler, (Object[]) null);
			}
			
			else if (handler != null && !(JRHexcept instanceof RemoteException)) {
				handler.JRhandler(JRHexcept);
			}

			throw new jrRuntimeError("Unhandled exception: " + JRHexcept.toString());
		}
	}
	
	private static Op_ext.JRProxyOp JRget_op_done_voidTovoid() {
		return op_done_voidTovoid;
	}

	/**
	 * Static proc op for the done body; the constructor ignores its argument because the body uses
	 * no instance.
	 */
	static class ProcOp_voidTovoid_impldone extends ProcOp_ext_impl {



		public ProcOp_voidTovoid_impldone(RollerCoaster thisarg) throws RemoteException {
			
		}

		public Object call(long JRtime, Object[] JRargs) throws RemoteException {
			jrvm.ariseAndReceive();
			try {
				jrvm.setTimestamp(JRtime);

				donevoidTovoid(null,null,null,JRargs);
				return null;
			} finally {
				jrvm.sendAndDie();

			}
		}


		class sendThread implements Runnable {
			Object[] JRargs;
			Op_ext.JRProxyOp retOp;
			Cap_ext fretOp;
			RemoteHandler handler;

			public sendThread(Op_ext.JRProxyOp retOp, RemoteHandler handler,
					Object[] arguments) {
				JRargs = arguments;
				this.retOp = retOp;
				this.handler = handler;
			}

			public sendThread(Op_ext.JRProxyOp retOp, Cap_ext fretOp, RemoteHandler handler,
					Object[] arguments) {
				JRargs = arguments;
				this.retOp = retOp;
				this.fretOp = fretOp;
				this.handler = handler;
			}

			public void run() {
				try {

					donevoidTovoid(retOp,fretOp,handler,JRargs);
				} catch (Exception e) {
					// expected
				}
				jrvm.threadDeath();
			}
		}

		public void send(long JRtime, Object[] JRargs) throws RemoteException {
			send(JRtime, null, null, null, JRargs);
		}


		public Cap_ext cosend(long JRtime, Object[] JRargs)
		throws RemoteException {
			return cosend(JRtime, null, null, null, JRargs);
		}


		public void send(long JRtime, RemoteHandler handler, Object[] JRargs)
		throws RemoteException {
			send(JRtime, null, handler, null, JRargs);
		}


		public Cap_ext cosend(long JRtime, RemoteHandler handler,
				Object[] JRargs) throws RemoteException {
			return cosend(JRtime, null, handler, null, JRargs);
		}


		public void send(long JRtime, Op_ext.JRProxyOp retOp,
				RemoteHandler handler, Exception receivedException, Object[] JRargs)
		throws RemoteException {
			jrvm.setTimestamp(JRtime);
			jrvm.threadBirth();
			(new Thread(new sendThread(retOp, handler, JRargs))).start();
		}


		public Cap_ext cosend(long JRtime, Op_ext.JRProxyOp retOp,
				RemoteHandler handler, Exception receivedException, Object[] JRargs)
		throws RemoteException {
			jrvm.setTimestamp(JRtime);
			jrvm.threadBirth();
			(new Thread(new sendThread(null, handler, JRargs))).start();
			Op_ext.JRProxyOp JRtmp = new Op_ext_.JRProxyOp(new InOp_ext_impl());
			JRtmp.send(jrvm.getTimestamp(), (Object[]) null);
			return (new Cap_ext_(JRtmp, "void"));
		}


		public Cap_ext cocall(long JRtime, Object[] JRargs)
		throws RemoteException {
			Op_ext.JRProxyOp JRtmp = new Op_ext_.JRProxyOp(
					new InOp_ext_impl(false));
			jrvm.setTimestamp(JRtime);
			jrvm.threadBirth();
			(new Thread(new sendThread(JRtmp, null, JRargs))).start();
			return (new Cap_ext_(JRtmp, "void"));
		}


		public Cap_ext cocall(long JRtime, RemoteHandler handler,
				Cap_ext fretOp, Object[] JRargs)
		throws RemoteException {
			Op_ext.JRProxyOp JRtmp = new Op_ext_.JRProxyOp(
					new InOp_ext_impl(false));
			jrvm.setTimestamp(JRtime);
			jrvm.threadBirth();
			(new Thread(new sendThread(JRtmp, fretOp, handler, JRargs))).start();
			return (new Cap_ext_(JRtmp, "void"));
		}


		public Recv_ext recv() throws RemoteException {
			throw new jrRuntimeError(
					"Receive invoked on an operation/operation capability associated with a method!");
		}


		public void deliverPendingMessages() {
			throw new jrRuntimeError(
					"Message delivery invoked on an operation associated with a method!");
		}


		public int length() {
			return 0;
		}


		public InOpIterator elements() {
			throw new jrRuntimeError(
					"Elements invoked on an operation / operation capability associated with a method!");
		}


		public InLock getLock() {
			throw new jrRuntimeError(
					"getLock invoked on an operation / operation capability associated with a method!");
		}


		public long getFirstTime() {
			throw new jrRuntimeError(
					"getFirstTime invoked on an operation / operation capability associated with a method!");
		}


		public boolean isRemote(String ip) {
			throw new jrRuntimeError(
					"IsRemote invoked on an operation / operation capability associated with a method!");
		}
	}

	/**
	 * Returns a clone of the operation bundle; if cloning throws, including when the bundle has
	 * not been built, null is returned.
	 */
	public Object JRgetjrresref() {
		try {
			return jrresref.clone();
		} catch (Exception e) {
		}
		return null;
	}

	//ne fait que initialiser les proxies correspondants aux opration 
	//c pour cela qu'il n'y a pas de synchro ici 
	protected void JRinit() {

		// A second call on the same object leaves the existing operations in place.
		if (JRcalled)
			return;

		try {
			 
			// The three proc ops run bodies bound to this instance, and the five input operations
			// are created next as queues serviced by the manager and the wagons.
			op_manager_voidTovoid = new Op_ext_.JRProxyOp(new ProcOp_voidTovoid_implmanager(this));
			op_wagon_intTovoid = new Op_ext_.JRProxyOp(new ProcOp_intTovoid_implwagon(this));
			op_passenger_intTovoid = new Op_ext_.JRProxyOp(new ProcOp_intTovoid_implpassenger(this));
		 
			
			op_quitPark_voidTovoid = new Op_ext_.JRProxyOp(new InOp_ext_impl());
			op_closeRollerCoaster_voidTovoid = new Op_ext_.JRProxyOp(new InOp_ext_impl());
			op_isOpen_voidToboolean = new Op_ext_.JRProxyOp(new InOp_ext_impl());
			op_getOutRollerCoaster_intXintTovoid = new Op_ext_.JRProxyOp(new InOp_ext_impl());
			op_getInRollerCoaster_intToint =  new Op_ext_.JRProxyOp(new InOp_ext_impl());

			
			
		}  catch (Exception e) {
			throw new jrRuntimeError(e.toString());
		}
		// The bundle holds both the static and the instance operations, so it reflects this
		// object's operations at the time JRinit runs.
		jrresref = new JRRollerCoaster(op_done_voidTovoid,op_manager_voidTovoid,
				op_wagon_intTovoid,op_passenger_intTovoid,op_nextwagonunloading_intTovoid,op_nextwagonloading_intTovoid,
				op_closing_voidTovoid, op_quitPark_voidTovoid,
				op_closeRollerCoaster_voidTovoid, op_isOpen_voidToboolean,
				op_getOutRollerCoaster_intXintTovoid , op_getInRollerCoaster_intToint);

		JRcalled = true;
	}
	
	

	//demarre(s) le(s) corp(s)
	private void JRprocess() {
		// A second call would start a second set of processes, so it returns at once.
		if (JRproc)
			return;
		JRproc = true;
		// All the processes begin running.
		 
		try {
			// The manager starts first, then wagons 0 to nb_wagons-1, then passengers 0 to
			// nb_passengers-1; each send is asynchronous and starts its body on its own thread.
			op_manager_voidTovoid.send(jrvm.getTimestamp(), (Object[]) null);
			
			for (int wagon_iter = 0; wagon_iter < nb_wagons; wagon_iter++)
				op_wagon_intTovoid.send(jrvm.getTimestamp(), new Object[] { wagon_iter });
			
			// The loop variable shadows the static ride-count field only inside this loop, where
			// it holds the passenger id being started.
			for (int passenger_iter = 0; passenger_iter < nb_passengers; passenger_iter++)
				op_passenger_intTovoid.send(jrvm.getTimestamp(), new Object[] { passenger_iter });
			
			
		} catch (Exception e) {
			// unexpected
			throw new jrRuntimeError(e.toString());
		}
	}

	
}
