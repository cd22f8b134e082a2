/*
 * Supplies the transit write handler for breakpoint commands, and returns the same handler for
 * every version. The command is written as its list of breakpoints under the command type's tag.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.command.write;

import com.talsatra.intellij.sail.debugger.io.command.BreakpointCommand;
import com.talsatra.intellij.sail.debugger.version.Version;
import com.cognitect.transit.WriteHandler;

import java.util.ArrayList;

/**
 * Factory for {@link BreakpointCommand} transit handlers
 */
final class BreakpointCommandWriteHandlerFactory implements WriteHandlerFactory {
    public BreakpointCommandWriteHandlerFactory() {}

    @Override
    public WriteHandler<?, ?> getWriteHandler(Version version) {
        return new BreakpointCommandWriteHandlerV1();
    }

    private static final class BreakpointCommandWriteHandlerV1
            extends SailDebuggerCommandWriteHandler<BreakpointCommand, ArrayList> {

        @Override
        public ArrayList rep(final BreakpointCommand breakpointCommand) {
            // Each SailBreakpoint element in this list is then written by the handler that the
            // registry maps to SailBreakpoint.class.
            return breakpointCommand.getBreakpoints();
        }

    }

}
