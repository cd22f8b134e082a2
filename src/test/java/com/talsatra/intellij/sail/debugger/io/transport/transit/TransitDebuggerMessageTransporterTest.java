/*
 * Sends every command and every response through TransitDebuggerMessageTransporter at version 1.17
 * and checks that each arrives unchanged. The first two cases use ends built by the factories
 * through Loopback.connect. The third builds both ends by hand with the MessagePack format and
 * skips the handshake. Each message is written on one end and read on the other before the next is
 * sent. Sameness is judged by class and toString, plus the frames or binding a response carries,
 * because a response's toString leaves out a binding's flags and nested values. The shared
 * fixtures include a nested list binding and a placeholder frame, so both shapes are sent.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit;

import com.cognitect.transit.TransitFactory;
import com.talsatra.intellij.sail.debugger.Loopback;
import com.talsatra.intellij.sail.debugger.data.SailBinding;
import com.talsatra.intellij.sail.debugger.data.SailBreakpoint;
import com.talsatra.intellij.sail.debugger.data.SailStackFrameDescriptor;
import com.talsatra.intellij.sail.debugger.io.command.BreakpointCommand;
import com.talsatra.intellij.sail.debugger.io.command.ExpressionEvaluationCommand;
import com.talsatra.intellij.sail.debugger.io.command.ForceStepIntoCommand;
import com.talsatra.intellij.sail.debugger.io.command.GetStackFrameCommand;
import com.talsatra.intellij.sail.debugger.io.command.ResumeCommand;
import com.talsatra.intellij.sail.debugger.io.command.SailDebuggerCommand;
import com.talsatra.intellij.sail.debugger.io.command.StepIntoCommand;
import com.talsatra.intellij.sail.debugger.io.command.StepOutCommand;
import com.talsatra.intellij.sail.debugger.io.command.StepOverCommand;
import com.talsatra.intellij.sail.debugger.io.response.BreakpointReachedResponse;
import com.talsatra.intellij.sail.debugger.io.response.ExpressionEvaluationErrorResponseData;
import com.talsatra.intellij.sail.debugger.io.response.ExpressionEvaluationResponse;
import com.talsatra.intellij.sail.debugger.io.response.ExpressionEvaluationSuccessResponseData;
import com.talsatra.intellij.sail.debugger.io.response.GetStackFrameResponse;
import com.talsatra.intellij.sail.debugger.io.response.LogMessageResponse;
import com.talsatra.intellij.sail.debugger.io.response.SailDebuggerResponse;
import com.talsatra.intellij.sail.debugger.io.response.StepResponse;
import com.talsatra.intellij.sail.debugger.io.transport.DebuggerMessageTransporter;
import com.talsatra.intellij.sail.debugger.io.transport.transit.handler.command.read.SailDebuggerCommandReadHandlerRegistry;
import com.talsatra.intellij.sail.debugger.io.transport.transit.handler.command.write.SailDebuggerCommandWriteHandlerRegistry;
import com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.read.SailDebuggerResponseReadHandlerRegistry;
import com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.write.SailDebuggerResponseWriteHandlerRegistry;
import com.talsatra.intellij.sail.debugger.version.Version;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class TransitDebuggerMessageTransporterTest {

    private static final Version VERSION = new Version(1, 17);

    /**
     * ITEM is used only as the single nested value of ITEMS.
     */
    private static final SailBinding ITEM = SailBinding.builder()
            .domain("local").name("item").type("Number (Integer)").stringValue("2").build();
    /**
     * Both isListType and isVariant are set, so the check in assertSameResponse covers flags that
     * toString would miss.
     */
    private static final SailBinding ITEMS = SailBinding.builder()
            .domain("local").name("items").type("List of Variant").isListType(true).isVariant(true)
            .stringValue("{2}").nestedValues(List.of(ITEM)).build();
    private static final SailStackFrameDescriptor FULL_FRAME = new SailStackFrameDescriptor("total", 3, 0, List.of(ITEMS));
    /**
     * This uses the three-argument constructor, so it has no bindings and tests that a placeholder
     * frame can be sent.
     */
    private static final SailStackFrameDescriptor PLACEHOLDER_FRAME = new SailStackFrameDescriptor("caller", 12, 1);

    @Test
    void everyCommandReachesTheServerWithItsContent() throws Exception {
        ArrayList<SailBreakpoint> breakpoints = new ArrayList<>();
        // The first breakpoint sets every builder field, and the second sets only the required
        // ones, so both filled and default fields get encoded.
        breakpoints.add(SailBreakpoint.builder().filePath("rules/total.sail").ruleName("Total").lineNumber(4)
                .sailLineNumber(3).suspend(true).logExpr("local!items").conditionExpr("local!item > 1").build());
        breakpoints.add(SailBreakpoint.builder().ruleName("caller").sailLineNumber(12).build());
        // The list has one of each command class this test imports, sent one after another on the
        // same connection.
        List<SailDebuggerCommand> commands = List.of(
                new BreakpointCommand(breakpoints), new ResumeCommand(), new StepIntoCommand(), new StepOutCommand(),
                new StepOverCommand(), new ForceStepIntoCommand(),
                new ExpressionEvaluationCommand("local!item + 1", 2, 1L << 40), new GetStackFrameCommand(1, 7L));

        // Equal versions on both ends mean every command and response is known to the handlers.
        try (Loopback loopback = Loopback.connect(VERSION, VERSION)) {
            for (SailDebuggerCommand sent : commands) {
                loopback.clientEnd.write(sent);
                // Each read returns one message, so reading before the next write keeps sent and
                // received in step.
                SailDebuggerCommand received = loopback.serverEnd.read();
                assertEquals(sent.getClass(), received.getClass());
                // Each command prints every field it carries, breakpoints included.
                assertEquals(sent.toString(), received.toString());
            }
        }
    }

    @Test
    void everyResponseReachesTheClientWithItsContent() throws Exception {
        // The two evaluation responses cover both payload kinds: a binding on success and a
        // message string on error.
        List<SailDebuggerResponse> responses = List.of(
                new BreakpointReachedResponse("rules/total.sail", 4, "local!items", true, List.of(FULL_FRAME, PLACEHOLDER_FRAME)),
                new StepResponse(List.of(FULL_FRAME, PLACEHOLDER_FRAME)),
                new LogMessageResponse("local!items: {2}"),
                new ExpressionEvaluationResponse(new ExpressionEvaluationSuccessResponseData(ITEMS), 5L),
                new ExpressionEvaluationResponse(new ExpressionEvaluationErrorResponseData("Unknown variable"), 6L),
                new GetStackFrameResponse(FULL_FRAME, 7L));

        // The messages travel server to client here, the reverse of the command case.
        try (Loopback loopback = Loopback.connect(VERSION, VERSION)) {
            for (SailDebuggerResponse sent : responses) {
                loopback.serverEnd.write(sent);
                assertSameResponse(sent, loopback.clientEnd.read());
            }
        }
    }

    @Test
    void messagePackCarriesACommandAndAResponse() throws Exception {
        // The plain constructor makes no handshake, so both ends are given VERSION directly; the
        // server-side registries take no version argument.
        try (Loopback loopback = new Loopback()) {
            DebuggerMessageTransporter<SailDebuggerCommand, SailDebuggerResponse> clientEnd = new TransitDebuggerMessageTransporter<>(
                    loopback.client, VERSION,
                    new SailDebuggerCommandWriteHandlerRegistry().getWriteHandlerMap(VERSION),
                    new SailDebuggerResponseReadHandlerRegistry().getReadHandlerMap(VERSION),
                    TransitFactory.Format.MSGPACK);
            DebuggerMessageTransporter<SailDebuggerResponse, SailDebuggerCommand> serverEnd = new TransitDebuggerMessageTransporter<>(
                    loopback.server, VERSION,
                    new SailDebuggerResponseWriteHandlerRegistry().getWriteHandlerMap(),
                    new SailDebuggerCommandReadHandlerRegistry().getReadHandlerMap(),
                    TransitFactory.Format.MSGPACK);

            GetStackFrameCommand command = new GetStackFrameCommand(1, 7L);
            clientEnd.write(command);
            // GetStackFrameCommand is compared only by toString, which prints every field it
            // carries.
            assertEquals(command.toString(), serverEnd.read().toString());

            GetStackFrameResponse response = new GetStackFrameResponse(FULL_FRAME, 7L);
            serverEnd.write(response);
            // The response's frame holds the nested list binding, so its flags and nested values
            // must also survive MessagePack.
            assertSameResponse(response, clientEnd.read());
        }
    }

    /**
     * Responses print their own fields but not a binding's flags or nested values, so the frames
     * and bindings they carry are compared as well.
     */
    private static void assertSameResponse(SailDebuggerResponse sent, SailDebuggerResponse received) {
        // Class and toString cover the response's own fields; the next line covers what it
        // carries.
        assertEquals(sent.getClass(), received.getClass());
        assertEquals(sent.toString(), received.toString());
        assertEquals(carried(sent), carried(received));
    }

    /**
     * Returns the frames, frame or payload a response carries. LogMessageResponse has none and
     * gives null on both sides, so only class and toString are compared for it.
     */
    private static Object carried(SailDebuggerResponse response) {
        if (response instanceof BreakpointReachedResponse breakpointReached) {
            return breakpointReached.getStackFrames();
        } else if (response instanceof StepResponse step) {
            return step.getStackFrames();
        } else if (response instanceof ExpressionEvaluationResponse evaluation) {
            // getData is a SailBinding on success and the error message String on failure.
            return evaluation.getResponseData().getData();
        } else if (response instanceof GetStackFrameResponse getStackFrame) {
            return getStackFrame.getSailStackFrameDescriptor();
        }
        return null;
    }
}
