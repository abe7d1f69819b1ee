package com.gallerel.corba.art.workqueue;

import com.gallerel.corba.IT_WorkQueue.ManualWorkQueue;
import com.gallerel.corba.IT_WorkQueue.WorkItemHolder;
import com.gallerel.corba.IT_WorkQueue.WorkItemOperations;
import com.gallerel.corba.IT_WorkQueue.WorkItemStatus;

/**
 * Implementation of {@link ManualWorkQueue} this should be instantiated and
 * externaly managed by calling <code>do_work</code> or <code>dequeue</code>.
 */
public class
ManualWorkQueueImpl
    extends WorkQueueImpl
    implements ManualWorkQueue
{
    /**
     * Separate from the automatic queue's ThreadLocal, so a thread may be registered with one
     * queue of each kind.
     */
    private final static ThreadLocal CURRENT_WORK_QUEUE = new ThreadLocal();

    public ManualWorkQueueImpl(int max_queue_size)
    {
	super(max_queue_size);
    }

    public String toString()
    {
	return "Manual" + super.toString();
    }

    // official 'ManualWorkQueue' methods //////////////////////

    /**
     * {@inheritDoc}
     */
    public final boolean
    dequeue(WorkItemHolder work_item, int seconds)
    {
	// seconds is passed straight to the timeout; a negative value waits without limit.
	work_item.value = dequeue(seconds);
	return work_item.value != null;
    }

    /**
     * {@inheritDoc}
     */
    public final boolean
    do_work(int max_jobs, int seconds)
    {
	register_current_thread();
        try {
            // -1 means run until a job returns something other than CONTINUE_WORKING or none
            // arrives in time; always returns true.
            if (max_jobs == -1) {
                while (do_one_job(seconds)) {
                    // continue to do jobs
                }
            } else {
                for ( ; max_jobs > 0; --max_jobs) {
                    if (!do_one_job(seconds)) {
                        break;
                    }
                }
            }
        } finally {
            unregister_current_thread();
        }
	return true;
    }

    protected final boolean
    do_one_job(int seconds)
    {
	boolean keep_trying = false;
	WorkItemOperations task = dequeue(seconds);
	if (task != null) {
	    // A timed-out dequeue also ends the loop in do_work.
	    keep_trying = task.execute() == WorkItemStatus.CONTINUE_WORKING;
	}
	return keep_trying;
    }

    // additional methods //////////////////////////////////////

    public void
    shutdown(boolean blPurgeQueue)
    {
        boolean do_shutdown = false;
        synchronized (mutex()) {
            if (!m_shutdown_in_progress) {
                m_shutdown_in_progress = true;
                do_shutdown = true;
            }
        }

        if (do_shutdown) {
            //
            // special case when blPurgeQueue is true execute all
            // of the outstanding work items.
            // Do all work before the flush, which drains the items.
            //
            if (blPurgeQueue) {
                // Executing with a zero timeout keeps going only while items continue to report
                // CONTINUE_WORKING.
                do_work(-1, 0);
            }

            //
            // NOTE: the 'continuation' return value of the WorkItem.execute method
            // is not checked here beacuse shutdown does not kick off a thread to
            // process the work, it is up to the caller to arrange for a thread.
            //
            flush();

            try {
                m_queue.offer(WorkQueueThreadTerminator.getInstance(), 0);
            } catch (InterruptedException ex) {
                //
                // ignored
                //
            }

            //
            // block any future new work.  enqueue may get called
            // after the flush() (above) but we'll reject those
            // queue attempts here
            //
            // future enqueue attempts will now be rejected
            //
            deactivate();
        }
    }

    // implementation of abstract methods from WorkQueueImpl /////    

    protected final boolean
    resource_enqueue(boolean nowaiting)
    {
        if (!is_active()) {
            return false;
        }
	synchronized(mutex()) {
	    boolean ans = true;
	    if (nowaiting) {
		// Manual queues never create threads, so a non-waiting enqueue needs a thread already
		// waiting in dequeue.
		if (m_threads_available <= 0 || is_full()) {
		    ans = false;
		}
	    }
	    if (ans) {
		--m_threads_available;
	    }
	    return ans;
	}
    }

    protected final ThreadLocal
    current_work_queue()
    {
        return CURRENT_WORK_QUEUE;
    }


    private boolean m_shutdown_in_progress = false; 
}
