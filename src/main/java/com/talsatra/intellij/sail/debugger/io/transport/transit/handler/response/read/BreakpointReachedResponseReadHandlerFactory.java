/*
 * Builds the reader that turns a breakpoint-reached message map into a BreakpointReachedResponse
 * carrying file path, line, evaluated expression, suspend flag and stack frames. The same reader
 * is returned for every version, so this type is always registered.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.read;

import com.talsatra.intellij.sail.debugger.data.SailStackFrameDescriptor;
import com.talsatra.intellij.sail.debugger.io.response.BreakpointReachedResponse;
import com.talsatra.intellij.sail.debugger.version.Version;
import com.cognitect.transit.ReadHandler;

import java.util.List;
import java.util.Map;

final class BreakpointReachedResponseReadHandlerFactory implements ReadHandlerFactory {

  public BreakpointReachedResponseReadHandlerFactory() {}

  @Override
  public ReadHandler<?, ?> getReadHandler(final Version version) {
    return new BreakpointReachedResponseReadHandlerV1();
  }

  private static final class BreakpointReachedResponseReadHandlerV1
      implements ReadHandler<BreakpointReachedResponse, Map<String, Object>> {
    @SuppressWarnings("unchecked")
    @Override
    public BreakpointReachedResponse fromRep(final Map<String, Object> rep) {
      final String filePath = (String) rep.get("filePath");
      // The Long from transit is narrowed to int.
      final int lineNumber = ((Long) rep.get("lineNumber")).intValue();
      final String evaluatedExpression = (String) rep.get("evaluatedExpression");
      final boolean suspend = (boolean) rep.get("suspend");
      // Elements are expected to be SailStackFrameDescriptor objects already decoded by the
      // "sailstackframedescriptor" handler. The cast does not check them.
      final List<SailStackFrameDescriptor> stackFrames = (List<SailStackFrameDescriptor>) rep.get("stackFrames");
      return new BreakpointReachedResponse(filePath, lineNumber, evaluatedExpression, suspend, stackFrames);
    }
  }

}
