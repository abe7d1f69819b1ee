/*
 * Runs submitted Runnables on a fixed set of worker threads that all take work from one shared
 * Queue. run only enqueues the task, and each worker loops on getNextRunnable. interruptThreads
 * makes any waiting worker receive null and exit.
 */
package com.gallerel.threads;

public class ThreadPool 
{
    protected Queue m_queue = new Queue();
    protected ThreadPoolThread[] m_threads;

    /**
     * Threads start inside the constructor, so tasks can be queued at once; with zero threads,
     * queued tasks are never run.
     */
    public ThreadPool(int threadCount) 
    {
        // Allocate array of threads
        m_threads = new ThreadPoolThread[threadCount];

        // Create and start the threads
        for(int i = 0; i < threadCount; i++) 
        {
            m_threads[i] = new ThreadPoolThread(this);
            m_threads[i].start();
        }
    }

    public void interruptThreads() 
    {
        for(int i = 0; i < m_threads.length; i++) 
        {
            m_threads[i].interrupt();
        }
    }

    public void run(Runnable r) {
        m_queue.put(r);
    }

    public Runnable getNextRunnable() {
        return (Runnable)m_queue.get();
    }

}
