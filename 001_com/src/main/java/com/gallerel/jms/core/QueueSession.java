/*
 * Queue-domain session. Each factory checks _closed, then builds its object around this session:
 * receivers, senders and browsers cast the Queue to ITQueue, named queues come from
 * ITQueue.getQueue, and temporary queues come from the connection's DestinationFactory, with CORBA
 * SystemException mapped to RemoteException. These overrides replace the base Session members that
 * throw IllegalStateException with "not a queue session".
 */
package com.gallerel.jms.core;

import com.gallerel.jms.api.ITQueue;
import com.gallerel.messaging.IT_JMS.DestinationFactory;

import javax.jms.JMSException;
import javax.jms.Queue;

import org.omg.CORBA.SystemException;

class QueueSession
    extends Session
    implements javax.jms.QueueSession
{
    protected final Connection _queueConn;
    private final DestinationFactory _destFactory;

    QueueSession(Connection connection, boolean transacted, int acknowledgeMode)
	throws JMSException 
    {
        super(connection, transacted, acknowledgeMode);
        _queueConn = connection;
        // Fetched once, so every temporary queue of this session uses the same factory.
        _destFactory = connection.getDestinationFactory();

    }

    public Queue createQueue(String queueName)
	throws JMSException
    {
	if (_closed) throw new javax.jms.IllegalStateException("session is closed");
	return ITQueue.getQueue(queueName);
    }

    public javax.jms.QueueReceiver createReceiver(Queue queue) 
	throws JMSException 
    {
        return createReceiver(queue, null);
    }

    public javax.jms.QueueReceiver createReceiver(Queue queue, 
						  String msgSelector)
	throws JMSException 
    {
	if (_closed) throw new javax.jms.IllegalStateException("session is closed");
        // Refuses ordinary receivers once setMessageListener has given the session a distinguished
        // listener.
        checkMessageListener();
	return new QueueReceiver(this, (ITQueue)queue, msgSelector);
    }

    public javax.jms.QueueSender createSender(Queue queue)
	throws JMSException
    {
	if (_closed) throw new javax.jms.IllegalStateException("session is closed");
	return new QueueSender(this, (ITQueue)queue);
    }

    public javax.jms.QueueBrowser createBrowser(Queue queue)
	throws JMSException 
    {
	if (_closed) throw new javax.jms.IllegalStateException("session is closed");
        return createBrowser(queue, null);
    }

    public javax.jms.QueueBrowser createBrowser(Queue queue,
						String msgSelector)
	throws JMSException
    {
	if (_closed) throw new javax.jms.IllegalStateException("session is closed");
	return new QueueBrowser(this, (ITQueue)queue, msgSelector);
    }

    public javax.jms.TemporaryQueue createTemporaryQueue()
	throws JMSException
    {
	if (_closed) throw new javax.jms.IllegalStateException("session is closed");
	try {
	    // The temporary queue keeps the connection and the factory along with the remote
	    // destination it wraps.
	    return new TemporaryQueue(_destFactory.createTempDestination(), _queueConn, _destFactory);
	} catch (SystemException ex) {
	    throw RemoteException.mapSystemException(ex);
	}
    }

    public String toString()
    {
        // The XA subclass shares this toString and is told apart only by its type.
        String str = (this instanceof XAQueueSession)
                     ? "JART JMS XA queue session"
		     : "JART JMS queue session";
        return str + super.toString();
    }
}
