package com.gallerel.corba.art.workqueue;

import com.gallerel.common.concurrency.BoundedBuffer;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.art.CoreExceptionMessages;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;

/**
 * A partial implementation of {@link WorkQueue}.  It contains the common
 * logic which is reused by the concrete implementations.  This class
 * uses {@link BoundedBuffer} to implement the task queue.
 **/

abstract class WorkQueueImpl extends LocalObject implements WorkQueue
{
    /**
     * Used when the constructor is given a negative size; zero is kept as given.
     */
    private static final int DEFAULT_MAX_QUEUE_SIZE = 128;

    // The maximum number of tasks that can be queued.
    protected final int m_max_queue_size;

    // The queue from which task are dequeued.
    //
    protected final BoundedBuffer m_queue;

    // The number of threads that are available to pick up tasks.
    //
    protected int m_threads_available = 0;

    // True, if the work queue is accepting tasks, false, otherwise.
    //
    private boolean m_is_active = true;

    // The object used for thread synchronization.
    //
    private final Object m_mutex = new Object();

    /**
     * Construct a new instance of the {@link WorkQueue} class.
     **/

    public WorkQueueImpl (int max_queue_size)
    {
        // Any negative argument falls back to 128, so -1 and -500 both give a queue of 128 slots.
        m_max_queue_size = (max_queue_size < 0) ? DEFAULT_MAX_QUEUE_SIZE :
            max_queue_size;

        // The buffer capacity fixes the limit that put and offer block or fail against.
        m_queue = new BoundedBuffer (m_max_queue_size);
    }

    public String toString ()
    {
        return "WorkQueueImpl[size="+ max_size () +",tasks="+ count ()+ "]";
    }

	/**
	 * Provide access to the monitor object for this class.
	 */
	protected final Object mutex() {
		return m_mutex;
	}

    /**
     * Provide access to the internal queue to our sub-classes.
     **/

    protected final BoundedBuffer get_queue ()
    {
        return m_queue;
    }

    //
    // From WorkQueue interface..
    //

    /**
     * Provides the maximum number of tasks that can be held in this
     * work queue at one time.
     *
     * @returns
     *      The maximum number of tasks that can be held in this
     *      work queue at one time.
     **/

    public final int max_size ()
    {
        return m_max_queue_size;
    }

    /**
     * Determines the number of tasks in the work queue at the time
     * of invocation.
     *
     * @return int
     *      The number of tasks in the work queue at the time of
     *      invocation.
     **/

    public final int count ()
    {
        return m_queue.size ();
    }

    /**
     * Add a task to the work queue.  If the wait time is greater than zero
     * then the caller may be blocked until the requested work item can be
     * queued.  If the wait time is less than zero then the caller will be
     * blocked indefinitely.  If the wait time is zero it will not block.
     *
     * @param work
     *      The work item to queue.
     * @param timeout
     *      the maximum time to wait to enqueue the task.
     * @returns
     *      True, if the task was successfully enqueued otherwise false
     *      is returned.
     **/

    public final boolean enqueue (WorkItem work, int timeout)
    {
        return enqueue_internal (work, timeout, false);
    }

    /**
     * Add a task for immediate execution to the work queue.  The
     * subclass decides whether a thread is available to service the
     * request; if not, the work item is not queued.
     *
     * @param work
     *      The work item to queue.
     * @returns
     *      True, if the task was successfully enqueued otherwise false
     *      is returned.
     **/

    public final boolean enqueue_immediate (WorkItem work)
    {
        return enqueue_internal (work, 0, true);
    }

    // Both "enqueue" and "enqueue_immediate" are very similar so it makes
    // sense to have an internal method so that the code can be shared.

    private final boolean enqueue_internal (WorkItem work, int timeout,
        boolean immediate)
    {
        boolean enqueued = false;

        // resource_enqueue is expected to reserve a waiting thread by lowering
        // m_threads_available; the failure branch below gives that slot back.
        if (resource_enqueue (immediate) == true) {
            try {
                // A negative timeout blocks in put until space frees, so success is assumed once
                // put returns.
                if (timeout < 0) {
                    m_queue.put (work);
                    enqueued = true;
                }
                else
                    enqueued = m_queue.offer (work, timeout);
            }
            catch (InterruptedException interruption) {
            }

            // If the work item could not be enqueued for some reason, then
            // we must update the count.

            if (enqueued == false)
                synchronized (mutex ()) {
                    // Returns the thread slot taken by resource_enqueue when the item never
                    // reached the queue, whether from a timeout, a full queue or an interrupt.
                    m_threads_available++;
                }
        }

        // An interrupt during put or offer is swallowed and reported only as false.
        return enqueued;
    }

    /**
     * Take the next work item from the queue.  A negative timeout waits
     * indefinitely.  While no item is obtained and there is still work
     * to do, the calling thread keeps waiting.
     *
     * @param timeout
     *      the maximum time to wait for a work item.
     * @return
     *      The work item, or null if none was obtained.
     **/

    protected final WorkItem dequeue (long timeout)
    {
        WorkItem work = null;

        // The calling thread counts itself as available before it waits, so enqueue_immediate can
        // see it.
        synchronized (mutex ()) {
            m_threads_available++;
        }

        boolean retry;
        // A null result with more_work_to_do true means some enqueue still holds this thread's
        // slot, so the thread waits again rather than leaving with its count still held.
        do {
            retry = false;
            try {
                if (timeout < 0)
                    work = (WorkItem) m_queue.take ();
                else
                    work = (WorkItem) m_queue.poll (timeout);
            }
            catch (InterruptedException interruption) {
            }
            finally {
                if (work == null) {
                    synchronized (mutex ()) {
                        // Runs under the same mutex that more_work_to_do takes again; Java
                        // monitors are reentrant, so this does not deadlock.
                        if (more_work_to_do ())
                            retry = true;
                        else
                            m_threads_available--;
                    }
                }
            }
        } while (retry);

        return work;
    }

    /**
     * Determines if the work queue is full.  The appropriate behavior
     * to take when invoking "enqueue" on a full work queue is dependent
     * upon the implementation of the WorkQueue.
     *
     * @return boolean
     *      true, if the work queue is full, otherwise false.
     **/

    public final boolean is_full ()
    {
        // True once count reaches the maximum.
        return (m_max_queue_size <= count ()) ? true : false;
    }

    /**
     * Determines if the work queue is empty.
     *
     * @return boolean
     *      true, if the work queue is empty, otherwise false.
     **/

    public final boolean is_empty ()
    {
        return (count () == 0) ? true : false;
    }

    /**
     * Attempt to start servicing the work queue. If the state of the work
     * queue is already in the active state then this method will just return
     * and not perform any further processing.  Otherwise, an attempt will
     * be made to transfer the work queue to the active state.
     *
     * @return
     *      An indication of the previous state of the work queue.  True,
     *      indicates that the work queue is already active, and false
     *      indicates the work queue was not active and therefore was not
     *      previously servicing any tasks.
     **/

    public boolean activate ()
    {
        boolean rc;
        synchronized (mutex ()) {
            // The test and the state change happen under one lock, so two concurrent activate
            // calls cannot both see false.
            if ((rc = is_active()) == false) {
                m_is_active = true;
            }
        }
        return rc;
    }

    /**
     * Attempt to deactivate the work queue. If the state of the work queue
     * indicates that it is currently not active then this method will just
     * return and not perform any further processing.  Otherwise, an attempt
     * will be made to transfer the work queue to the inactive state.
     *
     * @return
     *      An indication of the previous state of the work queue.  True,
     *      indicates that the work queue was previously active. False
     *      indicates that the queue was not running, and therefore not
     *      servicing any tasks.
     **/

    public boolean deactivate ()
    {
        boolean rc;
        synchronized (mutex ()) {
            if ((rc = is_active ()) == true) {
                m_is_active = false;
            }
        }
        return rc;
    }

    // Synchronous method to determine if the caller of get_task
    // is currently allowed to get another task or not.
    //
    protected final boolean more_work_to_do ()
    {
        synchronized (mutex ()) {
            // A count of zero or below means every available thread is already promised to an
            // enqueued item.
            return (m_threads_available <= 0) ? true : false;
        }
    }

    //
    // Test if the work queue instance is servicing tasks.  It returns true
    // after the creation of the WorkQueue instance or after a call to
    // "activate", and false after a call to "deactivate", possibly by
    // another thread.
    //
    protected final boolean is_active ()
    {
        // Read without the mutex, so a caller outside activate or deactivate may see a stale
        // value.
        return m_is_active;
    }

    /**
     * Abandon all work currently in the work queue.
     **/

    public final void flush ()
    {
        m_queue.flush ();
    }

    /**
     * Test if the calling thread owns the work queue.
     *
     * This method determines if the calling thread owns the work queue
     * by comparing the unique identity of the work queue against the
     * currently registered identity in its thread local data variable.
     *
     * @return boolean
     *      True, if the calling thread owns the work queue, otherwise false.
     **/

    public boolean owns_current_thread ()
    {
        // The thread local is supplied by the subclass, so ownership is per subclass storage, not
        // global.
        return (current_work_queue ().get () == this);
    }

    /**
     * Give the implementation the opportunity to prepare for the
     * addition of a WorkItem. This enables implementations to throttle
     * rate at which tasks can be added.
     *
     * @return boolean
     *      True, if the task can be enqueued, otherwise false.
     **/

    protected abstract boolean resource_enqueue (boolean immediate);

	/**
	 * Add this queue to the thread's thread local storage.
	 * 
	 */
	protected final void register_current_thread()
	{
		// Check to see if we have a valid entry already and throw
		// a BAD_INV_ORDER exception if so.
		//
		if (current_work_queue().get() == null)
		{
			// A thread can be registered with at most one queue through this storage; a second
			// registration throws.
			current_work_queue().set(this);
		} else {
			throw new BAD_INV_ORDER(
				CoreExceptionMessages.WORK_QUEUE_THREAD_ALREADY_REGISTERED_MSG,
					1230242079,
					CompletionStatus.COMPLETED_NO);
		}
	}
	/**
	* Remove this queue from the thread's thread local storage.
	* 
	*/
	protected final void unregister_current_thread()
	{
		// Check that this queue is the registered entry.
		//
		if (current_work_queue().get() == this)
		{
			// Only the queue that registered the thread may clear it; any other queue throws
			// instead.
			current_work_queue().set(null);
		} else {
			throw new BAD_INV_ORDER(
				CoreExceptionMessages.WORK_QUEUE_THREAD_NOT_REGISTERED_MSG,
					1230242080,
					CompletionStatus.COMPLETED_NO);
		}
	}
	
	
	/**
	 * Subclasses supply the storage that register, unregister and owns_current_thread share.
	 */
	protected abstract ThreadLocal current_work_queue();
}
