/*
 * HTTP service specialised to hand out HTTPS endpoint managers. HTTPSPerORBState creates it, and
 * each new_endpoint_manager call appends one HTTPSServiceEndpointManagerImpl to the caller's
 * holder. That manager is built on the same per-ORB state.
 */
package com.gallerel.protocol.https;

import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_IOR.ServiceEndpointManagerSeqHolder;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.protocol.http.HTTPServiceImpl;

/**
 * Service implementation for the HTTPS plug-in.
 *
 */
class HTTPSServiceImpl extends HTTPServiceImpl
{
    //####################################################################
    // PUBLIC INTERFACE
    //####################################################################

    /**
     * Return a String representation of this HTTPSServiceImpl
     */
    public String toString()
    {
        return "HTTPSServiceImpl";
    }


    //####################################################################
    // Virtual ServiceImpl interface specialised by this class
    //####################################################################

    /**
     * Create a new ServiceEndpointManager.
     */
    public void new_endpoint_manager(
                      EffectivePolicySet policies,
                      ServiceEndpointManagerSeqHolder managers
                     )
    {
        // A fresh manager is made on every call, whatever policies are passed.
        HTTPSServiceEndpointManagerImpl new_manager = 
            new HTTPSServiceEndpointManagerImpl(m_per_orb_state);

        ServiceEndpointManager[] new_managers = null;
        // The holder's array is replaced, not resized in place. With two managers already present,
        // a new array of three gets the old two at indexes 0 and 1 and the new one at index 2.
        if(managers.value != null)
        {
            new_managers = new ServiceEndpointManager[managers.value.length + 1];
            System.arraycopy(managers.value, 0, new_managers, 0, managers.value.length);
            new_managers[managers.value.length] = new_manager;
        }
        else
        {
            // A null array is treated as empty and yields a one-element array.
            new_managers = new ServiceEndpointManager[1];
            new_managers[0] = new_manager;
        }
        managers.value = new_managers;
    }


    //#####################################################################
    // IMPLEMENTATION
    //#####################################################################

    /**
     * Create a HTTPSServiceImpl
     */
    HTTPSServiceImpl(
                     HTTPSPerORBState m_per_orb_state
                    )
    {
        super(m_per_orb_state);
        // Stored in its HTTPS type because the HTTPSServiceEndpointManagerImpl constructor
        // requires an HTTPSPerORBState.
        this.m_per_orb_state = m_per_orb_state;
    }
    
    //#############################################################
    // Private Properties
    //#############################################################
        
    private HTTPSPerORBState m_per_orb_state;
}
