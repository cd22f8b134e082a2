/*
 * Checks the rules the data classes keep. SailBreakpoint's builder requires a rule name and a sail
 * line of at least one. Breakpoints are equal by case-insensitive rule name and sail line alone. A
 * frame built without bindings refuses to give any.
 */
package com.talsatra.intellij.sail.debugger.data;

import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class SailDataRulesTest {

    @Test
    void breakpointBuilderNeedsARuleNameAndASailLineFromOne() {
        // Only the rule name is missing here, so the NullPointerException comes from that check.
        assertThrows(NullPointerException.class, () -> SailBreakpoint.builder().sailLineNumber(3).build());
        // Sail lines start at one, so zero is rejected.
        assertThrows(IllegalArgumentException.class, () -> SailBreakpoint.builder().ruleName("total").sailLineNumber(0).build());
    }

    @Test
    void breakpointsAreTheSameByLowerCasedRuleNameAndSailLineAlone() {
        SailBreakpoint breakpoint = SailBreakpoint.builder().filePath("a.sail").ruleName("Total").lineNumber(4).sailLineNumber(3).suspend(true).build();
        // This differs in file path, file line, rule-name case, suspend and log expression, yet it
        // still counts as the same breakpoint.
        SailBreakpoint sameLine = SailBreakpoint.builder().filePath("b.sail").ruleName("total").lineNumber(9).sailLineNumber(3).logExpr("x").build();
        SailBreakpoint otherLine = SailBreakpoint.builder().ruleName("total").sailLineNumber(4).build();

        assertEquals(breakpoint, sameLine);
        assertEquals(breakpoint.hashCode(), sameLine.hashCode());
        assertNotEquals(breakpoint, otherLine);
    }

    @Test
    void placeholderFrameHasNoBindingsToGive() {
        assertEquals(List.of(), new SailStackFrameDescriptor("total", 3, 0, List.of()).getBindings());
        // An empty bindings list is a real answer, while leaving bindings out gives a placeholder
        // that throws.
        assertThrows(UninitializedStackFrameException.class, () -> new SailStackFrameDescriptor("total", 3, 0).getBindings());
    }
}
