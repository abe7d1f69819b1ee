package com.gallerel.servlet.patternmatch;

/*
 * Exception thrown when a URL pattern is not valid.
 */
public class InvalidPatternException extends Exception {

    /**
     * The message is expected to be already localized by the caller.
     */
    public InvalidPatternException(String msg) {
        super(msg);
    }
}
