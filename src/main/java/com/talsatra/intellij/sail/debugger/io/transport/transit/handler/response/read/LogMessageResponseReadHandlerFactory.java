/*
 * Turns a log message, carried in transit as a plain string, into a LogMessageResponse. The reader
 * is the same for every version, so log messages can always be decoded once the version passes the
 * registry's minimum check.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.read;

import com.talsatra.intellij.sail.debugger.io.response.LogMessageResponse;
import com.talsatra.intellij.sail.debugger.io.response.SailDebuggerResponse;
import com.talsatra.intellij.sail.debugger.version.Version;
import com.cognitect.transit.ReadHandler;

final class LogMessageResponseReadHandlerFactory implements ReadHandlerFactory {

  @Override
  public ReadHandler<?, ?> getReadHandler(final Version version) {
    // The same read handler is used for every version
    return new LogMessageResponseReadHandlerV1();
  }

  private static final class LogMessageResponseReadHandlerV1 implements ReadHandler<SailDebuggerResponse, String> {
    @Override
    public SailDebuggerResponse fromRep(final String rep) {
      return new LogMessageResponse(rep);
    }
  }

}
