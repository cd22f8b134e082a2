/*
 * Checked exception for a client/server version mismatch; its message is built on each call from
 * the stored fields.
 */
package com.talsatra.intellij.sail.debugger.version;

public class IncompatibleVersionsException extends Exception {

  private static final String MESSAGE_FORMAT = "Debugger protocol versions are incompatible. Plugin=%s, Server=%s. %s";
  private final Version clientVersion;
  private final Version serverVersion;
  private final String details;

  public IncompatibleVersionsException(final Version clientVersion, final Version serverVersion, final String details) {
    super();
    this.clientVersion = clientVersion;
    this.serverVersion = serverVersion;
    this.details = details;
  }

  @Override
  public String getMessage() {
    // For example, 1.4, 2.0 and "x" give "...Plugin=1.4, Server=2.0. x". super() stores no
    // message, so this override supplies all the text.
    return String.format(MESSAGE_FORMAT, clientVersion, serverVersion, details);
  }
}
