package com.gallerel.xsume.channel;

/**
 * Thrown when an operation on a channel fails; the cause, if any, is the underlying failure.
 */
public class ChannelException extends Exception {

    /**
     * Without a cause; use the two-argument form to keep the underlying failure.
     */
    public ChannelException(String message) {
        super(message);
    }

    public ChannelException(String message, Throwable cause) {
        super(message, cause);
    }
}
