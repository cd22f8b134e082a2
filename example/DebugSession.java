/*
 * Runs one debugging exchange inside a single process over loopback. main opens a listener on a
 * free port, starts serve on a second thread, then connects and becomes the client end, while
 * serve accepts and becomes the server end. Both ends come from the library's transporter
 * factories with the version VersionProvider reports, so the two handshakes run at the same time
 * on different threads. After that the threads take strict turns: the client writes a command and
 * then reads, and the server reads that command before it writes the answer.
 */
import com.talsatra.intellij.sail.debugger.data.SailBinding;
import com.talsatra.intellij.sail.debugger.data.SailBreakpoint;
import com.talsatra.intellij.sail.debugger.data.SailStackFrameDescriptor;
import com.talsatra.intellij.sail.debugger.io.command.BreakpointCommand;
import com.talsatra.intellij.sail.debugger.io.command.ExpressionEvaluationCommand;
import com.talsatra.intellij.sail.debugger.io.command.SailDebuggerCommand;
import com.talsatra.intellij.sail.debugger.io.response.BreakpointReachedResponse;
import com.talsatra.intellij.sail.debugger.io.response.ExpressionEvaluationResponse;
import com.talsatra.intellij.sail.debugger.io.response.ExpressionEvaluationSuccessResponseData;
import com.talsatra.intellij.sail.debugger.io.response.SailDebuggerResponse;
import com.talsatra.intellij.sail.debugger.io.transport.ClientDebuggerMessageTransporterFactory;
import com.talsatra.intellij.sail.debugger.io.transport.DebuggerMessageTransporter;
import com.talsatra.intellij.sail.debugger.io.transport.ServerDebuggerMessageTransporterFactory;
import com.talsatra.intellij.sail.debugger.version.Version;
import com.talsatra.intellij.sail.debugger.version.VersionProvider;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * One debugging exchange over loopback: the server thread plays the debugger runtime, the main
 * thread plays the IDE plug-in. The library's factories do the handshake and all the encoding.
 */
public class DebugSession {

    public static void main(String[] args) throws Exception {
        Version version = VersionProvider.getInstance().getVersion();
        // Port 0 lets the system pick a free port, and binding to the loopback address keeps the
        // listener local; a backlog of one is enough for the single client.
        try (ServerSocket serverSocket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The thread is not a daemon, so the join below is what stops main from leaving it
            // behind.
            Thread server = new Thread(() -> serve(serverSocket, version));
            server.start();

            try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), serverSocket.getLocalPort())) {
                // Without this timeout a client read would block forever if the server thread
                // died; with it, a read throws SocketTimeoutException after ten seconds.
                socket.setSoTimeout(10_000);
                // The type parameters are the reverse of the server's: this end writes commands
                // and reads responses.
                DebuggerMessageTransporter<SailDebuggerCommand, SailDebuggerResponse> client =
                        new ClientDebuggerMessageTransporterFactory().get(socket, version);
                // The negotiated version can be lower than the local one when the server is older;
                // here both ends pass the same version.
                System.out.println("Client negotiated version " + client.getVersion());

                ArrayList<SailBreakpoint> breakpoints = new ArrayList<>();
                // This breakpoint suspends; the one below carries a log expression instead and
                // leaves suspend unset.
                breakpoints.add(SailBreakpoint.builder().filePath("rules/total.sail").ruleName("Total").lineNumber(4).sailLineNumber(3).suspend(true).build());
                breakpoints.add(SailBreakpoint.builder().filePath("rules/total.sail").ruleName("Total").lineNumber(9).sailLineNumber(8).logExpr("local!sum").build());
                client.write(new BreakpointCommand(breakpoints));
                // serve answers the breakpoint list with a BreakpointReachedResponse, so this read
                // returns that.
                System.out.println("Client read:\n" + client.read());

                // The 1L comes back through the response, because serve copies
                // command.getTransactionId() into its answer.
                client.write(new ExpressionEvaluationCommand("local!sum + 1", 0, 1L));
                System.out.println("Client read:\n" + client.read());
            }
            // The bound keeps main from waiting forever on a stuck server thread; after the join,
            // the try block closes the listener.
            server.join(10_000);
        }
    }

    /**
     * Accepts one connection and runs a fixed script: read the breakpoints, report a breakpoint
     * hit, read an expression, answer it. Failures are printed and not rethrown, so main only
     * notices them when its own reads time out or the socket closes.
     */
    private static void serve(ServerSocket serverSocket, Version version) {
        // No timeout is set on the listener, so this blocks until main connects.
        try (Socket socket = serverSocket.accept()) {
            DebuggerMessageTransporter<SailDebuggerResponse, SailDebuggerCommand> server =
                    new ServerDebuggerMessageTransporterFactory().get(socket, version);

            // Each response goes out only after the command it answers: the client's handshake
            // reader may read ahead on the socket.
            System.out.println("Server read:\n" + server.read());
            // item sits nested inside items, so the list binding's "{2}" matches its single
            // element.
            SailBinding item = SailBinding.builder().domain("local").name("item").type("Number (Integer)").stringValue("2").build();
            SailBinding items = SailBinding.builder().domain("local").name("items").type("List of Number (Integer)")
                    .isListType(true).stringValue("{2}").nestedValues(List.of(item)).build();
            // The second frame uses the three-argument constructor, which gives a placeholder
            // whose getBindings throws UninitializedStackFrameException.
            List<SailStackFrameDescriptor> frames = List.of(
                    new SailStackFrameDescriptor("total", 3, 0, List.of(items)),
                    new SailStackFrameDescriptor("caller", 12, 1));
            server.write(new BreakpointReachedResponse("rules/total.sail", 4, "", true, frames));

            // The cast assumes the second command is an expression evaluation; any other command
            // throws ClassCastException, which the catch below prints.
            ExpressionEvaluationCommand command = (ExpressionEvaluationCommand) server.read();
            System.out.println("Server read:\n" + command);
            SailBinding result = SailBinding.builder().type("Number (Integer)").stringValue("3").build();
            // Copying the command's transaction id lets the client pair this answer with its
            // request.
            server.write(new ExpressionEvaluationResponse(new ExpressionEvaluationSuccessResponseData(result), command.getTransactionId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
