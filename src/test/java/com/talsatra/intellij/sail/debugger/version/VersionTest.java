/*
 * Checks that Version orders by number rather than by text, so 1.9 comes before 1.10. It also
 * checks that inRange includes both of its ends, while 1.4 and 1.18 fall outside 1.5 to 1.17.
 */
package com.talsatra.intellij.sail.debugger.version;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class VersionTest {

  @Test
  void ordersByNumberNotByTextAndRangesIncludeBothEnds() {
    assertTrue(new Version("1.9").lt(new Version("1.10")));
    assertTrue(new Version("2.0").gt(new Version("1.17")));

    Version low = new Version(1, 5);
    Version high = new Version(1, 17);
    assertTrue(low.inRange(low, high));
    assertTrue(high.inRange(low, high));
    assertFalse(new Version(1, 4).inRange(low, high));
    assertFalse(new Version(1, 18).inRange(low, high));
  }
}
