/*
 * Holds a thread-safe FIFO of objects in a singly linked list: enqueue appends and wakes waiters,
 * while dequeue blocks until an element arrives or deactivate is called. Once deactivated, the
 * queue makes every current and later dequeue return null, even if elements remain.
 */
package com.gallerel.corba.trading.trader;

/**
 * MessageQueue
 */

public class MessageQueue
{
 
	// private types

    private static class Element 
    {
    	public Object value;
    	public Element next;
	
   	 	public Element(Object val)
    	{
			value = val;
	    	next = null;
	 	}
    }
    
    private boolean deactivated_ = false;
    private Element head_ = null;
    private Element tail_ = null;

	// deactivate

    public synchronized void deactivate() 
    {
	deactivated_ = true;
	notifyAll();
    }

	// getDeactivated

    public synchronized boolean getDeactivated() 
    {
	return deactivated_;
    }

	// getEmpty

    public synchronized boolean getEmpty() 
    {
	return (head_ == null);
    }

	// enqueue

    public synchronized void enqueue(Object value) 
    {
	Element elem = new Element(value);
	
	if(tail_ == null) 
	{
	    tail_ = elem;
	    head_ = elem;
	}
	else 
	{
	    tail_.next = elem;
	    tail_ = elem;
	}
	notifyAll();
    }

	// dequeue

    public synchronized Object dequeue() 
    {
	Object result = null;
	
	// Looping rather than waiting once covers spurious wakeups, and swallowed interrupts mean a
	// waiter keeps waiting until data or deactivation.
	while (result == null && !deactivated_) 
	{
	    if (head_ == null) 
	    {
			try
			{
		    	wait();
			}
			catch (InterruptedException e)
			{
			}
		}
		else 
		{
			result = head_.value;
			head_ = head_.next;
			if(head_ == null)
		    	tail_ = null;
		}
    }
    	return result;
    }
}
