/*
 * Writes an ExpressionEvaluationResponseData as nothing but its wrapped data. The transit writer
 * then encodes that payload with whichever handler matches its runtime class.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.write;

import com.talsatra.intellij.sail.debugger.io.response.ExpressionEvaluationResponseData;
import com.talsatra.intellij.sail.debugger.io.transport.transit.handler.SailDebuggerMessageDataWriteHandler;

/**
 * Handler for {@link ExpressionEvaluationResponseData}
 */
public class ExpressionEvaluationResponseDataWriteHandler extends
    SailDebuggerMessageDataWriteHandler<ExpressionEvaluationResponseData, Object> {

  @Override
  public Object rep(ExpressionEvaluationResponseData data) {
    return data.getData();
  }
}
