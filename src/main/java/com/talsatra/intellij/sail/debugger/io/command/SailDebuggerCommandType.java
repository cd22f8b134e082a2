/*
 * Kinds of command; each command class returns exactly one of these from getType.
 */
package com.talsatra.intellij.sail.debugger.io.command;

public enum SailDebuggerCommandType
{
    BREAKPOINT,
    EXPRESSION_EVALUATION,
    FORCE_STEP_INTO,
    RESUME,
    STEP_INTO,
    STEP_OUT,
    STEP_OVER,
    GET_STACK_FRAME
}
