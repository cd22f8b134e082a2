/*
 * Outcome of an expression evaluation, returned by each response data class.
 */
package com.talsatra.intellij.sail.debugger.io.response;

public enum ExpressionEvaluationResponseStatus
{
    SUCCESS, ERROR
}
