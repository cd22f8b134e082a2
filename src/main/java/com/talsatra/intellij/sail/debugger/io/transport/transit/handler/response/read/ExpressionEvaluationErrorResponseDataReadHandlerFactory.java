/*
 * Reads the error payload of an expression evaluation, which arrives as a bare string, into
 * ExpressionEvaluationErrorResponseData. The reader exists only from version 1.9 on. Older
 * versions get null and the tag stays unregistered, because versions 1.6 to 1.8 carry the error
 * text inline in the response map.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.read;

import com.talsatra.intellij.sail.debugger.io.response.ExpressionEvaluationErrorResponseData;
import com.talsatra.intellij.sail.debugger.version.Version;
import com.cognitect.transit.ReadHandler;

final class ExpressionEvaluationErrorResponseDataReadHandlerFactory implements ReadHandlerFactory {

  @Override
  public ReadHandler<?, ?> getReadHandler(final Version version) {
    if (version.gte(new Version("1.9"))) {
      return new ExpressionEvaluationErrorResponseDataReadHandlerV1();
    }

    return null;
  }

  private static final class ExpressionEvaluationErrorResponseDataReadHandlerV1
      implements ReadHandler<ExpressionEvaluationErrorResponseData, String> {
    @Override
    public ExpressionEvaluationErrorResponseData fromRep(final String errorMessage) {
      return new ExpressionEvaluationErrorResponseData(errorMessage);
    }
  }
}
