package com.gallerel.slutil;

/**
 * Synchronized queue passing objects between threads.
 */
public class UtilPort {
	UtilPortVector queue = new UtilPortVector();
	/** Returned by a timed recv when nothing arrived. */
	public static final Object Empty = new Object();

	public synchronized boolean isEmpty() {
		return queue.isEmpty();
	}

	/**
	 *	Waits until an object is queued and removes it.
	 *											<BR>
	 *	@exception InterruptedException
	 */
	//----------------------------------------------
	public synchronized Object recv()
		throws InterruptedException
	//----------------------------------------------
		{
		// Loops rather than a single if because wait can return without a queued object.
		while( queue.isEmpty())
			{
			wait();
			}
		return queue.removeElementAt0();
		}

	/**
	 *	Waits up to timeout milliseconds for an object; returns Empty if none arrived.
	 *											<BR>
	 *	@param timeout long milliseconds to wait
	 *	@exception InterruptedException
	 */
	//----------------------------------------------
	public synchronized Object recv( long timeout)
		throws InterruptedException
	//----------------------------------------------
		{
		if (! queue.isEmpty())
			return queue.removeElementAt0();
		long start = System.currentTimeMillis();
		long delta = 0;
		while (delta < timeout) {
			// Waits only the time left; a wakeup before the deadline that finds the queue empty
			// waits again.
			wait( timeout - delta);
			if (! queue.isEmpty())
				return queue.removeElementAt0();
			delta = System.currentTimeMillis() - start;
			}
		// Empty is a distinct sentinel so a queued null can be told apart from a timeout.
		return Empty;
		}

	/**
	 *	Queues null.
	 *											<BR>
	 */
	//-------------------------------
	public final void send()
	//-------------------------------
		{
		send( null);
		}

	/**
	 *	Queues an object and wakes one waiting receiver.
	 *											<BR>
	 *	@param obj Object object to queue
	 */
	//----------------------------------
	public synchronized void send( Object obj)
	//---------------------------------
		{
		queue.addElement( obj);
		// One object queued wakes one receiver.
		notify();
		}
	}
