package com.gallerel.corba.util;

import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkItemStatus;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.IT_WorkQueue.WorkQueueHelper;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.SystemException;

/**
 * WorkQueueExecutor provides the necessary wrapper to execute Runnables in an IONA WorkQueue
 */
public 
class WorkQueueExecutor
{
    private WorkQueue m_work_queue = null;
    private Exception m_init_error = null;

    public
    WorkQueueExecutor(ORB orb)
    {
        try
        {
            // If resolving or narrowing fails, m_work_queue stays null and execute will throw
            // IllegalStateException carrying the cause.
            m_work_queue = WorkQueueHelper.narrow(orb.resolve_initial_references("IT_MultipleThreadWorkQueue"));
        }
        catch(InvalidName e)
        {
            m_init_error = e;
        }
        catch(SystemException e)
        {
            m_init_error = e;
        }
    }

    public
    WorkQueueExecutor(WorkQueue work_queue)
    {
        m_work_queue = work_queue;
    }

    public 
    String toString()
    {
        return "WorkQueueExecutor";
    }

    public
    boolean execute(Runnable r)
    {
        // Returns whether the queue accepted the item; the 0 is passed through to enqueue
        // unchanged.
        if (m_work_queue == null && m_init_error != null)
            throw new IllegalStateException("IT_MultipleThreadWorkQueue unavailable", m_init_error);
        return ( m_work_queue.enqueue(new RunnableWrapper(r), 0) );
    }

    /**
     * RunnableWrapper wraps a provided Runnable object in the WorkItem IDL interface
     */
    class RunnableWrapper 
        extends LocalObject 
        implements WorkItem
    {
        private Runnable m_command;
        
        RunnableWrapper(Runnable command)
        {
            m_command = command;
        }
        
        /**
         * Runs the command on a queue thread and always returns CONTINUE_WORKING. An exception
         * from run propagates to the queue.
         */
        public WorkItemStatus execute()
        {
            m_command.run();
            return WorkItemStatus.CONTINUE_WORKING;
        }

        public void destroy()
        {
            // ignore ...
        }
        
    }
}
