package com.gallerel.corba.atli2;

/**
 * This interface provides an abstraction over WorkItem and similar interfaces.
 * ExecutorTasks are expected to pass status back to the routines they are
 * executed by, so we make this explicit here.  We also provide a method for
 * noting that the task in queue should not be counted as an outstanding
 * reserved task.
 **/

public interface ExecutorTask
{
	/**
	 * Execute the task.  If the method returns true, the task has
	 * been successfully executed.  The execute method should catch
	 * and log exceptions and return false instead of allowing
	 * exceptions to propagate.
	 */
	boolean execute();


	/**
	 * If this task was 'enqueued' by increasing the reserved thread
	 * count and should be decremented if its enqueuing on the work
	 * queue fails, then it should return true from this call.  All
	 * ATLI2 tasks return true from this call; the only other tasks
	 * that queue here are the ones enqueued as followers, and their
	 * enqueuing on the work queue cannot fail.
	 */
	boolean is_reserved();
}
