/*
 * Builds the tag-to-handler map the server uses to decode incoming commands. Most tags are the
 * toString of a SailDebuggerCommandType constant, while breakpoint data uses the literal
 * "sailbreakpoint". Each call returns a fresh map with fresh handler instances, so callers may
 * modify their copy without affecting others.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.command.read;

import com.talsatra.intellij.sail.debugger.io.command.SailDebuggerCommandType;
import com.talsatra.intellij.sail.debugger.io.transport.transit.handler.command.combined.GetStackFrameCommandTransitHandler;
import com.cognitect.transit.ReadHandler;

import java.util.HashMap;
import java.util.Map;

public class SailDebuggerCommandReadHandlerRegistry {

    public Map<String, ReadHandler<?, ?>> getReadHandlerMap() {
        Map<String, ReadHandler<?, ?>> readHandlerMap = new HashMap<>();
        readHandlerMap.put(SailDebuggerCommandType.BREAKPOINT.toString(), new BreakpointCommandReadHandler());
        // This tag must match the label the writing side emits for breakpoint data, or that data
        // will not reach this handler.
        readHandlerMap.put("sailbreakpoint", new SailBreakpointReadHandler());
        readHandlerMap.put(SailDebuggerCommandType.RESUME.toString(), new ResumeCommandReadHandler());
        readHandlerMap.put(SailDebuggerCommandType.FORCE_STEP_INTO.toString(), new ForceStepIntoCommandReadHandler());
        readHandlerMap.put(SailDebuggerCommandType.STEP_INTO.toString(), new StepIntoCommandReadHandler());
        readHandlerMap.put(SailDebuggerCommandType.STEP_OUT.toString(), new StepOutCommandReadHandler());
        readHandlerMap.put(SailDebuggerCommandType.STEP_OVER.toString(), new StepOverCommandReadHandler());
        readHandlerMap.put(SailDebuggerCommandType.EXPRESSION_EVALUATION.toString(), new ExpressionEvaluationCommandReadHandler());
        // Get-stack-frame uses the combined handler, which also serves as the client's
        // version-dependent write handler factory, so both directions share one key layout.
        readHandlerMap.put(SailDebuggerCommandType.GET_STACK_FRAME.toString(), new GetStackFrameCommandTransitHandler());
        return readHandlerMap;
    }
}
