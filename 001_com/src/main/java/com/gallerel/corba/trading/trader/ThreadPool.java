/*
 * Runs queued work items on up to maxThreads threads, each thread executing run against the shared
 * queue. Work items are handed to threads through a MessageQueue. halt deactivates the queue, and
 * finish joins every thread started.
 */
package com.gallerel.corba.trading.trader;

final class ThreadPool implements Runnable
{

    public interface Worker
    {
	boolean doWork(Object work);
    }


    public
    ThreadPool(Worker worker, int maxThreads)
    {
	this(worker, maxThreads, Thread.currentThread().getPriority() + 1); 
    }

    public 
    ThreadPool(Worker worker, int maxThreads, int priority) 
    {
	worker_ = worker;
	maxThreads_ = maxThreads;
	threadPriority_ = priority;
	threads_ = new Thread[maxThreads_];
	threadCount_ = 0;
	queue_ = new MessageQueue();
    }
    
    public void
    finish() 
    {
	waitThreads();
    }

    public void
    halt ()
    {
	queue_.deactivate();
    }

    public void
    run() 
    { 
	boolean done = false;
	Object o; 

	// A thread leaves the loop when dequeue returns null or doWork returns false.
	while ((!done) && ((o = queue_.dequeue()) != null)) 
	    done = !worker_.doWork(o);
    }
    
    public synchronized void
    schedule(Object o) 
    {
	// Each call to schedule starts one new thread until maxThreads threads exist. After that,
	// items are only queued.
	if (threadCount_ < maxThreads_) 
        {
	    Thread t = new Thread(this);
	    threads_[threadCount_++] = t;
	    t.setPriority(threadPriority_);
	    t.start();
	}
	queue_.enqueue(o);
    }
    
    protected void
    waitThreads()
    { 
        try
        {
	    for (int i = 0; i < threadCount_; i++) 
	        threads_[i].join();
        } catch (InterruptedException ex) {
            // stop waiting for the remaining threads
        }
    }
    
    private Worker worker_;  
    private int maxThreads_; 
    private Thread[] threads_; 
    private int threadCount_; 
    private int threadPriority_;
    private MessageQueue queue_;
}
