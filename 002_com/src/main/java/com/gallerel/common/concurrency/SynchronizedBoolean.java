package com.gallerel.common.concurrency;

/**
 * A boolean whose every access and update is atomic, taken from Doug Lea's
 * util.concurrent library.
 */
public class SynchronizedBoolean extends EDU.oswego.cs.dl.util.concurrent.SynchronizedBoolean
{
    public SynchronizedBoolean(boolean initialValue)
    {
        // Every operation synchronizes on this instance, the superclass default.
        super(initialValue);
    }
}
