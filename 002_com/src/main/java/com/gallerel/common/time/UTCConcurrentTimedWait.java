package com.gallerel.common.time;

import org.omg.TimeBase.UtcT;

/**
 * A condition on a shared monitor, for several threads that wait until a
 * UTC deadline for a state change another thread announces with
 * <code>wake_all</code>. Callers hold the monitor while waiting and waking,
 * and test their own condition again after each wait.
 */
public class UTCConcurrentTimedWait
{
    private final Object m_mutex;

    public UTCConcurrentTimedWait(Object mutex)
    {
        m_mutex = mutex;
    }

    /**
     * Waits, releasing the monitor, until woken or until <code>deadline</code>.
     * Returns false if the deadline has passed, true otherwise.
     */
    public boolean absolute_wait(UtcT deadline)
        throws InterruptedException
    {
        synchronized (m_mutex)
        {
            // Without a deadline this waits once, without a limit, and reports true even if the
            // wake was meant for another thread.
            if (UTCUtility.is_infinite_time(deadline))
            {
                m_mutex.wait();
                return true;
            }
            long remaining = UTCUtility.short_remaining_time(deadline);
            // A deadline that has passed returns at once, without releasing the monitor.
            if (remaining <= 0)
            {
                return false;
            }
            m_mutex.wait(remaining);
            // Checks the clock again: a timeout gives false, while any wakeup before the deadline
            // gives true, so callers must test their condition again.
            return UTCUtility.short_remaining_time(deadline) > 0;
        }
    }

    /**
     * Wakes every thread waiting on the monitor.
     */
    public void wake_all()
    {
        synchronized (m_mutex)
        {
            m_mutex.notifyAll();
        }
    }
}
