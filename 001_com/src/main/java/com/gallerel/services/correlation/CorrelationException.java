/*
 * Checked exception for correlation runtime calls, built from a message text or from another
 * exception's message only.
 */
package com.gallerel.services.correlation;

public class CorrelationException extends java.lang.Exception 
{

    public CorrelationException(String msg)
    {
        super(msg);
    }

    public CorrelationException(Exception e)
    {
        super(e.getMessage());
    }
}
