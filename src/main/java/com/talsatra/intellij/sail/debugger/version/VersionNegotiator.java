/*
 * Common contract for the client and server handshakes over one connected socket; it returns the
 * resulting version.
 */
package com.talsatra.intellij.sail.debugger.version;

import java.io.IOException;
import java.net.Socket;

public interface VersionNegotiator {

  Version negotiateVersion(Socket socket,
                           Version desiredVersion) throws IOException;
}
