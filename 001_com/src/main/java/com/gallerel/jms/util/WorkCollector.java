/*
 * Routes doWork calls to the current Worker taken from a WorkerPool. Each call offers its work
 * through addWork. The first caller inside execute to find no result runs performWork, and callers
 * that were already inside execute receive that same result. Once a worker has started working,
 * later callers get REJECT; doWork then fetches a fresh worker from the pool and retries.
 */
package com.gallerel.jms.util;

public class WorkCollector {
    
    public static abstract class Worker {
        private boolean _working = false;
        private Object _result;
        private int _timeout;
        
        public void setTimeout(int timeout) {
            _timeout = timeout;
        }
        
        final synchronized boolean isWorking() { 
            return _working;
        }
        
        /**
         * Synchronized, so only one caller runs addWork or performWork on a worker at a time. A
         * caller blocked here while performWork runs then sees _working and gets REJECT.
         */
        synchronized Object execute(Object work) {
            if (_working) {
                return REJECT;
            }
            
            // When addWork refuses and a timeout is set, wait() releases the monitor so another
            // caller can perform the work. Its notifyAll, or the timeout, wakes this caller.
            if (!addWork(work)) {
                //we couldn't add the work, it's possible that the work
                //has already occurred (we could have lost the race), or
                //there's pending work; with a timeout set we block,
                //then return the result.
                
                if (_timeout > 0) {
                    try {
                        if (_timeout > 0) {
                            wait(_timeout);
                        }
                    } catch (InterruptedException ex) {
                    }
                }
            }
            
            // A non-null _result means another caller already performed the work during the wait,
            // so it is shared rather than recomputed.
            if (_result == null) {
                _working = true;
                _result = performWork();
                notifyAll();
            }
            
            return _result;
        }
        
        public abstract boolean addWork(Object work);

        public abstract Object performWork();
    };
    
    
    /**
     * doWork tests for rejection with ==, so only this exact instance signals it.
     */
    static Integer REJECT = new Integer(42);
    private final WorkerPool _pool;
    private Worker _current;
    
    public WorkCollector(WorkerPool pool) {
        _pool = pool;
        _current = _pool.getWorker();
    }
    
    public Object doWork(Object work) {
        synchronized (this) {
            // The worker is swapped under the collector's lock, but execute runs outside that
            // lock, so a long performWork doesn't block the swap for other callers.
            if (_current.isWorking()) { 
                _current = _pool.getWorker();
            }
        }
        Object ret = _current.execute(work);
        if (ret == REJECT) {
            // The retry sees the worker as working, so it takes a fresh one from the pool.
            ret = doWork(work);
        }
        
        return ret;
    }
    
    
    public interface WorkerPool {
        Worker getWorker();
    }
    
}
