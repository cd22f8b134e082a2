/*
 * Supplies the transit write handler for step-into commands only when the version passes gte
 * against 1.11. For any other version it returns null, so the registry omits it. The command is
 * sent with an empty rep and is identified only by its type tag.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.command.write;

import com.talsatra.intellij.sail.debugger.io.command.StepIntoCommand;
import com.talsatra.intellij.sail.debugger.version.Version;
import com.cognitect.transit.WriteHandler;

/**
 * Factory for {@link StepIntoCommand} transit handlers
 */
final class StepIntoCommandWriteHandlerFactory implements WriteHandlerFactory {
    public StepIntoCommandWriteHandlerFactory() {}

    @Override
    public WriteHandler<?, ?> getWriteHandler(Version version) {
        if (version.gte(new Version("1.11"))) {
            return new StepInCommandWriteHandlerV1();
        } else {
            // A version such as 1.10 lands here and gets no step-into writer.
            return null;
        }
    }

    private static final class StepInCommandWriteHandlerV1
            extends SailDebuggerCommandWriteHandler<StepIntoCommand, String> {

        @Override
        public String rep(final StepIntoCommand stepIntoCommand) {
            return "";
        }

    }

}
