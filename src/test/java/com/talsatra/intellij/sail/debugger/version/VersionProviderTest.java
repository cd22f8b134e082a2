/*
 * Checks that the singleton VersionProvider reports version 1.17.
 */
package com.talsatra.intellij.sail.debugger.version;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class VersionProviderTest {

  @Test
  void readsTheProtocolVersionFromTheBundledProperties() throws Exception {
    assertEquals(new Version(1, 17), VersionProvider.getInstance().getVersion());
  }
}
