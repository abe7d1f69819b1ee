/*
 * Queue sender bound to one queue, which may be null. Every send overload ends in sendMessage: the
 * short forms use the bound queue with the producer's stored _destId and the default delivery
 * mode, priority and time to live, while the forms taking a queue look its id up through the
 * connection. The generic Destination overloads cast to Queue and delegate.
 */
package com.gallerel.jms.core;

import com.gallerel.jms.api.ITQueue;

import javax.jms.JMSException;
import javax.jms.Queue;

class QueueSender
    extends MessageProducer
    implements javax.jms.QueueSender
{
    private final ITQueue _queue;
    private final QueueSession _session;

    QueueSender(QueueSession queueSession,
		ITQueue queue)
	throws JMSException
    {
        // A null queue passes a null name to the superclass instead of failing.
        super(queueSession, (queue == null) ? null : queue.getName());
        _queue = queue;
        _session = queueSession;
    }

    public Queue
    getQueue()
	throws JMSException
    {
        if (_closed) throw new javax.jms.IllegalStateException("sender is closed");
        return _queue;
    }

    public void
    send(javax.jms.Message message) 
	throws JMSException
    {
	send(message, _deliveryMode, _priority, _timeToLive);
    }

    public void
    send(javax.jms.Message message, 
	 int deliveryMode,
	 int priority,
	 long timeToLive)
	throws JMSException
    {
        sendMessage(message, _queue, _destId, 0, deliveryMode, priority, timeToLive);
    }

    public void
    send(Queue queue,
	 javax.jms.Message message)
	throws JMSException
    {
        send (queue, message, _deliveryMode, _priority, _timeToLive);
    }

    public void
    send(Queue queue,
	 javax.jms.Message message,
	 int deliveryMode, 
	 int priority, 
	 long timeToLive)
	throws JMSException
    {
        // The destination id is resolved on each call here, unlike the bound-queue path that
        // reuses _destId.
        ITQueue q = (ITQueue)queue;
	sendMessage(message,
                    q,
		    _connection.getDestinationId(q),
		    0,
                    deliveryMode,
		    priority,
		    timeToLive);
    }

    public String toString()
    {
        return "JART JMS queue sender";
    }

    public javax.jms.Destination getDestination() throws JMSException
    {
        return getQueue();
    }

    public void send(javax.jms.Destination destination, javax.jms.Message message)
        throws JMSException
    {
        // A Destination that is not a Queue fails here with ClassCastException before anything is
        // sent.
        send((Queue)destination, message);
    }

    public void send(javax.jms.Destination destination, javax.jms.Message message,
                     int deliveryMode, int priority, long timeToLive)
        throws JMSException
    {
        send((Queue)destination, message, deliveryMode, priority, timeToLive);
    }
}
