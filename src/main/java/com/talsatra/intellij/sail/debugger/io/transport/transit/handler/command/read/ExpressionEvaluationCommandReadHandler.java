/*
 * Rebuilds an expression evaluation command from its decoded map, using the expression text, stack
 * index and transaction id.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.command.read;

import com.talsatra.intellij.sail.debugger.io.command.ExpressionEvaluationCommand;
import com.cognitect.transit.ReadHandler;

import java.util.Map;

final class ExpressionEvaluationCommandReadHandler implements ReadHandler<ExpressionEvaluationCommand, Map<String, Object>> {

    @Override
    public ExpressionEvaluationCommand fromRep(Map<String, Object> map) {
        String expr = (String) map.get("expression");
        // Integers arrive as Long and the stack index is narrowed to int. A missing key throws
        // NullPointerException on unboxing.
        int stackIndex = ((Long) map.get("stackIndex")).intValue();
        long transactionId = (long) map.get("transactionId");
        return new ExpressionEvaluationCommand(expr, stackIndex, transactionId);
    }
}
