/*
 * Writes a NegotiateVersionMessage under the shared label with "major.minor" text as its rep; for
 * example, Version(1, 5) becomes "1.5", which the read handler parses back. The string and verbose
 * forms are identical.
 */
package com.talsatra.intellij.sail.debugger.version;

import com.cognitect.transit.WriteHandler;

final class NegotiateVersionMessageWriteHandler implements WriteHandler<NegotiateVersionMessage, String> {

  public NegotiateVersionMessageWriteHandler() {
  }

  @Override
  public String tag(final NegotiateVersionMessage message) {
    return NegotiateVersionMessage.TRANSIT_LABEL;
  }

  @Override
  public String rep(final NegotiateVersionMessage message) {
    return message.getVersion().toString();
  }

  @Override
  public String stringRep(final NegotiateVersionMessage message) {
    return rep(message);
  }

  public WriteHandler<NegotiateVersionMessage, String> getVerboseHandler() {
    return this;
  }
}
