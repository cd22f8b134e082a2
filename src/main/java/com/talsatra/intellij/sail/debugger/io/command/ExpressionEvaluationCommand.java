/*
 * Command asking for an expression to be evaluated at a given stack index, tagged with a
 * transaction id through HasTransactionId. The fields are not final, but no setter exists, so
 * their values stay as the constructor set them.
 */
package com.talsatra.intellij.sail.debugger.io.command;

import com.talsatra.intellij.sail.debugger.io.DebugIOUtil;
import com.talsatra.intellij.sail.debugger.io.HasTransactionId;

public class ExpressionEvaluationCommand implements SailDebuggerCommand, HasTransactionId
{
    private String expression;
    private int stackIndex;
    private long transactionId;

    public ExpressionEvaluationCommand(String expression, int stackIndex, long transactionId)
    {
        this.expression = expression;
        this.stackIndex = stackIndex;
        this.transactionId = transactionId;
    }

    @Override
    public SailDebuggerCommandType getType()
    {
        return SailDebuggerCommandType.EXPRESSION_EVALUATION;
    }

    public String getExpression()
    {
        return expression;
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
    public String toString()
    {
        return DebugIOUtil.commandToString(getType(), toStringInternal());
    }

    private String toStringInternal()
    {
        // Each field goes on its own tab-indented line, and a delimiter also follows the last one,
        // so the text ends with a newline and a tab. For example, "a+1", index 0 and id 7 give
        // three such lines.
        String delimiter = "\n\t";
        return "Expression: " + expression
                + delimiter
                + "Stack Index: " + stackIndex
                + delimiter
                + "Transaction Id: " + transactionId
                + delimiter;
    }
}
