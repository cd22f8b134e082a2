/*
 * Maps the step-into tag to a new StepIntoCommand. The string representation carries no data and
 * is ignored.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.command.read;

import com.talsatra.intellij.sail.debugger.io.command.StepIntoCommand;
import com.cognitect.transit.ReadHandler;

final class StepIntoCommandReadHandler implements ReadHandler<StepIntoCommand, String> {

    @Override
    public StepIntoCommand fromRep(String str) {
        return new StepIntoCommand();
    }
}
