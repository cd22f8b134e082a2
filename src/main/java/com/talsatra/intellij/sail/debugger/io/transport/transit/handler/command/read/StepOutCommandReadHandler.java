/*
 * Maps the step-out tag to a new StepOutCommand. The string representation carries no data and is
 * ignored.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.command.read;

import com.talsatra.intellij.sail.debugger.io.command.StepOutCommand;
import com.cognitect.transit.ReadHandler;

final class StepOutCommandReadHandler implements ReadHandler<StepOutCommand, String> {

    @Override
    public StepOutCommand fromRep(String str) {
        return new StepOutCommand();
    }
}
