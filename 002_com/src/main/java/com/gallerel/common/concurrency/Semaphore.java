package com.gallerel.common.concurrency;

/**
 * A counting semaphore (acquire, attempt with a timeout in milliseconds,
 * release), taken from Doug Lea's util.concurrent library.
 */
public class Semaphore extends EDU.oswego.cs.dl.util.concurrent.Semaphore
{
    public Semaphore(long initialPermits)
    {
        // With zero initial permits the first acquire waits for a release.
        super(initialPermits);
    }
}
