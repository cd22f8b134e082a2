/*
 * Unchecked exception that VersionProvider throws when the properties value fails its pattern.
 */
package com.talsatra.intellij.sail.debugger.version;

/**
 * An exception that is thrown when a version string cannot be parsed.
 */
public class InvalidVersionException extends RuntimeException {

  /**
   * Constructs a new InvalidVersionException with the given message.
   *
   * @param message Message describing why the exception was thrown.
   */
  public InvalidVersionException(final String message) {
    super(message);
  }
}
