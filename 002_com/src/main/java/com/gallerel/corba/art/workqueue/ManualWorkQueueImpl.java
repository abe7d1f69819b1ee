/*
 * A work queue with no threads of its own. Callers pull single items with dequeue, or run items on
 * their own thread through do_work, which registers the caller with the queue while it works.
 * Shutdown happens once and can first drain pending items on the calling thread.
 */
package com.gallerel.corba.art.workqueue;

import com.gallerel.corba.IT_WorkQueue.ManualWorkQueue;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkItemHolder;
import com.gallerel.corba.IT_WorkQueue.WorkItemStatus;

public class ManualWorkQueueImpl extends WorkQueueImpl
    implements ManualWorkQueue 
{
    
    public ManualWorkQueueImpl(int max_size)
    {
        super(max_size);
    }

    public String toString()
    {
	return new StringBuffer().append("Manual")
	    .append(super.toString())
	    .toString();
    }
    
    public final boolean dequeue(WorkItemHolder work_item, int timeout)
    {
        boolean target_found = false;
        work_item.value = this.dequeue(timeout);
        if (work_item.value != null) {
            target_found = true;
        }
        return target_found;
    }
    
    public final boolean do_work(int count, int timeout)
    {
        boolean result = true;
        this.register_current_thread();
        try {
            // A count of -1 runs until an item returns a status other than CONTINUE_WORKING or a
            // dequeue times out. Otherwise at most count items run: count 3 allows jobs 0 to 2,
            // and 0 or any other negative runs none.
            if (count == -1) {
                while (this.do_one_job(timeout));
            } else {
                int jobs_done = 0;
                while ((jobs_done++ < count) && this.do_one_job(timeout));
            }
        } finally {
            this.unregister_current_thread();
        }
        return result;
    }
    
    protected final boolean do_one_job(int timeout)
    {
        boolean keep_working = false;
        WorkItem work_item = this.dequeue(timeout);
        if (work_item != null) {
            keep_working = 
                work_item.execute()==WorkItemStatus.CONTINUE_WORKING;
        }
        return keep_working;
    }
    
    public void shutdown(boolean wait_for_completion)
    {
	boolean do_it = false;
	
	synchronized (mutex()) {
	    if ( ! this.m_shutdown_in_progress ) {
		do_it = true;
		this.m_shutdown_in_progress = true;
	    }
	}
	
	if ( do_it ) {
            // Waiting drains the queue on this thread with timeout 0 before the flush.
            if (wait_for_completion) {
                this.do_work(-1,0);
            } 
	    this.flush();
            try {
                this.m_queue.offer(WorkQueueThreadTerminator.getInstance(), 0);
	    } catch (InterruptedException ex) {
	    }
            this.deactivate();
        }
    }

    
    protected final boolean resource_enqueue(boolean block_for_resource)
    {
        boolean can_load = false;
        if (!this.is_active()) {
            can_load = false;
        } else {
            synchronized (mutex()) {
                can_load = true;
		// Blocking callers are refused when no worker slot is free or the queue is full. Other
		// callers are accepted while the queue is active, which can take the slot count below
		// zero.
		if (block_for_resource &&
		    ((m_threads_available <= 0) || is_full())) {
		    can_load = false;
		}
		if (can_load) {
		    m_threads_available -= 1;
		}
            }
        }
        return can_load;
    }
    
    protected final ThreadLocal current_work_queue()
    {
        return CURRENT_WORK_QUEUE;
    }
    
    
    private static final ThreadLocal CURRENT_WORK_QUEUE = new ThreadLocal();
    private boolean m_shutdown_in_progress = false;
    
}
