/*
 * Writes hand-made Transit JSON in the 1.7 server layout directly into a 1.17 client that
 * negotiated down to 1.7, and checks how its read handlers map each message onto current types.
 * The handshake goes through Loopback.connect. After that, the raw server socket is written
 * directly and serverEnd is bypassed, so the bytes on the wire are exactly these strings. Messages
 * are read one at a time in order, and the last one has a malformed status that the reader must
 * refuse.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.read;

import com.talsatra.intellij.sail.debugger.Loopback;
import com.talsatra.intellij.sail.debugger.data.SailBinding;
import com.talsatra.intellij.sail.debugger.data.SailStackFrameDescriptor;
import com.talsatra.intellij.sail.debugger.io.response.BreakpointReachedResponse;
import com.talsatra.intellij.sail.debugger.io.response.ExpressionEvaluationErrorResponseData;
import com.talsatra.intellij.sail.debugger.io.response.ExpressionEvaluationResponse;
import com.talsatra.intellij.sail.debugger.io.response.ExpressionEvaluationSuccessResponseData;
import com.talsatra.intellij.sail.debugger.version.Version;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * A 1.7 server writes bindings with a plain "value" and no flags, frames with no fullyInitialized
 * flag, and expression results as flat status, resultType and value fields.
 */
class OlderServerFormatsTest {

  @Test
  void clientReadsWhatA17ServerSends() throws Exception {
    // A 1.7 server makes the client choose its 1.7 read handlers.
    try (Loopback loopback = Loopback.connect(new Version(1, 17), new Version(1, 7))) {
      // The frame has no fullyInitialized flag and the binding has a plain value field, as a 1.7
      // server writes them.
      send(loopback, "[\"~#BREAKPOINT_REACHED\",[\"^ \",\"filePath\",\"rules/total.sail\",\"lineNumber\",4,"
          + "\"evaluatedExpression\",\"\",\"suspend\",true,\"stackFrames\",[[\"~#sailstackframedescriptor\","
          + "[\"^ \",\"ruleName\",\"total\",\"sailLineNumber\",3,\"stackPosition\",0,\"bindings\",[[\"~#sailbinding\","
          + "[\"^ \",\"domain\",\"local\",\"name\",\"sum\",\"type\",\"Number (Integer)\",\"value\",\"5\"]]]]]]]]");
      // The old value field lands in stringValue, and the missing flags must read as the builder's
      // defaults for the two bindings to be equal.
      SailBinding sum = SailBinding.builder().domain("local").name("sum").type("Number (Integer)").stringValue("5").build();
      BreakpointReachedResponse breakpointReached = (BreakpointReachedResponse) loopback.clientEnd.read();
      // A frame with no fullyInitialized flag must come back as a full frame holding its bindings,
      // not as a placeholder.
      assertEquals(List.of(new SailStackFrameDescriptor("total", 3, 0, List.of(sum))), breakpointReached.getStackFrames());

      send(loopback, "[\"~#EXPRESSION_EVALUATION\",[\"^ \",\"status\",\"SUCCESS\",\"resultType\",\"Number (Integer)\","
          + "\"value\",\"6\",\"transactionId\",5]]");
      // With status SUCCESS, the flat resultType and value fields become a binding with only type
      // and stringValue set, wrapped as success data.
      ExpressionEvaluationResponse success = (ExpressionEvaluationResponse) loopback.clientEnd.read();
      assertInstanceOf(ExpressionEvaluationSuccessResponseData.class, success.getResponseData());
      assertEquals(SailBinding.builder().type("Number (Integer)").stringValue("6").build(), success.getResponseData().getData());
      assertEquals(5L, success.getTransactionId());

      send(loopback, "[\"~#EXPRESSION_EVALUATION\",[\"^ \",\"status\",\"ERROR\",\"resultType\",\"\","
          + "\"value\",\"Unknown variable\",\"transactionId\",6]]");
      ExpressionEvaluationResponse error = (ExpressionEvaluationResponse) loopback.clientEnd.read();
      assertInstanceOf(ExpressionEvaluationErrorResponseData.class, error.getResponseData());
      // With status ERROR, value becomes the error text, and the empty resultType is not used.
      assertEquals("Unknown variable", error.getResponseData().getData());

      // The status is matched case-sensitively, so lowercase success is refused.
      send(loopback, "[\"~#EXPRESSION_EVALUATION\",[\"^ \",\"status\",\"success\",\"resultType\",\"\","
          + "\"value\",\"6\",\"transactionId\",7]]");
      RuntimeException refused = assertThrows(RuntimeException.class, () -> loopback.clientEnd.read());
      // The IllegalArgumentException is found by following the cause chain to its end, whatever
      // wraps it.
      assertInstanceOf(IllegalArgumentException.class, rootCause(refused));
    }
  }

  private static void send(Loopback loopback, String transitJson) throws Exception {
    // The bytes go straight to the server socket's stream, with no encoder in between.
    loopback.server.getOutputStream().write(transitJson.getBytes(StandardCharsets.UTF_8));
  }

  private static Throwable rootCause(Throwable throwable) {
    while (throwable.getCause() != null) {
      throwable = throwable.getCause();
    }
    return throwable;
  }
}
