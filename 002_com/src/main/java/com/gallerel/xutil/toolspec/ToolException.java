package com.gallerel.xutil.toolspec;

/**
 * A tool, its container or its toolspec failed.
 */
public class ToolException extends Exception {

    public ToolException(String message) {
        super(message);
    }

    /**
     * Use this form to keep the underlying failure as the cause.
     */
    public ToolException(String message, Throwable cause) {
        super(message, cause);
    }
}
