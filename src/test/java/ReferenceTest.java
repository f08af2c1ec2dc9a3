/*
 * Checks that a reference's capabilities reach the operations it was built from, and that every
 * capability of a noop reference is the shared Cap_ext_.noop.
 */
import edu.ucdavis.jr.jrx.Cap_ext_;
import edu.ucdavis.jr.jrx.InOp_ext_impl;
import edu.ucdavis.jr.jrx.Op_ext_;
import edu.ucdavis.jr.jrx.jrvm;
import org.junit.jupiter.api.Test;
import unnamed.JRmain;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

class ReferenceTest {

  @Test
  void aReferenceReachesTheOperationsItWasBuiltFrom() {
    JRMyShape shape = (JRMyShape) new MyShape("circle").JRgetjrresref();
    try (Printed out = new Printed()) {
      shape.op_set_javadotlangdotObjectTovoid.call(jrvm.getTimestamp(), new Object[] { "oval" });
      // get returns what set stored, so both capabilities reach the same MyShape.
      assertEquals("oval", shape.op_get_voidTojavadotlangdotObject.call(jrvm.getTimestamp(), null));
      shape.op_print_voidTovoid.call(jrvm.getTimestamp(), null);
      assertEquals(List.of("MyShape oval"), out.lines);
    }

    Op_ext_.JRProxyOp voter = new Op_ext_.JRProxyOp(new InOp_ext_impl());
    Op_ext_.JRProxyOp ready = new Op_ext_.JRProxyOp(new InOp_ext_impl());
    // Only ready should get the message: recv on it returns the message with its arguments, and
    // voter's queue stays empty.
    new JRmain(voter, ready).op_ready_voidTovoid.send(jrvm.getTimestamp(), null, new Object[] { "go" });
    assertArrayEquals(new Object[] { "go" }, new Cap_ext_(ready).recv().JRargs);
    assertFalse(new Cap_ext_(voter).elements().hasNext());
  }

  @Test
  void noopReferencesHoldTheNoopCapability() {
    JRMyShape shape = (JRMyShape) JRMyShape.getNoop();
    JRmain main = (JRmain) JRmain.getNoop();
    for (Cap_ext_ cap : List.of(((JRFoo) JRFoo.getNoop()).op_go_intTovoid, shape.op_print_voidTovoid,
        shape.op_set_javadotlangdotObjectTovoid, shape.op_get_voidTojavadotlangdotObject, main.op_voter_voidTovoid,
        main.op_ready_voidTovoid)) {
      // assertSame checks identity, so each field must hold the one shared object, not an equal
      // copy.
      assertSame(Cap_ext_.noop, cap);
    }
  }
}
