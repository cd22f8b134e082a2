/*
 * Turns the decoded list form of a breakpoint command into a BreakpointCommand by passing the raw
 * list straight to its constructor.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.command.read;

import com.talsatra.intellij.sail.debugger.io.command.BreakpointCommand;
import com.cognitect.transit.ReadHandler;

import java.util.ArrayList;

final class BreakpointCommandReadHandler implements ReadHandler<BreakpointCommand, ArrayList> {

    @Override
    public BreakpointCommand fromRep(ArrayList arrayList) {
        return new BreakpointCommand(arrayList);
    }
}
