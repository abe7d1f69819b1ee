package com.gallerel.corba.ots_lite;

/**
 * A simple mutual exclusion lock.<br>
 * Usage:
 * <pre>
 * class X {
 * Mutex mutex = new Mutex();
 * f()
 * {
 *      try {
 *          mutex.acquire();
 *          ... // body
 *      }
 *      finally {
 *          mutex.release();
 *      }
 * }
 * }
 * </pre>
 * Try/finally clauses insure that mutexes are released even if the
 * code throws an exception. Mutex does not keep track of owner of a
 * lock.<br><br>
 * <em>Concurrent access:</em> Mutex is thread safe.
 *
 */
public class OTSLiteMutex extends com.gallerel.common.concurrency.Mutex 
{
    /**
     * Constructs a new <code>Mutex</code> that is initialized to have
     * no current state.
     */
    OTSLiteMutex () 
    {
    }

    //
    // Public functions.
    //

    /**
     * Blocks until the mutex is acquired, retrying whenever the wait
     * is interrupted.
     */
    public void 
    acquire() 
    {
	// Interrupts are swallowed and the wait retried, so acquire returns only holding the lock and
	// the thread's interrupt is lost.
	boolean got_it = false;
	while(!got_it)
	{
	    try {
		m_mutex.acquire();
		got_it = true;
	    }
	    catch(java.lang.InterruptedException ex)
	    {
	    }
	}
    }
    
    /**
     * Tries to acquire the mutex within the given time, retrying
     * whenever the wait is interrupted.
     */
    public boolean 
    attempt(long timeout) 
    {
	// Each interrupt restarts the full timeout, so the total wait can exceed the timeout given.
	boolean result = false;
	boolean got_it = false;
	while(!got_it)
	{
	    try {
		result = m_mutex.attempt(timeout);
		got_it = true;
	    }
	    catch(java.lang.InterruptedException ex)
	    {
	    }
	}
	return result;
    }

    /**
     * Unlocks the mutex irrespective of who holds it (if anyone).
     */
    public void
    release() 
    {
	// No owner check: any thread can release, so every release must pair with its own acquire.
	m_mutex.release();
    }

    //
    // Instance variables.
    //

    /**
     * Internal lock.
     */

    private com.gallerel.common.concurrency.Mutex 		m_mutex = 
	 new com.gallerel.common.concurrency.Mutex();
}
