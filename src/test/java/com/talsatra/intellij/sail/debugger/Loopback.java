/*
 * Test helper that provides a connected pair of sockets on the loopback address and, through
 * connect, the library's transporters on both of them. The constructor makes only the TCP
 * connection. connect runs the server factory on a background thread and the client factory on the
 * caller's thread, so both handshakes proceed at once, and it closes both sockets if either side
 * fails. clientEnd and serverEnd stay null after the plain constructor, so tests that use it build
 * their own transporters or write raw bytes.
 */
package com.talsatra.intellij.sail.debugger;

import com.talsatra.intellij.sail.debugger.io.command.SailDebuggerCommand;
import com.talsatra.intellij.sail.debugger.io.response.SailDebuggerResponse;
import com.talsatra.intellij.sail.debugger.io.transport.ClientDebuggerMessageTransporterFactory;
import com.talsatra.intellij.sail.debugger.io.transport.DebuggerMessageTransporter;
import com.talsatra.intellij.sail.debugger.io.transport.ServerDebuggerMessageTransporterFactory;
import com.talsatra.intellij.sail.debugger.version.Version;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * A connected pair of sockets on 127.0.0.1 with an ephemeral port; every read on either end gives
 * up after ten seconds.
 */
public final class Loopback implements AutoCloseable {

    /**
     * Tests also use this to bound Future.get and to check that a socket's timeout is left
     * unchanged.
     */
    public static final int TIMEOUT_MS = 10_000;

    public final Socket client;
    public final Socket server;
    /**
     * This field is filled only by connect.
     */
    public DebuggerMessageTransporter<SailDebuggerCommand, SailDebuggerResponse> clientEnd;
    public DebuggerMessageTransporter<SailDebuggerResponse, SailDebuggerCommand> serverEnd;

    public Loopback() throws IOException {
        // The listener exists only to accept the connection; closing it does not close the
        // accepted socket.
        try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // This stops accept from blocking forever.
            listener.setSoTimeout(TIMEOUT_MS);
            // The connect completes into the listener's backlog before accept runs, which is why
            // one thread can do both steps without deadlock.
            client = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
            server = listener.accept();
        }
        client.setSoTimeout(TIMEOUT_MS);
        server.setSoTimeout(TIMEOUT_MS);
    }

    /**
     * Joins both ends through the library's factories, as the plug-in and the debugger runtime do;
     * the server answers the handshake on another thread.
     */
    public static Loopback connect(Version clientVersion, Version serverVersion) throws Exception {
        Loopback loopback = new Loopback();
        Future<DebuggerMessageTransporter<SailDebuggerResponse, SailDebuggerCommand>> serverEnd =
                inBackground(() -> new ServerDebuggerMessageTransporterFactory().get(loopback.server, serverVersion));
        try {
            loopback.clientEnd = new ClientDebuggerMessageTransporterFactory().get(loopback.client, clientVersion);
            // If the server handshake failed, get throws ExecutionException wrapping that failure,
            // or TimeoutException after ten seconds.
            loopback.serverEnd = serverEnd.get(TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // Closing both sockets also unblocks the background handshake if it is still reading.
            loopback.close();
            throw e;
        }
        return loopback;
    }

    public static <T> Future<T> inBackground(Callable<T> work) {
        FutureTask<T> task = new FutureTask<>(work);
        Thread thread = new Thread(task);
        // As a daemon, a stuck handshake thread cannot keep the JVM alive after the tests end.
        thread.setDaemon(true);
        thread.start();
        // A FutureTask is both the Runnable the thread runs and the Future that hands back its
        // result or exception.
        return task;
    }

    @Override
    public void close() throws IOException {
        client.close();
        server.close();
    }
}
