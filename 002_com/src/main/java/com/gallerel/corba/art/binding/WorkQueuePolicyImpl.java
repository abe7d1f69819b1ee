/*
 * Wraps a WorkQueue reference in a local CORBA policy object. The reference comes from a
 * constructor or from set, which the copy-style constructor also uses. Equality and hashing are
 * delegated to the held queue, copy returns this same instance, and destroy does nothing.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.IT_WorkQueue.WorkQueuePolicy;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

class WorkQueuePolicyImpl
    extends LocalObject 
    implements WorkQueuePolicy
{
    /////////////////////////////////////
    //  Fields
    /////////////////////////////////////
    
    private WorkQueue m_work_queue;
    
    /////////////////////////////////////
    //  Constructor
    /////////////////////////////////////
    WorkQueuePolicyImpl()
    {
    }

    WorkQueuePolicyImpl(final WorkQueue work_queue)
    {
        m_work_queue = work_queue;
    }

    /**
     * Casts its argument, so passing anything other than a WorkQueuePolicyImpl throws
     * ClassCastException.
     */
    WorkQueuePolicyImpl(final Object copy_from)
    {
        set(((WorkQueuePolicyImpl)copy_from).work_queue());
    }

    public String
    toString()
    {
        return "WorkQueuePolicyImpl[work_queue=" + m_work_queue + "]";
    }
    
    public int
    hashCode()
    {
        return m_work_queue.hashCode();
    }
    
    public boolean
    equals(final Object object)
    {
        if (object == null
          || !(object instanceof WorkQueuePolicyImpl))
        {
            return false;
        }
        if (object == this)
        {
            return true;
        }
        // The instanceof check above makes this cast succeed; queues are compared with CORBA
        // object equivalence rather than reference identity.
        return m_work_queue._is_equivalent(((WorkQueuePolicy)object).work_queue());
    }
    
    /////////////////////////////////////
    //  WorkQueuePolicy methods
    /////////////////////////////////////
    public WorkQueue 
    work_queue() 
    {
        return m_work_queue;
    }

    /////////////////////////////////////
    //  Policy methods
    /////////////////////////////////////
    public int 
    policy_type() 
    {
        // Fixed policy type code, identical for every instance.
        return 1230266195;
    }

    public Policy 
    copy() 
    {
        // Copies share this instance, so a later set call is seen through every copy.
        return this;
    }

    public void 
    destroy() 
    {
    }

    /////////////////////////////////////
    //  WorkQueuePolicyImpl methods
    /////////////////////////////////////
    protected void
    set(final WorkQueue work_queue)
    {
        m_work_queue = work_queue;
    }
}
