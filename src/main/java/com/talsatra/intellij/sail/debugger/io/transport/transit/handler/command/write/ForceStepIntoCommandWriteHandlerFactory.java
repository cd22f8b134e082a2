/*
 * Supplies the transit write handler for force-step-into commands only when the version passes gte
 * against 1.11. Older versions get null, and the registry then omits the type. The command carries
 * no payload, so only its type tag identifies it.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.command.write;

import com.talsatra.intellij.sail.debugger.io.command.ForceStepIntoCommand;
import com.talsatra.intellij.sail.debugger.version.Version;
import com.cognitect.transit.WriteHandler;

/**
 * Factory for {@link ForceStepIntoCommand} transit handlers
 */
final class ForceStepIntoCommandWriteHandlerFactory implements WriteHandlerFactory {
    public ForceStepIntoCommandWriteHandlerFactory() {}

    @Override
    public WriteHandler<?, ?> getWriteHandler(Version version) {
        if (version.gte(new Version("1.11"))) {
            return new ForceStepIntoCommandWriteHandlerV1();
        } else {
            return null;
        }
    }

    private static final class ForceStepIntoCommandWriteHandlerV1
            extends SailDebuggerCommandWriteHandler<ForceStepIntoCommand, String> {

        @Override
        public String rep(final ForceStepIntoCommand forceStepIntoCommand) {
            // The rep is empty, and the base class's stringRep then yields this same empty string.
            return "";
        }

    }

}
