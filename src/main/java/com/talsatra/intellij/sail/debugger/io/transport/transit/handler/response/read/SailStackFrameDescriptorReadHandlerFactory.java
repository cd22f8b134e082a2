/*
 * Decodes a Transit map describing a stack frame into a SailStackFrameDescriptor. The factory
 * hands out a handler that reads four named entries from the map and passes them to the descriptor
 * constructor.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.read;

import com.talsatra.intellij.sail.debugger.data.SailBinding;
import com.talsatra.intellij.sail.debugger.data.SailStackFrameDescriptor;
import com.talsatra.intellij.sail.debugger.version.Version;
import com.cognitect.transit.ReadHandler;

import java.util.List;
import java.util.Map;

/**
 * {@link ReadHandlerFactory} that produces {@link SailStackFrameDescriptor}s.
 */
final class SailStackFrameDescriptorReadHandlerFactory implements ReadHandlerFactory {

  public SailStackFrameDescriptorReadHandlerFactory() {}

  /**
   * {@inheritDoc}
   */
  @Override
  public ReadHandler<?, ?> getReadHandler(Version version) {
    // The version argument is ignored, so every version gets a new V1 handler.
    return new SailStackFrameDescriptorReadHandlerV1();
  }

  private static final class SailStackFrameDescriptorReadHandlerV1 implements ReadHandler<SailStackFrameDescriptor, Map<String, Object>> {
    @Override
    public SailStackFrameDescriptor fromRep(Map<String, Object> rep) {
      String ruleName = (String) rep.get("ruleName");
      // Transit decodes integers as Long, so each is cast and then narrowed with intValue. A
      // missing key throws NullPointerException, and a value outside int range wraps.
      int sailLineNumber = ((Long) rep.get("sailLineNumber")).intValue();
      int stackPosition = ((Long) rep.get("stackPosition")).intValue();
      List<SailBinding> bindings = (List<SailBinding>) rep.get("bindings");
      return new SailStackFrameDescriptor(ruleName, sailLineNumber, stackPosition, bindings);
    }
  }
}
