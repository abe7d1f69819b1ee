package com.gallerel.common.concurrency;

/**
 * An int whose every access and update is atomic (get, set, increment,
 * decrement, add, commit...), taken from Doug Lea's util.concurrent library.
 */
public class SynchronizedInt extends EDU.oswego.cs.dl.util.concurrent.SynchronizedInt
{
    public SynchronizedInt(int initialValue)
    {
        // Increment and decrement wrap around on overflow, as int arithmetic does.
        super(initialValue);
    }
}
