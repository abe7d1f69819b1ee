package com.gallerel.common.concurrency;

/**
 * A read-write lock that lets a waiting writer in before new readers, taken
 * from Doug Lea's util.concurrent library.
 */
public class WriterPreferenceReadWriteLock
    extends EDU.oswego.cs.dl.util.concurrent.WriterPreferenceReadWriteLock
    implements ReadWriteLock
{
    public WriterPreferenceReadWriteLock()
    {
        // Implements this package's ReadWriteLock so callers can use it through that interface.
        super();
    }
}
