/*
 * Response carrying one stack frame descriptor together with a transaction id exposed through
 * HasTransactionId. This is the same kind of long id that GetStackFrameCommand carries. Both
 * fields are final and are set only in the constructor.
 */
package com.talsatra.intellij.sail.debugger.io.response;

import com.talsatra.intellij.sail.debugger.data.SailStackFrameDescriptor;
import com.talsatra.intellij.sail.debugger.io.DebugIOUtil;
import com.talsatra.intellij.sail.debugger.io.HasTransactionId;

public class GetStackFrameResponse implements SailDebuggerResponse, HasTransactionId
{
    private static final long serialVersionUID = 1;

    private final long transactionId;
    private final SailStackFrameDescriptor sailStackFrameDescriptor;

    /**
     * The arguments come descriptor first and id second, the reverse of the order the fields are
     * declared in.
     */
    public GetStackFrameResponse(SailStackFrameDescriptor sailStackFrameDescriptor, long transactionId)
    {
        this.sailStackFrameDescriptor = sailStackFrameDescriptor;
        this.transactionId = transactionId;
    }

    @Override
    public long getTransactionId()
    {
        return transactionId;
    }

    @Override
    public SailDebuggerResponseType getType()
    {
        return SailDebuggerResponseType.GET_STACK_FRAME;
    }

    public SailStackFrameDescriptor getSailStackFrameDescriptor()
    {
        return sailStackFrameDescriptor;
    }

    @Override
    public String toString()
    {
        return DebugIOUtil.responseToString(getType(), toStringInternal());
    }

    private String toStringInternal()
    {
        String delimiter = "\n\t";
        // The descriptor prints through its own toString, or "null", followed by the id on the
        // next tab-indented line. A trailing delimiter leaves the text ending in a newline and a
        // tab.
        return "sailStackFrameDescriptor: " + sailStackFrameDescriptor
                + delimiter
                + "transactionId: " + transactionId
                + delimiter;
    }
}
