package com.gallerel.common.concurrency;

/**
 * A non-reentrant mutual exclusion lock (acquire, attempt with a timeout in
 * milliseconds, release), taken from Doug Lea's util.concurrent library.
 */
public class Mutex extends EDU.oswego.cs.dl.util.concurrent.Mutex
{
    public Mutex()
    {
        // Non-reentrant: a second acquire by the holding thread blocks.
        super();
    }
}
