/*
 * Queue-domain XA connection that creates XA queue sessions, plain queue sessions and queue
 * connection consumers. Each of these methods throws IllegalStateException once the inherited
 * state is 2.
 */
package com.gallerel.jms.core;

import com.gallerel.jms.api.ITConnectionFactory;
import com.gallerel.jms.api.ITQueue;

import javax.jms.JMSException;

class XAQueueConnection extends XAConnection implements javax.jms.XAQueueConnection
{
    public XAQueueConnection(ITConnectionFactory cf, String user, String password) 
    throws JMSException
    {
        super(cf, user, password);
    }

    public javax.jms.XAQueueSession createXAQueueSession()
    throws JMSException
    {
        // state 2: connection closed
        if (getState() == 2) {
            throw new javax.jms.IllegalStateException("connection is closed");
        }
        // No transacted flag or acknowledge mode is passed in, because XAQueueSession fixes them
        // itself as transacted with mode 1.
        return new XAQueueSession(this);
    }


    public javax.jms.ConnectionConsumer createConnectionConsumer(javax.jms.Queue queue, String messageSelector, javax.jms.ServerSessionPool sessionPool, int maxMessages)
    throws JMSException
    {
        if (getState() == 2) {
            throw new javax.jms.IllegalStateException("connection is closed");
        }
        return new ConnectionConsumer(this, (ITQueue) queue, messageSelector, sessionPool, maxMessages, true);
    }

    public javax.jms.QueueSession createQueueSession(boolean transacted, int acknowledgeMode)
        throws JMSException
    {
        if (getState() == 2) {
            throw new javax.jms.IllegalStateException("connection is closed");
        }
        // Sessions from this method keep the caller's transacted flag and acknowledge mode, unlike
        // the XA sessions above.
        return new QueueSession(this, transacted, acknowledgeMode);
    }

    public String toString() 
    {
        String tmp = "JART JMS XA queue connection" + super.toString();
        return tmp;
    }

}
