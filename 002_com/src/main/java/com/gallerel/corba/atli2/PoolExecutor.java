package com.gallerel.corba.atli2;

import com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueue;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkItemStatus;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;

import java.util.LinkedList;
import java.util.List;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.LocalObject;

/**
 * This class provides a utility to run Runnables in threads from a given
 * work queue.  The low-water and high-water marks and the underlying work
 * queue are all final.  Use {@link #shutdown()} to stop running tasks.
 **/

public class PoolExecutor {
	private final WorkQueue m_work_queue;
	private final int m_low_water_mark;
	private final int m_high_water_mark;
	private final List m_task_queue;
	private boolean m_shutdown;
	private int m_reserved_threads;
	private int m_available_threads;

	/**
	 * Returning false makes a pool thread drop its reservation and leave its loop; used to unwind
	 * at start and to release idle threads at shutdown.
	 */
	private static final ExecutorTask UNRESERVE_TASK = new ExecutorTask() {
		public boolean execute() {
			return false;
		}

		public final boolean is_reserved() {
			return true;
		}
	};

	/**
	 * Create a new PoolExecutor, optionally pre-enqueueing some number of
	 * reserved threads.  
	 **/
	public PoolExecutor(
		WorkQueue work_queue,
		int low_water_mark,
		int high_water_mark,
		boolean reserve_high)
		throws Exception {
		m_work_queue = work_queue;
		m_low_water_mark = low_water_mark;
		if (m_work_queue instanceof AutomaticWorkQueue) {
			// One thread of the automatic queue is held back from the pool cap; a queue high-water
			// mark of 0 gives -1 here, so the given value is used.
			int tmp =
				((AutomaticWorkQueue) m_work_queue).high_water_mark() - 1;
			if (tmp < 0)
				m_high_water_mark = high_water_mark;
			else
				m_high_water_mark = Math.min(high_water_mark, tmp);
		} else {
			m_high_water_mark = high_water_mark;
		}
		m_task_queue = new LinkedList();

		// Reserved threads are requested up front, each as a pool work item that will wait on the
		// task queue.
		m_reserved_threads = reserve_high ? m_high_water_mark : m_low_water_mark;
		for (int i = 0; i < m_reserved_threads; i++) {
			if (!m_work_queue.enqueue_immediate(new PoolWorkItemImpl(this))) {
				// Shortfalls beyond the low-water mark are tolerated; only failing to reach the
				// minimum aborts construction.
				if (i < m_low_water_mark) {
					//unwind
					for (int j = 0; j < i; j++) {
						// One UNRESERVE_TASK per thread already started, each to be taken by a
						// pool thread and end it.
						execute_reserved(UNRESERVE_TASK);
					}

					throw new Exception(
						m_reserved_threads
							+ " WorkQueue threads required but only "
							+ i
							+ " available");
				}
			}
		}
	}

	/**
	 * Public information about this object.
	 **/
	public String toString() {
		return "PoolExecutor[work_queue="
			+ m_work_queue
			+ ",low_water_mark="
			+ m_low_water_mark
			+ ",high_water_mark="
			+ m_high_water_mark
			+ "]";
	}

	/**
	 * The work queue.
	 **/
	public final WorkQueue work_queue() {
		return m_work_queue;
	}

	/**
	 * The minimum number of threads.
	 **/
	public final int min_threads() {
		return m_low_water_mark;
	}

	/**
	 * The maximum number of threads.
	 **/
	public final int max_threads() {
		return m_high_water_mark;
	}

	// get the proper monitor
	private final Object mutex() {
		// The executor itself is the monitor, so it is shared with PoolWorkItemImpl through
		// m_executor.mutex().
		return this;
	}

	/**
	 * Run a task that is guaranteed to be run.
	 **/
	public boolean execute_reserved(Runnable r) {
		return execute_reserved(new RunnableTask(r));
	}

	/**
	 * Run a task that is guaranteed to be run.
	 **/
	public boolean execute_reserved(WorkItem w) {
		return execute_reserved(new WorkItemTask(w));
	}

	/**
	 * Run a task that is guaranteed to be run.
	 **/
	public boolean execute_reserved(ExecutorTask task) {
		boolean start_thread = false;

		synchronized (mutex()) {
			if (m_shutdown) {

				return false;
			}

			// Idle threads outnumber pending tasks, so a waiting thread can take this one: e.g. 3
			// idle and 1 pending leaves 2 spare.
			if (m_available_threads - m_task_queue.size() > 0) {
				m_task_queue.add(task);
				mutex().notify();
			} else if (m_reserved_threads < m_high_water_mark) {
				m_reserved_threads++;
				start_thread = true;
			} else {
				// At the cap the task waits in the queue until a pool thread frees up.
				m_task_queue.add(task);
			}
		}

		if (start_thread) {
			// If the work queue rejects the new thread, queue the task
			// for an existing pool thread instead.
			//
			if (!m_work_queue.enqueue(new PoolWorkItemImpl(this, task), 0)) {
				synchronized (mutex()) {
					m_reserved_threads--;

					m_task_queue.add(task);

					// Wakes a waiter only if one is idle for this task; otherwise a busy thread
					// will find it later.
					if (m_available_threads - m_task_queue.size() >= 0) {
						mutex().notify();
					}
				}
			}
		}

		return true;
	}

	/**
	 * Run a task as a follower task, meaning it can be run at any time, and it
	 * may even not be run at all.  Follower tasks get a guarantee of
	 * asynchronous receipt of their request; in other words, the request will
	 * not be synchronously executed by this routine if more work could be found
	 * to do.  Note that this guarantee does not extend to the information that
	 * this routine returns, so there may be reentrance into this method even
	 * though the calling routine was invoked asynchronously.
	 **/
	public boolean execute_follower(
		ExecutorTask task,
		WorkItem continuation,
		BooleanHolder more_work,
		BooleanHolder need_continuation) {
		more_work.value = false;
		need_continuation.value = false;

		// Read without the mutex, so a shutdown racing with this call may still queue a task.
		if (m_shutdown) {
			return false;
		}

		// Success means a new thread runs the task, so the caller has more work to pick up.
		if (m_work_queue.enqueue_immediate(new PoolWorkItemImpl(this, task))) {
			more_work.value = true;
		} else {
			// If the continuation can't be queued either, hand the task
			// to the pool's own task queue.
			if (!m_work_queue.enqueue(continuation, 0)) {
				synchronized (mutex()) {
					m_task_queue.add(task);

					if (m_available_threads - m_task_queue.size() >= 0) {
						mutex().notify();
					}
				}

				more_work.value = true;
			}

			// The caller must arrange to continue, since the task did not get its own thread.
			need_continuation.value = true;
		}

		return true;
	}

	/**
	 * Stop trying to run tasks.
	 **/
	public void shutdown() {
		synchronized (mutex()) {
			if (!m_shutdown) {
				m_shutdown = true;

				// One UNRESERVE_TASK per idle thread, so each wakes and leaves.
				for (int i = 0; i < m_available_threads; i++) {
					m_task_queue.add(UNRESERVE_TASK);
				}

				mutex().notifyAll();
			}
		}
	}

	private static class WorkItemTask implements ExecutorTask {
		private WorkItem m_work;

		WorkItemTask(WorkItem w) {
			m_work = w;
		}

		public boolean execute() {
			m_work.execute();
			return true;
		}

		public final boolean is_reserved() {
			return true;
		}
	}

	private static class RunnableTask implements ExecutorTask {
		private Runnable m_runnable;

		RunnableTask(Runnable r) {
			m_runnable = r;
		}

		public boolean execute() {
			m_runnable.run();
			return true;
		}

		public final boolean is_reserved() {
			return true;
		}
	}

	private static class PoolWorkItemImpl
		extends LocalObject
		implements WorkItem {
		private ExecutorTask m_initial_task;
		private final PoolExecutor m_executor;

		PoolWorkItemImpl(PoolExecutor pool_executor) {
			m_executor = pool_executor;
		}

		PoolWorkItemImpl(PoolExecutor pool_executor, ExecutorTask task) {
			m_executor = pool_executor;
			m_initial_task = task;
		}

		public WorkItemStatus execute() {
			if (m_initial_task != null) {
				if (!execute_task(m_initial_task)) {
					if (m_initial_task.is_reserved()) {
						synchronized (m_executor.mutex()) {
							// The initial task held a reservation, so its failure releases it;
							// this work item then ends.
							m_executor.m_reserved_threads--;
						}
					}

					return WorkItemStatus.CONTINUE_WORKING;
				}

				m_initial_task = null;
			}

			while (true) {
				ExecutorTask task = null;
				synchronized (m_executor.mutex()) {
					// After shutdown, queued tasks are still drained before the thread leaves.
					if (m_executor.m_shutdown
						&& m_executor.m_task_queue.size() == 0) {
						break;
					}
					// Counted as idle while waiting so that execute_reserved will hand tasks here.
					m_executor.m_available_threads++;
					while (m_executor.m_task_queue.size() == 0
						&& (!m_executor.m_shutdown)) {
						try {
							m_executor.mutex().wait();
						} catch (InterruptedException ex) {
							//ignore
						}
					}

					// On shutdown the thread leaves without decrementing m_available_threads.
					if (m_executor.m_shutdown) {
						break;
					}

					task = (ExecutorTask) m_executor.m_task_queue.remove(0);
					m_executor.m_available_threads--;
				}

				// A failed task, including UNRESERVE_TASK, ends this thread's loop.
				if (!execute_task(task)) {

					// A failed reserved task gives up its reservation.
					//
					if (task.is_reserved()) {
						synchronized (m_executor.mutex()) {
							m_executor.m_reserved_threads--;
						}
					}

					break;
				}
			}

			return WorkItemStatus.CONTINUE_WORKING;
		}

		public void destroy() {
		}

		/**
		 * Exceptions count as success, so a task that throws keeps the thread in the pool.
		 */
		private final boolean execute_task(ExecutorTask task) {
			boolean rc = true;
			try {
				rc = task.execute();
			} catch (Exception e) {
			}
			return rc;
		}
	}
}
