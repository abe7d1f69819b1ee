package com.gallerel.xutil.toolspec;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * What a running tool gets from its container: its parameters and its default
 * input and output streams ("stdin" and "stdout").
 */
public interface ToolContext {

    /**
     * Either stream may be unavailable; the container then throws ToolException.
     */
    InputStream getInputStream() throws ToolException;

    OutputStream getOutputStream() throws ToolException;

    /** The first value of the parameter, or null. */
    String getParameter(String name) throws ToolException;

    /** All values of the parameter; empty when it has none. */
    String[] getParameters(String name) throws ToolException;

    boolean hasParameter(String name) throws ToolException;
}
