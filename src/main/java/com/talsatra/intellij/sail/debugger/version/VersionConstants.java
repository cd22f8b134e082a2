/*
 * Holds a single shared version constant, parsed from text once when the class initialises; the
 * private constructor keeps the class a pure holder.
 */
package com.talsatra.intellij.sail.debugger.version;

public final class VersionConstants {

  private VersionConstants() {
    // Prevent instantiation of this class.
  }

  /**
   * The minimum debugger protocol version that this build of the plugin can speak with and still
   * be guaranteed to function properly.
   */
  public static final Version MIN_VERSION = new Version("1.5");
}
