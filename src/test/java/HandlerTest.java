/*
 * Checks that each handler class prints for its own exception type and rejects others, and that a
 * handler passed with a send receives the exception the body raised.
 */
import edu.ucdavis.jr.jrRuntimeError;
import edu.ucdavis.jr.jrx.jrvm;
import org.junit.jupiter.api.Test;
import unnamed.MyHandler;
import unnamed.UnregVoterException;

import java.io.EOFException;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

class HandlerTest {

  @Test
  void handlerObjectsReportTheExceptionTheyHandle() {
    try (Printed out = new Printed()) {
      new Handler().JRhandler(new EOFException());
      new MyHandler().JRhandler(new UnregVoterException());
      assertEquals(List.of("Caught java.io.EOFException through handler object", "Unregistered voter attempting to vote"), out.lines);
    }
  }

  @Test
  void handlerObjectsRejectAnyOtherException() {
    assertThrows(jrRuntimeError.class, () -> new Handler().JRhandler(new UnregVoterException()));
    assertThrows(jrRuntimeError.class, () -> new MyHandler().JRhandler(new EOFException()));
  }

  @Test
  void theHandlerOfASendReceivesTheBodysException() throws Exception {
    CompletableFuture<Exception> caught = new CompletableFuture<>();
    // RemoteHandler has the one method JRhandler, so caught::complete serves as the handler and
    // completes the future with the body's exception.
    new Foo().op_go_intTovoid.send(jrvm.getTimestamp(), caught::complete, new Object[] { "seven" });
    // The ten-second bound fails the test instead of hanging if the handler is never called; a
    // direct call would give jrRuntimeError instead.
    assertInstanceOf(ClassCastException.class, caught.get(10, TimeUnit.SECONDS));
  }
}
