package com.gallerel.servlet.util;

/**
 * The InvalidLanguageHeader exception is thrown from any callers SPI code to
 * indicate that the Accept Language Header field being worked on is not valid.
 * 
 */

public class InvalidLanguageHeader extends Exception {

    /**
     * Raised when an Accept-Language header cannot be parsed; the message, if given, says why.
     */
    public InvalidLanguageHeader() {
    }

    public InvalidLanguageHeader(String message) {
        super(message);
    }

}
