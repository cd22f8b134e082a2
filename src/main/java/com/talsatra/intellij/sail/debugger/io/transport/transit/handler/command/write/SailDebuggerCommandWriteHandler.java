package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.command.write;

import com.talsatra.intellij.sail.debugger.io.command.SailDebuggerCommand;
import com.cognitect.transit.WriteHandler;

/**
 * The default implementation of {@link WriteHandler} used for transit serialization
 *
 * @param <C> The type to be transformed
 * @param <O> The data type of the rep method
 */
public abstract class SailDebuggerCommandWriteHandler<C extends SailDebuggerCommand, O> implements WriteHandler<C, O> {

    @Override
    public final String tag(C command) {
        // The tag comes from the command type, so every subclass gets its tag without overriding
        // this.
        return command.getType().toString();
    }

    @Override
    public final String stringRep(C command) {
        // The string form is the rep's toString, so for empty-string payloads it is "".
        return rep(command).toString();
    }

    @Override
    public final WriteHandler<C, O> getVerboseHandler() {
        // The same handler serves verbose output, so verbose and normal transit stay identical.
        return this;
    }
}
