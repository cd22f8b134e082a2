/*
 * Reads and writes the get-stack-frame command as a map with transactionId and stackIndex keys.
 * The same key constants are used on both sides so they stay in step. Reading is always available,
 * but a write handler is produced only for protocol version 1.17 and above.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.command.combined;

import com.talsatra.intellij.sail.debugger.io.command.GetStackFrameCommand;
import com.talsatra.intellij.sail.debugger.io.transport.transit.handler.command.write.SailDebuggerCommandWriteHandler;
import com.talsatra.intellij.sail.debugger.io.transport.transit.handler.command.write.WriteHandlerFactory;
import com.talsatra.intellij.sail.debugger.version.Version;
import com.cognitect.transit.ReadHandler;
import com.cognitect.transit.WriteHandler;

import java.util.HashMap;
import java.util.Map;

public class GetStackFrameCommandTransitHandler implements ReadHandler<GetStackFrameCommand, Map<String, Object>>, WriteHandlerFactory {

    private static final String TRANSACTION_ID = "transactionId";
    private static final String STACK_INDEX = "stackIndex";

    @Override
    public GetStackFrameCommand fromRep(Map<String, Object> obj) {
        // Transit decodes integers as Long, so the cast unboxes a Long. A missing key throws
        // NullPointerException.
        long transactionId = (long) obj.get(TRANSACTION_ID);
        // The Long is narrowed to int, so a value outside int range would be truncated.
        int stackIndex = ((Long) obj.get(STACK_INDEX)).intValue();
        return new GetStackFrameCommand(stackIndex, transactionId);
    }

    @Override
    public WriteHandler<?, ?> getWriteHandler(Version version) {
        // Example: version 1.16 fails the gte check and gets null, while 1.17 or later gets a new
        // write handler.
        return version.gte(new Version("1.17")) ? new GetStackFrameCommandWriteHandler() : null;
    }

    private static final class GetStackFrameCommandWriteHandler extends SailDebuggerCommandWriteHandler<GetStackFrameCommand, Map<String, Object>> {

        @Override
        public Map<String, Object> rep(GetStackFrameCommand command) {
            var map = new HashMap<String, Object>();
            // The keys match the ones fromRep reads, so a written command decodes back to the same
            // stack index and transaction id.
            map.put(STACK_INDEX, command.getStackIndex());
            map.put(TRANSACTION_ID, command.getTransactionId());
            return map;
        }
    }
}
