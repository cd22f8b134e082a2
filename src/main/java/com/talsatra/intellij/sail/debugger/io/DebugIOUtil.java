/*
 * Builds the log text that the commands and responses in this package use for toString, and holds
 * constants for the debug connection. Each helper passes an enum's name, and sometimes a data
 * string, through a fixed String.format pattern.
 */
package com.talsatra.intellij.sail.debugger.io;

import com.talsatra.intellij.sail.debugger.io.command.SailDebuggerCommandType;
import com.talsatra.intellij.sail.debugger.io.response.SailDebuggerResponseType;

public final class DebugIOUtil
{
    private static final String COMMAND_TO_STRING_FORMAT = "Command type: %s";
    /**
     * %n becomes the platform line separator, so commandToString(RESUME, "x") yields "Command
     * type: RESUME", then a new line, a tab, and "x".
     */
    private static final String COMMAND_WITH_DATA_TO_STRING_FORMAT = "Command type: %s%n\t%s";
    private static final String RESPONSE_TO_STRING_FORMAT = "Response type: %s%n\t%s";

    public static final int DEFAULT_DEBUG_PORT = 62014;

    public static final String DEBUG_SAIL_TEST_PROPERTY = "com.appiancorp.debugger.debugSailInTest";

    public static final String HALTING_DEBUGGING = "Exception in SAIL debugging thread. Halting debugging.";

    private DebugIOUtil()
    {
        // Utility class can't be instantiated
    }

    public static String commandTypeToString(SailDebuggerCommandType commandType)
    {
        // A null commandType throws NullPointerException here, because toString is called before
        // formatting.
        return String.format(COMMAND_TO_STRING_FORMAT, commandType.toString());
    }

    public static String commandToString(SailDebuggerCommandType commandType, String data)
    {
        return String.format(COMMAND_WITH_DATA_TO_STRING_FORMAT, commandType.toString(), data);
    }

    public static String responseToString(SailDebuggerResponseType responseType, String data)
    {
        return String.format(RESPONSE_TO_STRING_FORMAT, responseType.toString(), data);
    }
}
