/*
 * Builds, for one protocol version, the map from Java class to transit write handler used to
 * serialize debugger commands and breakpoint data. getWriteHandlerMap rejects versions below the
 * minimum. It then asks every factory in a freshly built factory map for a handler and keeps only
 * the non-null ones. Because each factory decides its own version support, the resulting map has
 * fewer entries for older versions.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.command.write;

import com.talsatra.intellij.sail.debugger.data.SailBreakpoint;
import com.talsatra.intellij.sail.debugger.io.command.BreakpointCommand;
import com.talsatra.intellij.sail.debugger.io.command.ExpressionEvaluationCommand;
import com.talsatra.intellij.sail.debugger.io.command.ForceStepIntoCommand;
import com.talsatra.intellij.sail.debugger.io.command.GetStackFrameCommand;
import com.talsatra.intellij.sail.debugger.io.command.ResumeCommand;
import com.talsatra.intellij.sail.debugger.io.command.StepIntoCommand;
import com.talsatra.intellij.sail.debugger.io.command.StepOutCommand;
import com.talsatra.intellij.sail.debugger.io.command.StepOverCommand;
import com.talsatra.intellij.sail.debugger.io.transport.transit.handler.command.combined.GetStackFrameCommandTransitHandler;
import com.talsatra.intellij.sail.debugger.version.Version;
import com.talsatra.intellij.sail.debugger.version.VersionConstants;
import com.cognitect.transit.WriteHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches all {@link com.cognitect.transit.WriteHandler} implementations for a given version
 */
public final class SailDebuggerCommandWriteHandlerRegistry {

    /**
     * Gets all relevant {@link com.cognitect.transit.WriteHandler}s for the given version
     *
     * @param version the version
     * @return a map containing all transit serialization handlers for the given version
     */
    public Map<Class, WriteHandler<?, ?>> getWriteHandlerMap(final Version version) {
        // Fails fast with IllegalArgumentException, so no partial map is ever returned for a
        // version below VersionConstants.MIN_VERSION.
        if (version.lt(VersionConstants.MIN_VERSION)) {
            throw new IllegalArgumentException("Could not get write handlers: Invalid version (" + version + ")" + "Must be at least " + VersionConstants.MIN_VERSION);
        }

        // A new map is built on each call, so callers own the result and one version's handlers
        // never leak into another's.
        final Map<Class, WriteHandler<?, ?>> writeHandlerMap = new HashMap<>();

        for (final Map.Entry<Class, WriteHandlerFactory> factoryEntry : getWriteHandlerFactoryMap().entrySet()) {
            // Worked example, for a version of 1.10 that passes the minimum check: StepOver (1.10)
            // and ExpressionEvaluation (1.6) yield handlers, while StepInto and ForceStepInto
            // (1.11) return null. SailBreakpoint, BreakpointCommand and Resume are present for any
            // version.
            WriteHandler<?, ?> writeHandler = factoryEntry.getValue().getWriteHandler(version);

            // some handlers are version dependent and are absent for older versions
            if (writeHandler != null) {
                writeHandlerMap.put(factoryEntry.getKey(), writeHandler);
            }
        }

        return writeHandlerMap;
    }

    private Map<Class, WriteHandlerFactory> getWriteHandlerFactoryMap() {
        // Keys are exact classes, so a new command type needs its own entry here or it gets no
        // entry in the handler map.
        final Map<Class, WriteHandlerFactory> writeHandlerFactoryMap = new HashMap<>();

        writeHandlerFactoryMap.put(SailBreakpoint.class, new SailBreakpointWriteHandlerFactory());

        // command write handlers
        writeHandlerFactoryMap.put(BreakpointCommand.class, new BreakpointCommandWriteHandlerFactory());
        writeHandlerFactoryMap.put(ResumeCommand.class, new ResumeCommandWriteHandlerFactory());
        writeHandlerFactoryMap.put(ForceStepIntoCommand.class, new ForceStepIntoCommandWriteHandlerFactory());
        writeHandlerFactoryMap.put(StepIntoCommand.class, new StepIntoCommandWriteHandlerFactory());
        writeHandlerFactoryMap.put(StepOutCommand.class, new StepOutCommandWriteHandlerFactory());
        writeHandlerFactoryMap.put(StepOverCommand.class, new StepOverCommandWriteHandlerFactory());
        writeHandlerFactoryMap.put(ExpressionEvaluationCommand.class, new ExpressionEvaluationCommandWriteHandlerFactory());
        // GetStackFrameCommandTransitHandler is itself stored as a factory here, as the map's
        // value type requires.
        writeHandlerFactoryMap.put(GetStackFrameCommand.class, new GetStackFrameCommandTransitHandler());
        return writeHandlerFactoryMap;
    }

}
