/*
 * Decodes SailBinding values with one of two readers chosen by version. From 1.8 the map carries
 * list and variant flags plus nested child bindings. Before 1.8 it carries only domain, name, type
 * and one value under "value"; the reader sets both flags to false and leaves nested values unset.
 * Unlike most factories here, it never returns null.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.read;

import com.talsatra.intellij.sail.debugger.data.SailBinding;
import com.talsatra.intellij.sail.debugger.version.Version;
import com.cognitect.transit.ReadHandler;

import java.util.List;
import java.util.Map;

final class SailBindingReadHandlerFactory implements ReadHandlerFactory {

  public SailBindingReadHandlerFactory() {}

  @Override
  public ReadHandler<?, ?> getReadHandler(final Version version) {
    if (version.gte(new Version("1.8"))) {
      return new SailBindingReadHandlerV2();
    }

    return new SailBindingReadHandlerV1();
  }

  private static final class SailBindingReadHandlerV2 implements ReadHandler<SailBinding, Map<String, Object>> {

    @Override
    public SailBinding fromRep(final Map<String, Object> rep) {
      // The suppression covers only the unchecked nestedValues cast. A missing Boolean flag
      // reaches the builder as null.
      @SuppressWarnings("unchecked")
      final SailBinding sailBinding = SailBinding.builder()
          .domain((String) rep.get("domain"))
          .name((String) rep.get("name"))
          .type((String) rep.get("type"))
          .isListType((Boolean) rep.get("isListType"))
          .isVariant((Boolean) rep.get("isVariant"))
          .stringValue((String) rep.get("stringValue"))
          .nestedValues((List<SailBinding>) rep.get("nestedValues"))
          .build();
      return sailBinding;
    }
  }

  private static final class SailBindingReadHandlerV1 implements ReadHandler<SailBinding, Map<String, Object>> {

    @Override
    public SailBinding fromRep(final Map<String, Object> rep) {
      return SailBinding.builder()
          .domain((String) rep.get("domain"))
          .name((String) rep.get("name"))
          .type((String) rep.get("type"))
          .stringValue((String) rep.get("value"))
          .isListType(false)
          .isVariant(false)
          .build();
    }
  }
}
