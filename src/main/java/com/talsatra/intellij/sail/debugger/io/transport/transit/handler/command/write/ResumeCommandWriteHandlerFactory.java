/*
 * Supplies the transit write handler for resume commands, unconditionally for every version. The
 * command carries no payload: its rep is empty and its type tag alone identifies it.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.command.write;

import com.talsatra.intellij.sail.debugger.io.command.ResumeCommand;
import com.talsatra.intellij.sail.debugger.version.Version;
import com.cognitect.transit.WriteHandler;

/**
 * Factory for {@link ResumeCommand} transit handlers
 */
final class ResumeCommandWriteHandlerFactory implements WriteHandlerFactory {
    public ResumeCommandWriteHandlerFactory() {}

    @Override
    public WriteHandler<?, ?> getWriteHandler(Version version) {
        // Unlike the stepping factories, no version check applies here, so a resume command always
        // has a writer.
        return new ResumeCommandWriteHandlerV1();
    }

    private static final class ResumeCommandWriteHandlerV1
            extends SailDebuggerCommandWriteHandler<ResumeCommand, String> {

        @Override
        public String rep(final ResumeCommand resumeCommand) {
            return "";
        }

    }

}
