/*
 * A pooled thread that runs assigned Work items. assignWork stores the work and starts the thread
 * on first use, or notifies it afterwards. run executes the work, passes any Throwable to
 * onException, then hands the thread back to its ThreadPool and waits for more. If a wait of the
 * pool's timeout passes with no work and removeThread agrees, the thread ends.
 */
package com.gallerel.jms.util;

import com.gallerel.jms.Configuration;

public class WorkerThread extends Thread {
    
    public interface Work extends Runnable {        
    	public void onException(Throwable t);
    }
      
    private final ThreadPool _threadPool;
    private boolean _started;
    private Work _work; 
    
    public WorkerThread(ThreadPool threadPool) {
    	this(threadPool, new byte[Configuration.GIOP_BUFFER_SIZE]);
    }
    
    public WorkerThread(ThreadPool threadPool, byte[] b) {
    	_threadPool = threadPool;
    }
    
    public synchronized void assignWork(Work work) {
        _work = work;
        // start() is called only once, because a Thread can't be started twice; later assignments
        // wake the wait in run instead.
        if (!_started)  {
        	_started = true;
        	start();
        } else { 
        	notify();
        }
        
    }
    
    /**
     * run holds this object's monitor except while in wait(), so assignWork blocks until the
     * thread is idle and waiting.
     */
    public synchronized void run() {
        for (;;) {
            if (_work != null)  {
                try { 
                    _work.run();
                } catch (Throwable ex) {
                    try { 
                        //this will catch something like... 
                        //a run time exception, OOM, etc.                    
                        _work.onException(ex);
                    } catch (Throwable ex2) { 
                        //nothing will ever trickle out of the onException
                    }
                } finally {
                    // The work is cleared before the thread goes back to the pool, so it isn't run
                    // again, and returnThread wakes getThread callers.
                    _work = null;
                    _threadPool.returnThread(this);
                }
                continue;
            }
            
            
            try {
                wait(_threadPool.getTimeout());
                
                // No work after the wait means the timeout passed (or a spurious wakeup). The
                // thread exits only if the pool lets it go; otherwise it loops and waits again.
                if (_work == null) {
                    if (_threadPool.removeThread(this)) {
                        return;
                    }
                }
            }
            catch (InterruptedException ex) {
                continue;
            }            
        }
        
    }
    
}
