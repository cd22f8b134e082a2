/*
 * Immutable carrier for one Version in the handshake. TRANSIT_LABEL is the tag that both the read
 * and write handlers key on, so both peers must agree on it.
 */
package com.talsatra.intellij.sail.debugger.version;

/**
 * A message that a debugger client and server will send back and forth while they are negotiating an appropriate debugger protocol
 * version.
 */
class NegotiateVersionMessage {

  public static final String TRANSIT_LABEL = "negotiateversion";
  private final Version version;

  public NegotiateVersionMessage(final Version version) {
    this.version = version;
  }

  public Version getVersion() {
    return version;
  }
}
