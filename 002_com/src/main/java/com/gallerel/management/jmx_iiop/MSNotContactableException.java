package com.gallerel.management.jmx_iiop;

import com.gallerel.management.jmx_iiop.Public.RuntimeManagementException;

/**
 * Thrown when a call to the ManagementService method fails because we 
 * can't contact the ManagementService.
 */
public class MSNotContactableException extends RuntimeManagementException
{
    /**
     * Creates a new instance of <code>MSNotContactableException</code> without detail message.
     */
    public MSNotContactableException() 
    {
    }
    
    
    /**
     * Constructs an instance of <code>MSNotContactableException</code> with the specified detail message.
     * @param msg Detailed Message
     */
    public MSNotContactableException(String msg) 
    {
        // No extra state, so callers must rely on the message text to tell failure causes apart.
        super(msg);
    }
}
