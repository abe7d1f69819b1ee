/*
 * Unchecked wrapper that XMLStreamFilter throws when parser setup or parsing fails, keeping the
 * original throwable as its cause.
 */
package com.gallerel.cfg.builder;

public class StreamFilterException extends RuntimeException {

    public StreamFilterException (Throwable cause) {
        super ("Stream filter halted due to local exception");
        this.cause = cause;
    }

    public Throwable getCause() { return cause; }
    private final Throwable cause;
}
