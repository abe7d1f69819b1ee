/*
 * Carries lease details for the request being handled on the current thread, so code running
 * inside the dispatch can read the lease id through current_context. The constructor records the
 * context in a static ThreadContextData keyed by the thread context and then pushes that context.
 * clear undoes both steps, and must be called once the request ends, or a later lookup finds a
 * stale context.
 */
package com.gallerel.corba.plugin.lease;

import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.art.binding.ThreadContextData;

import org.omg.CORBA.ORB;

public class LeaseRequestContext {

  	private LeasePerORBState m_orb_state;
  	private String m_lease_id;
    private String m_client_lease_id;
    private String m_server_id;
    private ThreadContext m_thread_context;
    /**
     * Shared by all instances; each entry is kept apart by the thread context it was set against.
     */
    private static ThreadContextData	sm_top = new ThreadContextData();

    // Constructor
    LeaseRequestContext(LeasePerORBState per_orb_state, 
						String lease_id, 
						String server_id, 
						ThreadContext thread_context) {

        m_orb_state = per_orb_state;
      	m_lease_id = lease_id;
        m_server_id = server_id;
        m_thread_context = thread_context;
        sm_top.set(m_thread_context, this);
      	m_thread_context.push();
    }

    protected ORB get_orb() {
        return m_orb_state.orb();
    }

  	public String get_lease_id() {
		return m_lease_id;
  	}
  	
  	public String get_client_lease_id() {
        // Returns null whenever the per-ORB state has client lease ids disabled, even if
        // set_client_lease_id stored a value.
        if (true == m_orb_state.enable_client_lease_id()) {
            return m_client_lease_id;
        }
        else {
            return null;
        }
  	}
  	
  	public void set_lease_id(String lease_id) {
  		m_lease_id = lease_id;
  	}
  	
  	public void set_client_lease_id(String lease_id) {
  		m_client_lease_id = lease_id;
  	}

    protected void clear() {
        sm_top.set(m_thread_context, null);
        m_thread_context.pop();
    }

    public String get_server_id() {
        return m_server_id;
    }

    public void set_server_id(String server_id) {
        m_server_id = server_id;
    }

  	protected static LeaseRequestContext current_context(ORB orb) {
		return (LeaseRequestContext) sm_top.get(orb);    
  	}
 
    protected static LeaseRequestContext current_context(ThreadContext thread_context) {
        return (LeaseRequestContext) sm_top.get(thread_context);
        
    }

}
