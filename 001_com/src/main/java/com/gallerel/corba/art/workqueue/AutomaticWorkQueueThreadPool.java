/*
 * Runs the worker threads of an AutomaticWorkQueueImpl: each thread takes work items from the
 * queue and runs them until a dequeue times out or a task stops asking to continue while idle
 * threads remain. Pool size, the stack of reusable thread ids and both water marks are shared with
 * the threads and guarded by one mutex. add_thread starts a thread only while the pool is below
 * the high water mark, or with no limit when that mark is -1. A thread that exits gives its id
 * back and tops the pool up to the low water mark.
 */
package com.gallerel.corba.art.workqueue;

import com.gallerel.corba.IT_WorkQueue.WorkItemOperations;
import com.gallerel.corba.IT_WorkQueue.WorkItemStatus;
import com.gallerel.corba.art.CoreExceptionMessages;

import java.util.EmptyStackException;
import java.util.Stack;

import org.omg.CORBA.INTERNAL;

public class AutomaticWorkQueueThreadPool {

    public AutomaticWorkQueueThreadPool(
	String name,
	AutomaticWorkQueueImpl workq,
	int nInitialThreads,
	int high_water_mark,
	int low_water_mark,
	long dequeue_timeout)
    {
        try {
            m_group = new ThreadGroup(name);
        } catch(Exception ex) {
            throw new INTERNAL(ex.toString());
        }
	m_workqueue = workq;
	m_dequeue_timeout = dequeue_timeout;
	// Any negative high water mark is stored as -1, meaning no limit, and the initial thread count
	// is clipped to a non-negative mark.
	if (high_water_mark < 0) {
	    m_high_water_mark = -1;
	} else {
	    m_high_water_mark = high_water_mark;
	}
	if (m_high_water_mark >= 0 && nInitialThreads > m_high_water_mark) {
	    nInitialThreads = m_high_water_mark;
	}
	m_low_water_mark = low_water_mark;
	// Ids are pushed from highest to lowest so "1" is popped first; with a mark of 3 the stack
	// holds "3","2","1" and m_id_count ends at 3.
	if (m_high_water_mark >= 0) {
	    for (int i = m_high_water_mark; i > 0; i--) {
		m_ids.push(String.valueOf(i));
		m_id_count++;
	    }
	}

        for (int i = 0; i < nInitialThreads; ++i) {
            // XXX need to check return code or just remove the return code
	    add_thread();
	}

    }

    public final int
    high_water_mark()
    {
	return m_high_water_mark;
    }

    public final int
    low_water_mark()
    {
	return m_low_water_mark;
    }

    public final void
    high_water_mark(int high_water_mark)
    {
	synchronized (m_mutex) {
	    m_high_water_mark = (high_water_mark < 0) ? -1 : high_water_mark;
	    // Raising the mark pushes only the ids above m_id_count; lowering it or setting -1 pushes
	    // nothing and leaves existing ids in place.
	    while (m_id_count < m_high_water_mark) {
		m_ids.push(String.valueOf(++m_id_count));
	    }
	}
    }

    public final void
    low_water_mark(int low_water_mark)
    {
	synchronized (m_mutex) {
	    m_low_water_mark = low_water_mark;
	}
    }

    protected final int
    size()
    {
        return m_pool_size;
    }

    protected void
    clear()
    {
        synchronized (m_mutex) {
            // Only the count is reset; a running thread that then sees a size of 0 in its finally
            // block returns without giving back its id or starting a replacement.
            m_pool_size = 0;
        }
    }

    protected final boolean
    add_thread()
    {
	boolean ans = false;
        
	try {
	    synchronized(m_mutex) {
		if (m_high_water_mark < 0 || m_pool_size < m_high_water_mark) {
		    // add the thread
		    String id = null;
		    try {
			id = (String)m_ids.pop();
		    } catch (EmptyStackException ex) {
			// With an empty stack, which is always the case when there is no limit, a new id is
			// made by incrementing m_id_count.
			id = String.valueOf(++m_id_count);
		    }
		    new WorkQueueThread(this, id).start();
		    ans = true;
		    // The size grows only after start() succeeds, so an OutOfMemoryError leaves it
		    // unchanged and the method returns false.
		    m_pool_size++;
	        }
	    }
        } catch (OutOfMemoryError ex1) {
            m_workqueue.log_message(1,
                (short)0x10,
                CoreExceptionMessages.WORK_QUEUE_OUT_OF_MEMORY_ERROR_MSG);
        }
        
	return ans;
    }
    
    private Thread[] m_threads;
    private ThreadGroup m_group;
    private final Object m_mutex = new Object();
    private int m_pool_size = 0;
    private AutomaticWorkQueueImpl m_workqueue;
    private int m_id_count = 0;
    private int m_high_water_mark;
    private int m_low_water_mark;
    private long m_dequeue_timeout;
    private Stack m_ids = new Stack();



    private static class
    WorkQueueThread
	extends Thread
    {

	WorkQueueThread(AutomaticWorkQueueThreadPool pool, String id)
	{
	    super(pool.m_group,
		pool.m_group.getName() + "::id-" + id);
	    m_thread_id = id;
            pool_ = pool; // for access into parent refs
	    setDaemon(true);
    	}

	public String toString()
	{
	    return "Thread[pool=" + pool_.m_group.getName() + ",id=" + m_thread_id + "]";
	}

	public void
	run()
	{
	    // Binds this thread to the queue through its ThreadLocal; BAD_INV_ORDER is thrown if the
	    // thread is already bound.
	    pool_.m_workqueue.register_current_thread();
	    boolean popped = false;
	    try {
		WorkItemOperations task = null;
		WorkItemStatus task_continuation = WorkItemStatus.CONTINUE_WORKING;
		do {
		    task = pool_.m_workqueue.dequeue(pool_.m_dequeue_timeout);
		    if (task != null) {
			task_continuation = task.execute();
			// keep working while no other thread is idle
			if (task_continuation != WorkItemStatus.CONTINUE_WORKING) {
			    // more_work_to_do is true when no thread is idle waiting, so this thread keeps
			    // working.
			    if (pool_.m_workqueue.more_work_to_do()) {
				task_continuation = WorkItemStatus.CONTINUE_WORKING;
			    }
			}
		    } else {
			synchronized (pool_.m_mutex) {
			    // On a timeout the thread exits only when there is no low limit, the pool is above
			    // it, or the size is 0; otherwise it waits again. Decrementing under the mutex
			    // stops two idle threads from both dropping below the mark.
			    if (pool_.m_low_water_mark == -1 ||
				pool_.m_pool_size > pool_.m_low_water_mark ||
				pool_.m_pool_size == 0) {
				if (pool_.m_pool_size > 0) {
				    --pool_.m_pool_size;
				    popped = true;
				}
				break;
			    }
			}
		    }
		} while (!Thread.interrupted()
                         && task_continuation == WorkItemStatus.CONTINUE_WORKING);
	    } finally {
		synchronized(pool_.m_mutex) {
		    if (pool_.m_pool_size == 0) {
			return;
		    }
		    // popped shows the idle exit has already decremented the size, so it is not
		    // decremented a second time.
		    if (!popped) {
			--pool_.m_pool_size;
		    }
		    pool_.m_ids.push(m_thread_id);
		    // For example, with a low mark of 2 and a size of 1 after this exit, one replacement
		    // thread is started.
		    if (pool_.m_low_water_mark > pool_.m_pool_size) {
			// XXX need to check return code or just remove the return code
			pool_.add_thread();
		    }
		}
		pool_.m_workqueue.unregister_current_thread();
	    }
	}

	private String m_thread_id;
        private final AutomaticWorkQueueThreadPool pool_;

    }

}
