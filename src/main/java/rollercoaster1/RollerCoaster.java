/*
 * Runs one manager process that answers one isOpen query with true, and a main that makes that
 * query and prints the answer. Class initialization creates both operations and starts the
 * manager. main then calls isOpen, which queues an invocation. The manager's one-arm input
 * statement takes that invocation under the shared runtime lock and replies through the
 * invocation's reply operation. The procedure class adapts the manager body to the operation
 * interface: it runs the body on a new thread for send, cosend and cocall, and inline for call.
 */
package rollercoaster1;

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

public class RollerCoaster{

 //Here (automatically generated) are the operation and operation capability references
 static public Op_ext.JRProxyOp  op_isOpen_voidToboolean;
 static public Op_ext.JRProxyOp  op_manager_voidTovoid;
 private static Op_ext.JRProxyOp JRget_op_manager_voidTovoid(){ return op_manager_voidTovoid; }
 static Op_ext.JRProxyOp JRget_op_isOpen_voidToboolean(){ return op_isOpen_voidToboolean; }
  
  static
  {
   // isOpen must exist before the manager starts, because the manager builds its only arm on
   // op_isOpen_voidToboolean and would otherwise read null.
   try
    { op_isOpen_voidToboolean = new Op_ext_.JRProxyOp(new InOp_ext_impl()); }
   catch(java.lang.Exception e)
    { throw new jrRuntimeError(e.toString()); }
   // The send below reaches ProcOp_voidTovoid_implmanager, whose send runs the body on a new
   // thread, so class initialization does not wait for the manager.
   try
    { op_manager_voidTovoid = new Op_ext_.JRProxyOp(new ProcOp_voidTovoid_implmanager(null)); }
   catch(java.lang.Exception e)
    { throw new jrRuntimeError(e.toString()); }
   // Start the manager process
   try
    { op_manager_voidTovoid.send(jrvm.getTimestamp(), (java.lang.Object[])null); }
   catch(java.lang.Exception e)
    { throw new jrRuntimeError(e.toString()); }
  }
 // end static
//Here are the procedure implementation class declarations
 //Implementation for procedure op_manager_voidTovoid
 static class ProcOp_voidTovoid_implmanager 
       extends ProcOp_ext_impl 
  { // RMI object
    public ProcOp_voidTovoid_implmanager( RollerCoaster space )
     throws java.rmi.RemoteException
    { super(); }
    // Called by operation
    public Object call( long timestamp, java.lang.Object[] args)
     throws java.rmi.RemoteException
    { jrvm.ariseAndReceive();
      // call runs the body on the calling thread with no reply operation, capability or handler.
      // Any failure therefore ends in the jrRuntimeError thrown from the body's outer catch, and
      // that error reaches this caller.
      try
       { jrvm.setTimestamp(timestamp);
         managervoidTovoid(null,null,null,args);		//Call procedure body
         return null; }
      //end try
      finally
       { jrvm.sendAndDie(); }
      //end finally
    } // end call
    class sendThread implements Runnable
      { java.lang.Object[] JRargs; Op_ext.JRProxyOp retOp; RemoteHandler handler; Cap_ext fretOp;
        public sendThread( Op_ext.JRProxyOp retOp, RemoteHandler handler, java.lang.Object[] args)
         { JRargs = args; this.retOp = retOp; this.handler = handler; }      
        public sendThread( Op_ext.JRProxyOp retOp, Cap_ext fretOp,  RemoteHandler handler, Object[] args ) 
           { JRargs = args; this.retOp = retOp; this.fretOp = fretOp; this.handler = handler; }
        /**
         * Any Exception from the body is dropped here, including the jrRuntimeError thrown after a
         * failure is routed, so threadDeath still runs.
         */
        public void run()
         { try{ managervoidTovoid( retOp, fretOp, handler, JRargs); } catch(java.lang.Exception e){}
           jrvm.threadDeath(); }
      }
   
   public void send( long timestamp,  java.lang.Object[] args ) throws java.rmi.RemoteException
    { this.send(timestamp,(Op_ext.JRProxyOp)null,(RemoteHandler)null,(java.lang.Exception)null,args); }
   public Cap_ext cosend( long timestamp,  java.lang.Object[] args ) throws java.rmi.RemoteException
    { return this.cosend(timestamp,(Op_ext.JRProxyOp)null,(RemoteHandler)null,(java.lang.Exception)null,args); }
   public void send( long timestamp,  RemoteHandler handler, java.lang.Object[] args ) throws java.rmi.RemoteException
    { this.send(timestamp, (Op_ext.JRProxyOp)null, handler, (java.lang.Exception)null, args); }
   public Cap_ext cosend( long timestamp, RemoteHandler handler, java.lang.Object[] args ) throws java.rmi.RemoteException 
     { return this.cosend( timestamp, (Op_ext.JRProxyOp)null, handler, (java.lang.Exception)null, args ); }
   public void send( long timestamp, Op_ext.JRProxyOp op, RemoteHandler handler, java.lang.Exception e,
               java.lang.Object[] args )
    throws java.rmi.RemoteException
      { jrvm.setTimestamp(timestamp);
        // threadBirth is called before start, so it always precedes the threadDeath at the end of
        // run.
        jrvm.threadBirth();
        new Thread(new sendThread(op, handler, args)).start(); }
    public Cap_ext cosend( long timestamp, Op_ext.JRProxyOp op, RemoteHandler handler, java.lang.Exception e, java.lang.Object[] args )
    throws java.rmi.RemoteException
       { jrvm.setTimestamp(timestamp);
         jrvm.threadBirth();
      // The body thread gets no reply operation. Instead, the caller gets a capability on a new
      // operation that already holds one empty message, so waiting on it returns at once instead
      // of waiting for the body.
      new Thread(new sendThread( null, handler, args)).start();
      Op_ext.JRProxyOp op1 = new Op_ext_.JRProxyOp(new InOp_ext_impl());
      op1.send(jrvm.getTimestamp(),(java.lang.Object[])null);
      return new Cap_ext_(op1,"void"); }
    public Cap_ext cocall( long timestamp, Object[] args ) 
     throws java.rmi.RemoteException
      { Op_ext_.JRProxyOp op = new Op_ext_.JRProxyOp(new InOp_ext_impl(false));
	jrvm.setTimestamp(timestamp);
	jrvm.threadBirth();
	new Thread(new sendThread( op, null, args)).start();
	return new Cap_ext_(op,"void"); }
    public Cap_ext cocall( long timestamp, RemoteHandler handler, Cap_ext fretOp, Object[] args )
     throws java.rmi.RemoteException
    { Op_ext_.JRProxyOp op = new Op_ext_.JRProxyOp( new InOp_ext_impl( false )); 
        jrvm.setTimestamp( timestamp );
        jrvm.threadBirth();
        new Thread(new sendThread( op, fretOp, handler, args)). start();
        return new Cap_ext_(op, "void"); }
    
    public Recv_ext recv()
     throws java.rmi.RemoteException
      {
       throw new jrRuntimeError("Receive invoked on an operation/operation capability associated with a method!");
      }
    public void deliverPendingMessages()
     {
      throw new jrRuntimeError("Message delivery invoked on an operation associated with a method!");
     }
    /**
     * A procedure operation keeps no queue, so its length is 0 while the methods that inspect a
     * queue throw.
     */
    public int length()
     {
      return 0;
     }
    public InOpIterator elements()
     {
      throw new jrRuntimeError("Elements invoked on an operation / operation capability associated with a method!");
     }
    public InLock getLock()
     {
      throw new jrRuntimeError("getLock invoked on an operation / operation capability associated with a method!");
     }
    public long getFirstTime()
     {
      throw new jrRuntimeError("getFirstTime invoked on an operation / operation capability associated with a method!");
     }
    public boolean isRemote(java.lang.String hostName)
     {
      throw new jrRuntimeError("IsRemote invoked on an operation / operation capability associated with a method!");
     }
  // end class
  }  
 //Method Declaration manager
 private   static void managervoidTovoid(java.lang.Object[] JRargs)
  {
   ((Op_ext_.JRProxyOp)op_manager_voidTovoid).call(jrvm.getTimestamp(),JRargs);
     return;
  }

  private   static void managervoidTovoid(Op_ext.JRProxyOp retOp, 
                                          Cap_ext fretOp,
                                          RemoteHandler handler, 
                                          java.lang.Object[] JRargs)
  { 
    try{
     // Builds a one-arm statement for isOpen. Both numbers given to its QuantRec are 0, so case 0
     // below is the only case reached.
     InStatObj obj = new InStatObj( 1, false ); 
     boolean Toreturn = true;
     // Single arm: accept an invocation of isOpen
     obj.armArray[ 0 ] = new QuantRec( new Cap_ext_( op_isOpen_voidToboolean, "boolean" ), 0, 0 );
     // The lock is held for the whole scan. waitOnLock releases it only while waiting, and the
     // body releases it itself before replying.
     obj.lock(); 
     obj.serviced = false; 
     
     do
     {
      Object JRmsg = null;
      // The times are reread on each pass because invocations arrive while the body waits. For
      // example, with nothing queued getFirstTime gives -1, the arm is skipped and the body waits.
      // Once main queues an invocation stamped 5, the next pass sees 5 ≥ 0 and enters case 0.
      obj.gatherAndSortTimes();
      obj.i = 0;
      while( obj.i < obj.N && !obj.serviced )
      {
       obj.byStrt = true;
       obj.releaseIter();
       if( obj.timesArray[ obj.i ].time >= 0L )
       {
        switch( obj.timesArray[ obj.i ].opNum )
        {
         case 0:
         {
          obj.j = 0;
          Recv_ext JRrecv = null;
          obj.iter = obj.armArray[ obj.timesArray[ obj.i ].armArrayIndex ].theCap.elements();
          // Take the first pending invocation, if any
          if( obj.iter.hasNext() )
          {
           Recv_ext JRcandidate = (Recv_ext)obj.iter.next();
           // Records position 0, the head of the queue. The removal below uses the index read back
           // from the candidate.
           obj.JRinit.setInvoc( obj.j++ );
           JRcandidate.setInvocation( obj.JRinit );
           JRrecv = JRcandidate;
          }
          if( JRrecv != null )
          {
           obj.j = (int)JRrecv.getInvoc();
           obj.serviced = true;
           obj.iter.remove( obj.j );
           obj.releaseIter();
           // Release Lock
           obj.unlock(); 
           // The lock was released just above, so every exit from here leaves the body without
           // holding it, including the catch's breaks, which end the loops through serviced.
           try{	 
            if( JRrecv.retOp != null )
            {
             // The reply's only argument is Boolean true, which InOp_ext_impl.call returns to main
             // for printing.
             JRrecv.retOp.send( jrvm.getTimestamp(), (RemoteHandler)null, new Object[]{ Boolean.valueOf( Toreturn ) } );
             return;
            }
            return;
           }catch(java.lang.Exception e){
            if (JRrecv.retOp != null && JRrecv.fretOp == null) { 				// No future result cap
             if (JRrecv.handler != null && !(e instanceof java.rmi.RemoteException)) {
              JRrecv.handler.JRhandler(e); 	// Call the handler
              break;
             }
             JRrecv.retOp.send(jrvm.getTimestamp(),e); 					// Return value sent exception
             JRrecv.retOp = null; 
             break;
            }
            // When there is a result capability, the handler is told and fretOp gets an empty
            // message so that anything waiting on it wakes. A RemoteException skips this branch.
            if (JRrecv.retOp != null && JRrecv.fretOp != null && !(e instanceof java.rmi.RemoteException) ) { 	// Future result is good
             if(JRrecv.handler != null) JRrecv.handler.JRhandler(e); 					// Call the handler
             JRrecv.fretOp.send(jrvm.getTimestamp(),JRrecv.handler,(java.lang.Object[])null); 				// Return value sent exception
             JRrecv.fretOp = null; 								// Nothing else to send to
             break;
            }
            if (JRrecv.handler != null && !(e instanceof java.rmi.RemoteException)) 
             JRrecv.handler.JRhandler(e); 
            // Each break leaves only the switch. serviced is already true, so both loops end and
            // the body returns normally.
            break;
           }//end catch 
          }
          obj.releaseIter();
          break;
         }
         default:
          break;
        }
       }
       obj.i++;
      }
      // Nothing was taken on this pass, so the body waits for an arrival and scans again. The loop
      // ends once a single invocation has been serviced, and later isOpen invocations stay queued.
      if( !obj.serviced )
       obj.waitOnLock();
     }while( !obj.serviced );
     return;
  }catch(java.lang.Exception e){
        //BEGIN ERROR CODE HANDLING
        if (retOp != null && fretOp == null) {					// No future result cap
        	// This uses the same routing as the inner catch but with the method's own retOp,
        	// fretOp and handler. Afterwards the jrRuntimeError is always thrown, and call passes
        	// it on to its caller while sendThread drops it.
        	if (handler != null && !(e instanceof java.rmi.RemoteException)) handler.JRhandler(e);	// Call the handler
        	else retOp.send(jrvm.getTimestamp(),e); 				// Return value sent exception
        }
        else if (retOp != null && fretOp != null && !(e instanceof java.rmi.RemoteException) ) { 	// Future result is good
        	if(handler != null) handler.JRhandler(e);				// Call the handler
		 fretOp.send(jrvm.getTimestamp(),handler,(java.lang.Object[])null);	// Return value sent exception
        }
        else if (handler != null && !(e instanceof java.rmi.RemoteException))		// Call the handler
        	handler.JRhandler(e);							// If only handler, call it and return

        //END ERROR CODE HANDLING
        throw new jrRuntimeError("Unhandled exception: " + e.toString());
        }//end try---catch
  }
  
  public static void main(java.lang.String[] args)
  { //Call main procedure
    
      // Running main initializes the class first, so the manager has already been started. This
      // call blocks until the manager answers.
      System.out.println(new Cap_ext_(RollerCoaster.JRget_op_isOpen_voidToboolean(),"boolean").call(jrvm.getTimestamp(),(java.lang.Object[])null));
   
    }

  public RollerCoaster()
  {
   JRinit();
   // JRinit sets JRcalled, so clearing it here lets a later JRinit call build a new
   // JRRollerCoaster.
   JRcalled = false;
   JRproc = false;
   JRprocess();
  }

  public java.lang.Object JRgetjrresref( )
  {
  try
   {
    // Any exception, such as a null jrresref or a failed clone, gives null instead.
    return jrresref.clone();
   }
  catch(java.lang.Exception e)
   {
     return null;
   }
  }

  protected void JRinit()
  {
   if( JRcalled )
   {
     return;
    }
   jrresref = new JRRollerCoaster(op_manager_voidTovoid,op_isOpen_voidToboolean);
   JRcalled = true;
   return;
  }

  protected JRRollerCoaster jrresref;
 protected boolean JRcalled;

 private boolean JRproc;

 private void JRprocess()
 {
  if( JRproc)
  {
    return;
   }
  JRproc = true;
 }// JRprocess
}
