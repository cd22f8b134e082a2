/*
 * Command carrying a list of breakpoints; its toString passes the list's own toString as the data
 * line to DebugIOUtil.
 */
package com.talsatra.intellij.sail.debugger.io.command;

import com.talsatra.intellij.sail.debugger.data.SailBreakpoint;
import com.talsatra.intellij.sail.debugger.io.DebugIOUtil;

import java.util.ArrayList;

public class BreakpointCommand implements SailDebuggerCommand
{
    private static final long serialVersionUID = 1;

    /**
     * The list is kept as passed, not copied, so later changes by the caller show through
     * getBreakpoints.
     */
    private final ArrayList<SailBreakpoint> breakpoints;

    public BreakpointCommand(ArrayList<SailBreakpoint> breakpoints)
    {
        this.breakpoints = breakpoints;
    }

    public ArrayList<SailBreakpoint> getBreakpoints()
    {
        return breakpoints;
    }

    @Override
    public SailDebuggerCommandType getType()
    {
        return SailDebuggerCommandType.BREAKPOINT;
    }

    @Override
    public String toString()
    {
        // A null list throws NullPointerException here.
        return DebugIOUtil.commandToString(getType(), breakpoints.toString());
    }
}
