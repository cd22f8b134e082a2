package com.talsatra.intellij.sail.debugger.io.transport;

import com.talsatra.intellij.sail.debugger.version.Version;

import java.io.IOException;

/**
 * Base interface for classes that transport messages between the debugger service and the intellij sail plugin.
 *
 * @param <W> type of messages written
 * @param <R> types of messages read
 */
public interface DebuggerMessageTransporter<W, R> {

    /**
     * Sends one message over the underlying stream.
     */
    void write(W message) throws IOException;

    /**
     * Blocks until one message has been read.
     */
    R read() throws IOException;

    Version getVersion();
}
