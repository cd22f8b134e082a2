/*
 * Supplies the transit write handler for SailBreakpoint values, and returns the same handler for
 * every version. It turns each breakpoint into a map of seven fields. These values appear as
 * elements of a breakpoint command's list and are written through this handler because the
 * registry maps SailBreakpoint.class to this factory.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.command.write;

import com.talsatra.intellij.sail.debugger.data.SailBreakpoint;
import com.talsatra.intellij.sail.debugger.io.transport.transit.handler.SailDebuggerMessageDataWriteHandler;
import com.talsatra.intellij.sail.debugger.version.Version;
import com.cognitect.transit.WriteHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Factory for {@link SailBreakpoint} transit handlers
 */
final class SailBreakpointWriteHandlerFactory implements WriteHandlerFactory {
    public SailBreakpointWriteHandlerFactory() {}

    @Override
    public WriteHandler<?, ?> getWriteHandler(final Version version) {
        return new SailBreakpointWriteHandlerV1();
    }

    private static final class SailBreakpointWriteHandlerV1
            extends SailDebuggerMessageDataWriteHandler<SailBreakpoint, Map<String, Object>> {

        @Override
        public Map<String, Object> rep(final SailBreakpoint sailBreakpoint) {
            // The keys mirror the SailBreakpoint getters, and a HashMap gives no fixed key order.
            // Any getter that returns null puts a null value under its key rather than leaving the
            // key out.
            final Map<String, Object> map = new HashMap<>();
            map.put("filePath", sailBreakpoint.getFilePath());
            map.put("ruleName", sailBreakpoint.getRuleName());
            map.put("lineNumber", sailBreakpoint.getLineNumber());
            map.put("sailLineNumber", sailBreakpoint.getSailLineNumber());
            map.put("suspend", sailBreakpoint.isSuspend());
            map.put("logExpr", sailBreakpoint.getLogExpr());
            map.put("conditionExpr", sailBreakpoint.getConditionExpr());
            return map;
        }

    }
}
