/*
 * Writes a StepResponse as only its stack frame list, tagged by the base class. Each
 * SailStackFrameDescriptor in the list is written through its own registered handler.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.write;

import com.talsatra.intellij.sail.debugger.data.SailStackFrameDescriptor;
import com.talsatra.intellij.sail.debugger.io.response.StepResponse;

import java.util.List;

final class StepResponseWriteHandler extends SailDebuggerResponseWriteHandler<StepResponse, List<SailStackFrameDescriptor>> {

  public StepResponseWriteHandler() {
  }

  @Override
  public List<SailStackFrameDescriptor> rep(final StepResponse response) {
    return response.getStackFrames();
  }
}
