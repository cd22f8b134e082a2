/*
 * Supplies the transit write handler for expression evaluation commands only when the version
 * passes gte against 1.6. For any other version it returns null, so the registry leaves this
 * command type out. The command is written as a map of three fields under its type tag.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.command.write;

import com.talsatra.intellij.sail.debugger.io.command.ExpressionEvaluationCommand;
import com.talsatra.intellij.sail.debugger.version.Version;
import com.cognitect.transit.WriteHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Factory for {@link ExpressionEvaluationCommand} transit handlers
 */
final class ExpressionEvaluationCommandWriteHandlerFactory implements WriteHandlerFactory {
    public ExpressionEvaluationCommandWriteHandlerFactory() {}

    @Override
    public WriteHandler<?, ?> getWriteHandler(Version version) {
        if (version.gte(new Version("1.6"))) {
            return new ExpressionEvaluationCommandWriteHandlerV1();
        } else {
            // For example, a version of 1.5 gets null here, so expression evaluation commands have
            // no writer for it.
            return null;
        }
    }

    private static final class ExpressionEvaluationCommandWriteHandlerV1 extends
        SailDebuggerCommandWriteHandler<ExpressionEvaluationCommand, Map<String, Object>> {

        @Override
        public Map<String, Object> rep(ExpressionEvaluationCommand expressionEvaluationCommand) {
            // A HashMap is used, so the order of the three keys in the output is not fixed.
            final Map<String, Object> map = new HashMap<>();
            map.put("expression", expressionEvaluationCommand.getExpression());
            map.put("stackIndex", expressionEvaluationCommand.getStackIndex());
            map.put("transactionId", expressionEvaluationCommand.getTransactionId());
            return map;
        }
    }
}
