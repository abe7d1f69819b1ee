package com.gallerel.common.time;

import org.omg.TimeBase.UtcT;

/**
 * Lets one thread wait, up to an absolute UTC deadline, for another thread to
 * call <code>wake</code>. A wake that comes before the wait is remembered, so
 * the next wait returns at once. The waits return true when woken and false
 * when the deadline passed first.
 */
public class UTCTimedWait
{
    private final Object m_mutex;
    private boolean m_woken;

    public UTCTimedWait()
    {
        // By default the object itself is the monitor.
        m_mutex = this;
    }

    /**
     * Uses <code>mutex</code> as the monitor waited on, so a caller that holds
     * it while waiting releases it for the wait.
     */
    public UTCTimedWait(Object mutex)
    {
        m_mutex = (mutex == null) ? this : mutex;
    }

    public boolean wait(UtcT deadline)
        throws InterruptedException
    {
        return wait(deadline, true);
    }

    /**
     * Waits until woken or until <code>deadline</code>.
     *
     * @param use_pending_wake if false, a wake that came before this call is
     *        forgotten and only a wake during the wait ends it.
     */
    public boolean wait(UtcT deadline, boolean use_pending_wake)
        throws InterruptedException
    {
        synchronized (m_mutex)
        {
            if (!use_pending_wake)
            {
                // Clearing the flag here forgets a wake that came before this call.
                m_woken = false;
            }
            // The loop absorbs spurious wakeups and notifications from other users of a shared
            // monitor.
            while (!m_woken)
            {
                if (UTCUtility.is_infinite_time(deadline))
                {
                    m_mutex.wait();
                }
                else
                {
                    // The remaining time is recomputed after each wakeup, so the deadline stays
                    // absolute.
                    long remaining = UTCUtility.short_remaining_time(deadline);
                    if (remaining <= 0)
                    {
                        return false;
                    }
                    m_mutex.wait(remaining);
                }
            }
            // Consumes the wake: only the first waiter to regain the monitor sees it, and the
            // others wait again.
            m_woken = false;
            return true;
        }
    }

    /**
     * Waits <code>relative</code> 100ns units from now, or until woken.
     */
    public boolean relative_wait(long relative)
        throws InterruptedException
    {
        // An infinite relative time gives INFINITE_TIME, so the wait has no deadline.
        return wait(UTCUtility.future_time(relative));
    }

    /**
     * Ends the current (or next) wait.
     */
    public void wake()
    {
        synchronized (m_mutex)
        {
            m_woken = true;
            m_mutex.notifyAll();
        }
    }
}
