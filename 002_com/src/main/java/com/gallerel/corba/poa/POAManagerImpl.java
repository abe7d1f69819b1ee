package com.gallerel.corba.poa;

import com.gallerel.corba.IT_IOR.EndpointManager;
import com.gallerel.corba.IT_IOR.IORManagerHelper;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_WorkQueue.WorkQueueHelper;

import java.util.Vector;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.PortableServer.POAManager;
import org.omg.PortableServer.POAManagerPackage.AdapterInactive;
import org.omg.PortableServer.POAManagerPackage.State;
import org.omg.PortableServer.POAPackage.AdapterAlreadyExists;

/**
 * Locally constrained POA manager. State changes and waits synchronize on the per-ORB global
 * monitor.
 */
public class POAManagerImpl extends LocalObject implements POAManager {
	public POAManagerImpl(POAPerORBState poa_data, 
						  EffectivePolicySet policies) {

		m_orb_data = poa_data;
		m_orb = m_orb_data.orb();
		m_policies = policies;

		// A new manager starts in HOLDING, so requests block until activate() is called.
		m_state = POAManagerHolding.instance();
		m_poa_list = new Vector();
		m_requests_in_progress = 0;

		{
			org.omg.CORBA.Object o = null;
			try {
				// InvalidName is swallowed; the null check below turns it into INTERNAL.
				o = m_orb.resolve_initial_references("IT_IORManager");
			}
			catch(InvalidName iname) {}
			if (o == null) throw new INTERNAL();
			m_endpoint_manager = 
				IORManagerHelper.narrow(o).create_endpoint_manager(m_policies);
		}

		// The per-ORB manager list is shared, so it is changed only under the global monitor.
		synchronized (global_monitor()) {
      // Register this POA manager with the per-ORB state
      m_orb_data.POA_managers().add(this);
    }
	}

	/////////////////////////
	// Not part of the spec
	/////////////////////////
	
	public String toString() {
		String s = "POAManagerImpl[state=" + m_state;
		s += ", managed POAs={";
		for (int i = 0; i < m_poa_list.size(); i ++) {
			POAImpl poa = (POAImpl)m_poa_list.elementAt(i);
			s += poa.poa_name();
			if (i < m_poa_list.size() - 1) {
				s = s + ",";
			}
		}
		s = s + "}]";
		return s;
	}

	/////////////////////////
	// From PortableServer.POAManager.idl
	/////////////////////////
	
	public void activate() throws AdapterInactive {
		synchronized (global_monitor()) {
			m_state.activate(this);
		}
	}
	
	public void hold_requests(boolean wait_for_completion)
		throws AdapterInactive {

		synchronized (global_monitor()) {
			// Checked before the state changes, so a refused wait leaves the state untouched.
			check_wait_allowed(wait_for_completion);
			m_state.hold_requests(this);

			// The wait ends when no requests are in progress or the state leaves HOLDING.
			if (wait_for_completion)
				wait_for_completion(POAManagerHolding.instance());
		}
	}

	public void discard_requests(boolean wait_for_completion)
		throws AdapterInactive {
		
		synchronized (global_monitor()) {
			check_wait_allowed(wait_for_completion);
			m_state.discard_requests(this);

			if (wait_for_completion)
				wait_for_completion(POAManagerDiscarding.instance());
		}
	}

	public void deactivate(boolean etherealize_objects,
						   boolean wait_for_completion)
		throws AdapterInactive {

		synchronized (global_monitor()) {
			check_wait_allowed(wait_for_completion);
			m_state.deactivate(this);

			// Waits in the state reached by deactivation, until no requests remain or the
			// state changes again.
			if (wait_for_completion) 
				wait_for_completion(m_state);
		}

		// Deactivation runs outside the monitor: here in the caller's thread when waiting,
		// otherwise on the work queue.
		if (wait_for_completion) {
			perform_deactivation(etherealize_objects);
		} else {
      org.omg.CORBA.Object workq = null;
      try {
        workq = m_orb.resolve_initial_references("IT_MultipleThreadWorkQueue");
      } catch(InvalidName iname) {
        throw new INTERNAL();
      }

      WorkQueueHelper.narrow(workq).enqueue(
        new AsynchDeactivateItem(this, etherealize_objects), -1);
		}
	}

	public State get_state() {
		return m_state.portable_state();
	}

	/////////////////////////
	// Other package-visible methods
	/////////////////////////

	// Cannot call wait_for_completion within an upcall.  If that is
	// in progress, throw BAD_INV_ORDER
	//
	private void check_wait_allowed(boolean wait_for_completion) {
		// Waiting from inside an upcall would wait on the caller's own request, which could never
		// complete.
		if (wait_for_completion &&
			RequestContext.current_context(m_orb) != null)
			throw new BAD_INV_ORDER(0x49540500, 
									CompletionStatus.COMPLETED_NO);
	}
	
	// Return the global monitor.  Other objects in POA code can synchronize
	// on this object to simplify locking issues when dealing with different
	// objects at the same time (e.g. POAManagers and POAs)

	final Object global_monitor() {
		return m_orb_data.global_monitor();
	}

	protected Object condition() {
		return this;
	}

	/**
	 * Called when the number of request in progress falls to zero.
	 * This notifies all thread waiting for POAManager completion, but
	 * only if there is anyone waiting.
	 */
	
	protected void notify_completion() {
		// Skips notifyAll when nobody is waiting for completion.
		if (m_waiting_for_completion > 0)
			global_monitor().notifyAll();
	}

	/**
	 * Internal method used to wait for the current number of requests
	 * in progress to be 0 and for the POAManager state to change
	 * away from the one we are waiting on.
	 *
	 * NOTE: Must be called from within synchronized (global_monitor())
	 */
	
	protected void wait_for_completion(POAManagerState waiting_on) {
		// Counted so notify_completion knows whether any thread is waiting.
		m_waiting_for_completion ++;

		// As long as we are still in waiting_on and there are still requests
		// in progress, wait for completion
		
		while (m_requests_in_progress > 0 && m_state == waiting_on) 	
			try {
				global_monitor().wait();
			} catch (InterruptedException ex) {}

		m_waiting_for_completion --;
	}

	/**
	 * Called to perform deactivation
	 */
	
	protected void perform_deactivation(boolean etherealize_objects) {
		if (etherealize_objects)
			for (int i = 0; i < m_poa_list.size(); i ++)
				((POAImpl)m_poa_list.elementAt(i)).destroy_objects();
	}


	/**
	 * The count rises before the state check. For example, in HOLDING the count is already 1 while
	 * the request blocks.
	 */
	protected void request_started() {
		m_requests_in_progress ++;
		m_state.request_started(this);
	}

	protected void request_complete() {
		m_requests_in_progress --;
		// Only the drop to zero wakes completion waiters.
		if (m_requests_in_progress == 0)  {
			notify_completion();
		}
	}
	
	protected void register_adapter(POAImpl poa)
		throws AdapterAlreadyExists {

		// Duplicates are found by identity, not equals(). New adapters go to the front of the
		// list.
		for (int i = 0; i < m_poa_list.size(); i ++)
			if (m_poa_list.elementAt(i) == poa) throw new AdapterAlreadyExists();

		m_poa_list.insertElementAt(poa, 0);
	}

	protected void unregister_adapter(POAImpl poa) {
		for (int i = 0; i < m_poa_list.size(); i ++) 
			if (((POAImpl)m_poa_list.elementAt(i)) == poa) {
				m_poa_list.removeElementAt(i);
				return;
			}

		// Removing an adapter that was never registered is an internal error.
		throw new INTERNAL();
	}

	/**
	 * Return the EndpointManager for this POA manager.
	 */
	
	public EndpointManager endpoint_manager() {
		return m_endpoint_manager;
	}

	protected POAManagerState current_state() {
		return m_state;
	}

	/**
	 * Compares by identity, which works because every state is a singleton.
	 */
	protected boolean current_state_one_of(POAManagerState[] states) {
		for (int i = 0; i < states.length; i ++) 
			if (m_state == states[i]) return true;

		return false;
	}

	protected void set_state(POAManagerState new_state) {
		m_state = new_state;
	}
	
	/////////////////////////
	// Extra
	/////////////////////////
	
	public POAManagerImpl narrow(org.omg.PortableServer.POAManager pm) {
		// Any POAManager that is not a POAManagerImpl causes a ClassCastException.
		if (pm == null) return null;
		POAManagerImpl impl = (POAManagerImpl)pm;
		return impl;
	}


	private POAPerORBState m_orb_data;
	private ORB m_orb;
	private Vector m_poa_list;
	private EffectivePolicySet m_policies;
	private POAManagerState m_state;
	private EndpointManager m_endpoint_manager;
	/**
	 * Both counters are meant to be read and written only while the global monitor is held.
	 */
	private int m_waiting_for_completion = 0;
	private int m_requests_in_progress = 0;
}
