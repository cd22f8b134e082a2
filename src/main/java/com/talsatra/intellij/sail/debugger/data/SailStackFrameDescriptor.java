/*
 * Describes one frame of a suspended rule call stack: its rule, the rule line, its position in the
 * stack and, when known, the variable bindings. A frame built without bindings is marked not fully
 * initialized, and asking it for bindings throws UninitializedStackFrameException, so callers
 * should check isFullyInitialized first. The indented text form puts each binding one tab deeper
 * than its frame's field lines, and stackFramesToString prints a list of frames at one shared
 * depth.
 */
package com.talsatra.intellij.sail.debugger.data;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class SailStackFrameDescriptor implements SailDebuggerMessageData {

    private static final long serialVersionUID = 1L;
    public static final String TRANSIT_LABEL = "sailstackframedescriptor";
    private final String ruleName;
    private final int sailLineNumber;
    private final int stackPosition;
    private final List<SailBinding> bindings;
    /**
     * Set only by whichever constructor is used. It gates getBindings and also takes part in
     * equals.
     */
    private final boolean fullyInitialized;

    public SailStackFrameDescriptor(String ruleName, int sailLineNumber, int stackPosition, List<SailBinding> bindings) {
        this.ruleName = ruleName;
        this.sailLineNumber = sailLineNumber;
        this.stackPosition = stackPosition;
        this.bindings = bindings;
        this.fullyInitialized = true;
    }

    // If we have a stack frame descriptor that wasn't fully initialized, this can be used to
    // stand in for it (for display purposes among others). If we ever try to get bindings from
    // a stack frame descriptor that was created with this constructor, it'll throw an exception.
    public SailStackFrameDescriptor(String ruleName, int sailLineNumber, int stackPosition) {
        this.ruleName = ruleName;
        this.sailLineNumber = sailLineNumber;
        this.stackPosition = stackPosition;
        this.fullyInitialized = false;
        this.bindings = null;
    }

    public String getRuleName() {
        return ruleName;
    }

    public int getSailLineNumber() {
        return sailLineNumber;
    }

    public int getStackPosition() {
        return stackPosition;
    }

    public List<SailBinding> getBindings() {
        if (!fullyInitialized) {
            throw new UninitializedStackFrameException("Attempted to access uninitialized bindings");
        }
        return bindings;
    }

    public boolean isFullyInitialized() { return fullyInitialized; }

    @Override
    public String getTransitLabel() {
        return TRANSIT_LABEL;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        SailStackFrameDescriptor that = (SailStackFrameDescriptor) other;
        // The flag is compared as well, so a frame built without bindings never equals a full
        // frame with the same rule, line and position.
        return Objects.equals(sailLineNumber, that.sailLineNumber) &&
                Objects.equals(stackPosition, that.stackPosition) &&
                Objects.equals(ruleName, that.ruleName) &&
                Objects.equals(fullyInitialized, that.fullyInitialized) &&
                Objects.equals(bindings, that.bindings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ruleName, sailLineNumber, stackPosition, bindings, fullyInitialized);
    }

    @Override
    public String toString() {
        return toString(0);
    }

    /**
     * Debug method to display the contents indented by the given number of tabs.
     */
    public String toString(int startIndentationLevel) {
        final StringBuilder startIndentationBuilder = new StringBuilder();
        for (int i = 0; i < startIndentationLevel; i++) {
            startIndentationBuilder.append("\t");
        }
        final String startIndentation = startIndentationBuilder.toString();
        // At level 1 the frame header gets one tab and each field line starts with a newline and
        // two tabs, so the fields sit one tab under the header.
        final String delimiter = "\n\t" + startIndentation;
        return new StringBuilder(startIndentation)
                .append("SailStackFrameDescriptor: ")
                .append(ruleName)
                .append(delimiter)
                .append("SailLineNumber: ")
                .append(sailLineNumber)
                .append(delimiter)
                .append("StackPosition: ")
                .append(stackPosition)
                .append(delimiter)
                .append("FullyInitialized: ")
                .append(fullyInitialized)
                .append(delimiter)
                .append("Bindings: [")
                .append(getBindingsToString(startIndentation))
                .append(delimiter)
                .append("]")
                .toString();
    }

    private String getBindingsToString(String startIndentation) {
        // Bindings sit one tab below the field lines; at level 1 each one starts after a newline
        // and three tabs.
        final String delimiter = "\n\t\t" + startIndentation;
        if (isFullyInitialized()) {
            final String bindings = getBindings()
                    .stream()
                    .map(b -> b.toString())
                    .collect(Collectors.joining(delimiter));
            // The leading delimiter puts the first binding on its own line. With an empty list
            // only that indented blank line remains before the closing bracket.
            return delimiter + bindings;
        }
        // Checking the flag first avoids the exception that getBindings throws for a frame built
        // without bindings.
        return "NOT_INITIALIZED";
    }

    /**
     * Every frame gets the same indentation level, and frames are separated by a single newline.
     * An empty list gives the empty string.
     */
    public static String stackFramesToString(List<SailStackFrameDescriptor> stackFrames, int startIndentationLevel) {
        return stackFrames.stream()
                .map(sf -> sf.toString(startIndentationLevel))
                .collect(Collectors.joining("\n"));
    }
}
