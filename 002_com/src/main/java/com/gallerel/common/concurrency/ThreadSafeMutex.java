package com.gallerel.common.concurrency;

/**
 * A mutex whose state is guarded by its own monitor, so any thread may
 * acquire, attempt or release it; a release need not come from the thread
 * that acquired it.
 */
public class ThreadSafeMutex extends Mutex
{
    public ThreadSafeMutex()
    {
        // Adds no behaviour of its own; every call goes to Mutex.
        super();
    }
}
