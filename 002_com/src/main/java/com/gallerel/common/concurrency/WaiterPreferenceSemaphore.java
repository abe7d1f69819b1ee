package com.gallerel.common.concurrency;

/**
 * A semaphore that hands a released permit to a waiting thread before a
 * newly arriving one; it delegates to Doug Lea's util.concurrent class of the
 * same name (which is final).
 */
public class WaiterPreferenceSemaphore
{
    /**
     * Held by composition because the library class cannot be subclassed. Only attempt and release
     * are offered.
     */
    private final EDU.oswego.cs.dl.util.concurrent.WaiterPreferenceSemaphore m_semaphore;

    public WaiterPreferenceSemaphore(long initialPermits)
    {
        m_semaphore =
            new EDU.oswego.cs.dl.util.concurrent.WaiterPreferenceSemaphore(initialPermits);
    }

    /**
     * Takes a permit, waiting at most <code>msecs</code> milliseconds; false
     * if none came in time.
     */
    public boolean attempt(long msecs)
        throws InterruptedException
    {
        // With msecs zero or less it returns at once.
        return m_semaphore.attempt(msecs);
    }

    /**
     * Gives back a permit.
     */
    public void release()
    {
        m_semaphore.release();
    }
}
