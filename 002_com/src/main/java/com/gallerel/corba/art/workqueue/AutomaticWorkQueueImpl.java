/*
 * A work queue whose items are run by its own pool of daemon threads, which grows on demand
 * between a low and a high water mark. Enqueueing reserves a worker slot in resource_enqueue and
 * adds a thread when none is free. Watermark reads and writes pass straight to the pool. With
 * management on, the queue is wrapped as an MBean named from the ORB id and queue id, and shutdown
 * unregisters it. Shutdown runs once: it optionally flushes, sends one terminator per thread,
 * zeroes the pool count and deactivates.
 */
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

public class AutomaticWorkQueueImpl extends WorkQueueImpl
    implements AutomaticWorkQueue,
               AutomaticWorkQueueImplMBean,
               MBeanWrappable {
    /**
     * Uses DEFAULT_POLL_TIMEOUT as the time an idle pool thread waits on the queue before it may
     * retire.
     */
    public AutomaticWorkQueueImpl(int max_size, int initial_threads,
                                  int high_water_mark, int low_water_mark,
                                  EventLog event_log,
                                  ORB orb, boolean enable_mgmt,
                                  int id) {
        this(max_size, initial_threads, high_water_mark, low_water_mark, DEFAULT_POLL_TIMEOUT, event_log, orb, enable_mgmt, id);
    }
    public AutomaticWorkQueueImpl(int max_size, int initial_threads,
                                  int high_water_mark, int low_water_mark,
                                  long dequeue_timeout,
                                  EventLog event_log,
                                  ORB orb, boolean enable_mgmt,
                                  int id) {
        super(max_size);
        this.m_orb = orb;
        this.m_event_log = event_log;
        this.m_id = id;
        // The orb and id must be assigned before this line, because genPoolId reads both to name
        // the pool's thread group.
        this.m_thread_pool = new AutomaticWorkQueueThreadPool(genPoolId(), this,
                                                              initial_threads,
                                                              high_water_mark,
                                                              low_water_mark,
                                                              dequeue_timeout);
        if (enable_mgmt) this.enable_management();
    }
    
    public String toString()
    {
        return new StringBuffer("Automatic").append(super.toString())
            .toString();
    }
    
    protected boolean management_enabled() { return m_management_enabled; }
	
    public final int high_water_mark() {
        return this.m_thread_pool.high_water_mark();
    }
    
    public final int low_water_mark() {
        return this.m_thread_pool.low_water_mark();
    }
    
    public final void high_water_mark(int water_mark) {
        this.m_thread_pool.high_water_mark(water_mark);
    }
    
    public final void low_water_mark(int water_mark) {
        this.m_thread_pool.low_water_mark(water_mark);
    }
    
    public final int threads_total() {
        return this.m_thread_pool.size();
    }
    
    public final int threads_working() {
        int res;
        synchronized (mutex()) {
            // Waiting gets represents the number of threads currently waiting
            // to get items from the queue. Therefore, if there are no
            // waiting gets, then all the threads in the pool must be busy.
            // However, if there are waiting gets(), then the number of idle
            // threads equals the number of waiting gets, so the number of
            // busy threads is the pool size minus the waiting gets.
            
            res = this.m_thread_pool.size() - this.m_queue.waitingGets();
        }
        return res;
    }
    
    /**
     * Only the first call does any work: the flag is tested and set under the queue mutex, so
     * later or concurrent calls return at once.
     */
    public void shutdown(boolean wait_for_completion)
    {
	boolean do_it = false;
	
	synchronized (mutex()) {
	    if ( ! this.m_shutdown_in_progress ) {
		do_it = true;
		this.m_shutdown_in_progress = true;
	    }
	}
	
	if ( do_it ) {
	    // Without waiting, the queue is flushed before the terminators go in. With waiting,
	    // pending items are left in place.
	    if (!wait_for_completion)
           {
		this.flush();
           }
           // Queues one terminator for each thread counted at this moment.
           this.stop(this.m_thread_pool.size());
           // Zeroing the count tells each exiting worker, which checks it in its finally block,
           // not to decrement it again and not to start a replacement.
           m_thread_pool.clear();
           this.deactivate();
           
           if (this.m_management_enabled) {
              Object mbean_name = null;
              try {
                    IT_IIOPAdaptorServer adaptor = 
                       (IT_IIOPAdaptorServer)IT_DynamicLoading.getDefaultIIOPAdaptorServer();
                    MBeanServer mbean_server = adaptor.getMBeanServer();
                    // Must match the name built in enable_management, or the registered MBean is
                    // not found.
                    mbean_name = new ObjectName("DefaultDomain:type=AutoWorkqueue" + 
                                                ",orb=" + ((ORBDelegate)m_orb).it_orb_id() + 
                                                ",name=Workqueue_" + this.m_id);
                    // Remove the MBean if it is registered under this name
                    if (mbean_server.isRegistered((ObjectName)mbean_name)) {
                       mbean_server.unregisterMBean((ObjectName)mbean_name);
                    }
              } catch (Exception ex) {
                 // Any failure here, including an ORB that is not an ORBDelegate, is logged at
                 // severity 2 with minor code 16. The rest of shutdown has already run by this
                 // point.
                 this.log_message(2, (short) 16,
                                  CoreExceptionMessages.WORK_QUEUE_MANAGEMENT_NOT_ENABLED_MSG);
              }
           }
        }
    }

    // Management interface
    public int getThreadPoolSize() {
        return this.threads_total();
    }

    
    public int getThreadsInUse() {
        return this.threads_working();
    }

    
    public int getQueueLength() {
        return this.count();
    }

    
    public int getHighWatermark() {
        return this.high_water_mark();
    }

    
    public int getLowWatermark() {
        return this.low_water_mark();
    }
    
    /**
     * refreshMBean has nothing to do, because every getter reads live values from the queue or the
     * pool.
     */
    public void initializeMBean(MBeanWrapper mbean_wrapper)
    {
        MBeanWrapperInfoHelper.
            configure(mbean_wrapper, this.m_management_enabled);
    }
    
    public void refreshMBean(MBeanWrapper mbean_wrapper)
    {
        // There is nothing to refresh.
    }
    
    // Internal implementation methods
    protected void log_message(int severity, short minor, String message) {
        // Messages are dropped when there is no event log, as happens when the factory could not
        // resolve one.
        if (this.m_event_log != null) {
            this.m_event_log.report_message("IT_WORKQUEUE", severity, minor,
                                            message, NULL_PARAMS);
        }
    }
    
    
    /**
     * Under the queue mutex, reserves one worker slot for an item and returns whether the item may
     * be enqueued. An inactive queue refuses everything.
     */
    protected final boolean resource_enqueue(boolean block_for_resource)
    {
        boolean ok = true;
        if (!this.is_active()) {
            ok = false;
        } else {
            synchronized (mutex()) {
                // No thread available: try to grow the pool
                if (m_threads_available <= 0) {
                    // A blocking caller needs a real thread. Example: no free slot, high water
                    // mark 2 and 2 threads running, so add_thread fails, ok is false and nothing
                    // is reserved.
                    if (block_for_resource) {
                        if (is_full()) {
                            ok = false; // Could not enqueue immediately
                        } else {
                            ok = this.m_thread_pool.add_thread();
                        }
                    } else {
                        // The item is accepted even if no thread could be added
                        this.m_thread_pool.add_thread();
                    }
                }
                if (ok) {
                    // Non-blocking callers are always accepted, so the count can go negative.
                    // Example: 0 available with the pool at its limit gives -1.
                    m_threads_available -= 1; // Reserve a thread
                }
            }
        }
        return ok;
    }
    
    
    protected final void stop(int no_of_stops)
    {
        // An interrupted offer is dropped, so fewer terminators than requested can end up queued.
        while (no_of_stops-- > 0) {
           try {
              this.m_queue.offer(WorkQueueThreadTerminator.getInstance(), 0);
           } catch (InterruptedException ex) {
           }
        }
    }
    
    /**
     * One static slot shared by every automatic queue. The manual queue class keeps its own.
     */
    protected final ThreadLocal current_work_queue()
    {
        return CURRENT_WORK_QUEUE;
    }
    
    /**
     * For queue id 3 this gives "[ORB=<orb id>,Pool=3]". An ORB that is not an ORBDelegate is
     * shown through its toString.
     */
    private String genPoolId() {
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("[ORB=");
        if (this.m_orb instanceof ORBDelegate) {
           sbuf.append(((ORBDelegate)this.m_orb).it_orb_id());
        } else {
           sbuf.append("" + this.m_orb);
        }
        sbuf.append(",Pool=" + this.m_id);
        sbuf.append("]");        
        return sbuf.toString();
    }
    
    private void enable_management() {
        // Set before anything can fail, so management_enabled and shutdown's unregister step treat
        // management as on even when registration below did not complete.
        this.m_management_enabled = true;
        try {
           IT_IIOPAdaptorServer adaptor = 
               (IT_IIOPAdaptorServer)IT_DynamicLoading.getDefaultIIOPAdaptorServer();

           // Without an adaptor, nothing is registered and nothing is logged.
           if (adaptor == null) {
               return;
           } 
           MBeanServer mbean_server = adaptor.getMBeanServer();
     
           ObjectName mbean_name = new ObjectName("DefaultDomain:type=AutoWorkqueue" +
                                          ",orb=" + ((ORBDelegate)this.m_orb).it_orb_id() +
                                          ",name=Workqueue_" + this.m_id
                                          );
           // A stale MBean under the same name is removed first. A failure to remove it is ignored
           // and the wrapper is created anyway.
           if (mbean_server.isRegistered(mbean_name)) {
              try {
                 mbean_server.unregisterMBean(mbean_name);
              } catch (Exception ex) {
              }
           }
     
           new MBeanWrapper(mbean_server, this, mbean_name);
     
           // Links this queue's MBean as a child of the ORB's MBean, named from the ORB id and ORB
           // name.
           ObjectName orb_name = new ObjectName("DefaultDomain:type=ORB" +
                                           ",orb=" + ((ORBDelegate)this.m_orb).it_orb_id() +
                                           ",name=" + ((ORBDelegate)this.m_orb).it_orb_name()
                                           );
           adaptor.createParentChildRelation(orb_name, new ObjectName[] { mbean_name });
    
        } catch (Exception ex) {
           // The ORB is cast here without a check, so an ORB that is not an ORBDelegate also ends
           // up in this log path.
           this.log_message(2, (short) 16,
                            CoreExceptionMessages.WORK_QUEUE_MANAGEMENT_NOT_ENABLED_MSG);
        }
    }
    
    private EventLog m_event_log;
    private ORB m_orb;
    private boolean m_shutdown_in_progress = false;
    private AutomaticWorkQueueThreadPool m_thread_pool;
    private static final ThreadLocal CURRENT_WORK_QUEUE = new ThreadLocal();
    private static final Any[] NULL_PARAMS = new Any[0];
    private static final long DEFAULT_POLL_TIMEOUT = 120 * 1000; // 2 * 60 * 1000
    private int m_id;
    private boolean m_management_enabled = false;
}
