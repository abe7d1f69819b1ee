package com.gallerel.util;

import java.util.Vector;

/**
 * A daemon thread that, every timeout milliseconds, asks each registered Collectable to free
 * what has been idle too long (for example the idle threads of a thread pool).
 */
public class GarbageCollector extends Thread
{
    /** Something the collector visits; currentTime is System.currentTimeMillis(). */
    public interface Collectable
    {
        public void collect(long currentTime);
    }

    /**
     * Vector is synchronized, so add may be called from other threads while the loop runs.
     */
    private final Vector collectables_ = new Vector();
    private final long timeout_;
    private volatile boolean running_ = true;

    public GarbageCollector(String name, int timeout)
    {
        super(name + " GarbageCollector");
        timeout_ = timeout;
        setDaemon(true);
    }

    public void add(Collectable c)
    {
        collectables_.addElement(c);
    }

    /** Stops the thread after the current pass. */
    public void kill()
    {
        running_ = false;
        interrupt();
    }

    public void run()
    {
        while (running_) {
            try {
                Thread.sleep(timeout_);
            } catch (InterruptedException e) {
                // When kill interrupts, the loop test sees running_ false and stops without a
                // pass; any other interrupt only restarts the wait.
                continue;
            }
            // toArray takes a snapshot, so a collectable added during a pass is first visited on
            // the next one.
            Object[] all = collectables_.toArray();
            long now = System.currentTimeMillis();
            for (int i = 0; i < all.length; i++)
                ((Collectable) all[i]).collect(now);
        }
    }
}
