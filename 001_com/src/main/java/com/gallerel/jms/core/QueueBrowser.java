/*
 * Browses a queue without consuming its messages, pulling them in batches from a server-side
 * iterator that the constructor opens for the queue name and selector. The browser is its own
 * Enumeration: hasMoreElements fetches and decodes the next batch once the current one is used up,
 * and nextElement returns the next message after decoding its properties and body. close releases
 * the server iterator. JMSExceptions raised during enumeration are rethrown as RuntimeException,
 * because Enumeration methods cannot throw checked exceptions.
 */
package com.gallerel.jms.core;

import com.gallerel.jms.api.ITDestination;
import com.gallerel.jms.api.ITQueue;
import com.gallerel.messaging.IT_JMS.MessageIterator;
import com.gallerel.messaging.IT_JMS.Messages;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.jms.Queue;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

class QueueBrowser implements javax.jms.QueueBrowser, Enumeration
{
    /**
     * Limits passed to getMessages for each batch (2*1024*1024 is 2097152); they are mutable
     * statics, so changing them affects the next fetch of every browser.
     */
    public static int  MAX_NMESSAGES = 20;
    public static int  TOTAL_SIZE = (2*1024*1024);
    
    QueueBrowser(QueueSession session, ITQueue queue, String selector)
	throws JMSException
    {
	if(queue == null)
	    throw new InvalidDestinationException("can't create browser for null destination");

	// A temporary queue may only be browsed from the connection that created it.
	if(queue instanceof TemporaryQueue &&
	   ((TemporaryQueue)queue).getConnection() != ((Session)session).getConnection())
	    throw new JMSException("can't listen on temporary queue on this connection");
	
	_queue = queue;
	_session = session;
	// A null selector becomes "" and others are trimmed, so " a = 1 " is sent and reported as "a =
	// 1".
	_selector = (selector == null) ? "" : selector.trim();
	_orb = ((Session)session).getConnection().getORB();

	try
	{
	    _iterator = ((Session)_session).getServerSession().getIterator(((ITDestination)queue).getName(), _selector);
	}
	catch (SystemException ex)
	{
	    throw RemoteException.mapSystemException(ex);
	}
	catch (Exception ex)
	{
	    if(ex instanceof JMSException)
		throw (JMSException)ex;
	    else
		throw new InternalJMSException(ex.getMessage());
	}
    } 
    
    public 
    Queue getQueue()
	throws JMSException
    {
	return _queue;
    }

    public
    String getMessageSelector()
	throws JMSException
    {
	return _selector;
    }

    public
    Enumeration getEnumeration()
	throws JMSException
    {
	return this;
    }

    public
    void close()
	throws JMSException
    {
	try
	{
	    _iterator.close();
	}
	catch (SystemException ex)
	{
	    throw RemoteException.mapSystemException(ex);
	}
	catch (Exception ex)
	{
	    throw new InternalJMSException(ex.getMessage());
	}
    }

    public
    boolean hasMoreElements()
    {
	try
	{
	    // _count holds the number of unread messages left in _messages; a new batch is fetched
	    // only when it reaches zero or below. nextElement depends on the batch loaded here.
	    if (_count <= 0)
	    {
		Messages messages = _iterator.getMessages(MAX_NMESSAGES, TOTAL_SIZE);
		if (null != messages && 0 != messages.numMsgs)
		{
		    _messages = new Message[messages.numMsgs];

		    // All messages in a batch are decoded one after another from a single stream over the
		    // returned data.
		    InputStream dataStream = new InputStream(messages.data);
		    
		    for (int i = 0; i < messages.numMsgs; ++i)
		    {		
			_messages[i] = Message.getMessage(_orb, dataStream);
		    }
		    _count = _messages.length;
		}
		else
		    return false;
	    }
	}
	catch (Exception e)
	{
	    throw new RuntimeException(e.getMessage());
	}
	
	return true;
    }

    public
    Object nextElement()
    {
	// The index is the batch length minus the remaining count, taken before the decrement, so a
	// batch of 3 yields 0, 1 and 2; a fourth call leaves _count at -1 and throws.
	int i = _messages.length - _count--;
	if (_count < 0)
	{
	    throw new NoSuchElementException("No more elements");
	}

	try
	{		
	    _messages[i].readProperties();
	    _messages[i].readBody();
	}
	catch(JMSException e)
	{
	    throw new RuntimeException(e.getMessage());
	}

	return _messages[i];
    }
   
    private ITQueue         _queue;
    private QueueSession    _session;
    private String          _selector;

    private MessageIterator _iterator;
    private Message[]       _messages;
    private int             _count;

    private ORB _orb;
}
