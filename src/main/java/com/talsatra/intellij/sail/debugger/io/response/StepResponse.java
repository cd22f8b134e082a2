/*
 * Response holding only the current stack frames. The list is stored and returned as passed, with
 * no copy.
 */
package com.talsatra.intellij.sail.debugger.io.response;

import com.talsatra.intellij.sail.debugger.data.SailStackFrameDescriptor;
import com.talsatra.intellij.sail.debugger.io.DebugIOUtil;

import java.util.List;

public class StepResponse implements SailDebuggerResponse
{
    private static final long serialVersionUID = 1;

    private final List<SailStackFrameDescriptor> stackFrames;

    public StepResponse(List<SailStackFrameDescriptor> stackFrames)
    {
        this.stackFrames = stackFrames;
    }

    public List<SailStackFrameDescriptor> getStackFrames()
    {
        return stackFrames;
    }

    @Override
    public SailDebuggerResponseType getType()
    {
        return SailDebuggerResponseType.STEP;
    }

    @Override
    public String toString()
    {
        return DebugIOUtil.responseToString(getType(), toStringInternal());
    }

    private String toStringInternal()
    {
        // Formats the frames with SailStackFrameDescriptor.stackFramesToString and argument 1,
        // where BreakpointReachedResponse passes 2. The frames follow "StackFrames:" after a bare
        // newline.
        return "StackFrames:\n" + SailStackFrameDescriptor.stackFramesToString(stackFrames, 1);
    }
}
