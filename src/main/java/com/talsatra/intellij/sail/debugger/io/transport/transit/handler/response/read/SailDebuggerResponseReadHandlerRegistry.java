/*
 * Builds the map from transit tag to read handler that the transit reader needs to decode what the
 * server sends for a given version. Each tag has a ReadHandlerFactory. getReadHandlerMap asks
 * every factory for the handler for the version and drops tags whose factory returns null, so a
 * type that version does not support has no handler. The factory map is rebuilt on every call and
 * holds no shared state.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.read;

import com.talsatra.intellij.sail.debugger.io.response.SailDebuggerResponseType;
import com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.combined.GetStackFrameResponseTransitHandler;
import com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.combined.SailStackFrameDescriptorTransitHandler;
import com.talsatra.intellij.sail.debugger.version.Version;
import com.talsatra.intellij.sail.debugger.version.VersionConstants;
import com.cognitect.transit.ReadHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry class for access to versioned transit read handler classes for DebuggerResponse data
 * which we receive from the server
 */
public final class SailDebuggerResponseReadHandlerRegistry {

  /**
   * Gets the correct read handlers for the given version
   *
   * @param version version of transit data
   *
   * @return read handlers map
   */
  public Map<String, ReadHandler<?, ?>> getReadHandlerMap(final Version version) {
    // Versions below the minimum are rejected before any factory is asked, so factories never see
    // them.
    if (version.lt(VersionConstants.MIN_VERSION)) {
      throw new IllegalArgumentException("Could not get read handlers: Invalid version (" + version
          + ")Must be at least " + VersionConstants.MIN_VERSION);
    }

    final Map<String, ReadHandler<?, ?>> readHandlerMap = new HashMap<>();
    // The HashMap's iteration order does not matter, because every tag maps to exactly one
    // handler.
    for (final Map.Entry<String, ReadHandlerFactory> factoryEntry : getReadHandlerFactoryMap().entrySet()) {
      final ReadHandler<?, ?> handler = factoryEntry.getValue().getReadHandler(version);

      // Only add handlers that exist for this version
      if (handler != null) {
        readHandlerMap.put(factoryEntry.getKey(), handler);
      }
    }
    return readHandlerMap;
  }

  private Map<String, ReadHandlerFactory> getReadHandlerFactoryMap() {
    final Map<String, ReadHandlerFactory> readHandlerFactoryMap = new HashMap<>();
    // combination read and write (though usually just read) of several request/response objects
    readHandlerFactoryMap.put("sailbinding",  new SailBindingReadHandlerFactory());
    // The combined transit handlers also serve as factories here, and this registry uses only
    // their read side.
    readHandlerFactoryMap.put("sailstackframedescriptor", new SailStackFrameDescriptorTransitHandler());
    // read-only handlers (responses)
    readHandlerFactoryMap.put(SailDebuggerResponseType.BREAKPOINT_REACHED.toString(), new BreakpointReachedResponseReadHandlerFactory());
    readHandlerFactoryMap.put(SailDebuggerResponseType.STEP.toString(), new StepResponseReadHandlerFactory());
    readHandlerFactoryMap.put(SailDebuggerResponseType.LOG_MESSAGE.toString(), new LogMessageResponseReadHandlerFactory());
    readHandlerFactoryMap.put(SailDebuggerResponseType.EXPRESSION_EVALUATION.toString(), new ExpressionEvaluationResponseReadHandlerFactory());
    // Nested payload tags are literal lower-case strings, while whole-response tags come from
    // SailDebuggerResponseType. Both must match the tags the server writes.
    readHandlerFactoryMap.put("expressionevaluationsuccessresponsedata", new ExpressionEvaluationSuccessResponseDataReadHandlerFactory());
    readHandlerFactoryMap.put("expressionevaluationerrorresponsedata", new ExpressionEvaluationErrorResponseDataReadHandlerFactory());
    readHandlerFactoryMap.put(SailDebuggerResponseType.GET_STACK_FRAME.toString(), new GetStackFrameResponseTransitHandler());

    return readHandlerFactoryMap;
  }
}
