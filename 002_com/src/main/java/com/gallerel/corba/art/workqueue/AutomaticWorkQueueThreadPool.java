/*
 * Runs the worker threads of one automatic work queue. Each thread loops, dequeuing and executing
 * items. It retires after an idle timeout while the pool is above its low water mark. On exit it
 * returns its name token and starts a replacement if the pool fell below that mark. add_thread
 * grows the pool only up to the high water mark, where a negative mark means no limit. One private
 * mutex guards the pool count, watermarks and tokens. A count of zero, set by clear, tells exiting
 * threads not to adjust or replace.
 */
package com.gallerel.corba.art.workqueue;

import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkItemStatus;
import com.gallerel.corba.art.CoreExceptionMessages;

import java.util.EmptyStackException;
import java.util.Stack;

import org.omg.CORBA.INTERNAL;

public class AutomaticWorkQueueThreadPool
{
    
    public AutomaticWorkQueueThreadPool(String work_queue_pool_id,
                                        AutomaticWorkQueueImpl work_queue,
                                        int initial_threads,
                                        int high_water_mark,
                                        int low_water_mark,
                                        long dequeue_timeout)
    {
        // A failure to create the thread group is rethrown as a CORBA INTERNAL exception.
        try { 
            this.m_group = new ThreadGroup(work_queue_pool_id);
        } catch (Exception ex) {
            throw new INTERNAL(ex.toString());
        }
        this.m_workqueue = work_queue;
        this.m_dequeue_timeout = dequeue_timeout;
        
        if (high_water_mark < 0)
            this.m_high_water_mark = -1; // No high water mark
        else
            this.m_high_water_mark = high_water_mark;

        // The initial count is capped: a high water mark of 4 with 10 initial threads starts only
        // 4.
        if ((this.m_high_water_mark >= 0) &&
            (initial_threads > this.m_high_water_mark))
            initial_threads = this.m_high_water_mark;
        
        this.m_low_water_mark = low_water_mark;

	// Pushes tokens from the mark down to 1 so the smallest is popped first. A mark of 3 pushes 3,
	// 2, 1, and the first thread gets id 1.
	if (this.m_high_water_mark >= 0) { // Tokenize for identifiers
	    for (int i = this.m_high_water_mark; i > 0; --i) {
		this.m_ids.push(String.valueOf(i));
                ++this.m_id_count;
	    }
	}
        for (int i = 0; i < initial_threads; ++i)
            this.add_thread();        
    }

    final public int high_water_mark()
    {
        return this.m_high_water_mark;
    }
    final public int low_water_mark()
    {
        return this.m_low_water_mark;
    } 
    final public void high_water_mark(int high_water_mark)
    {
        synchronized (this.m_mutex) {
            this.m_high_water_mark = (high_water_mark < 0) ? -1 : high_water_mark;
	    
	    // Complete the need for tokens
	    while (this.m_id_count < this.m_high_water_mark) {
		this.m_ids.push(String.valueOf(++this.m_id_count));
	    }
        }
    }
    final public void low_water_mark(int low_water_mark)
    {
        synchronized (this.m_mutex) {
            this.m_low_water_mark = low_water_mark;
        }
    } 
    protected final int size()
    {
        // since the size is a simple int that can be read atomically,
        // it is not protected with the mutex
        int res = this.m_pool_size;
        return res;
    }
    /**
     * Only zeroes the count. The threads keep running until they end their loop, then see the zero
     * in their exit path.
     */
    protected void clear()
    {
        synchronized (this.m_mutex) {
	    this.m_pool_size = 0;
        }
    }
    
    protected final boolean add_thread()
    {
        boolean res = false;
        try {
            synchronized (this.m_mutex) {
                if (this.m_high_water_mark < 0 ||
                    this.m_pool_size < this.m_high_water_mark) {
		    String id = null;
		    // get a token
		    try {
                        id = (String)this.m_ids.pop();
		    } catch (EmptyStackException ex) {
                        id = String.valueOf(++this.m_id_count);
		    }
		    // create the thread
                    new WorkQueueThread(id).start();
                    // The count rises only after start succeeds. The new thread's exit path waits
                    // on this same mutex, so it cannot see the count before the increment.
                    ++this.m_pool_size;
                    res = true;
                }
            }
        } catch (OutOfMemoryError mem_ex) {
            this.m_workqueue.log_message(1, (short) 16,
                                         CoreExceptionMessages.WORK_QUEUE_OUT_OF_MEMORY_ERROR_MSG);
        }
        return res;
    } 
    
    
    private class WorkQueueThread
        extends Thread
    {
        WorkQueueThread(String id)
        {
            super(AutomaticWorkQueueThreadPool.this.m_group, 
		  AutomaticWorkQueueThreadPool.this.m_group.getName() + "::id-" + id);
            this.m_thread_id = id;
            // Daemon threads, so the pool does not keep the JVM alive.
            setDaemon(true);
        }
	
	public String toString()
	{
	    return new StringBuffer().append("Thread[pool=")
		.append(AutomaticWorkQueueThreadPool.this.m_group.getName())
		.append(",id=")
		.append(this.m_thread_id).append("]")
		.toString();
	}
        
        public void run()
        { 
            AutomaticWorkQueueThreadPool.this.m_workqueue.register_current_thread();
            boolean pool_adjusted = false;
            try {
                WorkItemStatus item_status = WorkItemStatus.CONTINUE_WORKING;
                do {
                    WorkItem work_item =
                        AutomaticWorkQueueThreadPool.this.m_workqueue.
							dequeue(AutomaticWorkQueueThreadPool.this.m_dequeue_timeout);
                    if (work_item != null) {
                        item_status = work_item.execute();
			// A status other than CONTINUE_WORKING ends the thread only when the queue reports no
			// more work to do.
			if ((item_status != WorkItemStatus.CONTINUE_WORKING) &&
			    AutomaticWorkQueueThreadPool.this.m_workqueue.more_work_to_do()) {
			    item_status = WorkItemStatus.CONTINUE_WORKING;
			}
                    } else { // dequeue timed out.
                        // The idle thread retires when there is no low water mark, when the pool
                        // is above the mark, or when the pool has been cleared. Example: a low
                        // mark of 2 with 3 threads retires one thread, leaving 2; with 2 threads,
                        // the thread keeps waiting.
                        synchronized (AutomaticWorkQueueThreadPool.this.m_mutex) {
			    // The queue is dormant. Check whether this thread can terminate.
                            if (AutomaticWorkQueueThreadPool.this.m_low_water_mark == -1 || // No low water mark
                                AutomaticWorkQueueThreadPool.this.m_pool_size > AutomaticWorkQueueThreadPool.this.m_low_water_mark || // still have spare threads
                                AutomaticWorkQueueThreadPool.this.m_pool_size == 0) { // In  the process of terminating thread pool
				// Decrement pool size since thread in process of terminating
				if (AutomaticWorkQueueThreadPool.this.m_pool_size > 0) {
				    --AutomaticWorkQueueThreadPool.this.m_pool_size;
				    // Records that the decrement is done, so the finally block does not count this
				    // thread twice.
				    pool_adjusted = true;
				}
                                return;
                            }
                        }
                    }
                } while (!Thread.interrupted() &&
			 item_status == WorkItemStatus.CONTINUE_WORKING);
            } finally { // adjust thread count and replace the thread if necessary
		synchronized (AutomaticWorkQueueThreadPool.this.m_mutex) {
		    // After clear, the thread exits here without returning its token, starting a
		    // replacement or unregistering.
		    if (AutomaticWorkQueueThreadPool.this.m_pool_size == 0) // We are in the process of terminating all threads
			return;
		    if (!pool_adjusted) // not already done above
			AutomaticWorkQueueThreadPool.this.m_pool_size--;
		    AutomaticWorkQueueThreadPool.this.m_ids.push(this.m_thread_id);
		    // Example: low mark 2, and an item's status ends a thread so the pool drops to 1; a
		    // new thread starts and usually pops the token just pushed.
		    if (AutomaticWorkQueueThreadPool.this.m_low_water_mark > AutomaticWorkQueueThreadPool.this.m_pool_size) {
			AutomaticWorkQueueThreadPool.this.add_thread();
		    }
		}
		AutomaticWorkQueueThreadPool.this.m_workqueue.unregister_current_thread();
            }
        }
        
        String m_thread_id;   
    } // end class WorkQueueThread
        
    
    
    private Stack m_ids = new Stack(); // needed to limit the size of identifiers used
                                       // to display the threads
    private int m_id_count = 0;
    private int m_high_water_mark; // (maximum) size to which thread pool can grow
    private int m_low_water_mark;  // (minimum) size to which thread pool can shrink
    private long m_dequeue_timeout;
    private ThreadGroup m_group;   // for thread pool threads
    private AutomaticWorkQueueImpl m_workqueue;
    private Thread[] m_threads;
    
    private int m_pool_size = 0;
    private final Object m_mutex = new Object();
    
}
