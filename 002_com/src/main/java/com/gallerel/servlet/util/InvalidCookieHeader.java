package com.gallerel.servlet.util;

/**
 * The InvalidCookieHeader exception is thrown from any callers SPI code to
 * indicate that the Cookie Header field being worked on is not valid.
 * 
 */
public class InvalidCookieHeader extends Exception {
    /**
     * toString returns only this reason, so the no-argument form prints null.
     */
    private String reason = null;

    public InvalidCookieHeader() {
    }

    InvalidCookieHeader(String reason) {
        super(reason);
        this.reason = reason;
    }

    public String toString() {
        return reason;
    }
}
