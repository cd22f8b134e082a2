/*
 * Common type of every response; it is Serializable and identifies its kind through an enum.
 */
package com.talsatra.intellij.sail.debugger.io.response;

import java.io.Serializable;

public interface SailDebuggerResponse extends Serializable
{
    SailDebuggerResponseType getType();
}
