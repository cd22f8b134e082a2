/*
 * Encodes a SailStackFrameDescriptor as a Transit map under the same four keys the read handler
 * looks up, so a frame can round-trip between the two.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.write;

import com.talsatra.intellij.sail.debugger.data.SailStackFrameDescriptor;
import com.talsatra.intellij.sail.debugger.io.transport.transit.handler.SailDebuggerMessageDataWriteHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * {@link WriteHandler} that converts {@link SailStackFrameDescriptor} objects to a Transit-ingestible map representation.
 */
final class SailStackFrameDescriptorWriteHandler extends SailDebuggerMessageDataWriteHandler<SailStackFrameDescriptor, Map<String, Object>> {

  public SailStackFrameDescriptorWriteHandler() {}

  @Override
  public Map<String, Object> rep(SailStackFrameDescriptor sailStackFrameDescriptor) {
    Map<String, Object> map = new HashMap<>();
    map.put("ruleName", sailStackFrameDescriptor.getRuleName());
    // The int values are boxed as Integer here, and the reader receives them back as Long. The key
    // strings must stay identical to the reader's.
    map.put("sailLineNumber", sailStackFrameDescriptor.getSailLineNumber());
    map.put("stackPosition", sailStackFrameDescriptor.getStackPosition());
    map.put("bindings", sailStackFrameDescriptor.getBindings());
    return map;
  }
}
