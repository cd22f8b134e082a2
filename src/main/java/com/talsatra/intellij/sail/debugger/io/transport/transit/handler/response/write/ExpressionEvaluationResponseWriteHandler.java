/*
 * Turns an ExpressionEvaluationResponse into a two-entry map for the transit writer; the base
 * class supplies the tag from the response type.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.write;

import com.talsatra.intellij.sail.debugger.io.response.ExpressionEvaluationResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Handler for {@link ExpressionEvaluationResponse}
 */
final class ExpressionEvaluationResponseWriteHandler extends
    SailDebuggerResponseWriteHandler<ExpressionEvaluationResponse, Map<String, Object>> {

  public ExpressionEvaluationResponseWriteHandler() {
  }

  @Override
  public Map<String, Object> rep(final ExpressionEvaluationResponse response) {
    final Map<String, Object> map = new HashMap<>();
    // If this value is an ExpressionEvaluationResponseData, the writer encodes it through the
    // handler registered for that class.
    map.put("responseData", response.getResponseData());
    map.put("transactionId", response.getTransactionId());
    return map;
  }
}
