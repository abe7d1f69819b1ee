package com.gallerel.security.common;

/**
 * Thrown when the license is invalid.
 */
public class InvalidLicenseException extends IS2Exception {

    /**
     * Creates a new InvalidLicenseException
     */
    public InvalidLicenseException() {
        super();
    }
    
    /**
     * Creates a new InvalidLicenseException with a message
     * 
     * @param message the message string regarding the exception
     */
    public InvalidLicenseException(java.lang.String message) {
        super(message);
    }
    

    /**
     * Creates a new InvalidLicenseException with a source and a message.
     */
    public InvalidLicenseException(Object source, String message) {
        // The message argument, together with the source, is handed unchanged to IS2Exception.
        super(source, message);
    }    

    /**
     * Creates a new InvalidLicenseException with the display message and array of replacement
     * values. Replacement values correspond to sequential replacement markers in the message text.
     */
    public InvalidLicenseException(Object source, String message, Object[] values) {
        // The values must be in the same order as the replacement markers in the message.
        super(source, message, values);
    }    
    
    /**
     * Creates a new InvalidLicenseException with a message and a cause
     * 
     * @param message the message string regarding the exception
     * @param cause the cause of the exception
     */
    public InvalidLicenseException(Object source, String message, Throwable cause) {
        super(source, message, cause);
    }

    /**
     * Creates a new InvalidLicenseException with the display message, replacement values and a cause.
     */
    public InvalidLicenseException(Object source, String message, Object[] values, Throwable cause) {
        super(source, message, values, cause);
    }
}
