package com.gallerel.services.docmgmt;

/**
 * Generic exception thrown specifically for document formatting error
 */

public class InvalidDocFormatException extends DmException {

    /**
     * Raised for document format errors; it has no constructor that takes a cause.
     */
    public InvalidDocFormatException() { super(); }
    public InvalidDocFormatException(String reason) { super(reason); }
}
