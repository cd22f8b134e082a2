/*
 * Describes a breakpoint set on a line of a named rule, with an optional log expression and
 * condition, as a serializable debugger message. The builder requires a rule name and a positive
 * rule line, and the constructor lowercases the rule name, so identity ignores case. Equality and
 * hashing look only at the rule name and rule line, so breakpoints that differ in file, condition
 * or log text count as the same. The text form is built by reflection over the instance fields.
 */
package com.talsatra.intellij.sail.debugger.data;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Objects;
import java.util.StringJoiner;

public final class SailBreakpoint implements SailDebuggerMessageData {

    private static final long serialVersionUID = 1L;
    public static final String TRANSIT_LABEL = "sailbreakpoint";
    private String filePath;
    private String ruleName;
    private int lineNumber;
    private int sailLineNumber;
    private boolean suspend;
    private String logExpr;
    private String conditionExpr;

    private SailBreakpoint(String filePath, String ruleName, int lineNumber, int sailLineNumber,
                           boolean suspend, String logExpr, String conditionExpr) {
        this.filePath = filePath;
        this.ruleName = ruleName != null ? ruleName.toLowerCase() : "";
        this.lineNumber = lineNumber;
        this.sailLineNumber = sailLineNumber;
        this.suspend = suspend;
        this.logExpr = logExpr;
        this.conditionExpr = conditionExpr;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getRuleName() {
        return ruleName;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public int getSailLineNumber() {
        return sailLineNumber;
    }

    public boolean isSuspend() {
        return suspend;
    }

    public String getLogExpr() {
        return logExpr;
    }

    public String getConditionExpr() {
        return conditionExpr;
    }

    @Override
    public String getTransitLabel() {
        return TRANSIT_LABEL;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SailBreakpoint that = (SailBreakpoint) o;
        // Only these two fields decide identity, matching hashCode. A set of breakpoints therefore
        // keeps at most one per rule line, whatever its suspend flag, log or condition.
        return sailLineNumber == that.sailLineNumber &&
                Objects.equals(ruleName, that.ruleName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ruleName, sailLineNumber);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(SailBreakpoint.class.getSimpleName());
        sb.append(" [");
        sb.append(buildDeclaredFieldsString());
        sb.append("]");
        return sb.toString();
    }

    private String buildDeclaredFieldsString() {
        final StringJoiner joiner = new StringJoiner("; ");
        // Static fields such as serialVersionUID and TRANSIT_LABEL are skipped. The output order
        // is whatever reflection returns, and the platform does not promise declaration order.
        for (final Field f : this.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                final StringBuilder fieldBuilder = new StringBuilder();
                fieldBuilder.append(f.getName());
                fieldBuilder.append("=");
                try {
                    fieldBuilder.append(f.get(this));
                } catch (IllegalAccessException e) {
                    // A field that cannot be read is shown with a placeholder instead of failing
                    // the whole string.
                    fieldBuilder.append("[Value cannot be accessed]");
                }
                joiner.add(fieldBuilder);
            }
        }
        return joiner.toString();
    }

    public static SailBreakpointBuilder builder() {
        return new SailBreakpointBuilder();
    }

    public static final class SailBreakpointBuilder {
        private String filePath = "";
        private String ruleName;
        /**
         * Unlike sailLineNumber, lineNumber is not checked, so -1 reaches the breakpoint unchanged
         * when the caller never sets it.
         */
        private int lineNumber = -1;
        private int sailLineNumber;
        private boolean suspend = false;
        private String logExpr = "";
        private String conditionExpr = "";

        private SailBreakpointBuilder() {
        }

        public SailBreakpointBuilder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public SailBreakpointBuilder ruleName(String ruleName) {
            this.ruleName = ruleName;
            return this;
        }

        public SailBreakpointBuilder lineNumber(int lineNumber) {
            this.lineNumber = lineNumber;
            return this;
        }

        public SailBreakpointBuilder sailLineNumber(int sailLineNumber) {
            this.sailLineNumber = sailLineNumber;
            return this;
        }

        public SailBreakpointBuilder suspend(boolean suspend) {
            this.suspend = suspend;
            return this;
        }

        public SailBreakpointBuilder logExpr(String logExpr) {
            this.logExpr = logExpr;
            return this;
        }

        public SailBreakpointBuilder conditionExpr(String conditionExpr) {
            this.conditionExpr = conditionExpr;
            return this;
        }

        public SailBreakpoint build() {
            Objects.requireNonNull(ruleName);
            // sailLineNumber defaults to 0, so a caller that never sets it gets this exception. A
            // missing rule name has already failed on the line above with a NullPointerException.
            if (sailLineNumber <= 0) {
                throw new IllegalArgumentException("You must provide a sail line number to create a valid SailBreakpoint.");
            }
            return new SailBreakpoint(filePath, ruleName, lineNumber, sailLineNumber, suspend, logExpr, conditionExpr);
        }
    }
}
