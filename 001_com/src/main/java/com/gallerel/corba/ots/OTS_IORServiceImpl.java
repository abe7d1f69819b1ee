/*
 * Acts as an IOR service that, each time it is asked for endpoint managers, appends one new OTS
 * endpoint manager to the caller's holder. Each new manager shares the same per-ORB state that was
 * handed to the constructor.
 */
package com.gallerel.corba.ots;

import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_IOR.ServiceEndpointManagerSeqHolder;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.LocalObject;

public class OTS_IORServiceImpl extends LocalObject implements Service
{
    private OTSPerORBState m_per_orb_state;

    public OTS_IORServiceImpl(OTSPerORBState per_orb_state)
    {
	m_per_orb_state = per_orb_state;
    }

    /**
     * Grows the holder's array by one slot, copies the existing managers across and puts the new
     * one last. For example, two existing managers give a three-element array with the new manager
     * at index 2. An empty array gives a one-element array, and the holder's value must not be
     * null.
     */
    public void new_endpoint_manager(EffectivePolicySet policies,
				     ServiceEndpointManagerSeqHolder service_endpoint_managers)
    {
	// Extend the current endpoint manager sequence with a new
	// one.
	int current_length = service_endpoint_managers.value.length;
	int new_length = current_length + 1;
	ServiceEndpointManager new_service_endpoint_manager_array[] = 
	    new ServiceEndpointManager[new_length];
	System.arraycopy(service_endpoint_managers.value, 0,
			 new_service_endpoint_manager_array, 0, current_length);
	new_service_endpoint_manager_array[current_length] = 
	    new OTS_IOREndpointManagerImpl(m_per_orb_state);
	service_endpoint_managers.value = new_service_endpoint_manager_array;
    }
}
