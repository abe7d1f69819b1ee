/*
 * Checked exception for correlation configuration calls, built from a message text or from another
 * exception's message only.
 */
package com.gallerel.services.correlation;

public class CorrelationServiceException extends java.lang.Exception 
{

    public CorrelationServiceException(String msg)
    {
        super(msg);
    }

    public CorrelationServiceException(Exception e)
    {
        super(e.getMessage());
    }
}
