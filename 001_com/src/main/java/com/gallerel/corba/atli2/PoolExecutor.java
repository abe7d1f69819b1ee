package com.gallerel.corba.atli2;

import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkItemStatus;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;

import java.util.LinkedList;
import java.util.List;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.LocalObject;

//
// PoolExecutor - a thread pool on top of a Work Queue
//
// The number of threads ranges between a low-water and a high-water
// mark.  Threads are reserved from the Work Queue up front; further
// threads are recruited on demand up to the high-water mark, after
// which tasks are queued until a thread becomes available.
//
public class PoolExecutor
{
    //
    // The Work Queue
    //  
    private final WorkQueue m_work_queue;
    
    //
    // POOL "low-water" mark
    //
    private final int m_low_water_mark;
    
    //
    // POOL "high-water" mark
    //
    private final int m_high_water_mark;
    
    //
    // A queue of pending ExecutorTask-s 
    //
    private final List m_task_queue;
    
    //
    // true once shutdown has been called
    //
    private boolean m_shutdown;
    
    //
    // reserved thread count
    //
    private int m_reserved_threads;

    //
    // idle thread count
    //
    private int m_available_threads;

    //
    // A task that makes the thread executing it leave the pool
    //
    private static final ExecutorTask UNRESERVE_TASK = new ExecutorTask() {
        // Returning false tells the running work item to stop its loop, so each queued copy of
        // this task retires exactly one pool thread.
        public boolean execute() { return false; }
        // Reports as reserved so the exiting thread also lowers the reserved thread count.
        public final boolean is_reserved() { return true; }
    };

    //
    // ExecutorTask wrapper for a Runnable
    //
    private static class RunnableTask implements ExecutorTask
    {
        private Runnable m_runnable;

        RunnableTask(Runnable r) { m_runnable = r; }

        public boolean execute() {
            m_runnable.run();
            return true;
        }

        public final boolean is_reserved() { return true; }
    }

    //
    // ExecutorTask wrapper for a WorkItem
    //
    private static class WorkItemTask implements ExecutorTask
    {
        private WorkItem m_work;

        WorkItemTask(WorkItem w) { m_work = w; }

        public boolean execute() {
            m_work.execute();
            return true;
        }

        public final boolean is_reserved() { return true; }
    }

    //
    // WorkItem implementation submitted to the Work Queue
    //
    private class PoolWorkItemImpl
        extends LocalObject // i.e. only used locally
        implements WorkItem
    {
        private ExecutorTask m_initial_task; // may be null

        PoolWorkItemImpl() { super(); }

        PoolWorkItemImpl(ExecutorTask t)
        {
            super();

            m_initial_task = t; // if any
        }

        //
        // WorkItem::execute
        //
        public WorkItemStatus execute() {
            //
            // If there's an initial task, execute it now
            //
            if (m_initial_task != null && !execute_task(m_initial_task)) {
                // A false result from the initial task means this thread leaves the pool before
                // ever waiting for work; the reserved count drops so a later submission may
                // recruit a replacement.
                if (m_initial_task.is_reserved())
                    --m_reserved_threads;

                return WorkItemStatus.CONTINUE_WORKING;
            }

            while (true) {
                ExecutorTask task = null;

                synchronized (mutex()) {
                    // Shutdown only ends the loop once the queue is drained, so tasks queued
                    // before shutdown still run.
                    if (m_shutdown && m_task_queue.size() == 0)
                        break;

                    // The thread counts as idle while it waits; submitters compare this count with
                    // the queue length to decide whether to queue or recruit.
                    increment_available_threads();

                    //
                    // Wait for a task to become available
                    //
                    while (m_task_queue.size() == 0) {
                        try {
                            mutex().wait();
                        }
                        catch (InterruptedException ex) {
                        }
                        // The lock is reacquired when wait() returns
                    }

                    // Tasks are taken in arrival order from the head of the list.
                    task = (ExecutorTask)m_task_queue.remove(0);

                    decrement_available_threads();
                }

                // The task runs outside the lock so other threads can submit and dequeue
                // meanwhile.
                if (!execute_task(task)) {
                    // The count is changed outside the lock here.
                    if (task.is_reserved())
                        --m_reserved_threads;

                    break;
                }
            }

            return WorkItemStatus.CONTINUE_WORKING;
        }

        //
        // WorkItem::destroy
        //
        public void destroy() {
        }

        /**
         * Any Exception from a task counts as success, so the thread keeps serving; only an
         * explicit false makes it leave.
         */
        private final boolean execute_task(ExecutorTask t)
        {
            boolean done = true;

            try {
                done = t.execute();
            }
            catch (Exception ex) {
                //
                // a failing task does not stop the thread
                //
            }

            return done;
        }
    }

    public PoolExecutor(final WorkQueue work_queue,
                        final int low_water_mark,
                        final int high_water_mark,
                        final boolean reserve_high_water)
    {
        m_work_queue = work_queue;
        m_low_water_mark = low_water_mark;
        m_high_water_mark = high_water_mark;
        m_task_queue = new LinkedList();

        // Example: low 2, high 8, reserve_high_water true reserves 8 threads; false reserves 2.
        m_reserved_threads = reserve_high_water ? m_high_water_mark : m_low_water_mark;

        for (int i = 0; i < m_reserved_threads; i++) {
            if (!m_work_queue.enqueue_immediate(new PoolWorkItemImpl())) {
                // A failed reservation at or beyond the low-water mark is tolerated; only failing
                // to reach the minimum aborts construction.
                if (i < m_low_water_mark) {
                    //
                    // The supplied work_queue does not appear to
                    // have enough resources to provide the minimum
                    // reserved thread count.
                    //
                    // Remove any reserved tasks from the Work Queue
                    // prior to throwing an exception
                    //
                    for (; i > 0; i--)
                        execute_reserved(UNRESERVE_TASK);

                    throw new BAD_PARAM();
                }
            }
        }
    }

    //
    // Object::toString
    //
    public String toString() {
        return
            "PoolExecutor[" +
                "work_queue=" + m_work_queue + "," +
                "low_water_mark=" + m_low_water_mark + "," +
                "high_water_mark=" + m_high_water_mark + "]";
    }

    public final WorkQueue work_queue() { return m_work_queue; }
    public final int min_threads() { return m_low_water_mark; }
    public final int max_threads() { return m_high_water_mark; }

    private final Object mutex() { return this; }

    //
    // Execute a reserved asynchronous task (Runnable)
    //
    public boolean execute_reserved(Runnable runnable)
    {
        return execute_reserved(new RunnableTask(runnable));
    }

    //
    // Execute a reserved asynchronous task (WorkItem)
    //
    public boolean execute_reserved(WorkItem work)
    {
        return execute_reserved(new WorkItemTask(work));
    }

    public boolean execute_reserved(ExecutorTask executor)
    {
        boolean result = false;
        boolean spawn = false;

        synchronized (mutex()) {
            if (!m_shutdown) {
                // Idle threads minus pending tasks is the number of idle threads no queued task
                // has claimed yet; example: 3 idle and 2 queued leaves 1 free.
                if (m_available_threads - m_task_queue.size() > 0) {
                    //
                    // An idle thread is not yet claimed by a pending
                    // task, so queue this task for it.
                    //
                    m_task_queue.add(executor);
                    result = true;

                    //
                    // Signal the event, this will cause a pending
                    // task to be dequeued by an available thread.
                    //
                    mutex().notify();
                }
                else if (m_reserved_threads < m_high_water_mark) {
                    // the number of reserved thread tasks is still
                    // below the high-water mark, so this task
                    // should recruit a new thread to reserve
                    
                    m_reserved_threads++;

                    // The new work item is enqueued after the lock is released, with this task as
                    // its first job.
                    spawn = true;
                }
                else {
                    // no threads are currently available and the
                    // high-water mark is reached, so the task's
                    // execution must be deferred until a thread
                    // becomes available
                    
                    m_task_queue.add(executor);
                    result = true;
                }
            }
        }

        if (spawn) {
            // An enqueue failure here means the reserved count has already been raised for a
            // thread that never starts.
            if (!m_work_queue.enqueue(new PoolWorkItemImpl(executor), -1))
                throw new INTERNAL();
            result = true;
        }

        return result;
    }

    //
    // Leader / follower model
    //
    public boolean execute_follower(ExecutorTask executor,
                                    WorkItem follower_work,
                                    BooleanHolder immediate)
    {
        boolean result = false;

        // Cleared first so the caller sees false whenever the task was not handed to a new thread
        // at once.
        immediate.value = false;

        // The shutdown flag is read here without holding the lock.
        if (!m_shutdown) {
            PoolWorkItemImpl work =
                new PoolWorkItemImpl(executor);

            // If a thread is free the task runs right away; otherwise follower_work is queued to
            // wait for one.
            if (m_work_queue.enqueue_immediate(work)) {
                immediate.value = true;
                result = true;
            }
            else {
                if (!m_work_queue.enqueue(follower_work, -1)) {
                    throw new INTERNAL();
                }
                result = true;
            }
        }

        return result;
    }

    //
    // Initiate shutdown (async)
    //
    public void shutdown() {
        synchronized (mutex()) {
            if (!m_shutdown) {
                m_shutdown = true;

                //
                // Signal all idle threads to shut down
                //
                for (int i = 0; i < m_available_threads; i++)
                    m_task_queue.add(UNRESERVE_TASK);

                // All waiters are woken, since one exit task is queued for each of them.
                mutex().notifyAll();
            }
        }
    }

    //
    // Available thread count
    //
    private final void increment_available_threads() { ++m_available_threads; }
    private final void decrement_available_threads() { --m_available_threads; }
}
