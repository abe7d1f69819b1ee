package com.gallerel.corba.ots_lite;

import com.gallerel.common.concurrency.Mutex;

/**
 * Extends Mutex but delegates to its own inner Mutex instance. The inherited state is never used
 * by these methods.
 */
public class OTSLiteMutex extends com.gallerel.common.concurrency.Mutex {

    private Mutex m_mutex;

    OTSLiteMutex() {
	m_mutex = new Mutex();
    }

    /**
     * Call <code>acquire</code> on the mutex.
     * InterruptedException exceptions are ignored.
     */
    public void acquire() {
	boolean acquired = false;
	// Loops until the lock is held. Interrupts are swallowed, so this call never returns without
	// the lock.
	while (!acquired) {
            try {
                m_mutex.acquire();
                acquired = true;
            } catch (InterruptedException ex) {
                // ignore interruption
            }
	}
    }
    
    /**
     * Release the mutex
     */
    public void release() {
        m_mutex.release();
    }

    /**
     * Call attempt on the mutex.
     * InterruptedException exceptions are ignored.
     */
    public boolean attempt(long msecs) {
	boolean acquired = false;
	boolean attempted = false;
	// After an interruption the attempt is retried with the full wait time. The total wait can
	// therefore exceed msecs.
	while (!attempted) {
            try {
                acquired = m_mutex.attempt(msecs);
                attempted = true;
            } catch (InterruptedException ex) {
                // ignore interruption
            }
        }
        return acquired;
    }
}
