/*
 * Lets call and cocall pass NullPointerException and any other unchecked exception straight
 * through, turns RemoteException into jrCommunicationException and turns any other checked
 * exception into jrRuntimeError. jrvm.sendAndDie runs before the delegated call and
 * jrvm.ariseAndReceive runs in finally, on every way out.
 */
import edu.ucdavis.jr.jrCommunicationException;
import edu.ucdavis.jr.jrRuntimeError;
import edu.ucdavis.jr.jrx.Cap_ext;
import edu.ucdavis.jr.jrx.Op_ext;
import edu.ucdavis.jr.jrx.jrvm;

public interface Op_ext_ThrowsjavadotlangdotNullPointerException extends Op_ext {

  static final long serialVersionUID = 0L;

  /**
   * Proxy whose call and cocall let NullPointerException through. RemoteException becomes
   * jrCommunicationException, an unchecked exception reaches the caller, and another checked one
   * becomes jrRuntimeError.
   */
  static class JRProxyOp extends Op_ext.JRProxyOp {

    public JRProxyOp(Op_ext op) {
      super(op);
    }

    public final Object call( long JRts, java.lang.Object[] jr$ret) throws NullPointerException  {
      jrvm.sendAndDie();
      try {
        return theop.call(JRts, jr$ret );
      } catch (java.rmi.RemoteException jrRE) {
        throw new jrCommunicationException(jrRE);
      } catch (Exception e) {
        // A NullPointerException is also a RuntimeException, so this test and the next one rethrow
        // it alike.
        if (e instanceof NullPointerException) {
          throw (NullPointerException) e;
        }
        if (e instanceof RuntimeException) {
          throw (RuntimeException) e;
        }
        // Errors are not Exceptions, so they skip every clause, but the finally step still runs
        // for them.
        throw new jrRuntimeError(e.toString());
      } finally {
        jrvm.ariseAndReceive();
      }
    }

    public final Cap_ext cocall( long JRts, java.lang.Object[] jr$ret ) throws NullPointerException {
      jrvm.sendAndDie();
      try {
        return theop.cocall(JRts, jr$ret );
      } catch (java.rmi.RemoteException jrRE) {
        throw new jrCommunicationException(jrRE);
      } catch (Exception e) {
        if (e instanceof NullPointerException) {
          throw (NullPointerException) e; 
        }
        if (e instanceof RuntimeException) {
          throw (RuntimeException) e;
        }
        throw new jrRuntimeError(e.toString());
      } finally {
        jrvm.ariseAndReceive();
      }
    }
  }
}
