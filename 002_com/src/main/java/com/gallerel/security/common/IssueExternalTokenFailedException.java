package com.gallerel.security.common;

/**
 * Failure while issuing an external token, carrying the same message-key and cause options as
 * AuthManagerException.
 */
public class IssueExternalTokenFailedException extends AuthManagerException {
    /**
     * construct an IssueExternalTokenFailedException 
     *
     * @param message the exception message
     */
    public IssueExternalTokenFailedException(String message) {
        super(message);
    }

    /**
     * construct an IssueExternalTokenFailedException without a message
     */
    public IssueExternalTokenFailedException() {
        super();
    }

    /**
     * Create a new exception
     * @param source the source on which the exception occurs
     * @param key the key of the exception message to look up
     */
    public IssueExternalTokenFailedException(Object source, String key) {
        // The key is looked up rather than shown directly, so it must exist in the message
        // resources.
        super(source, key);
    }
    
    /**
     * Create a new exception with parameters
     * @param source the source on which the exception occurs
     * @param key the key of the exception message to look up
     * @param params parameters for the message formatting
     */
    public IssueExternalTokenFailedException(Object source, String key, Object[] params) {
        // The params fill the placeholders of the looked-up message in order.
        super(source, key, params);
    }
    
    /**
     * Create a new exception with a cause
     * @param source the source on which the exception occurs
     * @param key the key of the exception message to look up
     * @param cause the cause of the exception
     */
    public IssueExternalTokenFailedException(Object source, String key, Throwable cause) {
        super(source, key, cause);
    }
    
    /**
     * Create a new exception with parameters and a cause
     * @param source the source on which the exception occurs
     * @param key the key of the exception message to look up
     * @param params parameters for the message formatting
     * @param cause the cause of the exception
     */
    public IssueExternalTokenFailedException(Object source, String key, Object[] params, Throwable cause) {
        super(source, key, params, cause);
    }
}
