package com.gallerel.management.jmx_iiop;

import com.gallerel.management.jmx_iiop.Public.RuntimeManagementException;

/**
 * InvalidNotificationException is used to report an invalid notification.
 * 
 */
public class InvalidNotificationException extends RuntimeManagementException
{
    /**
     * Constructs InvalidNotificationException
     * without a detailed message.
     * 
     */
    public InvalidNotificationException()
    {
        // No detail message is given; the parent exception type decides what getMessage returns.
        super();
    }

    /**
     * Constructs an InvalidNotificationException with a detailed message.
     * 
     * @param msg A description of the exception.
     */
    public InvalidNotificationException(String msg)
    {
        // The description is handed to RuntimeManagementException unchanged.
        super(msg);
    }
}
