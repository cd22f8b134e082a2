package com.talsatra.intellij.sail.debugger.io;

/**
 * Marks commands or responses that can be tied to a specific transaction id.
 */
public interface HasTransactionId
{
    /**
     * ExpressionEvaluation and GetStackFrame commands, and their responses, all carry this id.
     */
    long getTransactionId();
}
