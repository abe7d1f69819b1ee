package com.gallerel.security.common;

/**
 * Thrown when the format of the SAML authentication request is invalid or certain
 * value of the request is invalid
 */
public class InvalidSAMLRequestException extends IS2Exception {


    /**
     * Creates a new InvalidSAMLRequestException
     */
    public InvalidSAMLRequestException() {
        super();
    }

    /**
     * Creates a new InvalidSAMLRequestException with a message
     *
     * @param message the message string regarding the exception
     */
    public InvalidSAMLRequestException(java.lang.String message) {
        super(message);
    }


    /**
     * Creates a new InvalidSAMLRequestException with a source and a message.
     */
    public InvalidSAMLRequestException(Object source, String message) {
        // The message value is passed through to IS2Exception; the constants in IS2Request pass
        // message keys here, not display text.
        super(source, message);
    }

    /**
     * Creates a new InvalidSAMLRequestException with the display message and array of replacement
     * values. Replacement values correspond to sequential replacement markers in the message text.
     */
    public InvalidSAMLRequestException(Object source, String message, Object[] values) {
        // The values must be in the same order as the replacement markers in the message.
        super(source, message, values);
    }

    /**
     * Creates a new InvalidSAMLRequestException with a message and a cause
     *
     * @param message the message string regarding the exception
     * @param cause the cause of the exception
     */
    public InvalidSAMLRequestException(Object source, String message, Throwable cause) {
        super(source, message, cause);
    }

    /**
     * Creates a new InvalidSAMLRequestException with the display message, replacement values and a cause.
     */
    public InvalidSAMLRequestException(Object source, String message, Object[] values, Throwable cause) {
        super(source, message, values, cause);
    }

}
