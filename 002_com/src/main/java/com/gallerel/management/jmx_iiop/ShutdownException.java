package com.gallerel.management.jmx_iiop;

import com.gallerel.management.jmx_iiop.Public.RuntimeManagementException;

/**
 * Thrown when a shutdown request fails.
 */
public class ShutdownException extends RuntimeManagementException {
    
    /** 
     * Creates a new instance of <code>ShutdownException</code> without detail message.
     */
    public ShutdownException() {
    }
    
    
    /** 
     * Constructs an instance of <code>ShutdownException</code> with the specified detail message.
     * @param msg Detailed message
     */
    public ShutdownException(String msg) {
        // Passed through unchanged; the message is what a refusing shutdownPending() caller
        // reports.
        super(msg);
    }
}
