/*
 * Stands in for an automatic work queue by running each item at once on the calling thread, with
 * no queue and no pool. Enqueue calls ignore the timeout and the item's returned status. They
 * succeed only while the queue is active, so after shutdown or deactivate they return false
 * without running anything.
 */
package com.gallerel.corba.art.workqueue;

import com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueue;
import com.gallerel.corba.IT_WorkQueue.WorkItem;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;

public class DirectDispatchAutomaticWorkQueueImpl
    extends LocalObject
    implements AutomaticWorkQueue
{
    
    public String toString()
    {
        return "DirectDispatchWorkQueueImpl";
    }
    
    /**
     * Reports the largest int as capacity because items are never stored; count, is_full and
     * is_empty are fixed to match.
     */
    public int max_size()
    {
        return MAX_SIZE;
    }
    
    public int count()
    {
        return 0;
    }
    
    public boolean enqueue(WorkItem work_item, int timeout)
    {
        boolean success = false;
        if (this.m_active) {
            success = true;
            work_item.execute();
        }
        return success;
    }

    public boolean enqueue_immediate(WorkItem work_item)
    {
        boolean success = false;
        if (this.m_active) {
            success = true;
            work_item.execute();
        }
        return success;
    }
    
    public boolean is_full()
    {
        return false;
    }
    
    public boolean is_empty()
    {
        return true;
    }
    
    /**
     * Returns the previous state, as deactivate also does.
     */
    public boolean activate() {
        boolean was_active =this.m_active;
        this.m_active = true;
        return was_active;
    }

    public boolean deactivate()
    {
        boolean was_active =this.m_active;
        this.m_active = false;
        return was_active;
    }
    
    public void flush() {
        // Nothing to do
    }
    
    public boolean owns_current_thread()
    {
        return true;
    }
    
    /**
     * The watermarks are only stored and read back; nothing here acts on them.
     */
    public int high_water_mark()
    {
        return this.m_high_water_mark;
    }

    public void high_water_mark(int high_water_mark)
    {
        this.m_high_water_mark = high_water_mark;
    }
    
    public int low_water_mark()
    {
        return this.m_low_water_mark;
    }

    public void low_water_mark(int low_water_mark)
    {
        this.m_low_water_mark = low_water_mark;
    }
    
    /**
     * Thread counts are not supported and throw NO_IMPLEMENT.
     */
    public int threads_total()
    {
        throw new NO_IMPLEMENT();
    }

    public int threads_working()
    {
        throw new NO_IMPLEMENT();
    }

    public void shutdown(boolean wait_for_completion)
    {
        this.m_active = false;
    }

    
    private int m_high_water_mark;
    private int m_low_water_mark;
    private boolean m_active = true;
    private final static int MAX_SIZE = Integer.MAX_VALUE;
}
