/*
 * Turns a BreakpointReachedResponse into a map for the transit writer; the base class supplies the
 * tag from the response type.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.write;

import com.talsatra.intellij.sail.debugger.io.response.BreakpointReachedResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Handler for {@link BreakpointReachedResponse}
 */
final class BreakpointReachedResponseWriteHandler extends SailDebuggerResponseWriteHandler<BreakpointReachedResponse, Map<String, Object>> {

  public BreakpointReachedResponseWriteHandler() {
  }

  @Override
  public Map<String, Object> rep(final BreakpointReachedResponse response) {
    // The keys are fixed wire names that a reader must match. The stack frames and other values go
    // in as objects, and the writer encodes them with their own registered handlers.
    final Map<String, Object> map = new HashMap<>();
    map.put("filePath", response.getFilePath());
    map.put("lineNumber", response.getLineNumber());
    map.put("evaluatedExpression", response.getEvaluatedExpression());
    map.put("suspend", response.isSuspend());
    map.put("stackFrames", response.getStackFrames());
    return map;
  }
}
