/*
 * CORBA local-object service that, on each new_endpoint_manager call, creates a
 * ServiceEndpointManagerImpl from the per-ORB state given at construction and appends it to the
 * manager array in the holder.
 */
package com.gallerel.protocol.ajp;

import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_IOR.ServiceEndpointManagerSeqHolder;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.LocalObject;

public class ServiceImpl  extends LocalObject
                          implements Service
{
	private AJPPerORBState m_per_orb_state;

	/**
	 * Package-private, so only classes in this package can create the service.
	 */
	ServiceImpl(AJPPerORBState per_orb_state) {
		m_per_orb_state = per_orb_state;
	}
	
    public String toString()
    {
        return "ajp.ServiceImpl";
    }


    public void new_endpoint_manager(EffectivePolicySet policies,
                                     ServiceEndpointManagerSeqHolder endpoint_managers)
    {
        ServiceEndpointManager Endpoint = new ServiceEndpointManagerImpl(m_per_orb_state);

        ServiceEndpointManager[] temp_list;
        
        // Existing managers are copied into an array one slot longer with the new manager last, so
        // two existing managers give three; a null array becomes a one-element array.
        if (endpoint_managers.value != null) {
            temp_list = new ServiceEndpointManager[endpoint_managers.value.length + 1];
            System.arraycopy(endpoint_managers.value, 0, temp_list, 0, endpoint_managers.value.length);
            temp_list[endpoint_managers.value.length] = Endpoint;
        }
        else {
            temp_list = new ServiceEndpointManager[1];
            temp_list[0] = Endpoint;
        }
            
        
		endpoint_managers.value = temp_list;
    }
}
