/*
 * Common serializable contract for debugger messages, each naming its own transit label.
 */
package com.talsatra.intellij.sail.debugger.data;

import java.io.Serializable;

public interface SailDebuggerMessageData extends Serializable {
    String getTransitLabel();
}
