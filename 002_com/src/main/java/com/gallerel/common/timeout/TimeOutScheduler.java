package com.gallerel.common.timeout;

import java.util.ArrayList;

/**
 * Runs submitted <code>TimeOutAction</code>s once their delay has passed.
 * The scheduler is a <code>Runnable</code>: the thread that runs it (for
 * example a work queue thread) executes the due actions in deadline order,
 * until <code>interrupt</code> is called.
 */
public class TimeOutScheduler implements Runnable
{
    private final ArrayList m_entries = new ArrayList();
    private boolean m_interrupted;

    /**
     * Schedules <code>action</code> to run <code>delay</code> 100ns units
     * (CORBA TimeT units) from now.
     */
    public void submit(TimeOutAction action, long delay)
    {
        // delay is in 100ns units, and 10,000 of them make a millisecond: a delay of 50,000,000
        // gives a due time 5,000 ms from now. Anything under a millisecond is dropped.
        long due = System.currentTimeMillis() + delay / 10000L;
        synchronized (this)
        {
            int i = 0;
            // Keeps m_entries sorted by due time. A new entry goes after every entry with the same
            // or an earlier deadline, so equal deadlines run in submission order.
            while (i < m_entries.size() && ((Entry) m_entries.get(i)).m_due <= due)
            {
                i++;
            }
            m_entries.add(i, new Entry(action, due));
            // Wakes run() so it recomputes its wait if the new entry is now the earliest.
            notifyAll();
        }
    }

    /**
     * Stops the scheduler; actions not yet run are dropped.
     */
    public synchronized void interrupt()
    {
        m_interrupted = true;
        m_entries.clear();
        notifyAll();
    }

    public void run()
    {
        while (true)
        {
            TimeOutAction due_action = null;
            synchronized (this)
            {
                while (!m_interrupted && due_action == null)
                {
                    // wait(0) waits until notified, which is what happens while no entry is
                    // queued.
                    long wait = 0;
                    if (!m_entries.isEmpty())
                    {
                        Entry first = (Entry) m_entries.get(0);
                        wait = first.m_due - System.currentTimeMillis();
                        if (wait <= 0)
                        {
                            m_entries.remove(0);
                            due_action = first.m_action;
                            break;
                        }
                    }
                    try
                    {
                        wait(wait);
                    }
                    catch (InterruptedException e)
                    {
                        m_interrupted = true;
                    }
                }
                if (m_interrupted)
                {
                    return;
                }
            }
            // Runs outside the lock, so submit and interrupt are not blocked while an action
            // executes.
            if (!due_action.cancel())
            {
                due_action.execute();
            }
        }
    }

    private static final class Entry
    {
        final TimeOutAction m_action;
        final long m_due;

        Entry(TimeOutAction action, long due)
        {
            m_action = action;
            m_due = due;
        }
    }
}
