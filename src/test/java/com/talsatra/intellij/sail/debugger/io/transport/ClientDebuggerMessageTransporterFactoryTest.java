/*
 * Checks how the client factory, at version 1.17, copes with servers on other versions. It adopts
 * an older server's version and refuses servers that are too old or newer than itself. The handler
 * maps chosen for a version leave out messages that version does not know. Every case runs over a
 * real Loopback connection except the direct registry checks.
 */
package com.talsatra.intellij.sail.debugger.io.transport;

import com.talsatra.intellij.sail.debugger.Loopback;
import com.talsatra.intellij.sail.debugger.io.command.GetStackFrameCommand;
import com.talsatra.intellij.sail.debugger.io.command.SailDebuggerCommand;
import com.talsatra.intellij.sail.debugger.io.command.StepIntoCommand;
import com.talsatra.intellij.sail.debugger.io.command.StepOutCommand;
import com.talsatra.intellij.sail.debugger.io.command.StepOverCommand;
import com.talsatra.intellij.sail.debugger.io.response.SailDebuggerResponseType;
import com.talsatra.intellij.sail.debugger.io.transport.transit.handler.command.write.SailDebuggerCommandWriteHandlerRegistry;
import com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.read.SailDebuggerResponseReadHandlerRegistry;
import com.talsatra.intellij.sail.debugger.version.IncompatibleVersionsException;
import com.talsatra.intellij.sail.debugger.version.Version;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ClientDebuggerMessageTransporterFactoryTest {

    private static final Version CLIENT = new Version(1, 17);

    @Test
    void speaksTheVersionOfAnOlderServer() throws Exception {
        // 1.9 is inside the accepted range, so the client speaks 1.9 rather than its own 1.17.
        try (Loopback loopback = Loopback.connect(CLIENT, new Version(1, 9))) {
            assertEquals(new Version(1, 9), loopback.clientEnd.getVersion());
        }
    }

    @Test
    void refusesAServerBelowTheMinimumOrNewerThanTheClient() {
        // 1.4 is below what the registries accept and 1.18 is newer than the client; connect
        // closes the sockets before rethrowing.
        assertThrows(IncompatibleVersionsException.class, () -> Loopback.connect(CLIENT, new Version(1, 4)));
        assertThrows(IncompatibleVersionsException.class, () -> Loopback.connect(CLIENT, new Version(1, 18)));
    }

    @Test
    void versionedRegistriesRefuseVersionsBelowTheMinimum() {
        Version tooOld = new Version(1, 4);
        // The registries enforce their lower bound themselves, with IllegalArgumentException
        // rather than the handshake's IncompatibleVersionsException.
        assertThrows(IllegalArgumentException.class, () -> new SailDebuggerCommandWriteHandlerRegistry().getWriteHandlerMap(tooOld));
        assertThrows(IllegalArgumentException.class, () -> new SailDebuggerResponseReadHandlerRegistry().getReadHandlerMap(tooOld));
    }

    @Test
    void clientHandlesOnlyWhatTheNegotiatedVersionKnows() throws Exception {
        try (Loopback loopback = Loopback.connect(CLIENT, new Version(1, 9))) {
            // None of the step commands exist in 1.9, so each write must fail before anything is
            // sent.
            for (SailDebuggerCommand step : List.of(new StepIntoCommand(), new StepOutCommand(), new StepOverCommand())) {
                assertCannotWrite(loopback, step);
            }
        }
        try (Loopback loopback = Loopback.connect(CLIENT, new Version(1, 16))) {
            // The stack-frame command cannot be written at 1.16, although
            // TransitDebuggerMessageTransporterTest sends it at 1.17.
            assertCannotWrite(loopback, new GetStackFrameCommand(0, 1L));
        }

        // Read handlers are keyed by the response type's name, so the check looks for those
        // strings.
        Set<String> tags = new SailDebuggerResponseReadHandlerRegistry().getReadHandlerMap(new Version(1, 9)).keySet();
        assertFalse(tags.contains(SailDebuggerResponseType.STEP.toString()));
        assertFalse(tags.contains(SailDebuggerResponseType.GET_STACK_FRAME.toString()));
    }

    private static void assertCannotWrite(Loopback loopback, SailDebuggerCommand command) {
        // Only RuntimeException is asserted, so any unchecked failure from write satisfies it.
        assertThrows(RuntimeException.class, () -> loopback.clientEnd.write(command));
    }
}
