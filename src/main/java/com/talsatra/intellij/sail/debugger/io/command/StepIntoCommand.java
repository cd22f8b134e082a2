/*
 * Parameterless command identified only by its STEP_INTO type; toString prints just the type line
 * through DebugIOUtil.commandTypeToString.
 */
package com.talsatra.intellij.sail.debugger.io.command;

import com.talsatra.intellij.sail.debugger.io.DebugIOUtil;

public class StepIntoCommand implements SailDebuggerCommand
{
    private static final long serialVersionUID = 1;

    @Override
    public SailDebuggerCommandType getType()
    {
        return SailDebuggerCommandType.STEP_INTO;
    }

    @Override
    public String toString()
    {
        return DebugIOUtil.commandTypeToString(getType());
    }
}
