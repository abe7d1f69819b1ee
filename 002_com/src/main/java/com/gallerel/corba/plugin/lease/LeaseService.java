/*
 * Registers the lease service with the IOR layer: each time endpoint managers are requested, it
 * adds one LeaseServiceEndpointManager tied to this ORB's lease state.
 */
package com.gallerel.corba.plugin.lease;

import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_IOR.ServiceEndpointManagerSeqHolder;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.LocalObject;

public class LeaseService extends LocalObject implements Service {


    public void new_endpoint_manager(EffectivePolicySet policies,
                                     ServiceEndpointManagerSeqHolder holder) {
        // Create a new LeaseSEM, and place it in the out parameter
        LeaseServiceEndpointManager sem = new LeaseServiceEndpointManager(m_orb_state);
        // A null holder gets a one-element array holding just the lease manager.
        if (holder.value == null) {
            holder.value = new ServiceEndpointManager[1];
            holder.value[0] = sem;
        } else {
            // Otherwise the array is copied one longer with the lease manager last, so managers
            // from other services keep their slots; two existing entries become three.
            ServiceEndpointManager[] sems = new ServiceEndpointManager[holder.value.length + 1];
            for(int i = 0; i < sems.length -1; i++) {
                sems[i] = holder.value[i];
            }
            sems[sems.length - 1] = sem;
            holder.value = sems;
        }
    }




	LeaseService(LeasePerORBState per_orb_state) {
		m_orb_state = per_orb_state;
	}

	// The orb instance specific PerORBState for this lease cache
	private LeasePerORBState m_orb_state;

}
