/*
 * Base class for response handlers. It fixes the tag to the response type's string form and
 * derives the string form from a subclass's rep, so subclasses only implement rep.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.write;

import com.talsatra.intellij.sail.debugger.io.response.SailDebuggerResponse;
import com.cognitect.transit.WriteHandler;

public abstract class SailDebuggerResponseWriteHandler<R extends SailDebuggerResponse, O> implements WriteHandler<R, O> {

  @Override
  public final String tag(final R response) {
    return response.getType().toString();
  }

  @Override
  public final String stringRep(final R response) {
    return rep(response).toString();
  }

  /**
   * Returning this makes verbose transit output use the same tag and representation.
   */
  public final WriteHandler<R, O> getVerboseHandler() {
    return this;
  }
}
