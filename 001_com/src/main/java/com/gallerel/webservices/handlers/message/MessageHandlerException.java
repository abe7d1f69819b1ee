package com.gallerel.webservices.handlers.message;

/**
 * Thrown by a message handler to stop a message; the cause says why.
 */
public class MessageHandlerException extends Exception {

    public MessageHandlerException(Throwable cause) {
        // The message is the cause's own message, or null when there is no cause.
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
