package com.gallerel.xsume.dom;

/**
 * Thrown when an operation on the XML documents of a channel or package fails; the cause, if any, is the underlying failure.
 */
public class DomException extends Exception {

    /**
     * The only constructor, so every DomException is built with a cause argument.
     */
    public DomException(String message, Throwable cause) {
        super(message, cause);
    }
}
