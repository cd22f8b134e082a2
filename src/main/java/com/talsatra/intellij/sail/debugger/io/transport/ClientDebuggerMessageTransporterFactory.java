/*
 * Builds the client-side transporter, which writes debugger commands to a socket and reads
 * responses back. It first negotiates a protocol version with the peer, then checks the result
 * against the minimum supported version and the locally requested version. A Transit transporter
 * is returned only when the negotiated version lies between MIN_VERSION and the requested version
 * inclusive. Its write and read handlers are looked up for that negotiated version, and any other
 * outcome throws IncompatibleVersionsException.
 */
package com.talsatra.intellij.sail.debugger.io.transport;

import com.talsatra.intellij.sail.debugger.io.command.SailDebuggerCommand;
import com.talsatra.intellij.sail.debugger.io.response.SailDebuggerResponse;
import com.talsatra.intellij.sail.debugger.io.transport.transit.TransitDebuggerMessageTransporter;
import com.talsatra.intellij.sail.debugger.io.transport.transit.handler.command.write.SailDebuggerCommandWriteHandlerRegistry;
import com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.read.SailDebuggerResponseReadHandlerRegistry;
import com.talsatra.intellij.sail.debugger.version.ClientVersionNegotiator;
import com.talsatra.intellij.sail.debugger.version.IncompatibleVersionsException;
import com.talsatra.intellij.sail.debugger.version.Version;
import com.talsatra.intellij.sail.debugger.version.VersionConstants;

import java.io.IOException;
import java.net.Socket;

public class ClientDebuggerMessageTransporterFactory {

    /**
     * One negotiator and both handler registries are created with the factory and reused by every
     * call to get.
     */
    private final ClientVersionNegotiator clientVersionNegotiator = new ClientVersionNegotiator();
    private final SailDebuggerCommandWriteHandlerRegistry writeHandlerRegistry = new SailDebuggerCommandWriteHandlerRegistry();
    private final SailDebuggerResponseReadHandlerRegistry readHandlerRegistry = new SailDebuggerResponseReadHandlerRegistry();

    /**
     * Example: with a requested version of 1.17 and a negotiated 1.16 that is not below
     * MIN_VERSION, the transporter is built with handlers for 1.16. A negotiated version below
     * MIN_VERSION or above 1.17 throws instead.
     */
    public DebuggerMessageTransporter<SailDebuggerCommand, SailDebuggerResponse> get(Socket socket, Version version)
            throws IOException, IncompatibleVersionsException {
        // Negotiation runs on the socket before the transporter wraps its streams, so the version
        // exchange happens ahead of any Transit traffic.
        var negotiatedVersion = clientVersionNegotiator.negotiateVersion(socket, version);
        if (negotiatedVersion.lt(VersionConstants.MIN_VERSION)) {
            var message = "The IntelliJ debugger protocol version must be at least " + VersionConstants.MIN_VERSION + ". Please rebase ae from master.";
            throw new IncompatibleVersionsException(version, negotiatedVersion, message);
        } else if (negotiatedVersion.lte(version)) {
            // Both handler maps are keyed to the negotiated version, not the requested one, so
            // only message shapes the peer's version supports are used.
            var writeHandlerMap = writeHandlerRegistry.getWriteHandlerMap(negotiatedVersion);
            var readHandlerMap = readHandlerRegistry.getReadHandlerMap(negotiatedVersion);
            return new TransitDebuggerMessageTransporter<>(socket, negotiatedVersion, writeHandlerMap, readHandlerMap);
        } else {
            //is most likely a forwards compatibility case, wherein the SAIL debugger has upgraded, but not the intellij plugin
            throw new IncompatibleVersionsException(
                    version,
                    negotiatedVersion,
                    "The IntelliJ debugger protocol version must be at least " + negotiatedVersion + ". Please update your version of the IntelliJ plugin.");
        }
    }
}
