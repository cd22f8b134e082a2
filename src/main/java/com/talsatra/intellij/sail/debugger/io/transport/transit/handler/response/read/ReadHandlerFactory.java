/*
 * Lets each handler type return the transit read handler that matches a server version, or null
 * when that version has no reader for the type.
 */
package com.talsatra.intellij.sail.debugger.io.transport.transit.handler.response.read;

import com.talsatra.intellij.sail.debugger.version.Version;
import com.cognitect.transit.ReadHandler;

/**
 * Separate interface for defining read handler functions from write handler functions, since
 * not all write handler classes have inner read handler classes that need the same versioning
 */
public interface ReadHandlerFactory {

  ReadHandler<?, ?> getReadHandler(Version version);
}
