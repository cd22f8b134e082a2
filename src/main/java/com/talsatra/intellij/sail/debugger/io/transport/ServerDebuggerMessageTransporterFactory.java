/*
 * Builds the server-side transporter, which reads debugger commands from a socket and writes
 * responses. It negotiates a version with the peer and then wraps the socket in a Transit
 * transporter. Unlike the client factory, it does no range check on the negotiated version, and
 * its handler maps are the same for every version.
 */
package com.talsatra.intellij.sail.debugger.io.transport;

import com.talsatra.intellij.sail.debugger.io.command.SailDebuggerCommand;
import com.talsatra.intellij.sail.debugger.io.response.SailDebuggerResponse;
import com.talsatra.intellij.sail.debugger.io.transport.transit.TransitDebuggerMessageTransporter;
import com.talsatra.intellij.sail.debugger.io.transport.transit.handler.command.read.SailDebuggerCommandReadHandlerRegistry;
import com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.write.SailDebuggerResponseWriteHandlerRegistry;
import com.talsatra.intellij.sail.debugger.version.ServerVersionNegotiator;
import com.talsatra.intellij.sail.debugger.version.Version;

import java.io.IOException;
import java.net.Socket;

public class ServerDebuggerMessageTransporterFactory {

    private final ServerVersionNegotiator serverVersionNegotiator = new ServerVersionNegotiator();
    private final SailDebuggerResponseWriteHandlerRegistry writeHandlers = new SailDebuggerResponseWriteHandlerRegistry();
    private final SailDebuggerCommandReadHandlerRegistry readHandlers = new SailDebuggerCommandReadHandlerRegistry();

    /**
     * The returned transporter reports the negotiated version from getVersion. Any I/O failure
     * during negotiation or stream setup propagates as IOException.
     */
    public DebuggerMessageTransporter<SailDebuggerResponse, SailDebuggerCommand> get(Socket socket, Version version) throws IOException {
        var negotiatedVersion = serverVersionNegotiator.negotiateVersion(socket, version);
        var writeHandlerMap = writeHandlers.getWriteHandlerMap();
        var readHandlerMap = readHandlers.getReadHandlerMap();
        return new TransitDebuggerMessageTransporter<>(socket, negotiatedVersion, writeHandlerMap, readHandlerMap);
    }
}
