/*
 * Checks that Foo's go body prints its argument when reached directly, through its reference's
 * capability, by send on another thread, or by cocall, and that a non-number argument ends in
 * jrRuntimeError.
 */
import edu.ucdavis.jr.jrRuntimeError;
import edu.ucdavis.jr.jrx.Op_ext_;
import edu.ucdavis.jr.jrx.jrvm;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class FooTest {

  @Test
  void goPrintsItsArgumentThroughTheResourceAndItsReference() throws Exception {
    Foo foo = new Foo();
    try (Printed out = new Printed()) {
      foo.gointTovoid(new Object[] { 7 });
      ((JRFoo) foo.JRgetjrresref()).op_go_intTovoid.call(jrvm.getTimestamp(), new Object[] { 8 });
      assertEquals(List.of("go received: 7", "go received: 8"), out.lines);
    }
  }

  @Test
  void sendRunsTheBodyOnItsOwnThread() throws Exception {
    try (Printed out = new Printed()) {
      new Foo().op_go_intTovoid.send(jrvm.getTimestamp(), new Object[] { 9 });
      // send returns before the body runs, so the line is awaited before it is checked.
      out.await("go received: 9");
      assertEquals(List.of("go received: 9"), out.lines);
      assertNotSame(Thread.currentThread(), out.threads.get(0));
    }
  }

  @Test
  void theCapabilityOfACocallCompletesOnlyAfterTheBody() {
    try (Printed out = new Printed()) {
      ((Op_ext_.JRProxyOp) new Foo().op_go_intTovoid).cocall(jrvm.getTimestamp(), new Object[] { 10 }).recv();
      assertEquals(List.of("go received: 10"), out.lines);
    }
  }

  @Test
  void aNonNumberArgumentEndsInJrRuntimeError() {
    assertThrows(jrRuntimeError.class, () -> new Foo().gointTovoid(new Object[] { "seven" }));
  }
}
