/*
 * Response reporting a reached point in execution, carrying a file path, a line number, an
 * evaluated expression string, a suspend flag and the current stack frames. Every field is final
 * and is set once in the constructor. Its toString puts each field on a tab-indented line and
 * passes the frames to SailStackFrameDescriptor.stackFramesToString.
 */
package com.talsatra.intellij.sail.debugger.io.response;

import com.talsatra.intellij.sail.debugger.data.SailStackFrameDescriptor;
import com.talsatra.intellij.sail.debugger.io.DebugIOUtil;

import java.util.List;

public class BreakpointReachedResponse implements SailDebuggerResponse
{
    private static final long serialVersionUID = 1;

    private final String filePath;
    private final int lineNumber;
    private final String evaluatedExpression;
    private final boolean suspend;
    /**
     * The list is kept as passed, not copied, and getStackFrames returns that same instance.
     */
    private final List<SailStackFrameDescriptor> stackFrames;

    public BreakpointReachedResponse(String filePath, int lineNumber, String evaluatedExpression, boolean suspend,
            List<SailStackFrameDescriptor> stackFrames)
    {
        this.filePath = filePath;
        this.lineNumber = lineNumber;
        this.evaluatedExpression = evaluatedExpression;
        this.suspend = suspend;
        this.stackFrames = stackFrames;
    }

    public String getFilePath()
    {
        return filePath;
    }

    public int getLineNumber()
    {
        return lineNumber;
    }

    public String getEvaluatedExpression()
    {
        return evaluatedExpression;
    }

    public boolean isSuspend()
    {
        return suspend;
    }

    public List<SailStackFrameDescriptor> getStackFrames()
    {
        return stackFrames;
    }

    @Override
    public SailDebuggerResponseType getType()
    {
        return SailDebuggerResponseType.BREAKPOINT_REACHED;
    }

    @Override
    public String toString()
    {
        return DebugIOUtil.responseToString(getType(), toStringInternal());
    }

    private String toStringInternal()
    {
        String delimiter = "\n\t";
        // A null filePath or evaluatedExpression prints as "null" through string concatenation,
        // not as an exception.
        return "FilePath: " + filePath
                + delimiter
                + "LineNumber: " + lineNumber
                + delimiter
                + "EvaluatedExpression: " + evaluatedExpression
                + delimiter
                + "IsSuspend: " + suspend
                + delimiter
                + "StackFrames:\n" + SailStackFrameDescriptor.stackFramesToString(stackFrames, 2);
    }
}
