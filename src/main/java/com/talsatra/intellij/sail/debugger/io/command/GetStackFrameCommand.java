/*
 * Command asking for one stack frame by index, tagged with a transaction id through
 * HasTransactionId. Both values are final and are set only in the constructor.
 */
package com.talsatra.intellij.sail.debugger.io.command;

import com.talsatra.intellij.sail.debugger.io.DebugIOUtil;
import com.talsatra.intellij.sail.debugger.io.HasTransactionId;

public class GetStackFrameCommand implements SailDebuggerCommand, HasTransactionId
{
    private final int stackIndex;

    private final long transactionId;

    public GetStackFrameCommand(int stackIndex, long transactionId)
    {
        this.stackIndex = stackIndex;
        this.transactionId = transactionId;
    }

    public int getStackIndex()
    {
        return stackIndex;
    }

    @Override
    public long getTransactionId()
    {
        return transactionId;
    }

    @Override
    public SailDebuggerCommandType getType()
    {
        return SailDebuggerCommandType.GET_STACK_FRAME;
    }

    @Override
    public String toString()
    {
        return DebugIOUtil.commandToString(getType(), toStringInternal());
    }

    private String toStringInternal()
    {
        String delimiter = "\n\t";
        // No delimiter follows the label, so index 3 and id 9 give "RequestStackFrame: Stack
        // Index: 3", then "TransactionId: 9" on the next tab-indented line, then a trailing
        // newline and tab.
        return "RequestStackFrame: "
                + "Stack Index: " + stackIndex
                + delimiter
                + "TransactionId: " + transactionId
                + delimiter;
    }
}
