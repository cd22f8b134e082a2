package com.talsatra.intellij.sail.debugger.io.transport.transit.handler;

import com.talsatra.intellij.sail.debugger.data.SailDebuggerMessageData;
import com.cognitect.transit.WriteHandler;

/**
 * Base for write handlers of message data: the Transit tag comes from the data's own label, so
 * each data type names its own tag.
 */
public abstract class SailDebuggerMessageDataWriteHandler<D extends SailDebuggerMessageData, O> implements WriteHandler<D, O> {

    @Override
    public final String tag(D data) {
        return data.getTransitLabel();
    }

    @Override
    public final String stringRep(D data) {
        // The string form is the toString of rep, so rep must not return null.
        return rep(data).toString();
    }

    /*
     * The verbose encoding uses this same handler, so values are written the same way in verbose mode.
     */
    public final WriteHandler<D, O> getVerboseHandler() {
        return this;
    }
}
