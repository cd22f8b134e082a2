/*
 * Supplies the transit write handler for step-out commands only when the version passes gte
 * against 1.11. For any other version it returns null, so the registry omits it. The command
 * carries no payload, and its type tag alone identifies it.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.command.write;

import com.talsatra.intellij.sail.debugger.io.command.StepOutCommand;
import com.talsatra.intellij.sail.debugger.version.Version;
import com.cognitect.transit.WriteHandler;

/**
 * Factory for {@link StepOutCommand} transit handlers
 */
final class StepOutCommandWriteHandlerFactory implements WriteHandlerFactory {
    public StepOutCommandWriteHandlerFactory() {}

    @Override
    public WriteHandler<?, ?> getWriteHandler(Version version) {
        if (version.gte(new Version("1.11"))) {
            return new StepOutCommandWriteHandlerV1();
        } else {
            // A version such as 1.10 lands here and gets no step-out writer.
            return null;
        }
    }

    private static final class StepOutCommandWriteHandlerV1
            extends SailDebuggerCommandWriteHandler<StepOutCommand, String> {

        @Override
        public String rep(final StepOutCommand stepOutCommand) {
            return "";
        }

    }

}
