/*
 * Carries messages over a socket by wrapping its output and input streams in a Transit writer and
 * reader. The writer is configured with handlers keyed by class and the reader with handlers keyed
 * by tag, and the format defaults to JSON. The writer and reader are created once in the
 * constructor and shared by all later write and read calls. Both methods turn a RuntimeException
 * that wraps an IOException back into the checked IOException, so callers see stream failures
 * through the interface's declared exception. Other runtime failures pass through unchanged.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit;

import com.talsatra.intellij.sail.debugger.io.transport.DebuggerMessageTransporter;
import com.talsatra.intellij.sail.debugger.version.Version;
import com.cognitect.transit.ReadHandler;
import com.cognitect.transit.Reader;
import com.cognitect.transit.TransitFactory;
import com.cognitect.transit.WriteHandler;
import com.cognitect.transit.Writer;

import java.io.IOException;
import java.net.Socket;
import java.util.Map;

public class TransitDebuggerMessageTransporter<W, R> implements DebuggerMessageTransporter<W, R> {

    private final Version version;

    private final Writer<W> writer;
    private final Reader reader;

    public TransitDebuggerMessageTransporter(
            Socket socket,
            Version version,
            Map<Class, WriteHandler<?, ?>> writeHandlers,
            Map<String, ReadHandler<?, ?>> readHandlers
    ) throws IOException {
        // Uses the JSON Transit format when no format is given.
        this(socket, version, writeHandlers, readHandlers, TransitFactory.Format.JSON);
    }

    public TransitDebuggerMessageTransporter(
            Socket socket,
            Version version,
            Map<Class, WriteHandler<?, ?>> writeHandlers,
            Map<String, ReadHandler<?, ?>> readHandlers,
            TransitFactory.Format type
    ) throws IOException {
        this.version = version;
        // Obtaining the socket streams can throw IOException, for example when the socket is
        // already closed, so construction fails before any message is sent.
        writer = TransitFactory.writer(type, socket.getOutputStream(), writeHandlers);
        reader = TransitFactory.reader(type, socket.getInputStream(), readHandlers);
    }


    @Override
    public void write(W obj) throws IOException {
        try {
            writer.write(obj);
        } catch (RuntimeException e) {
            Throwable cause = e.getCause();
            // A stream failure reported by the library as a RuntimeException with an IOException
            // cause is rethrown as that cause. Any other runtime exception is rethrown as is.
            if (cause instanceof IOException ioExceptionCause) {
                throw ioExceptionCause;
            }
            throw e;
        }
    }

    @Override
    public R read() throws IOException {
        try {
            // The cast to R is unchecked. The value is whatever the read handler registered for
            // the incoming tag produced, so a type mismatch shows up later as a ClassCastException
            // where the caller uses it.
            return (R) reader.read();
        } catch (RuntimeException e) {
            Throwable cause = e.getCause();
            if (cause instanceof IOException ioExceptionCause) {
                throw ioExceptionCause;
            }
            throw e;
        }
    }

    @Override
    public Version getVersion() {
        return version;
    }
}
