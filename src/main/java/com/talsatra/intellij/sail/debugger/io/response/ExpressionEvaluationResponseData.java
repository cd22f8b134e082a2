/*
 * Evaluation result pairing a SUCCESS or ERROR status with a payload whose type T depends on that
 * status.
 */
package com.talsatra.intellij.sail.debugger.io.response;

import com.talsatra.intellij.sail.debugger.data.SailDebuggerMessageData;

public interface ExpressionEvaluationResponseData<T> extends SailDebuggerMessageData
{
    ExpressionEvaluationResponseStatus getStatus();

    T getData();
}
