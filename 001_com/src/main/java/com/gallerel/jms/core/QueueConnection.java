/*
 * Queue-domain connection: it builds QueueSession and ConnectionConsumer objects bound to itself,
 * after refusing with IllegalStateException when getState() reports 2. toString picks the XA
 * wording when the runtime object is also an XAQueueConnection, then appends the base connection's
 * text.
 */
package com.gallerel.jms.core;

import com.gallerel.jms.api.ITConnectionFactory;
import com.gallerel.jms.api.ITQueue;
import com.gallerel.jms.api.ITQueueConnection;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.ServerSessionPool;

class QueueConnection extends Connection
    implements ITQueueConnection
{
    public javax.jms.ConnectionConsumer
    createConnectionConsumer(Queue queue,
			     String messageSelector,
			     ServerSessionPool sessionPool,
			     int maxMessages)
	throws JMSException
    {
        // state 2 is the closed state
        if (getState() == 2)
	    throw new javax.jms.IllegalStateException("connection is closed");

        // The queue argument is cast to ITQueue, so a Queue from another provider fails here with
        // ClassCastException.
        return new ConnectionConsumer(this,
				      (ITQueue)queue,
				      messageSelector,
				      sessionPool,
				      maxMessages,
				      false);
    }

    public QueueConnection(ITConnectionFactory connFactory,
			   String username,
			   String password)
	throws JMSException
    {
	super(connFactory, username, password);
    }

    public javax.jms.QueueSession
    createQueueSession(boolean transacted,
		       int acknowledgeMode)
	throws JMSException
    {
	if (getState() == 2)
	    throw new javax.jms.IllegalStateException("connection is closed");
	// Building the session registers it with this connection through addSession in the Session
	// constructor.
	return new QueueSession(this, transacted, acknowledgeMode);
    }

    public String toString()
    {
        String str = (this instanceof javax.jms.XAQueueConnection)
                     ? "JART JMS XA queue connection"
		     : "JART JMS queue connection";
        return str + super.toString();
    }

    public boolean isQueueConnection()
    {
        return true;
    }
}
