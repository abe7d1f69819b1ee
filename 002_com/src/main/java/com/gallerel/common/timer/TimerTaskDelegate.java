package com.gallerel.common.timer;

import java.util.TimerTask;

/**
 * TimerTaskDelegate is a class that allows a Runnable to be
 * used by a Timer as a TimerTask
 */
public class TimerTaskDelegate extends TimerTask
{
    protected Runnable task;

    public TimerTaskDelegate(Runnable task)
    {
        this.task = task;
    }

    /**
     * The action to be performed by this timer task
     */
    public void run()
    {
       // A runtime exception escaping run() would end the Timer's thread and cancel every other
       // task on it, so it goes to the thread's handler instead.
       try
       {
           task.run();
       }
       catch (RuntimeException e)
       {
           Thread current = Thread.currentThread();
           current.getUncaughtExceptionHandler().uncaughtException(current, e);
       }
    }
}
