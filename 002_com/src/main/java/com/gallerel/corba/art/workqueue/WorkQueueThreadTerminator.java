package com.gallerel.corba.art.workqueue;

import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkItemStatus;

import org.omg.CORBA.LocalObject;

/**
 * This class is a implementation of {@link WorkItem}.  When executed, it
 * tells the executing thread to stop working.
 **/

public class WorkQueueThreadTerminator 
	extends LocalObject
	implements WorkItem
{
	/**
	 * The single shared instance; the private constructor stops others being made, so it can be
	 * matched by identity.
	 */
	private static WorkQueueThreadTerminator m_terminator =
		new WorkQueueThreadTerminator();

	private WorkQueueThreadTerminator()
	{
	}
	
	/**
	 * The instance is built at class load, so the lock here only orders reads.
	 */
	static synchronized public WorkQueueThreadTerminator getInstance()
	{
		return m_terminator;
	}

	/**
	 * Default termination operation for the WorkQueueThreadTerminator.
	 */
    public WorkItemStatus execute()
    {
      // Tells the running thread to leave its work loop.
      return WorkItemStatus.STOP_WORKING;
    }
    
	/**
	 * Default destroy operation for the WorkQueueThreadTerminator.  This
	 * operation is a no-op.
	 */
    public void destroy()
    {
     // Do nothing here.
    }

}
