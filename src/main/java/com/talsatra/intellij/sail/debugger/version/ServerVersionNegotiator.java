/*
 * Runs the server side of the handshake. It waits at most 30 seconds for one incoming message,
 * then replies with its own version and returns that same version. The handling of the timeout and
 * of errors mirrors the client: the old timeout is restored in the finally block, non-JSON input
 * becomes InvalidObjectException, and IOException causes are rethrown unwrapped.
 */
package com.talsatra.intellij.sail.debugger.version;

import com.cognitect.transit.Reader;
import com.cognitect.transit.TransitFactory;
import com.cognitect.transit.Writer;
import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.net.Socket;

public class ServerVersionNegotiator implements VersionNegotiator {

  @Override
  public Version negotiateVersion(final Socket socket, final Version version)
      throws IOException {
    final int originalTimeout = socket.getSoTimeout();
    try {
      final Reader reader =
          TransitFactory.reader(TransitFactory.Format.JSON, socket.getInputStream(), NegotiateVersionMessageReadHandler.getHandlerMap());

      // ONLY wait a certain amount of time for a request.
      final int NEGOTIATE_RESPONSE_TIMEOUT_MS = 30000; // 30s
      socket.setSoTimeout(NEGOTIATE_RESPONSE_TIMEOUT_MS);

      // The value read here is not examined; only its arrival matters before the reply is sent.
      reader.read();

      // Reply with this server's version.
      final Writer<NegotiateVersionMessage> writer =
          TransitFactory.writer(TransitFactory.Format.JSON, socket.getOutputStream(), new NegotiateVersionMessageWriteHandler());
      final NegotiateVersionMessage message = new NegotiateVersionMessage(version);
      writer.write(message);

      return version;
    } catch (final RuntimeException re) {
      final Throwable cause = re.getCause();
      if (cause instanceof JsonParseException) {
        // The negotiation request was not JSON.
        throw new InvalidObjectException("The negotiation request was not JSON.");
      } else if (cause instanceof IOException) {
        throw (IOException) cause;
      }
      throw re;
    } finally {
      // Always reset to the original timeout.
      socket.setSoTimeout(originalTimeout);
    }
  }
}
