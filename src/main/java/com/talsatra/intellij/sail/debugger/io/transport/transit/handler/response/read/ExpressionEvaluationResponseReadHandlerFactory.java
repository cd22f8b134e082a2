/*
 * Decodes expression evaluation responses and picks a reader by server version. From 1.9 the
 * response map carries a responseData object already decoded by the success or error data
 * handlers. From 1.6 to 1.8 the map carries flat status, resultType and value strings, which are
 * assembled into the same data types here. Below 1.6 no reader exists and getReadHandler returns
 * null.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.read;

import com.talsatra.intellij.sail.debugger.data.SailBinding;
import com.talsatra.intellij.sail.debugger.io.response.ExpressionEvaluationErrorResponseData;
import com.talsatra.intellij.sail.debugger.io.response.ExpressionEvaluationResponse;
import com.talsatra.intellij.sail.debugger.io.response.ExpressionEvaluationResponseData;
import com.talsatra.intellij.sail.debugger.io.response.ExpressionEvaluationResponseStatus;
import com.talsatra.intellij.sail.debugger.io.response.ExpressionEvaluationSuccessResponseData;
import com.talsatra.intellij.sail.debugger.version.Version;
import com.cognitect.transit.ReadHandler;

import java.util.Map;

/**
 * Handles reading {@link ExpressionEvaluationResponse} data in transit
 */
final class ExpressionEvaluationResponseReadHandlerFactory implements ReadHandlerFactory {

  @Override
  public ReadHandler<?, ?> getReadHandler(final Version version) {
    // The 1.9 check must come first, because any version at or above 1.9 also passes the 1.6
    // check.
    if (version.gte(new Version("1.9"))) {
      return new ExpressionEvaluationResponseReadHandlerV2();
    }

    if (version.gte(new Version("1.6"))) {
      return new ExpressionEvaluationResponseReadHandlerV1();
    }

    return null;
  }

  private static final class ExpressionEvaluationResponseReadHandlerV2
      implements ReadHandler<ExpressionEvaluationResponse, Map<String, Object>> {
    @SuppressWarnings("unchecked")
    @Override
    public ExpressionEvaluationResponse fromRep(final Map<String, Object> map) {
      // The nested value is decoded before this map, so it is already an
      // ExpressionEvaluationSuccessResponseData or an ExpressionEvaluationErrorResponseData.
      final ExpressionEvaluationResponseData responseData = (ExpressionEvaluationResponseData) map.get("responseData");
      final long transactionId = (long) map.get("transactionId");
      return new ExpressionEvaluationResponse(responseData, transactionId);
    }
  }

  private static final class ExpressionEvaluationResponseReadHandlerV1
      implements ReadHandler<ExpressionEvaluationResponse, Map<String, Object>> {
    @SuppressWarnings("unchecked")
    @Override
    public ExpressionEvaluationResponse fromRep(final Map<String, Object> map) {
      final String status = (String) map.get("status");
      // valueOf throws IllegalArgumentException for a name that is not a constant, such as
      // "success" in lower case, and NullPointerException when status is missing.
      final ExpressionEvaluationResponseStatus responseStatus = ExpressionEvaluationResponseStatus.valueOf(status);
      final String resultType =  (String) map.get("resultType");
      final String value = (String) map.get("value");
      final long transactionId = (long) map.get("transactionId");

      final ExpressionEvaluationResponseData responseData = buildResponseData(responseStatus, resultType, value);

      return new ExpressionEvaluationResponse(responseData, transactionId);
    }

    /**
     * Maps the flat fields to a data type. SUCCESS wraps resultType and value in a SailBinding
     * that has only type and string value set. ERROR treats value as the error message and ignores
     * resultType.
     */
    private ExpressionEvaluationResponseData buildResponseData(final ExpressionEvaluationResponseStatus responseStatus,
                                                               final String resultType,
                                                               final String value) {
      switch (responseStatus) {
        case SUCCESS:
          final SailBinding sailBinding = new SailBinding.SailBindingBuilder()
              .type(resultType)
              .stringValue(value)
              .build();
          return new ExpressionEvaluationSuccessResponseData(sailBinding);
        case ERROR:
          return new ExpressionEvaluationErrorResponseData(value);
        default:
          throw new IllegalArgumentException("Received invalid response status: " + responseStatus);
      }
    }
  }


}
