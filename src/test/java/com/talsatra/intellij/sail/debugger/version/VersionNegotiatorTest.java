/*
 * Runs the bare version handshake without transporters. The server negotiator runs on a background
 * thread and the client negotiator on this one, and both must return the older server's version.
 * The other case checks that the client rejects a reply that is not Transit JSON, or is not a
 * version. After either failure the client socket's read timeout must be unchanged.
 */
package com.talsatra.intellij.sail.debugger.version;

import com.cognitect.transit.TransitFactory;
import com.talsatra.intellij.sail.debugger.Loopback;
import org.junit.jupiter.api.Test;

import java.io.InvalidObjectException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class VersionNegotiatorTest {

  @Test
  void bothEndsSettleOnTheServersVersion() throws Exception {
    try (Loopback loopback = new Loopback()) {
      Future<Version> server = Loopback.inBackground(
          () -> new ServerVersionNegotiator().negotiateVersion(loopback.server, new Version(1, 9)));

      // The client offers 1.17, the server has 1.9, and the result is 1.9.
      assertEquals(new Version(1, 9), new ClientVersionNegotiator().negotiateVersion(loopback.client, new Version(1, 17)));
      assertEquals(new Version(1, 9), server.get(Loopback.TIMEOUT_MS, TimeUnit.MILLISECONDS));
    }
  }

  @Test
  void clientRefusesAReplyThatIsNotJsonOrNotAVersion() throws Exception {
    try (Loopback loopback = new Loopback()) {
      // No server negotiator runs, so these raw bytes are the whole reply.
      loopback.server.getOutputStream().write("<version/>".getBytes(StandardCharsets.UTF_8));

      assertThrows(InvalidObjectException.class,
          () -> new ClientVersionNegotiator().negotiateVersion(loopback.client, new Version(1, 17)));
      // Whatever the negotiator does to the read timeout, it must be back at TIMEOUT_MS after the
      // failure.
      assertEquals(Loopback.TIMEOUT_MS, loopback.client.getSoTimeout());
    }
    try (Loopback loopback = new Loopback()) {
      // This is well-formed Transit JSON, but it holds a plain string rather than a Version, and
      // that is rejected too.
      TransitFactory.writer(TransitFactory.Format.JSON, loopback.server.getOutputStream()).write("1.17");

      assertThrows(InvalidObjectException.class,
          () -> new ClientVersionNegotiator().negotiateVersion(loopback.client, new Version(1, 17)));
      assertEquals(Loopback.TIMEOUT_MS, loopback.client.getSoTimeout());
    }
  }
}
