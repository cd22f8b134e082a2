/*
 * Writes a LogMessageResponse as its bare message string, tagged with the response type by the
 * base class.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.write;

import com.talsatra.intellij.sail.debugger.io.response.LogMessageResponse;

final class LogMessageResponseWriteHandler extends SailDebuggerResponseWriteHandler<LogMessageResponse, String> {

  public LogMessageResponseWriteHandler() {
  }

  @Override
  public String rep(final LogMessageResponse response) {
    return response.getMessage();
  }
}
