package com.gallerel.common.concurrency;

/**
 * A fixed-capacity FIFO channel (put, take, offer and poll with timeouts in
 * milliseconds), taken from Doug Lea's util.concurrent library. It also
 * counts the threads waiting in take and poll, and can be emptied at once.
 */
public class BoundedBuffer extends EDU.oswego.cs.dl.util.concurrent.BoundedBuffer
{
    private final SynchronizedInt m_waiting_gets = new SynchronizedInt(0);

    public BoundedBuffer(int capacity)
    {
        super(capacity);
    }

    public Object take()
        throws InterruptedException
    {
        // Counted before blocking and undone in finally. An interrupt or a timeout therefore still
        // leaves waitingGets exact.
        m_waiting_gets.increment();
        try
        {
            return super.take();
        }
        finally
        {
            m_waiting_gets.decrement();
        }
    }

    public Object poll(long msecs)
        throws InterruptedException
    {
        m_waiting_gets.increment();
        try
        {
            return super.poll(msecs);
        }
        finally
        {
            m_waiting_gets.decrement();
        }
    }

    /**
     * The number of threads now waiting in take or poll for an item.
     */
    public int waitingGets()
    {
        return m_waiting_gets.get();
    }

    /**
     * Removes every item in the buffer, freeing its slots for waiting puts.
     */
    public void flush()
    {
        try
        {
            // The superclass poll(0) takes an item without waiting and leaves the waiting count
            // alone. Null means the buffer is empty.
            while (super.poll(0) != null)
            {
                ;
            }
        }
        catch (InterruptedException e)
        {
            // Restores the interrupt flag so the caller still sees the interruption.
            Thread.currentThread().interrupt();
        }
    }
}
