package com.gallerel.corba.art.workqueue;

import com.gallerel.common.concurrency.BoundedBuffer;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.art.CoreExceptionMessages;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;

/**
 * Base for the work queues: a bounded buffer plus a count of threads waiting in dequeue, which
 * enqueue reserves and dequeue releases under mutex().
 */
abstract class WorkQueueImpl 
    extends LocalObject
    implements WorkQueue
{

    // constructors ///////////////////////////////////////

    public WorkQueueImpl(int max_queue_size)
    {
        // Any negative size selects the default of 128.
        m_max_queue_size = max_queue_size < 0 ? DEFAULT_MAX_QUEUE_SIZE : max_queue_size;
	m_queue = new BoundedBuffer(m_max_queue_size);
    }

    // official 'WorkQueue' methods ///////////////////////

    public String toString()
    {
	return "WorkQueueImpl[size=" + max_size()
	    + ",tasks=" + count()
	    + "]";
    }

    /**
     * {@inheritDoc}
     */
    public final int max_size()
    {
        return m_max_queue_size;
    }

    /**
     * {@inheritDoc}
     */
    public final int count()
    {
	return m_queue.size();
    }

    /**
     * {@inheritDoc}
     */
    public final boolean
    enqueue(WorkItem task, int seconds)
    {
	return enqueue_internal(task, seconds, false);
    }
    
    /**
     * {@inheritDoc}
     */
    public final boolean
    enqueue_immediate(WorkItem task)
    {
        return enqueue_internal(task, 0, true);
    }
    
    private final boolean
    enqueue_internal(WorkItem task, int seconds, boolean nowaiting)
    {
	boolean ans = false;
	// resource_enqueue reserves an idle-thread slot that must be released below if the item is not
	// queued.
	if (resource_enqueue(nowaiting)) {
	    try {
		// A negative timeout blocks until space frees up; otherwise it waits at most the given
		// time.
		if (seconds < 0) {
		    m_queue.put(task);
		    ans = true;
		} else {
		    ans = m_queue.offer(task, seconds);
		}
	    } catch (InterruptedException ex) {
		//
		// Thrown by take()/offer() etc. if interrupt is received
		//
	    }

	    if (!ans) {
		// release the allocated thread, since we will not
		// be using it
		synchronized(mutex()) {
		    ++m_threads_available;
		}
	    }
	}
	return ans;
    }

    /**
     * {@inheritDoc}
     */
    public final boolean is_full()
    {
	// True once count reaches the maximum.
	return (m_max_queue_size <= count());
    }

    /**
     * {@inheritDoc}
     */
    public final boolean is_empty()
    {
	return count() == 0;
    }

    /**
     * {@inheritDoc}
     */
    public boolean activate()
    {
	boolean did_activate = false;
	synchronized (mutex()) {
            // activate is inherently idempotent -- grab the previous
            // state and set the state to "active"
	    did_activate = m_is_active;
	    m_is_active = true;
	}
	// Returns the previous state, not whether this call changed it.
	return did_activate;
    }


    /**
     * {@inheritDoc}
     */
    public boolean deactivate()
    {
	boolean did_deactivate = false;
	synchronized (mutex()) {
            // deactivate is inherently idempotent -- grab the previous
            // state and set the state to "deactive"
	    did_deactivate = m_is_active;
	    m_is_active = false;
	}
	return did_deactivate;
    }

    // Additional methods /////////////////////////////////////

    protected abstract boolean
    resource_enqueue(boolean nowaiting);
        
    protected final BoundedBuffer
    get_queue()
    {
	return m_queue;
    }
    
    protected final Object
    mutex()
    {
	return m_mutex;
    }
    
    protected final WorkItem
    dequeue(long timeout)
    {
	WorkItem task = null;
        boolean again = false;
	synchronized(mutex())
	{
	    // The thread counts as idle from before it starts waiting, which lets enqueue see it.
	    ++m_threads_available;
    	}

        do {
            again = false;
            try {
                if (timeout < 0) {
                    task = (WorkItem)m_queue.take();
                } else {
                    task = (WorkItem)m_queue.poll(timeout);
                }
            } catch (InterruptedException ex) {
                // ignored; the finally block decides whether to wait again
            } finally {
                if (task == null) {
                    synchronized (mutex()) {
                        // If enqueue has already reserved this thread, the thread keeps waiting
                        // instead of giving up its slot.
                        if (more_work_to_do()) {
                            again = true;
                        } else {
                            --m_threads_available;
                        }
                    }
                }
            }
        } while (again);

	return task;
    }

    /**
     * query the WorkQueue to see if it has no idle threads waiting for work.
     */
    protected final boolean
    more_work_to_do()
    {
        boolean ans = false;
        synchronized (mutex()) {
            // Zero or fewer idle threads means all reservations are taken by pending items.
            if (m_threads_available <= 0) {
                ans = true;
            }
        }
	return ans;
    }
    
    /**
     * {@inheritDoc}
     */
    protected final boolean is_active()
    {
	return m_is_active;
    }

    /**
     * {@inheritDoc}
     */
    public final void flush()
    {
	m_queue.flush();
    }

    /**
     * {@inheritDoc}
     */
    public boolean owns_current_thread()
    {
	return current_work_queue().get() == this;
    }


    protected abstract ThreadLocal
    current_work_queue();

    protected final void
    register_current_thread()
    {
        // A thread may serve only one queue per ThreadLocal; registering twice throws.
        if (current_work_queue().get() == null) {
            current_work_queue().set(this);
        } else {
            throw new BAD_INV_ORDER(
                CoreExceptionMessages.WORK_QUEUE_THREAD_ALREADY_REGISTERED_MSG,
                0x4954011F,
                CompletionStatus.COMPLETED_NO);
        }
    }

    protected final void
    unregister_current_thread()
    {
        if (current_work_queue().get() == this) {
            current_work_queue().set(null);
        } else {
            throw new BAD_INV_ORDER(
                CoreExceptionMessages.WORK_QUEUE_THREAD_NOT_REGISTERED_MSG,
                0x49540120,
                CompletionStatus.COMPLETED_NO);
        }
    }

    // instance members //////////////////////////////////

    //
    // the maximum number of work items allowed to be queued up.
    //
    protected final int m_max_queue_size;

    private static final int DEFAULT_MAX_QUEUE_SIZE = 128;
    // internal work queue, used to enqueue/dequeue work items
    protected final BoundedBuffer m_queue;

    // the number of threads idle waiting for work to do
    protected int m_threads_available = 0;

    private boolean m_is_active = true;

    private final Object m_mutex = new Object();
}
