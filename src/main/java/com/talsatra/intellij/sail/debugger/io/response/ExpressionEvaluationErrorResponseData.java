/*
 * Failure result of an expression evaluation: its status is always ERROR and its data is the error
 * message string. getTransitLabel returns the fixed TRANSIT_LABEL.
 */
package com.talsatra.intellij.sail.debugger.io.response;

public final class ExpressionEvaluationErrorResponseData implements ExpressionEvaluationResponseData<String>
{
    public static final String TRANSIT_LABEL = "expressionevaluationerrorresponsedata";

    private final String errorMessage;

    public ExpressionEvaluationErrorResponseData(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    @Override
    public ExpressionEvaluationResponseStatus getStatus()
    {
        return ExpressionEvaluationResponseStatus.ERROR;
    }

    @Override
    public String getData()
    {
        return errorMessage;
    }

    @Override
    public String getTransitLabel()
    {
        return TRANSIT_LABEL;
    }

    @Override
    public String toString()
    {
        String delimiter = "; ";
        // Prints a single line, so message "bad" gives "Status: ERROR; Message: bad".
        return "Status: " + getStatus()
                + delimiter
                + "Message: " + getData();
    }
}
