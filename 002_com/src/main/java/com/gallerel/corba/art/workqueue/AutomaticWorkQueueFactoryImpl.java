/*
 * Builds automatic work queues that share one ORB, the event log resolved from it and a management
 * flag fixed at construction. Each create_work_queue call, made under the instance lock, gives the
 * new queue the next id from a counter that starts at 1.
 */
package com.gallerel.corba.art.workqueue;

import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueue;
import com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueueFactory;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class AutomaticWorkQueueFactoryImpl extends LocalObject
    implements AutomaticWorkQueueFactory
{

    public AutomaticWorkQueueFactoryImpl(ORB orb, boolean enable_management)
    {
        this.m_orb = orb;
        // If resolving or narrowing the event log throws, the exception is dropped. The log then
        // stays null and management stays off, because the flag is set only after a successful
        // narrow.
        try {
            org.omg.CORBA.Object object = m_orb.resolve_initial_references("IT_EventLog");
            this.m_event_log = EventLogHelper.narrow(object);
            this.m_enable_management = enable_management;
        } catch (Exception e) {
        }
    }
    
    public String toString()
    {
        return "AutomaticWorkQueueFactoryImpl";
    }

    public synchronized AutomaticWorkQueue create_work_queue(int max_size, int initial_threads, int high_water_mark, int low_water_mark)
    {
        return new AutomaticWorkQueueImpl(max_size, initial_threads,
                                          high_water_mark, low_water_mark,
                                          this.m_event_log, this.m_orb,
                                          this.m_enable_management,
                                          this.m_id++);
    }
    
    /**
     * Returns the id the next queue will get, not the last one given out: after the first create
     * call it returns 2.
     */
    public int id() {
        return this.m_id;
    }
    
    private EventLog m_event_log;
    private ORB m_orb;
    private boolean m_enable_management = false;
    private int m_id = 1;
    
}
