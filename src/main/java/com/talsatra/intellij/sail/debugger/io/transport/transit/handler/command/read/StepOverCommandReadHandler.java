/*
 * Maps the step-over tag to a new StepOverCommand. The string representation carries no data and
 * is ignored.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.command.read;

import com.talsatra.intellij.sail.debugger.io.command.StepOverCommand;
import com.cognitect.transit.ReadHandler;

final class StepOverCommandReadHandler implements ReadHandler<StepOverCommand, String> {

    @Override
    public StepOverCommand fromRep(String str) {
        return new StepOverCommand();
    }
}
