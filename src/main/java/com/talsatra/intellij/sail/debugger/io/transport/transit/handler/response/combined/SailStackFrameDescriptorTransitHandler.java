/*
 * Converts SailStackFrameDescriptor to and from a transit map with rule name, line number, stack
 * position, bindings and, from version 1.17, a fullyInitialized flag. getReadHandler picks one of
 * two readers by version and, unlike most factories here, never returns null, so every supported
 * version can decode frames. rep always writes the flag. When the frame is not fully initialized,
 * rep writes an empty bindings list, which matches the V2 reader ignoring bindings in that case.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.combined;

import com.talsatra.intellij.sail.debugger.data.SailBinding;
import com.talsatra.intellij.sail.debugger.data.SailStackFrameDescriptor;
import com.talsatra.intellij.sail.debugger.io.transport.transit.handler.SailDebuggerMessageDataWriteHandler;
import com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.read.ReadHandlerFactory;
import com.talsatra.intellij.sail.debugger.version.Version;
import com.cognitect.transit.ReadHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles reading+writing {@link SailStackFrameDescriptor} data in transit
 */
public final class SailStackFrameDescriptorTransitHandler
    extends SailDebuggerMessageDataWriteHandler<SailStackFrameDescriptor, Map<String, Object>>
    implements ReadHandlerFactory {

  private static final String RULE_NAME = "ruleName";
  private static final String SAIL_LINE_NUMBER = "sailLineNumber";
  private static final String STACK_POSITION = "stackPosition";
  private static final String BINDINGS = "bindings";
  private static final String FULLY_INITIALIZED = "fullyInitialized";

  @Override
  public ReadHandler<?, ?> getReadHandler(final Version version) {
    // For example, a 1.17 or later server gets V2 and a 1.16 server falls through to V1.
    if (version.gte(new Version("1.17"))) {
      return new SailStackFrameDescriptorReadHandlerV2();
    }
    else {
      return new SailStackFrameDescriptorReadHandlerV1();
    }
  }

  private static final class SailStackFrameDescriptorReadHandlerV1 implements ReadHandler<SailStackFrameDescriptor, Map<String, Object>> {

    @SuppressWarnings("unchecked")
    @Override
    public SailStackFrameDescriptor fromRep(final Map<String, Object> rep) {
      final String ruleName = (String) rep.get(RULE_NAME);
      // Transit decodes integers as Long, so the value is narrowed to int, and a value outside the
      // int range wraps silently.
      final int sailLineNumber = ((Long) rep.get(SAIL_LINE_NUMBER)).intValue();
      final int stackPosition = ((Long) rep.get(STACK_POSITION)).intValue();
      // Elements are expected to be SailBinding objects already decoded by the "sailbinding"
      // handler. The cast is unchecked, so a wrong element type only fails when an element is
      // used.
      final List<SailBinding> bindings = (List<SailBinding>) rep.get(BINDINGS);

      return new SailStackFrameDescriptor(ruleName, sailLineNumber, stackPosition, bindings);
    }
  }

  private static final class SailStackFrameDescriptorReadHandlerV2
      implements ReadHandler<SailStackFrameDescriptor, Map<String, Object>> {

    @SuppressWarnings("unchecked")
    @Override
    public SailStackFrameDescriptor fromRep(final Map<String, Object> rep) {
      final String ruleName = (String) rep.get(RULE_NAME);
      final int sailLineNumber = ((Long) rep.get(SAIL_LINE_NUMBER)).intValue();
      final int stackPosition = ((Long) rep.get(STACK_POSITION)).intValue();

      // A missing flag throws NullPointerException while unboxing, so data from 1.17 or later must
      // always carry it.
      final boolean fullyInitialized = (boolean) rep.get(FULLY_INITIALIZED);

      if (fullyInitialized) {
        final List<SailBinding> bindings = (List<SailBinding>) rep.get(BINDINGS);
        return new SailStackFrameDescriptor(ruleName, sailLineNumber, stackPosition, bindings);
      }
      else {
        // Bindings are not read here at all, whatever the map holds under that key.
        return new SailStackFrameDescriptor(ruleName, sailLineNumber, stackPosition);
      }
    }
  }

  @Override
  public Map<String, Object> rep(final SailStackFrameDescriptor sailStackFrameDescriptor) {
    final Map<String, Object> map = new HashMap<>();
    map.put(RULE_NAME, sailStackFrameDescriptor.getRuleName());
    map.put(SAIL_LINE_NUMBER, sailStackFrameDescriptor.getSailLineNumber());
    map.put(STACK_POSITION, sailStackFrameDescriptor.getStackPosition());

    final boolean fullyInitialized = sailStackFrameDescriptor.isFullyInitialized();
    map.put(FULLY_INITIALIZED, fullyInitialized);

    // Writing an empty list keeps the key present with a value, so a frame with fullyInitialized
    // false is written with bindings as [].
    final List<SailBinding> bindings = fullyInitialized
        ? sailStackFrameDescriptor.getBindings()
        : List.of();
    map.put(BINDINGS, bindings);

    return map;
  }
}
