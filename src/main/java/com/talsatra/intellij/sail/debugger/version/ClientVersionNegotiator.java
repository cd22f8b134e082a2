/*
 * Runs the client side of the version handshake over a connected socket. It writes its wanted
 * version as a tagged transit JSON message, waits at most 30 seconds for one reply, and returns
 * the version that reply carries. The read timeout is changed only for the wait and is restored in
 * the finally block. Failures from a wrong-typed reply, non-JSON input or I/O all reach the caller
 * as IOException types.
 */
package com.talsatra.intellij.sail.debugger.version;

import com.cognitect.transit.Reader;
import com.cognitect.transit.TransitFactory;
import com.cognitect.transit.Writer;
import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.net.Socket;

public class ClientVersionNegotiator implements VersionNegotiator {

  /**
   * Attempts to negotiate a debugger protocol version with the server. It will block until it hears
   * back from the server or the response timeout expires. The socket should not be used for any
   * other read or write activity while attempting to negotiate protocol version.
   * <p>
   * If negotiation fails, an exception is thrown. In this case it is the caller's responsibility to
   * clean up the socket - this method does not do it.
   *
   * @param socket  Socket that is connected to the server.
   * @param version Debugger protocol version that the client wants to speak.
   * @return The version sent back by the server.
   */
  @Override
  public Version negotiateVersion(final Socket socket, final Version version)
      throws IOException {
    // This is saved before anything else so that the finally block can restore it even if the
    // write fails.
    final int originalTimeout = socket.getSoTimeout();
    try {
      // Send the client's desired version to the server in JSON format.
      final Writer<NegotiateVersionMessage> writer =
          TransitFactory.writer(TransitFactory.Format.JSON, socket.getOutputStream(), new NegotiateVersionMessageWriteHandler());
      NegotiateVersionMessage message = new NegotiateVersionMessage(version);
      writer.write(message);

      // ONLY wait a certain amount of time for a response.
      final int NEGOTIATE_RESPONSE_TIMEOUT_MS = 30000; // 30s
      // SO_TIMEOUT governs only reads, so setting it here limits just the wait for the reply. A
      // silent server then causes a SocketTimeoutException after 30000 ms instead of a block
      // forever.
      socket.setSoTimeout(NEGOTIATE_RESPONSE_TIMEOUT_MS);

      final Reader reader =
          TransitFactory.reader(TransitFactory.Format.JSON, socket.getInputStream(), NegotiateVersionMessageReadHandler.getHandlerMap());
      // Read from the socket - blocks until response available.
      message = (NegotiateVersionMessage) reader.read();
      return message.getVersion();
    } catch (final ClassCastException e) {
      // The server did not send a correct NegotiateVersion message response.
      throw new InvalidObjectException("The negotiation response was not the correct type. " + e.getMessage());
    } catch (final RuntimeException re) {
      // A JsonParseException cause means the bytes were not JSON. An IOException cause, such as
      // the read timeout, is rethrown unwrapped as the declared checked type.
      final Throwable cause = re.getCause();
      if (cause instanceof JsonParseException) {
        // The negotiation response was not JSON.
        throw new InvalidObjectException("The negotiation response was not JSON.");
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
