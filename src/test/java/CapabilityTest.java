/*
 * Checks what a capability's call does with the exception that answers it, and what the shared
 * no-op capabilities return. In each case a receiver thread takes the invocation from the
 * capability's operation and answers it with an exception. The blocked call then throws, so
 * assertThrows sees what the capability makes of that exception.
 */
import edu.ucdavis.jr.jrCommunicationException;
import edu.ucdavis.jr.jrRuntimeError;
import edu.ucdavis.jr.jrx.Cap_ext;
import edu.ucdavis.jr.jrx.InOp_ext_impl;
import edu.ucdavis.jr.jrx.Op_ext;
import edu.ucdavis.jr.jrx.jrvm;
import org.junit.jupiter.api.Test;
import unnamed.Cap_ext_ThrowsUnregVoterException;
import unnamed.Op_ext_ThrowsUnregVoterException;
import unnamed.UnregVoterException;

import java.io.EOFException;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class CapabilityTest {

  private static final List<Cap_ext> NOOPS = List.of(Cap_ext_ThrowsjavadotiodotEOFException.noop,
      Cap_ext_ThrowsjavadotlangdotNullPointerException.noop, Cap_ext_ThrowsUnregVoterException.noop);

  /** Calls cap's operation while a receiver, counted as a JR thread, answers with answer. */
  private static Object callAnsweredWith(Cap_ext cap, Exception answer) throws Exception {
    // The birth is counted here, before the thread starts, so the threadDeath at the end of the
    // receiver can never be counted ahead of it.
    jrvm.threadBirth();
    new Thread(() -> {
      // recv waits for the invocation that the call below delivers; retOp is the operation its
      // answer goes to, so sending answer there releases the caller.
      cap.recv().retOp.send(jrvm.getTimestamp(), answer);
      jrvm.threadDeath();
    }).start();
    return cap.call(jrvm.getTimestamp(), null);
  }

  @Test
  void callLetsItsOwnAndUncheckedExceptionsThroughAndWrapsAnother() throws Exception {
    Cap_ext eof = new Cap_ext_ThrowsjavadotiodotEOFException(new Op_ext_ThrowsjavadotiodotEOFException.JRProxyOp(new InOp_ext_impl()));
    Cap_ext npe = new Cap_ext_ThrowsjavadotlangdotNullPointerException(
        new Op_ext_ThrowsjavadotlangdotNullPointerException.JRProxyOp(new InOp_ext_impl()));
    Cap_ext unreg = new Cap_ext_ThrowsUnregVoterException(new Op_ext_ThrowsUnregVoterException.JRProxyOp(new InOp_ext_impl()));

    assertThrows(EOFException.class, () -> callAnsweredWith(eof, new EOFException()));
    assertThrows(NullPointerException.class, () -> callAnsweredWith(npe, new NullPointerException()));
    assertThrows(UnregVoterException.class, () -> callAnsweredWith(unreg, new UnregVoterException()));
    assertThrows(IllegalStateException.class, () -> callAnsweredWith(npe, new IllegalStateException()));
    assertThrows(IllegalStateException.class, () -> callAnsweredWith(unreg, new IllegalStateException()));
    // IOException is wider than the declared EOFException, so it is expected to come out wrapped
    // in jrRuntimeError, as is an EOFException through the capability that declares
    // UnregVoterException.
    assertThrows(jrRuntimeError.class, () -> callAnsweredWith(eof, new IOException()));
    assertThrows(jrRuntimeError.class, () -> callAnsweredWith(unreg, new EOFException()));
    // Over a plain Op_ext.JRProxyOp, a RemoteException answer is expected to surface as
    // jrCommunicationException.
    Cap_ext overPlainProxy = new Cap_ext_ThrowsUnregVoterException(new Op_ext.JRProxyOp(new InOp_ext_impl()));
    assertThrows(jrCommunicationException.class, () -> callAnsweredWith(overPlainProxy, new RemoteException()));
  }

  @Test
  void noopAnswersWithoutReachingAnOperation() throws Exception {
    for (Cap_ext noop : NOOPS) {
      // A no-op call is expected to return null, and the capability its cocall returns must
      // already hold a message with the same arguments, so recv answers at once.
      assertNull(noop.call(jrvm.getTimestamp(), new Object[] { 1 }));
      assertArrayEquals(new Object[] { 2 }, noop.cocall(jrvm.getTimestamp(), new Object[] { 2 }).recv().JRargs);
    }
  }
}
