/*
 * Builds the class-to-handler table that the transit writer uses to serialise debugger responses
 * and the data nested in them. Top-level responses need entries, and so do the values they carry
 * (bindings, stack frame descriptors, evaluation data). A handler that returns a map or list hands
 * the contents back to the writer, which must then find a handler for each element's class.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.write;

import com.talsatra.intellij.sail.debugger.data.SailBinding;
import com.talsatra.intellij.sail.debugger.data.SailStackFrameDescriptor;
import com.talsatra.intellij.sail.debugger.io.response.BreakpointReachedResponse;
import com.talsatra.intellij.sail.debugger.io.response.ExpressionEvaluationResponse;
import com.talsatra.intellij.sail.debugger.io.response.ExpressionEvaluationResponseData;
import com.talsatra.intellij.sail.debugger.io.response.GetStackFrameResponse;
import com.talsatra.intellij.sail.debugger.io.response.LogMessageResponse;
import com.talsatra.intellij.sail.debugger.io.response.StepResponse;
import com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.combined.GetStackFrameResponseTransitHandler;
import com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.combined.SailStackFrameDescriptorTransitHandler;
import com.cognitect.transit.WriteHandler;

import java.util.HashMap;
import java.util.Map;

public class SailDebuggerResponseWriteHandlerRegistry {

  /* ALL THE DATA HANDLERS USED BY RESPONSES NEED TO BE REGISTERED HERE */
  public Map<Class, WriteHandler<?, ?>> getWriteHandlerMap() {
    // Each call builds a new map with new handler instances, so one caller's changes never reach
    // another.
    final Map<Class, WriteHandler<?, ?>> writeHandlerMap = new HashMap<>();
    writeHandlerMap.put(SailBinding.class, new SailBindingWriteHandler());
    // This entry and the GetStackFrameResponse entry use handlers from the combined package rather
    // than this one.
    writeHandlerMap.put(SailStackFrameDescriptor.class, new SailStackFrameDescriptorTransitHandler());
    writeHandlerMap.put(BreakpointReachedResponse.class, new BreakpointReachedResponseWriteHandler());
    writeHandlerMap.put(StepResponse.class, new StepResponseWriteHandler());
    writeHandlerMap.put(LogMessageResponse.class, new LogMessageResponseWriteHandler());
    writeHandlerMap.put(ExpressionEvaluationResponse.class, new ExpressionEvaluationResponseWriteHandler());
    writeHandlerMap.put(ExpressionEvaluationResponseData.class, new ExpressionEvaluationResponseDataWriteHandler());
    writeHandlerMap.put(GetStackFrameResponse.class, new GetStackFrameResponseTransitHandler());
    return writeHandlerMap;
  }
}
