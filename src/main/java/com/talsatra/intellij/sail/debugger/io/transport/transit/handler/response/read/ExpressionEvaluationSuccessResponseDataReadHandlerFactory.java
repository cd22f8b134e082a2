/*
 * Reads the success payload of an expression evaluation into
 * ExpressionEvaluationSuccessResponseData. The transit form is a SailBinding already decoded by
 * the "sailbinding" handler, so the reader only wraps it. Versions before 1.9 get null and leave
 * the tag unregistered, because their success result arrives inline in the response map.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.read;

import com.talsatra.intellij.sail.debugger.data.SailBinding;
import com.talsatra.intellij.sail.debugger.io.response.ExpressionEvaluationSuccessResponseData;
import com.talsatra.intellij.sail.debugger.version.Version;
import com.cognitect.transit.ReadHandler;

final class ExpressionEvaluationSuccessResponseDataReadHandlerFactory implements ReadHandlerFactory {

  @Override
  public ReadHandler<?, ?> getReadHandler(final Version version) {
    if (version.gte(new Version("1.9"))) {
      return new ExpressionEvaluationSuccessResponseDataReadHandlerV1();
    }

    return null;
  }

  private static final class ExpressionEvaluationSuccessResponseDataReadHandlerV1 implements ReadHandler<ExpressionEvaluationSuccessResponseData, SailBinding> {
    @Override
    public ExpressionEvaluationSuccessResponseData fromRep(final SailBinding sailBinding) {
      return new ExpressionEvaluationSuccessResponseData(sailBinding);
    }
  }
}
