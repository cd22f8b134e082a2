/*
 * Kinds of response; each response class returns one fixed constant from getType.
 */
package com.talsatra.intellij.sail.debugger.io.response;

public enum SailDebuggerResponseType
{
    BREAKPOINT_REACHED,
    EXPRESSION_EVALUATION,
    LOG_MESSAGE,
    STEP,
    GET_STACK_FRAME
}
