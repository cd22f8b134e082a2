/*
 * Response wrapping an expression evaluation result together with a transaction id exposed through
 * HasTransactionId. The wrapped data is either success or error data, and its getStatus tells
 * which. Both fields are final.
 */
package com.talsatra.intellij.sail.debugger.io.response;

import com.talsatra.intellij.sail.debugger.io.DebugIOUtil;
import com.talsatra.intellij.sail.debugger.io.HasTransactionId;

public class ExpressionEvaluationResponse implements SailDebuggerResponse, HasTransactionId
{
    private static final long serialVersionUID = 1;

    private final ExpressionEvaluationResponseData responseData;
    private final long transactionId;

    public ExpressionEvaluationResponse(ExpressionEvaluationResponseData responseData, long transactionId)
    {
        this.responseData = responseData;
        this.transactionId = transactionId;
    }

    @Override
    public SailDebuggerResponseType getType()
    {
        return SailDebuggerResponseType.EXPRESSION_EVALUATION;
    }

    public ExpressionEvaluationResponseData getResponseData()
    {
        return responseData;
    }

    @Override
    public long getTransactionId()
    {
        return transactionId;
    }

    @Override
    public String toString()
    {
        return DebugIOUtil.responseToString(getType(), toStringInternal());
    }

    private String toStringInternal()
    {
        String delimiter = "\n\t";
        // responseData prints through its own toString, so a success shows "Status: SUCCESS; Sail
        // Binding: ..." inside this text. Null data prints as "null".
        return "Response Data: " + responseData
                + delimiter
                + "Transaction Id: " + transactionId
                + delimiter;
    }
}
