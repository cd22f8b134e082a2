/*
 * Converts GetStackFrameResponse to and from a transit map that holds the stack frame descriptor
 * and the transaction ID. Writing goes through rep, and reading is offered only from version 1.17
 * on. For older versions getReadHandler returns null, and the registry then leaves the type
 * unregistered. The reader expects the nested descriptor to arrive already decoded, because the
 * registry also registers a "sailstackframedescriptor" handler.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.combined;

import com.talsatra.intellij.sail.debugger.data.SailStackFrameDescriptor;
import com.talsatra.intellij.sail.debugger.io.response.GetStackFrameResponse;
import com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.read.ReadHandlerFactory;
import com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.write.SailDebuggerResponseWriteHandler;
import com.talsatra.intellij.sail.debugger.version.Version;
import com.cognitect.transit.ReadHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles reading+writing {@link GetStackFrameResponse} data in transit
 */
public class GetStackFrameResponseTransitHandler
        extends SailDebuggerResponseWriteHandler<GetStackFrameResponse, Map<String, Object>>
        implements ReadHandlerFactory {

  /**
   * Map keys shared by rep and the reader, so the written and read layouts stay in step.
   */
  private static final String TRANSACTION_ID = "transactionId";
  private static final String STACK_FRAME = "sailStackFrameDescriptor";

  @Override
  public ReadHandler<?, ?> getReadHandler(Version version) {
    if (version.gte(new Version("1.17"))) {
      return new GetStackFrameResponseReadHandlerV1();
    }

    return null;
  }

  private static final class GetStackFrameResponseReadHandlerV1 implements ReadHandler<GetStackFrameResponse, Map<String, Object>> {

    @SuppressWarnings("unchecked")
    @Override
    public GetStackFrameResponse fromRep(final Map<String, Object> rep) {
      final SailStackFrameDescriptor responseData = (SailStackFrameDescriptor) rep.get(STACK_FRAME);
      // The value is unboxed as a Long. A missing key throws NullPointerException and a value of
      // another type throws ClassCastException.
      final long transactionId = (long) rep.get(TRANSACTION_ID);
      return new GetStackFrameResponse(responseData, transactionId);
    }
  }
  
  @Override
  public Map<String, Object> rep(final GetStackFrameResponse response) {
    final Map<String, Object> map = new HashMap<>();
    map.put(STACK_FRAME, response.getSailStackFrameDescriptor());
    map.put(TRANSACTION_ID, response.getTransactionId());
    return map;
  }
}
