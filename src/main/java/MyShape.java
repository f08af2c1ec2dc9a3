/*
 * Wraps one id value in an object with three operations (print, set and get), each reached through
 * a proxy operation that JRinit builds. A caller can run an operation synchronously with call,
 * asynchronously with send, or through cosend/cocall, which hand back a capability for the reply.
 * Each operation has a private four-argument body that either returns its result or, when given a
 * reply operation, sends the result there instead. The inner ProcOp classes choose between the two
 * by passing nulls from call, or a reply op from a worker thread. The jrvm timestamp is installed
 * before every dispatch, call is bracketed by ariseAndReceive and sendAndDie, and each spawned
 * thread is bracketed by threadBirth and threadDeath. main drives the three operations over a list
 * of shapes, then services two messages sent to mycap: one through an input-statement loop and one
 * through a plain recv.
 */
import edu.ucdavis.jr.InOpIterator;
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
import java.util.ArrayList;
import java.util.Iterator;

public class MyShape {

	/**
	 * Shared state of the three operation bodies: print reads it, set overwrites it with its first
	 * argument, and get returns or sends it. Worker threads from send/cosend/cocall touch it
	 * without any locking shown here.
	 */
	private Object id;
	
	/**
	 * Message-queue capability over a fresh InOp_ext_impl, not tied to a method body; messages
	 * sent to it wait until main pulls them with elements() or recv().
	 */
	public Cap_ext_ mycap;
	
	public MyShape(Object id){
		// Must run first so the three op_ fields exist before anything can dispatch through them.
		JRinit();
		mycap = new Cap_ext_(new Op_ext_.JRProxyOp( new InOp_ext_impl()));
		// JRinit has already set JRcalled to true, so these assignments leave both flags false
		// once construction ends; JRprocess then sets JRproc back to true.
		JRcalled = false;
		JRproc = false;
		
		this.id = id;
		JRprocess();
	}
	
	 /**
	  * Synchronous entry for get: routes through the proxy op, whose call lands in the ProcOp
	  * class below, which runs the private body with no reply op and so gets id back directly.
	  */
	 public Object getvoidTojavadotlangdotObject(Object[] jrargs0) {
      
       return ((Op_ext_.JRProxyOp)op_get_voidTojavadotlangdotObject).call(jrvm.getTimestamp(), jrargs0);
       
  } 
  /**
   * Shared body for every invocation style of get. When jrretOp is null (plain call) the value is
   * returned; otherwise it is sent to jrretOp and null is returned, so the caller must read the
   * reply op.
   */
  private Object getvoidTojavadotlangdotObject(Op_ext.JRProxyOp jrretOp, Cap_ext fretOp, RemoteHandler jrremh, Object jrargs0[]) {
	  try {
			
			
			if (jrretOp != null) {
				// The reply carries id as its only argument; a cocall capability built on this
				// jrretOp is what the caller later reads.
				jrretOp.send(jrvm.getTimestamp(), (RemoteHandler) null, new Object[]{
					id
				
				});
				return null;
				}
			else {
				return id;
				}
			
			
		}
		catch (Exception e) {
		
			// Error routing: with a reply op but no fretOp, a non-remote exception goes to the
			// handler if there is one; otherwise the exception itself is sent back on the reply
			// op, so a waiting caller is not left blocked.
			if (jrretOp != null && fretOp == null) {
					if (jrremh != null && !(e instanceof RemoteException)) {
						jrremh.JRhandler(e);
				}
					else {
						jrretOp.send(jrvm.getTimestamp(), e);
				}
		}
			else if (jrretOp != null && fretOp != null && !(e instanceof RemoteException)) { 
					if (jrremh != null) jrremh.JRhandler(e);
						fretOp.send(jrvm.getTimestamp(), jrremh, (Object[])null);
		}
			else if (jrremh != null && !(e instanceof RemoteException)) {
					jrremh.JRhandler(e);
		}
			
			// Whichever branch ran, the exception is still rethrown as jrRuntimeError. A
			// sendThread swallows it; a direct call propagates it to the caller.
			throw new jrRuntimeError("Unhandled exception: " + e.toString());
	}
}
 /**
  * Accessor used by main to wrap the get operation in a Cap_ext_.
  */
 public Op_ext.JRProxyOp JRget_op_get_voidTojavadotlangdotObject() { 
return op_get_voidTojavadotlangdotObject; 
} 

public Op_ext.JRProxyOp op_get_voidTojavadotlangdotObject; 
 
 /**
  * Method-backed operation for get. call runs the body on the caller's thread; send, cosend and
  * cocall run it on a new thread via sendThread. The queue-style methods (recv, elements, getLock
  * and the rest) throw, because no messages are ever stored here.
  */
 class ProcOp_voidTojavadotlangdotObject_implget extends ProcOp_ext_impl { 

                MyShape thisarg; 

                public ProcOp_voidTojavadotlangdotObject_implget(MyShape shape) throws RemoteException { 
                    thisarg = shape; 
                } 
                public Object call(long jrtmstmp, Object jrargs[]) throws RemoteException { 
  
                            // Paired with sendAndDie in the finally block, so the jrvm bookkeeping
                            // is balanced even when the body throws.
                            jrvm.ariseAndReceive();
                              try {
									// Adopts the caller's logical timestamp before running the
									// body, so replies sent from inside carry a time derived from
									// it.
									jrvm.setTimestamp(jrtmstmp);
                              
       // Nulls for retOp, fretOp and handler select the direct-return path of the body.
       return thisarg.getvoidTojavadotlangdotObject(null, null, null, jrargs);
       
                            }
						finally {
                                      jrvm.sendAndDie();
								 }
  
                } 

       					/**
       					 * Carries one asynchronous invocation onto its own thread. The
       					 * three-argument constructor leaves fretOp null, which selects the first
       					 * error branch of the body.
       					 */
       					class sendThread implements Runnable { 
		    				Object[] JRargs; 
		    				Op_ext.JRProxyOp retOp; 
		    				Cap_ext fretOp;
		    				RemoteHandler handler;
		    				 
		    				public sendThread(Op_ext.JRProxyOp retOp, 
		    				                      RemoteHandler handler, 
		    				                             Object[] args) { 
		    					JRargs = args; 
		    					this.retOp = retOp; 
		    					this.handler = handler; 
		    				} 

		    				public sendThread(Op_ext.JRProxyOp retOp, 
		    								  Cap_ext fretOp,
		    				 				  RemoteHandler handler, 
		    								  Object[] args) { 
		    					JRargs = args; 
		    					this.retOp = retOp; 
		    					this.fretOp = fretOp;
		    					this.handler = handler; 
		    				} 

		    				/**
		    				 * Exceptions from the body are ignored here; by then the body has
		    				 * already routed them to the handler or reply op where possible.
		    				 * threadDeath still runs afterwards.
		    				 */
		    				public void run() { 

		    					try { 
		    							thisarg.getvoidTojavadotlangdotObject(retOp,fretOp, handler, JRargs); 
		    							} 
		    					catch (Exception ee) { 
		    				} 

		    					jrvm.threadDeath(); 
		    				} 
		    			} 

                /**
                 * The shorter send and cosend overloads all funnel into the five-argument forms
                 * with null reply op, handler and exception as needed.
                 */
                public void send(long jrtmstmp, Object jrargs[]) throws RemoteException { 

                        send(jrtmstmp, null, null, null, jrargs); 

                } 

                public Cap_ext cosend(long jrtmstmp, Object jrargs[]) throws RemoteException { 

                        return cosend(jrtmstmp, null, null, null, jrargs); 

                } 

                public void send(long jrtmstmp, RemoteHandler handler, Object jrargs[]) throws RemoteException { 

                        send(jrtmstmp, null,
                              handler, null, jrargs); 
                } 

                public Cap_ext cosend(long jrtmstmp, RemoteHandler handler, Object jrargs[]) throws RemoteException { 

                        return cosend(jrtmstmp, null, 
                            handler, null, jrargs); 

                } 

                /**
                 * Fire-and-forget: jrretOp and handler are forwarded to the worker thread;
                 * receivedException is not used.
                 */
                public void send(long jrtmstmp, Op_ext.JRProxyOp jrretOp, 
                                RemoteHandler handler, Exception receivedException, Object jrargs[]) throws RemoteException { 

               			jrvm.setTimestamp(jrtmstmp);	
						// threadBirth is issued on the caller's thread before start, matching the
						// threadDeath at the end of sendThread.run.
						jrvm.threadBirth(); 							

                        new Thread(new sendThread(jrretOp, handler, jrargs)).start(); 

                } 
                /**
                 * Runs the body with no reply op, so its result is discarded, and returns a
                 * capability whose queue already holds one empty message.
                 */
                public Cap_ext cosend(long jrtmstmp, Op_ext.JRProxyOp jrretOp, 
                                RemoteHandler handler, Exception receivedException, Object jrargs[]) throws RemoteException { 

               			jrvm.setTimestamp(jrtmstmp);	
						jrvm.threadBirth(); 		
							
                        // Passing null as retOp means the body returns the value into the
                        // swallowing sendThread rather than sending it anywhere.
                        new Thread(new sendThread(null, handler, jrargs)).start(); 

                        Op_ext.JRProxyOp retOp = new Op_ext_.JRProxyOp( new InOp_ext_impl()); 

                        // The empty message is queued immediately, so a receive on the returned
                        // capability succeeds without waiting for the body to finish.
                        retOp.send(jrvm.getTimestamp(), (Object[]) null); 

                        return new Cap_ext_(retOp, "javadotlangdotObject"); 

                } 

                /**
                 * Asynchronous call with a reply: the worker thread sends id to retOp, and the
                 * returned capability lets the caller receive it later.
                 */
                public Cap_ext cocall(long jrtmstmp, Object jrargs[]) throws RemoteException { 

                        // Built with false, unlike the no-argument queue used by cosend; the
                        // flag's meaning lies inside InOp_ext_impl.
                        Op_ext_.JRProxyOp retOp = new Op_ext_.JRProxyOp( new InOp_ext_impl(false));

						jrvm.setTimestamp(jrtmstmp);
						jrvm.threadBirth(); 		

                        // Timestamp and threadBirth are set above before the thread starts, as in
                        // send.
                        new Thread(new sendThread(retOp, null, jrargs)).start(); 
                        
                        return new Cap_ext_(retOp, "javadotlangdotObject"); 
                } 

                /**
                 * Same as the plain cocall, but it also forwards a handler and fretOp, so the
                 * body's second error branch can signal fretOp on failure.
                 */
                public Cap_ext cocall(long jrtmstmp, RemoteHandler handler, Cap_ext fretOp, 
                                			Object jrargs[]) throws RemoteException { 
                
						Op_ext_.JRProxyOp retOp = new Op_ext_.JRProxyOp( new InOp_ext_impl(false)); 
				
                		jrvm.setTimestamp(jrtmstmp);	
                		jrvm.threadBirth(); 	
                		
                        new Thread(new sendThread(retOp, fretOp, handler ,jrargs)).start(); 

                        return new Cap_ext_(retOp, "javadotlangdotObject"); 
                } 

                /**
                 * recv and the queue accessors below reject use because this operation has no
                 * message queue. length is the exception and reports 0 pending messages.
                 */
                public Recv_ext recv() throws RemoteException { 

                         throw new jrRuntimeError("Receive invoked on an operation/operation capability associated with a method!");

                } 

                public void deliverPendingMessages() { 

         			throw new jrRuntimeError("Message delivery invoked on an operation associated with a method!");
         			 
         		} 
         		
         		public int length() {
                 
                 		return 0; 
         		} 

				public InOpIterator elements() {

         			throw new jrRuntimeError("Elements invoked on an operation / operation capability associated with a method!");
         		
                } 
                
                public InLock getLock() {
                	
                	throw new jrRuntimeError("getLock invoked on an operation / operation capability associated with a method!");
                } 
                
               
                
                public long getFirstTime() {
                	
                	throw new jrRuntimeError("getFirstTime invoked on an operation / operation capability associated with a method!");
                } 

         		public boolean isRemote(String subname) {
         		
         			throw new jrRuntimeError("IsRemote invoked on an operation / operation capability associated with a method!"); 
         			 
         		} 

          
       	} 
		 /**
		  * Synchronous entry for set: jrargs0[0] becomes the new id. The proxy call runs the body
		  * on this thread through the set ProcOp class.
		  */
		 public void setjavadotlangdotObjectTovoid(Object[] jrargs0) { 
      
       ((Op_ext_.JRProxyOp)op_set_javadotlangdotObjectTovoid).call(jrvm.getTimestamp(), jrargs0);
       
  } 
  /**
   * Body of set. It replaces id, then sends an empty acknowledgement if a reply op was given. A
   * null or empty jrargs0 throws inside the try and takes the error routing below.
   */
  private void setjavadotlangdotObjectTovoid(Op_ext.JRProxyOp jrretOp, Cap_ext fretOp, RemoteHandler jrremh, Object jrargs0[]) {
	  try {
			
			
			// Example: main passes {"equilateral triangle"}, so shape2's id changes from
			// "triangle" to that string.
			id = jrargs0[0];
			if (jrretOp != null) {
				jrretOp.send(jrvm.getTimestamp(), (RemoteHandler) null, null);
				}
			
			
		}
		catch (Exception e) {
		
			// Same error routing as in the get body: handler, exception sent to the reply op, or
			// fretOp notified; then jrRuntimeError is rethrown.
			if (jrretOp != null && fretOp == null) {
					if (jrremh != null && !(e instanceof RemoteException)) {
						jrremh.JRhandler(e);
				}
					else {
						jrretOp.send(jrvm.getTimestamp(), e);
				}
		}
			else if (jrretOp != null && fretOp != null && !(e instanceof RemoteException)) { 
					if (jrremh != null) jrremh.JRhandler(e);
						fretOp.send(jrvm.getTimestamp(), jrremh, (Object[])null);
		}
			else if (jrremh != null && !(e instanceof RemoteException)) {
					jrremh.JRhandler(e);
		}
			
			throw new jrRuntimeError("Unhandled exception: " + e.toString());
	}
}
 /**
  * Accessor main uses to build a "void" capability for set.
  */
 public Op_ext.JRProxyOp JRget_op_set_javadotlangdotObjectTovoid() { 
return op_set_javadotlangdotObjectTovoid; 
} 

public Op_ext.JRProxyOp op_set_javadotlangdotObjectTovoid; 
 
 /**
  * Method-backed operation for set, built like the get class. Its call returns null, and
  * cosend/cocall label their capability "void".
  */
 class ProcOp_javadotlangdotObjectTovoid_implset extends ProcOp_ext_impl { 

                MyShape thisarg; 

                public ProcOp_javadotlangdotObjectTovoid_implset(MyShape shape) throws RemoteException { 
                    thisarg = shape; 
                } 
                public Object call(long jrtmstmp, Object jrargs[]) throws RemoteException { 
  
                            jrvm.ariseAndReceive();
                              try {
									jrvm.setTimestamp(jrtmstmp);
                              
       // Nulls again select the non-reply path; set has no value, so call returns null explicitly.
       thisarg.setjavadotlangdotObjectTovoid(null, null, null, jrargs);
       return null;
       
                            }
						finally {
                                      jrvm.sendAndDie();
								 }
  
                } 

       					/**
       					 * Per-invocation worker for asynchronous set; exceptions are swallowed
       					 * after the body's own routing.
       					 */
       					class sendThread implements Runnable { 
		    				Object[] JRargs; 
		    				Op_ext.JRProxyOp retOp; 
		    				Cap_ext fretOp;
		    				RemoteHandler handler;
		    				 
		    				public sendThread(Op_ext.JRProxyOp retOp, 
		    				                      RemoteHandler handler, 
		    				                             Object[] args) { 
		    					JRargs = args; 
		    					this.retOp = retOp; 
		    					this.handler = handler; 
		    				} 

		    				public sendThread(Op_ext.JRProxyOp retOp, 
		    								  Cap_ext fretOp,
		    				 				  RemoteHandler handler, 
		    								  Object[] args) { 
		    					JRargs = args; 
		    					this.retOp = retOp; 
		    					this.fretOp = fretOp;
		    					this.handler = handler; 
		    				} 

		    				/**
		    				 * threadDeath runs whether or not the body threw, balancing the
		    				 * threadBirth done before start.
		    				 */
		    				public void run() { 

		    					try { 
		    							thisarg.setjavadotlangdotObjectTovoid(retOp,fretOp, handler, JRargs); 
		    							} 
		    					catch (Exception ee) { 
		    				} 

		    					jrvm.threadDeath(); 
		    				} 
		    			} 

                public void send(long jrtmstmp, Object jrargs[]) throws RemoteException { 

                        send(jrtmstmp, null, null, null, jrargs); 

                } 

                public Cap_ext cosend(long jrtmstmp, Object jrargs[]) throws RemoteException { 

                        return cosend(jrtmstmp, null, null, null, jrargs); 

                } 

                public void send(long jrtmstmp, RemoteHandler handler, Object jrargs[]) throws RemoteException { 

                        send(jrtmstmp, null,
                              handler, null, jrargs); 
                } 

                public Cap_ext cosend(long jrtmstmp, RemoteHandler handler, Object jrargs[]) throws RemoteException { 

                        return cosend(jrtmstmp, null, 
                            handler, null, jrargs); 

                } 

                public void send(long jrtmstmp, Op_ext.JRProxyOp jrretOp, 
                                RemoteHandler handler, Exception receivedException, Object jrargs[]) throws RemoteException { 

               			jrvm.setTimestamp(jrtmstmp);	
						jrvm.threadBirth(); 							

                        new Thread(new sendThread(jrretOp, handler, jrargs)).start(); 

                } 
                /**
                 * As with get, the body runs without a reply op while an already-filled reply
                 * queue is returned at once.
                 */
                public Cap_ext cosend(long jrtmstmp, Op_ext.JRProxyOp jrretOp, 
                                RemoteHandler handler, Exception receivedException, Object jrargs[]) throws RemoteException { 

               			jrvm.setTimestamp(jrtmstmp);	
						jrvm.threadBirth(); 		
							
                        new Thread(new sendThread(null, handler, jrargs)).start(); 

                        Op_ext.JRProxyOp retOp = new Op_ext_.JRProxyOp( new InOp_ext_impl()); 

                        retOp.send(jrvm.getTimestamp(), (Object[]) null); 

                        return new Cap_ext_(retOp, "void"); 

                } 

                /**
                 * The worker sends the empty acknowledgement to retOp when set completes, so
                 * receiving on the returned capability waits for the write.
                 */
                public Cap_ext cocall(long jrtmstmp, Object jrargs[]) throws RemoteException { 

                        Op_ext_.JRProxyOp retOp = new Op_ext_.JRProxyOp( new InOp_ext_impl(false));

						jrvm.setTimestamp(jrtmstmp);
						jrvm.threadBirth(); 		

                        new Thread(new sendThread(retOp, null, jrargs)).start(); 
                        
                        return new Cap_ext_(retOp, "void"); 
                } 

                public Cap_ext cocall(long jrtmstmp, RemoteHandler handler, Cap_ext fretOp, 
                                			Object jrargs[]) throws RemoteException { 
                
						Op_ext_.JRProxyOp retOp = new Op_ext_.JRProxyOp( new InOp_ext_impl(false)); 
				
                		jrvm.setTimestamp(jrtmstmp);	
                		jrvm.threadBirth(); 	
                		
                        new Thread(new sendThread(retOp, fretOp, handler ,jrargs)).start(); 

                        return new Cap_ext_(retOp, "void"); 
                } 

                /**
                 * The queue methods throw for the same reason as in the get class.
                 */
                public Recv_ext recv() throws RemoteException { 

                         throw new jrRuntimeError("Receive invoked on an operation/operation capability associated with a method!");

                } 

                public void deliverPendingMessages() { 

         			throw new jrRuntimeError("Message delivery invoked on an operation associated with a method!");
         			 
         		} 
         		
         		public int length() {
                 
                 		return 0; 
         		} 

				public InOpIterator elements() {

         			throw new jrRuntimeError("Elements invoked on an operation / operation capability associated with a method!");
         		
                } 
                
                public InLock getLock() {
                	
                	throw new jrRuntimeError("getLock invoked on an operation / operation capability associated with a method!");
                } 
                
               
                
                public long getFirstTime() {
                	
                	throw new jrRuntimeError("getFirstTime invoked on an operation / operation capability associated with a method!");
                } 

         		public boolean isRemote(String subname) {
         		
         			throw new jrRuntimeError("IsRemote invoked on an operation / operation capability associated with a method!"); 
         			 
         		} 

          
       	} 
		 /**
		  * Synchronous entry for print, dispatched through op_print_voidTovoid to the print ProcOp
		  * class.
		  */
		 public void printvoidTovoid(Object[] jrargs0) { 
      
       ((Op_ext_.JRProxyOp)op_print_voidTovoid).call(jrvm.getTimestamp(), jrargs0);
       
  } 
  /**
   * Body of print. It writes "MyShape " followed by id to standard output, then acknowledges to
   * jrretOp when one is given.
   */
  private void printvoidTovoid(Op_ext.JRProxyOp jrretOp, Cap_ext fretOp, RemoteHandler jrremh, Object jrargs0[]) {
	  try {
			
			
			// A null id prints as "MyShape null" through string concatenation; it does not throw.
			System.out.println("MyShape " + id);
			if (jrretOp != null) {
				jrretOp.send(jrvm.getTimestamp(), (RemoteHandler) null, null);
				}
			
			
		}
		catch (Exception e) {
		
			// Error routing identical to the other two bodies, ending in a rethrown
			// jrRuntimeError.
			if (jrretOp != null && fretOp == null) {
					if (jrremh != null && !(e instanceof RemoteException)) {
						jrremh.JRhandler(e);
				}
					else {
						jrretOp.send(jrvm.getTimestamp(), e);
				}
		}
			else if (jrretOp != null && fretOp != null && !(e instanceof RemoteException)) { 
					if (jrremh != null) jrremh.JRhandler(e);
						fretOp.send(jrvm.getTimestamp(), jrremh, (Object[])null);
		}
			else if (jrremh != null && !(e instanceof RemoteException)) {
					jrremh.JRhandler(e);
		}
			
			throw new jrRuntimeError("Unhandled exception: " + e.toString());
	}
}
 /**
  * Accessor main uses in both listing loops.
  */
 public Op_ext.JRProxyOp JRget_op_print_voidTovoid() { 
return op_print_voidTovoid; 
} 

public Op_ext.JRProxyOp op_print_voidTovoid; 
 
 /**
  * Method-backed operation for print, built like the get and set classes.
  */
 class ProcOp_voidTovoid_implprint extends ProcOp_ext_impl { 

                MyShape thisarg; 

                public ProcOp_voidTovoid_implprint(MyShape shape) throws RemoteException { 
                    thisarg = shape; 
                } 
                public Object call(long jrtmstmp, Object jrargs[]) throws RemoteException { 
  
                            // ariseAndReceive, setTimestamp and sendAndDie bracket the body just
                            // as in the other ProcOp classes.
                            jrvm.ariseAndReceive();
                              try {
									jrvm.setTimestamp(jrtmstmp);
                              
       thisarg.printvoidTovoid(null, null, null, jrargs);
       return null;
       
                            }
						finally {
                                      jrvm.sendAndDie();
								 }
  
                } 

       					/**
       					 * Worker runnable for asynchronous print invocations.
       					 */
       					class sendThread implements Runnable { 
		    				Object[] JRargs; 
		    				Op_ext.JRProxyOp retOp; 
		    				Cap_ext fretOp;
		    				RemoteHandler handler;
		    				 
		    				public sendThread(Op_ext.JRProxyOp retOp, 
		    				                      RemoteHandler handler, 
		    				                             Object[] args) { 
		    					JRargs = args; 
		    					this.retOp = retOp; 
		    					this.handler = handler; 
		    				} 

		    				public sendThread(Op_ext.JRProxyOp retOp, 
		    								  Cap_ext fretOp,
		    				 				  RemoteHandler handler, 
		    								  Object[] args) { 
		    					JRargs = args; 
		    					this.retOp = retOp; 
		    					this.fretOp = fretOp;
		    					this.handler = handler; 
		    				} 

		    				public void run() { 

		    					try { 
		    							thisarg.printvoidTovoid(retOp,fretOp, handler, JRargs); 
		    							} 
		    					catch (Exception ee) { 
		    				} 

		    					jrvm.threadDeath(); 
		    				} 
		    			} 

                public void send(long jrtmstmp, Object jrargs[]) throws RemoteException { 

                        send(jrtmstmp, null, null, null, jrargs); 

                } 

                public Cap_ext cosend(long jrtmstmp, Object jrargs[]) throws RemoteException { 

                        return cosend(jrtmstmp, null, null, null, jrargs); 

                } 

                public void send(long jrtmstmp, RemoteHandler handler, Object jrargs[]) throws RemoteException { 

                        send(jrtmstmp, null,
                              handler, null, jrargs); 
                } 

                public Cap_ext cosend(long jrtmstmp, RemoteHandler handler, Object jrargs[]) throws RemoteException { 

                        return cosend(jrtmstmp, null, 
                            handler, null, jrargs); 

                } 

                public void send(long jrtmstmp, Op_ext.JRProxyOp jrretOp, 
                                RemoteHandler handler, Exception receivedException, Object jrargs[]) throws RemoteException { 

               			jrvm.setTimestamp(jrtmstmp);	
						jrvm.threadBirth(); 							

                        new Thread(new sendThread(jrretOp, handler, jrargs)).start(); 

                } 
                /**
                 * Immediate empty reply plus a detached print thread; output may appear after the
                 * caller has already received.
                 */
                public Cap_ext cosend(long jrtmstmp, Op_ext.JRProxyOp jrretOp, 
                                RemoteHandler handler, Exception receivedException, Object jrargs[]) throws RemoteException { 

               			jrvm.setTimestamp(jrtmstmp);	
						jrvm.threadBirth(); 		
							
                        new Thread(new sendThread(null, handler, jrargs)).start(); 

                        Op_ext.JRProxyOp retOp = new Op_ext_.JRProxyOp( new InOp_ext_impl()); 

                        retOp.send(jrvm.getTimestamp(), (Object[]) null); 

                        return new Cap_ext_(retOp, "void"); 

                } 

                public Cap_ext cocall(long jrtmstmp, Object jrargs[]) throws RemoteException { 

                        Op_ext_.JRProxyOp retOp = new Op_ext_.JRProxyOp( new InOp_ext_impl(false));

						jrvm.setTimestamp(jrtmstmp);
						jrvm.threadBirth(); 		

                        new Thread(new sendThread(retOp, null, jrargs)).start(); 
                        
                        return new Cap_ext_(retOp, "void"); 
                } 

                /**
                 * Forwards handler and fretOp so that print failures reach the body's second error
                 * branch.
                 */
                public Cap_ext cocall(long jrtmstmp, RemoteHandler handler, Cap_ext fretOp, 
                                			Object jrargs[]) throws RemoteException { 
                
						Op_ext_.JRProxyOp retOp = new Op_ext_.JRProxyOp( new InOp_ext_impl(false)); 
				
                		jrvm.setTimestamp(jrtmstmp);	
                		jrvm.threadBirth(); 	
                		
                        new Thread(new sendThread(retOp, fretOp, handler ,jrargs)).start(); 

                        return new Cap_ext_(retOp, "void"); 
                } 

                public Recv_ext recv() throws RemoteException { 

                         throw new jrRuntimeError("Receive invoked on an operation/operation capability associated with a method!");

                } 

                public void deliverPendingMessages() { 

         			throw new jrRuntimeError("Message delivery invoked on an operation associated with a method!");
         			 
         		} 
         		
         		/**
         		 * Always 0: nothing is ever queued on a method-backed operation.
         		 */
         		public int length() {
                 
                 		return 0; 
         		} 

				public InOpIterator elements() {

         			throw new jrRuntimeError("Elements invoked on an operation / operation capability associated with a method!");
         		
                } 
                
                public InLock getLock() {
                	
                	throw new jrRuntimeError("getLock invoked on an operation / operation capability associated with a method!");
                } 
                
               
                
                public long getFirstTime() {
                	
                	throw new jrRuntimeError("getFirstTime invoked on an operation / operation capability associated with a method!");
                } 

         		public boolean isRemote(String subname) {
         		
         			throw new jrRuntimeError("IsRemote invoked on an operation / operation capability associated with a method!"); 
         			 
         		} 

          
       	} 
		
	/**
	 * Uses id directly, so this throws NullPointerException if id is null.
	 */
	@Override
	public String toString(){
	
		return id.toString();
	}
	
	public static void main(final String[] args){
	
		// Input-statement state for one arm; only armArray[0] is filled below.
		InStatObj inniO = new InStatObj(1, false);
		ArrayList myshapes = new ArrayList();
		// Each constructor runs JRinit, so each shape owns its own three proxy ops and its own
		// mycap queue.
		MyShape shape1 = new MyShape("square");
		MyShape shape2 = new MyShape("triangle");
		MyShape shape3 = new MyShape("rectangle");
		myshapes.add(shape1);
		myshapes.add(shape2);
		myshapes.add(shape3);
		
		System.out.println("A list of shapes: ");
		Iterator it = myshapes.iterator();
		while(it.hasNext()){
			MyShape s = (MyShape)it.next();
			// Synchronous print through a fresh capability; each call finishes before the loop
			// moves to the next shape.
			new Cap_ext_(s.JRget_op_print_voidTovoid(), "void" ).call(jrvm.getTimestamp(), (Object[])null);
		}
		
		
		System.out.println("changing triangle to equilateral triangle...");
		// The new value travels as the first element of the argument array, which the set body
		// reads as jrargs0[0].
		new Cap_ext_(shape2.JRget_op_set_javadotlangdotObjectTovoid(), "void" ).call(jrvm.getTimestamp(), new Object[]{"equilateral triangle"});
		
		// Synchronous get, so the returned Object is id itself. The cast holds here only because
		// set just stored a String.
		String string = (String)new Cap_ext_(shape2.JRget_op_get_voidTojavadotlangdotObject(), "java.lang.String" ).call(jrvm.getTimestamp(), (Object[])null);
		System.out.println("shape just changed: " + string);
		
		
		System.out.println("Now the list of shapes becomes: ");
		 it = myshapes.iterator();
		while(it.hasNext()){
			MyShape s = (MyShape)it.next();
			new Cap_ext_(s.JRget_op_print_voidTovoid(), "void" ).call(jrvm.getTimestamp(), (Object[])null);
		}
		
		
		//inni test
		
		shape1.mycap.send(jrvm.getTimestamp(), (RemoteHandler)null, new Object[]{"hihi"});
		
		// Arm 0 watches shape1's mycap queue, where the "hihi" message above is waiting.
		inniO.armArray[0] = new QuantRec(shape1.mycap, 0, 0);
		
		
				// The lock is held while the queue is inspected. It is released with unlock once a
				// message is taken, or released inside waitOnLock while idle.
				inniO.lock();
		
					inniO.serviced = false;
						
				Recv_ext jrrecv = null;
				// Loops until one message has been serviced: it sorts arms by the time of their
				// oldest message, tries them in order, and otherwise waits.
				while (true) {

						jrrecv = null;

						inniO.gatherAndSortTimes();

						// The loop also stops as soon as serviced becomes true, so at most one
						// message is taken per pass.
						for (inniO.i = 0; inniO.i < inniO.N && !inniO.serviced; inniO.i++) {
						inniO.byStrt = true;
						inniO.releaseIter();

							// A negative time marks an arm with nothing pending, and that arm is
							// skipped.
							if (inniO.timesArray[inniO.i].time < 0)
							continue;
							
							switch((inniO.timesArray[inniO.i]).opNum){
							case 0:
							jrrecv = null;

							// Scans for the arm index equal to opNum. With the single arm here,
							// opNum 0 stops the scan at j = 0.
							for (inniO.j=0; inniO.j < inniO.N; inniO.j++)		//for each alt guard
							if ((inniO.timesArray[inniO.i]).opNum == inniO.j)
							break;


							String messg = null; 

							// Iterates the pending messages of the chosen arm's capability; only
							// the first is taken.
							inniO.iter = 
							inniO.armArray[(inniO.timesArray[inniO.i]).armArrayIndex].theCap

							.elements();

							if (inniO.iter.hasNext()) {
							final Recv_ext jRefTmpRcv = (Recv_ext)inniO.iter.next();

							// Tags the message with invocation number j before j is incremented:
							// with j = 0, the tag is 0 and j becomes 1.
							inniO.JRinit.setInvoc(inniO.j++);
							jRefTmpRcv.setInvocation(inniO.JRinit);

							jrrecv = jRefTmpRcv;

							// The message's first argument is cast to String, so a non-String
							// payload would throw ClassCastException here.
							messg = (String)jRefTmpRcv.JRargs[0];


							}
							 
							if 	(jrrecv != null) {

							// j is reset from the tag stored on the message, so remove() deletes
							// the entry that was actually taken.
							inniO.j = (int)jrrecv.getInvoc();	

							inniO.serviced = true;

							inniO.iter.remove(inniO.j);
							inniO.releaseIter();
 
							// Unlocked before the body runs, so other senders can queue on mycap
							// while the message is processed.
							inniO.unlock();
								
							try { 

									System.out.println("send serviced by inni: " + messg);
									// A reply goes out only if the sender supplied a reply op; it
									// carries messg back.
									if (jrrecv.retOp != null) {
										jrrecv.retOp.send(jrvm.getTimestamp(), 

																	(RemoteHandler) null, 
																	

																	new Object[]{messg}); 
									}

								
									;


							}
							catch (Exception ee) {

							// Same handler/reply-op/fretOp routing as the method bodies. Here the
							// used reply op is then cleared so it is not used again.
							if (jrrecv.retOp != null && jrrecv.fretOp == null) {
							if (jrrecv.handler != null &&
									  !(ee instanceof RemoteException)) {
	
								jrrecv.handler.JRhandler(ee);
								
								}
							else {

								
								jrrecv.retOp.send(jrvm.getTimestamp(), ee); 
								jrrecv.retOp = null;

							}
							}	
							else	if (jrrecv.retOp != null && jrrecv.fretOp != null && !(ee instanceof RemoteException)) {

							if (jrrecv.handler != null) jrrecv.handler.JRhandler(ee);
							jrrecv.fretOp.send(jrvm.getTimestamp(), jrrecv.handler, (Object[])null);
							jrrecv.fretOp = null;

							} 
							else if   (jrrecv.handler != null && !(ee instanceof RemoteException)) {
								jrrecv.handler.JRhandler(ee);
								}
						
				     		 ;
										 
							 }

							}
							else { // jrrecv is null 

							inniO.releaseIter();

							}
							break;
							

					
						}
				}	

					// Nothing was found, so the thread blocks on the lock until new messages may
					// be present, then re-sorts on the next pass.
					if (!inniO.serviced) {
						inniO.waitOnLock();    
					}
					// Leaves the outer loop once one message has been serviced.
					if (inniO.serviced) break;
					
		
			
		}
		
		// A second message goes to the same queue, to be consumed this time by a plain recv
		// instead of the arm loop.
		shape1.mycap.send(jrvm.getTimestamp(), (RemoteHandler)null, new Object[]{"hihi"});
		
		// sendAndDie comes before the blocking recv and ariseAndReceive after it, the same pairing
		// that ProcOp.call uses around a body.
		jrvm.sendAndDie();
		
		// Blocks until a message is available on mycap, then removes it and returns it.
		Recv_ext jrct = shape1.mycap.recv();
		  	final String s = (String)jrct.JRargs[0];
				

		jrvm.ariseAndReceive();
		
	   // A reply is sent only if the sender supplied a reply op; the message sent above passes a
	   // null handler and no reply op.
	   if( jrct.retOp != null) {
                
                jrct.retOp.send(jrvm.getTimestamp(), new Object[]{null});
                
            }
            
			System.out.println("send serviced by receive: "  + s);

	}
	
	/**
	 * Makes JRinit run only once per object; it is true only between JRinit and the reset in the
	 * constructor.
	 */
	protected boolean JRcalled;

	/**
	 * Flag that makes JRprocess run its body once; the body only sets this flag.
	 */
	private boolean JRproc;

	/**
	 * Built in JRinit from the three proxy ops in print, set, get order.
	 */
	protected JRMyShape jrresref;

	/**
	 * Returns a clone of jrresref, or null if cloning throws, for example when jrresref was never
	 * built.
	 */
	public Object JRgetjrresref() {

		try {
			return jrresref.clone();
		}
		catch (Exception ee) { return null; }
	} 

	protected void JRinit() { 	

	// Guard so a second call does not replace the proxy ops that capabilities may already hold.
	if (JRcalled) return;

	try {

		// Each proxy wraps a ProcOp bound to this object, so invocations through any capability
		// reach this instance's id.
		op_print_voidTovoid = new Op_ext_.JRProxyOp( new ProcOp_voidTovoid_implprint(MyShape.this));
		op_set_javadotlangdotObjectTovoid = new Op_ext_.JRProxyOp( new ProcOp_javadotlangdotObjectTovoid_implset(MyShape.this));
		op_get_voidTojavadotlangdotObject = new Op_ext_.JRProxyOp( new ProcOp_voidTojavadotlangdotObject_implget(MyShape.this));

		}
		catch (Exception JRee) {

			// Any failure while building the ops is rethrown as an unchecked jrRuntimeError, so
			// the constructor does not declare RemoteException.
			throw new jrRuntimeError(JRee.toString());
		}
                

		// Created only after all three ops exist, since it is handed references to them.
		jrresref = new JRMyShape(op_print_voidTovoid, 

	op_set_javadotlangdotObjectTovoid, 

	op_get_voidTojavadotlangdotObject);

	JRcalled = true;
	} 

	private void JRprocess() {
 
	// Returns at once on any later call; the body only marks the object as processed.
	if (JRproc) return;
	JRproc = true;

		}

	}
