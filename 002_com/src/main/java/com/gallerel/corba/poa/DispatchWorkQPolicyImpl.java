/*
 * Local policy object that carries one WorkQueue for the dispatch work queue policy. Two instances
 * are equal when they hold the same queue or queues that _is_equivalent reports as equivalent, and
 * the hash comes from the queue.
 */
package com.gallerel.corba.poa;

import com.gallerel.corba.IT_PortableServer.DispatchWorkqueuePolicy;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

class
DispatchWorkQPolicyImpl
extends LocalObject 
implements DispatchWorkqueuePolicy {
    // Constructors
    DispatchWorkQPolicyImpl() {
    }    
    DispatchWorkQPolicyImpl(WorkQueue wq) {
	m_work_queue = wq;
    }
   
    /**
     * Copy constructor: other must be a DispatchWorkQPolicyImpl, or the cast throws
     * ClassCastException.
     */
    DispatchWorkQPolicyImpl(Object other) {
        set(((DispatchWorkQPolicyImpl)other).work_queue());
    }
    public String toString() {
	StringBuffer sb = new StringBuffer();
	sb.append("DispatchWorkQPolicyImpl[")
	  .append("work_queue=").append(m_work_queue)
	  .append("]");
	return sb.toString();
    }

    public int hashCode() {
	return m_work_queue.hashCode();
    }
    
    public boolean equals(Object other) {
	boolean ret = false;
        if (other != null && other instanceof DispatchWorkQPolicyImpl) {
            if (other == this)
        	ret = true;
            else {
        	DispatchWorkqueuePolicy otherPolicy = (DispatchWorkqueuePolicy)other;
        	// Identity is tested first; otherwise the queues are compared with _is_equivalent.
        	ret =  m_work_queue == otherPolicy.work_queue() ||
        	       m_work_queue._is_equivalent(otherPolicy.work_queue());
			
            }
        }
        return ret;
    }
    
    // DispatchWorkqueuePolicy operations    
    public WorkQueue work_queue() {
        return m_work_queue;
    }
    
    // Policy operations    
    public int policy_type() {
        return 1230266219;
    }

    public Policy copy() {
        // Returns this same instance rather than a new one, so the copy shares the queue.
        return this;
    }
    
    public void destroy() {
    }
  
    protected void set(WorkQueue wq) {
	m_work_queue = wq;
    }

    private WorkQueue m_work_queue;
}
