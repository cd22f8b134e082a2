/*
 * Parameterless command identified only by its STEP_OVER type; toString prints just the type line
 * through DebugIOUtil.commandTypeToString.
 */
package com.talsatra.intellij.sail.debugger.io.command;

import com.talsatra.intellij.sail.debugger.io.DebugIOUtil;

public class StepOverCommand implements SailDebuggerCommand
{
    private static final long serialVersionUID = 1;

    @Override
    public SailDebuggerCommandType getType()
    {
        return SailDebuggerCommandType.STEP_OVER;
    }

    @Override
    public String toString()
    {
        return DebugIOUtil.commandTypeToString(getType());
    }
}
