package com.gallerel.corba.art.workqueue;

import com.gallerel.common.management.MBeanWrappable;
import com.gallerel.common.management.MBeanWrapper;
import com.gallerel.common.management.MBeanWrapperInfoHelper;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueue;
import com.gallerel.corba.art.CoreExceptionMessages;
import com.gallerel.corba.art.artimpl.ORBDelegate;
import com.gallerel.management.jmx_iiop.IT_DynamicLoading;
import com.gallerel.management.jmx_iiop.IT_IIOPAdaptorServer;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

/**
 * Implementation of {@link AutomaticWorkQueue} whose queued work items are
 * processed asynchronously by a pool of worker threads.
 */
public class AutomaticWorkQueueImpl
    extends WorkQueueImpl
    implements AutomaticWorkQueue,
               AutomaticWorkQueueImplMBean,
               MBeanWrappable
{

    //
    // a ThreadLocal that records the WorkQueue that initiated the current
    // thread.
    //
    private static final ThreadLocal CURRENT_WORK_QUEUE = new ThreadLocal();
    /**
     * Shared empty parameter list passed with every logged message.
     */
    private static final Any[] NULL_PARAMS = new Any[0];

    public AutomaticWorkQueueImpl(
        int max_queue_size, 
        int initial_threads, 
        int high_water_mark, 
        int low_water_mark, 
        EventLog event_log,
        ORB orb,
        boolean enable_management,
        int id)
    {
        // Uses the two-minute default timeout for idle workers.
        this(max_queue_size,
            initial_threads,
            high_water_mark,
            low_water_mark,
            DEFAULT_POLL_TIMEOUT,
            event_log,
            orb,
            enable_management,
            id);
    }

    /**
     * Creates an instance of AutomaticWorkQueueImpl 
     * @param max_queue_size the size the underlying queue is allowed to get to.
     * @param initial_threads the number of threads to make available for
     *                        processing the queue initially.
     * @param high_water_mark the maximum number of threads in the pool.
     *                        Set to <code>-1</code> for no upper limit.
     * @param low_water_mark  the minimum number of threads the pool keeps
     *                        alive when there is no work to do.
     * @param timeout         the timeout of a worker thread.  if a worker thread
     *                        fails to dequeue a job in this number of milliseconds,
     *                        the thread may terminate, if the total number of
     *                        threads is above <code>low_water_mark</code>.
     * @param event_log       an EventLogger to be used by this WorkQueue to log
     *                        error situations, such as when the WorkQueue cannot
     *                        spawn more threads to operate on work to be done.
     * @param orb the ORB instance that owns this workqueue
     * @param enable_management if true then management of this workqueue is enabled.
     * @param id an id for this object
     */
    public AutomaticWorkQueueImpl(
        int max_queue_size, 
        int initial_threads, 
        int high_water_mark, 
        int low_water_mark,
	long timeout,
        EventLog event_log,
        ORB orb,
        boolean enable_management,
        int id)
    {
        // The queue must exist before the pool is built, because the pool constructor starts
        // initial threads that dequeue from it.
        super(max_queue_size);
        m_orb = orb;
        m_event_log = event_log;
        m_id = id;
	// The pool id uses m_orb and m_id, so both are assigned before this call.
	m_thread_pool = new AutomaticWorkQueueThreadPool(genPoolId(), this,
							 initial_threads,
							 high_water_mark,
							 low_water_mark,
							 timeout);

        if (enable_management) {
            enable_management();
        }
    }

    /**
     * {@inheritDoc}
     */
    public String toString() {
        return "Automatic" + super.toString();
    }

    protected boolean management_enabled()
    {
        return m_management_enabled;
    }

    // official 'AutomaticWorkQueue' methods //////////////////

    /**
     * {@inheritDoc}
     */
    public final int
    high_water_mark()
    {
	return m_thread_pool.high_water_mark();
    }

    /**
     * {@inheritDoc}
     */
    public final int
    low_water_mark()
    {
	return m_thread_pool.low_water_mark();
    }

    /**
     * {@inheritDoc}
     */
    public final void
    high_water_mark(int high_water_mark)
    {
	m_thread_pool.high_water_mark(high_water_mark);
    }

    /**
     * {@inheritDoc}
     */
    public final void
    low_water_mark(int low_water_mark)
    {
	m_thread_pool.low_water_mark(low_water_mark);
    }

    /**
     * {@inheritDoc}
     */
    public final int
    threads_total()
    {
	return m_thread_pool.size();
    }

    /**
     * {@inheritDoc}
     */
    public final int
    threads_working()
    {
	// Threads blocked in waitingGets are idle; reading both under the queue mutex keeps the
	// difference consistent.
	synchronized (mutex()) {
	    return m_thread_pool.size() - m_queue.waitingGets();
	}
    }

    /**
     * {@inheritDoc}
     */
    public void
    shutdown(boolean blPurgeQueue) 
    {
        // Only the first caller performs the shutdown; later or concurrent calls return without
        // doing anything.
        boolean do_shutdown = false;
        synchronized (mutex()) {
            if (!m_shutdown_in_progress) {
                m_shutdown_in_progress = true;
                do_shutdown = true;
            }
        }

        if (do_shutdown) {
            // drain the queue
            if (!blPurgeQueue) {
                // When the queue is not purged, flush runs before the terminators are queued so
                // they are not drained with the work.
                flush();
            }

            // stop all the threads
            stop(m_thread_pool.size());
            
            // clear out the pool to help GC
            m_thread_pool.clear();

            // block any future new work.  enqueue may get called
            // after the flush() (above) but we'll reject those
            // queue attempts here
            //
            // future enqueue attempts will now be rejected
            deactivate();

            // The name built here must match the one registered in enable_management or the bean
            // is left registered.
            if (m_management_enabled) {
                ObjectName on = null;
                try {
                    MBeanServer server = ((IT_IIOPAdaptorServer)IT_DynamicLoading.getDefaultIIOPAdaptorServer()).getMBeanServer();
                    on = new ObjectName("DefaultDomain" +
                                        ":type=AutoWorkqueue" +
                                        ",orb=" + ((ORBDelegate)m_orb).it_orb_id() +
                                        ",name=Workqueue_" + m_id);
                    if (server.isRegistered(on)){
                        server.unregisterMBean(on);
                    }
                } catch(Exception ex) {
                    // Unregistration failure is only logged; shutdown of the threads has already
                    // completed.
                    log_message(2, 
                        (short)0x10, 
                        CoreExceptionMessages.WORK_QUEUE_MANAGEMENT_NOT_ENABLED_MSG);
                }
            }
        }
    }

    // additional methods ..
    public int getThreadPoolSize()
    {
        return threads_total();
    }

    public int getThreadsInUse()
    {
        return threads_working();
    }

    public int getQueueLength()
    {
        return count();
    }

    public int getHighWatermark()
    {
        return high_water_mark();
    }

    public int getLowWatermark()
    {
        return low_water_mark();
    }

    public void initializeMBean(
        MBeanWrapper mbeanWrapper)
    {
        MBeanWrapperInfoHelper.configure(mbeanWrapper, m_management_enabled);
    }

    /**
     * {@inheritDoc}
     */    
    public void refreshMBean(
        MBeanWrapper mbeanWrapper)
    {
        //
        // don't need to do anything here as there are not
        // likely to be new attributes/operations
        //
    }

    /**
     * Log the supplied message at the supplied severity and message
     * source using the instances event logger.
     * @param nSeverity the severity of the message
     * @param nMessageSource the message source identifier
     * @param strMessage the (formatted) message to log
     */
    protected void log_message(int nSeverity, short nMessageSource, String strMessage)
    {
        if (m_event_log != null) {
            m_event_log.report_message(
                    "IT_WORKQUEUE", nSeverity, nMessageSource, strMessage, NULL_PARAMS);
        }
    }

    // implementation of abstract methods from WorkQueueImpl /////

    protected final boolean
    resource_enqueue(boolean nowaiting)
    {
        boolean ans = true;
        // A deactivated queue rejects work before any thread is reserved.
        if (!is_active()) {
            return false;
        }
	synchronized(mutex()) {
	    // No idle thread is left to take the item. A non-waiting enqueue fails on a full queue or
	    // when the pool is at its high water mark; a waiting enqueue tries to grow the pool but
	    // proceeds even if that fails.
	    if (m_threads_available <= 0) {
		if (nowaiting) {
		    if (is_full()) {
			ans = false;
		    } else {
			ans = m_thread_pool.add_thread();
		    }
		} else {
		    m_thread_pool.add_thread();
		}
	    }
	    if (ans) {
		// Reserve an idle-thread slot for this item; it may go negative, and enqueue_internal
		// gives it back if the item is not queued.
		--m_threads_available;
	    }
	}
	return ans;
    }
                   
    // queues one terminator item per thread to be stopped.
    protected final void
    stop(int size)
    {
        // One terminator per thread; an interrupted offer skips that terminator without retrying.
        while (size-- > 0) {
            try {
                m_queue.offer(WorkQueueThreadTerminator.getInstance(), 0);
            } catch (InterruptedException ex) {
                //
                // ignored
                //
            }
        }
    }

    protected final ThreadLocal
    current_work_queue()
    {
        return CURRENT_WORK_QUEUE;
    }

    // private helper methods and utilities //////////////////////

    //
    // generates a unique id for the thread pool (i.e. 'N' AutomaticWorkQueueImpl)
    //
    private String genPoolId()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("[ORB=");
        // Only ORBDelegate has an ORB id; other ORBs are named by their toString value.
        if (m_orb instanceof ORBDelegate) {
            sb.append(((ORBDelegate)m_orb).it_orb_id());
        } else {
            sb.append("" + m_orb);
        }            
        sb.append(",Pool=" + m_id);
        sb.append("]");
        return sb.toString();
    }

    //
    // enable management for this workqueue
    //
    private void enable_management()
    {
        // Set before registration so initializeMBean sees management enabled even if registration
        // later fails.
        m_management_enabled = true;
        ObjectName on = null;
        try {
            IT_IIOPAdaptorServer m_connector = (IT_IIOPAdaptorServer)IT_DynamicLoading.getDefaultIIOPAdaptorServer();
            if (m_connector != null) {
                MBeanServer server = ((IT_IIOPAdaptorServer)m_connector).getMBeanServer();
                on = new ObjectName("DefaultDomain" + 
                                    ":type=AutoWorkqueue" +
                                    ",orb=" + ((ORBDelegate)m_orb).it_orb_id() +
                                    ",name=Workqueue_" + m_id);
                // A bean left by an earlier queue with the same ORB id and queue id would make the
                // new registration fail, so it is removed first.
                if (server.isRegistered(on)) {
                    //
                    // look for the the old one instance and get rid of it
                    //
                    try {
                        server.unregisterMBean(on);
                    } catch (Exception ex) {
                        //
                        // ignored
                        //
                    }
                }
                new MBeanWrapper(server, this, on);
                ObjectName parent = new ObjectName("DefaultDomain" + 
                                    ":type=ORB" +
                                    ",orb=" + ((ORBDelegate)m_orb).it_orb_id() + 
                                    ",name=" + ((ORBDelegate)m_orb).it_orb_name());
                // Links this queue's bean under its ORB's bean.
                m_connector.createParentChildRelation(parent, new ObjectName[]{on});
            }
        } catch(Exception ex) {
            // Any failure, including no ORBDelegate, only disables registration and is logged; the
            // flag stays set.
            log_message(2, 
                (short)0x10, 
                CoreExceptionMessages.WORK_QUEUE_MANAGEMENT_NOT_ENABLED_MSG);
        }        
    }

    // instance members
    private final static long DEFAULT_POLL_TIMEOUT = 120 * 1000;

    private ORB m_orb;
    private AutomaticWorkQueueThreadPool m_thread_pool;
    private boolean m_shutdown_in_progress;
    private EventLog m_event_log;    
    private int m_id;

    // management related members
    private boolean m_management_enabled = false;

}
