package com.gallerel.corba.egmiop;

import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_IOR.ServiceEndpointManagerSeqHolder;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.LocalObject;

/**
 * The EGMIOP-specific Service implementation.
 * This implementation creates a ServiceEndpoint
 * manager on behalf of a request from the Endpoint Manager.
 */
class
EGMIOPServiceImpl 
extends
    LocalObject
implements
    Service
{
    /*
     * Construction
     */
    EGMIOPServiceImpl(
        EGMIOPPerORBStateImpl         per_orb_state
    )
    {
        m_per_orb_state = per_orb_state;
    }
    /*
     * Identification
     */
    public String
    toString()
    {
        return "EGMIOPServiceImpl" ;
    }
    // Implements IT_IOR::Service

    /*
     * Endpoint Manager Lifecycle
     */
    public void
    new_endpoint_manager(
        EffectivePolicySet              policies, 
        ServiceEndpointManagerSeqHolder endpoint_managers
    )
    {

        // create the endpoint manager
        EGMIOPServiceEndpointManagerImpl endpoint_manager = 
            new EGMIOPServiceEndpointManagerImpl(
                m_per_orb_state
            );
        // save it in a newly allocated sequence.
        ServiceEndpointManager new_endpoint_managers[];

        // The new manager is appended after any existing ones, e.g. 2 managers become 3 with this
        // one last.
        if( endpoint_managers.value != null ) {
            new_endpoint_managers = 
                new ServiceEndpointManager[ endpoint_managers.value.length + 1 ];

            System.arraycopy(
                endpoint_managers.value, 0, 
                new_endpoint_managers, 0, 
                endpoint_managers.value.length );
            new_endpoint_managers[endpoint_managers.value.length] = 
                endpoint_manager;
        }
        else {
            new_endpoint_managers = new ServiceEndpointManager[1];
            new_endpoint_managers[0] = endpoint_manager;
        }
        endpoint_managers.value = new_endpoint_managers ;
    }

    /*
     * Private State
     */
    private EGMIOPPerORBStateImpl         m_per_orb_state;
}
