package com.gallerel.corba.fps.impl;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Read-write lock of the journalled stores (the firewall proxy service's and the trader's): many readers or one writer; release() gives back
 * whichever of the two the calling thread took.
 */
public class RWLock
{
    private final ReentrantReadWriteLock lock_ = new ReentrantReadWriteLock();

    public void acquireRead()
    {
        lock_.readLock().lock();
    }

    public void acquireWrite()
    {
        lock_.writeLock().lock();
    }

    public void release()
    {
        // The write lock is checked first because a writer may also hold the read lock. Each call
        // frees one hold, write holds before read.
        if (lock_.isWriteLockedByCurrentThread())
            lock_.writeLock().unlock();
        else
            lock_.readLock().unlock();
    }
}
