/*
 * Hands out reusable WorkerThread objects. getThread first takes an idle thread from the shared
 * _threads vector, then creates one through the factory while under the cap, and otherwise either
 * returns null or blocks until a thread comes back. Threads rejoin the pool through returnThread,
 * which queues them and wakes blocked callers; an idle thread can leave through removeThread while
 * the count is above the minimum. _numThreads counts threads created minus those removed, while
 * _threads holds only the idle ones. All of this state is guarded by the pool's own monitor.
 */
package com.gallerel.jms.util;

import java.util.Vector;

public class ThreadPool {
    
    /**
     * simple ThreadFactory.
     */
    private static class WorkerThreadFactory 
        implements ThreadFactory 
    { 
        public WorkerThread createThread(ThreadPool threadPool) {
            final WorkerThread workerThread =
                new WorkerThread(threadPool);
            return workerThread;
        }
    }
    
    
    public interface ThreadFactory { 
        WorkerThread createThread(ThreadPool threadPool);
    }

    
    private final Vector _threads;
    private final ThreadFactory _factory;
    
    private long _timeout;
    private int _maxThreads;
    private int _minThreads;
    private int _numThreads;
    
    
    public ThreadPool()  {
        // Integer.MAX_VALUE leaves the number of threads effectively unbounded.
        this(Integer.MAX_VALUE);
    }
    
    public ThreadPool(int maxThreads)  {
        // The default idle timeout is 5*60*1000 = 300000 ms (five minutes), which WorkerThread
        // passes to wait().
        this(maxThreads, 5*60*1000);
    }
    
    public ThreadPool(int maxThreads, long timeout)  {
        this(maxThreads, timeout, new WorkerThreadFactory());
    }

    public ThreadPool(int maxThreads, 
                      long timeout,
                      ThreadFactory factory) {
        // A minimum of zero lets removeThread retire every idle thread.
        this(0, maxThreads, timeout, factory);
    }
    
    public ThreadPool(int minThreads,
                      int maxThreads, 
                      long timeout,
                      ThreadFactory factory) {
        _minThreads = minThreads;
        _maxThreads = maxThreads;
        _timeout = timeout;
        _factory = factory;
        
        _threads = new Vector();
    }
    
    public ThreadFactory getThreadFactory() { 
        return _factory;
    }
    
    public synchronized int getMinThreads() {
        return _minThreads;
    }
    
    public synchronized void setMinThreads(int minThreads) {
        _minThreads = minThreads;
    }
    
    public synchronized int getMaxThreads() {
        return _maxThreads;
    }
    
    public synchronized void setMaxThreads(int maxThreads) {
        _maxThreads = maxThreads;
    }
    
    public synchronized int size() {
        return _numThreads;
    }
    
    /**
     * Counts only the idle threads waiting in the vector, not every thread created.
     */
    public synchronized int availabe() {
        return _threads.size();
    }
    
    public synchronized long getTimeout() {
        return _timeout;
    }
    
    public synchronized void setTimeout(long timeout) {
        _timeout = timeout;
    }
    
    public final synchronized WorkerThread getThread(boolean block) {
        
        WorkerThread workerThread = null;
        
        // Idle threads are reused first, oldest returned first, taken from the front of the
        // vector.
        if (_threads.size() > 0) {
            workerThread = (WorkerThread) _threads.elementAt(0);
            _threads.removeElementAt(0);
        } else if (_numThreads < _maxThreads || _maxThreads == 0) {
            workerThread = _factory.createThread(this);
            _numThreads++;
        } else if (block) {
            // wait() releases the monitor so returnThread can run. An interrupt just waits again,
            // and a normal wakeup breaks out. The recursive call then re-checks all three cases,
            // because another caller may have taken the returned thread first.
            while((_threads.size() == 0)) {
                try {
                    wait();
                } catch (InterruptedException ex) {
                    continue;
                }
                break;
            }
            return getThread(true);
        }
        
        return workerThread;
    }
    
    public final synchronized boolean removeThread(WorkerThread workerThread) {
        // Only an idle thread can be removed, and never below the minimum. A false result tells
        // the WorkerThread to keep running.
        if ((_numThreads > _minThreads) && (_threads.contains(workerThread))) {
            _threads.removeElement(workerThread);
            _numThreads--;
            return true;
        } else {
            return false;
        }
    }
    
    public final synchronized void returnThread(WorkerThread workerThread) {
        _threads.addElement(workerThread);
        // notifyAll wakes every getThread caller blocked in wait().
        notifyAll();
    }
    
}
