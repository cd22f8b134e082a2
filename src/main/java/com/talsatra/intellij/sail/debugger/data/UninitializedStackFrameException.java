/*
 * Unchecked error raised when bindings are read from a frame built without them.
 */
package com.talsatra.intellij.sail.debugger.data;

public class UninitializedStackFrameException extends RuntimeException {

    public UninitializedStackFrameException(String message) {
        super(message);
    }
}
