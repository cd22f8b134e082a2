/*
 * Response carrying a free-text log message. getMessage and toString both call toString on the
 * stored string, so a null message throws NullPointerException from either.
 */
package com.talsatra.intellij.sail.debugger.io.response;

import com.talsatra.intellij.sail.debugger.io.DebugIOUtil;

public class LogMessageResponse implements SailDebuggerResponse
{
    private static final long serialVersionUID = 1;

    private final String message;

    public LogMessageResponse(String message)
    {
        this.message = message;
    }

    public String getMessage()
    {
        return message.toString();
    }

    @Override
    public SailDebuggerResponseType getType()
    {
        return SailDebuggerResponseType.LOG_MESSAGE;
    }

    @Override
    public String toString()
    {
        return DebugIOUtil.responseToString(getType(), message.toString());
    }
}
