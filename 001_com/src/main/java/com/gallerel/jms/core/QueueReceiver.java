/*
 * Queue receiver: a MessageConsumer for one ITQueue and an optional selector, which registers
 * itself at construction and refuses getQueue once closed.
 */
package com.gallerel.jms.core;

import com.gallerel.jms.api.ITQueue;

import javax.jms.JMSException;
import javax.jms.Queue;

class QueueReceiver
    extends MessageConsumer
    implements javax.jms.QueueReceiver
{
    private final ITQueue _queue;
    private final QueueSession _session;

    QueueReceiver(QueueSession queueSession,
		  ITQueue queue,
		  String selector)
	throws JMSException
    {
        super(queueSession, queue, selector, false, true, false);

        // Registration runs before _session and _queue are assigned, so it can rely only on state
        // set by the superclass constructor.
        registerConsumer();

        _session = queueSession;
        _queue = queue;
    }

    public Queue
    getQueue()
	throws JMSException
    {
        if (_closed) throw new javax.jms.IllegalStateException("receiver is closed");
        return _queue;
    }

    public String toString()
    {
        String s = "JART JMS queue receiver";
        if (_selector != null && _selector.length() > 0)
            s += " with selector " + _selector;

	if (_closed) return s + " (closed)";
	else return s + _messageQ.toString();
    }
}
