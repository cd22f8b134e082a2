/*
 * Maps the resume tag to a new ResumeCommand. The string representation carries no data and is
 * ignored.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.command.read;

import com.talsatra.intellij.sail.debugger.io.command.ResumeCommand;
import com.cognitect.transit.ReadHandler;

final class ResumeCommandReadHandler implements ReadHandler<ResumeCommand, String> {

    @Override
    public ResumeCommand fromRep(String str) {
        return new ResumeCommand();
    }
}
