/*
 * Supplies the transit write handler for step-over commands only when the version passes gte
 * against 1.10. For any other version it returns null, so the registry omits it. The command
 * carries no payload, and its type tag alone identifies it.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.command.write;

import com.talsatra.intellij.sail.debugger.io.command.StepOverCommand;
import com.talsatra.intellij.sail.debugger.version.Version;
import com.cognitect.transit.WriteHandler;

/**
 * Factory for {@link StepOverCommand} transit handlers
 */
final class StepOverCommandWriteHandlerFactory implements WriteHandlerFactory {
    public StepOverCommandWriteHandlerFactory() {}

    @Override
    public WriteHandler<?, ?> getWriteHandler(Version version) {
        // The threshold here is 1.10, unlike the 1.11 used by the step-into, step-out and
        // force-step-into factories.
        if (version.gte(new Version("1.10"))) {
            return new StepOverCommandWriteHandlerV1();
        } else {
            return null;
        }
    }

    private static final class StepOverCommandWriteHandlerV1
            extends SailDebuggerCommandWriteHandler<StepOverCommand, String> {

        @Override
        public String rep(final StepOverCommand stepOverCommand) {
            return "";
        }

    }

}
