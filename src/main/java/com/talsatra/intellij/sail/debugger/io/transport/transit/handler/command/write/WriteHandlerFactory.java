package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.command.write;

import com.talsatra.intellij.sail.debugger.version.Version;
import com.cognitect.transit.WriteHandler;

/**
 * Creates {@link WriteHandler} implementations used to serialize frontend commands into transit
 */
public interface WriteHandlerFactory {

    /**
     * Generates a {@link WriteHandler} for the given version
     *
     * @param version the version
     * @return the {@link WriteHandler}
     */
    WriteHandler<?, ?> getWriteHandler(final Version version);
}
