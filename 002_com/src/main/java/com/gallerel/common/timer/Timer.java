package com.gallerel.common.timer;

/**
 * An implemement of <CODE>java.util.Timer</CODE> which 
 * prevents <CODE>cancel()</CODE> from being called directly. Use
 * <CODE>TimerFactory.getTimer()</CODE> to obtain a shared timer
 */
public class Timer extends java.util.Timer
{
    /**
     * Construct a timer
     * @param daemon True if the timer thread should be a daemon
     */
    public Timer(boolean daemon)
    {
        super(daemon);
    }
    
    /**
     * Cancel this timer. This method is disabled
     */
    public void cancel()
        throws RuntimeException
    {
        // Always throws, so code holding the shared timer cannot stop it for every other user
        // through this method.
        throw new RuntimeException(
            "Cannot call timer.cancel(), use TimerFactory to cancel timer");
    }

}
