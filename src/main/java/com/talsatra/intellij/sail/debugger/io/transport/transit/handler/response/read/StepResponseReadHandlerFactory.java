/*
 * Reads a step response, sent as a bare list of stack frames, into a StepResponse. Each element is
 * expected to be a SailStackFrameDescriptor already decoded by the "sailstackframedescriptor"
 * handler. Versions before 1.10 get null, so the step tag is left out of the registry for them.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.read;

import com.talsatra.intellij.sail.debugger.data.SailStackFrameDescriptor;
import com.talsatra.intellij.sail.debugger.io.response.StepResponse;
import com.talsatra.intellij.sail.debugger.version.Version;
import com.cognitect.transit.ReadHandler;

import java.util.List;

final class StepResponseReadHandlerFactory implements ReadHandlerFactory {

  public StepResponseReadHandlerFactory() {}

  @Override
  public ReadHandler<?, ?> getReadHandler(final Version version) {
    if (version.gte(new Version("1.10"))) {
      return new StepResponseReadHandlerV1();
    }
    return null;
  }

  private static final class StepResponseReadHandlerV1
      implements ReadHandler<StepResponse, List<SailStackFrameDescriptor>> {
    @SuppressWarnings("unchecked")
    @Override
    public StepResponse fromRep(final List<SailStackFrameDescriptor> rep) {
      return new StepResponse(rep);

    }
  }

}
