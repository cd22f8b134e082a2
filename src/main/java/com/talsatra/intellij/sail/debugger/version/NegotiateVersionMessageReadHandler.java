/*
 * Rebuilds a NegotiateVersionMessage from its transit string rep; for example, "1.5" is parsed by
 * Version's string constructor. The constructor is private, so getHandlerMap, which returns a
 * fresh tag-to-handler map, is the only way to get an instance.
 */
package com.talsatra.intellij.sail.debugger.version;

import com.cognitect.transit.ReadHandler;

import java.util.HashMap;
import java.util.Map;

final class NegotiateVersionMessageReadHandler implements ReadHandler<NegotiateVersionMessage, String> {

  private NegotiateVersionMessageReadHandler() {
  }

  @Override
  public NegotiateVersionMessage fromRep(final String rep) {
    return new NegotiateVersionMessage(new Version(rep));
  }

  public static Map<String, ReadHandler<?, ?>> getHandlerMap() {
    final HashMap<String, ReadHandler<?, ?>> readHandlerMap = new HashMap<>();
    readHandlerMap.put(NegotiateVersionMessage.TRANSIT_LABEL, new NegotiateVersionMessageReadHandler());
    return readHandlerMap;
  }
}
