package com.gallerel.common.concurrency;

/**
 * A pair of locks, one shared by readers and one exclusive for writers.
 */
public interface ReadWriteLock extends EDU.oswego.cs.dl.util.concurrent.ReadWriteLock
{
}
