package com.gallerel.servlet.adapter;

import org.omg.CORBA.OBJ_ADAPTER;

/**
 * Simple mutual exclusion class.
 * 
 */
public class ServletAdapterMutex
{
    // Public methods
    public ServletAdapterMutex( )
    {
        m_inuse = false;
        m_owner = null;
    }
    
    /**
     * Acquires the mutex; throws an OBJ_ADAPTER
     * exception if interrupted.
     */
    public synchronized void acquire( )
    {
        // A thread that already owns the mutex returns at once, but holds no count, so one release
        // frees it however many times it was acquired.
        if( m_owner != Thread.currentThread() )
        {
            try
            {
                // Loop rather than a single wait, since a woken thread must recheck the flag
                // before taking the mutex.
                while( m_inuse )
                {
                    wait( );
                }
                m_inuse = true;
                m_owner = Thread.currentThread();
            }
            catch( InterruptedException e )
            {
                // Pass on notice of interrupted state
                notify();
                
                // Throw an exception
                throw new OBJ_ADAPTER(
                    ServletAdapterMessages.INTERRUPTED_WHILE_ACQUIRING_MUTEX_MSG.getLocalMessage( ) );
            }
        }
    }
    
    /**
     * Releases the mutex, notifying
     * any processes waiting to acquire it.
     */
    public synchronized void release( )
    {
        // Release never checks the owner, so any thread can free a mutex held by another.
        m_inuse = false;
        m_owner = null;
        // Wakes only one waiter; the rest keep waiting until the next release.
        notify();
    }
    
    // Implementation
    protected boolean m_inuse;
    protected Thread m_owner;
}
