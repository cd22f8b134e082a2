/*
 * Flattens a SailBinding into a map of seven properties for the transit writer.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.write;

import com.talsatra.intellij.sail.debugger.data.SailBinding;
import com.talsatra.intellij.sail.debugger.io.transport.transit.handler.SailDebuggerMessageDataWriteHandler;

import java.util.HashMap;
import java.util.Map;

final class SailBindingWriteHandler extends SailDebuggerMessageDataWriteHandler<SailBinding, Map<String, Object>> {

  public SailBindingWriteHandler() {
  }

  @Override
  public Map<String, Object> rep(final SailBinding sailBinding) {
    // The keys are the wire names a reader must use. nestedValues is passed through unchanged, so
    // any SailBinding inside it is written again by this same handler as the writer recurses.
    final Map<String, Object> map = new HashMap<>();
    map.put("domain", sailBinding.getDomain());
    map.put("name", sailBinding.getName());
    map.put("type", sailBinding.getType());
    map.put("isListType", sailBinding.isListType());
    map.put("isVariant", sailBinding.isVariant());
    map.put("stringValue", sailBinding.getStringValue());
    map.put("nestedValues", sailBinding.getNestedValues());
    return map;
  }
}
