/*
 * IOR service that appends one FPSAgentServiceEndpointManager to the caller's list each time a new
 * endpoint manager is requested. Every manager it creates shares this ORB's per-ORB state.
 */
package com.gallerel.corba.fps.agent;

import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_IOR.ServiceEndpointManagerSeqHolder;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.LocalObject;

public class FPSAgentService extends LocalObject implements Service
{

    private FPSAgentPerORBState m_per_orb_state;

    public FPSAgentService( FPSAgentPerORBState state )
    {
        m_per_orb_state = state;
    }

    public String toString()
    {
        return "FPSAgentService";
    }

    //  Methods for Service
    public void new_endpoint_manager(
            EffectivePolicySet effective_policies, 
            ServiceEndpointManagerSeqHolder endpoint_managers
            )
    {
        // A null list becomes a one-slot array. Otherwise the array is copied into one a slot
        // longer: two existing managers give a length-three array with the new one at index 2.
        if(endpoint_managers.value == null)
        {
            endpoint_managers.value = new ServiceEndpointManager[1];
        }
        else
        {
            ServiceEndpointManager[] old = endpoint_managers.value;
            endpoint_managers.value = new ServiceEndpointManager[old.length+1];
            System.arraycopy(
                old, 
                0, 
                endpoint_managers.value, 
                0, 
                old.length
                );
        }

        // The last slot always receives the newly built manager.
        endpoint_managers.value[endpoint_managers.value.length-1] = new FPSAgentServiceEndpointManager(m_per_orb_state);
    }

}
