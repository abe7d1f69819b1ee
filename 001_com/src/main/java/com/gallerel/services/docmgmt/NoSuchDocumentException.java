package com.gallerel.services.docmgmt;

/**
 * This exception thrown if a given document did not exist
 */
public class NoSuchDocumentException extends DmException {
    /**
     * Raised when a requested document does not exist.
     */
    public NoSuchDocumentException() { super(); }
    public NoSuchDocumentException(String errMsg) {super(errMsg);}
    public NoSuchDocumentException(Exception rootCause){super(rootCause);}
}
