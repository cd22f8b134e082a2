/*
 * Maps the force-step-into tag to a new ForceStepIntoCommand. The string representation carries no
 * data and is ignored.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.command.read;

import com.talsatra.intellij.sail.debugger.io.command.ForceStepIntoCommand;
import com.cognitect.transit.ReadHandler;

final class ForceStepIntoCommandReadHandler implements ReadHandler<ForceStepIntoCommand, String> {

    @Override
    public ForceStepIntoCommand fromRep(String str) {
        return new ForceStepIntoCommand();
    }
}
