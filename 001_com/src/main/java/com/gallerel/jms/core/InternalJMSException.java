/*
 * JMSException for internal failures that can carry a reason and error code, or wrap a Throwable's
 * message.
 */
package com.gallerel.jms.core;

import javax.jms.JMSException;

/**
 * JMS exception for internal errors
 */

public class InternalJMSException
    extends JMSException
{
    public
    InternalJMSException(Throwable ex)
    {
        super(ex.getMessage());
        // Non-Exception throwables such as Error cannot be linked, so only their message is kept.
        if(ex instanceof Exception)
            setLinkedException((Exception) ex);
    }

    public
    InternalJMSException(String reason)
    {
        super(reason);
    }

    public
    InternalJMSException(String reason,String errorCode)
    {
        super(reason,errorCode);
    }
}
