/*
 * Rebuilds a SailBreakpoint from its decoded map by copying each named key into the builder.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.command.read;

import com.talsatra.intellij.sail.debugger.data.SailBreakpoint;
import com.cognitect.transit.ReadHandler;

import java.util.Map;

final class SailBreakpointReadHandler implements ReadHandler<SailBreakpoint, Map<String, Object>> {

    public SailBreakpointReadHandler() { }

    @Override
    public SailBreakpoint fromRep(Map<String, Object> rep) {
        // Line numbers arrive as Long and are narrowed to int, so a missing line number or sail
        // line number throws NullPointerException. The string fields and suspend are passed as the
        // map holds them, which is null for absent keys.
        return SailBreakpoint.builder()
                .filePath((String) rep.get("filePath"))
                .ruleName((String) rep.get("ruleName"))
                .lineNumber(((Long) rep.get("lineNumber")).intValue())
                .sailLineNumber(((Long) rep.get("sailLineNumber")).intValue())
                .suspend((Boolean) rep.get("suspend"))
                .logExpr((String) rep.get("logExpr"))
                .conditionExpr((String) rep.get("conditionExpr"))
                .build();
    }

}
