/*
 * Successful evaluation result: its status is always SUCCESS and its payload is the SailBinding
 * given to the constructor. Like the error variant, it returns its own fixed transit label.
 */
package com.talsatra.intellij.sail.debugger.io.response;

import com.talsatra.intellij.sail.debugger.data.SailBinding;

public final class ExpressionEvaluationSuccessResponseData implements ExpressionEvaluationResponseData<SailBinding>
{
    public static final String TRANSIT_LABEL = "expressionevaluationsuccessresponsedata";

    private final SailBinding sailBinding;

    public ExpressionEvaluationSuccessResponseData(SailBinding sailBinding)
    {
        this.sailBinding = sailBinding;
    }

    @Override
    public ExpressionEvaluationResponseStatus getStatus()
    {
        return ExpressionEvaluationResponseStatus.SUCCESS;
    }

    @Override
    public SailBinding getData()
    {
        return sailBinding;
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
        // Single line, for example "Status: SUCCESS; Sail Binding: " followed by the binding's own
        // toString, or "null" if the binding is null.
        return "Status: " + getStatus() + delimiter + "Sail Binding: " + getData();
    }
}
