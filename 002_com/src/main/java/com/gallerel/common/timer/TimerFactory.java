package com.gallerel.common.timer;

/**
 * A simple timer factory that returns a shared timer instance
 */
public class TimerFactory
{
    /**
     * One instance per class load; a daemon thread, so the shared timer never keeps the JVM alive.
     */
    private static final Timer m_timer = new Timer(true);
    
    public static Timer getTimer()
    {
        return m_timer;
    }
}
