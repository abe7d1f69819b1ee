package com.gallerel.corba.fps.impl;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Read-write lock of the journalled store: many readers or one writer; release() gives back
 * whichever of the two the calling thread took.
 */
class RWLock
{
    private final ReentrantReadWriteLock lock_ = new ReentrantReadWriteLock();

    void acquireRead()
    {
        lock_.readLock().lock();
    }

    void acquireWrite()
    {
        lock_.writeLock().lock();
    }

    void release()
    {
        if (lock_.isWriteLockedByCurrentThread())
            lock_.writeLock().unlock();
        else
            lock_.readLock().unlock();
    }
}
