package com.gallerel.util;

/**
 * A command line option is used wrongly (for example, its value is missing).
 */
public class OptionException extends Exception {

    /**
     * The message describes the misuse and is returned by getMessage.
     */
    public OptionException(String message) {
        super(message);
    }
}
