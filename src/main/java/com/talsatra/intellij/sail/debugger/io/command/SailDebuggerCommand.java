/*
 * Common type of every command; it is Serializable and exposes its kind as an enum.
 */
package com.talsatra.intellij.sail.debugger.io.command;

import java.io.Serializable;

public interface SailDebuggerCommand extends Serializable
{
    SailDebuggerCommandType getType();
}
