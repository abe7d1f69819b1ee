/*
 * Acts as the IOR service that supplies IIOP endpoint managers: each new_endpoint_manager call
 * builds a fresh IIOPServiceEndpointManagerImpl over the shared per-ORB state and appends it to
 * the caller's holder.
 */
package com.gallerel.corba.iiop;

class IIOPServiceImpl extends org.omg.CORBA.LocalObject
    implements com.gallerel.corba.IT_IOR.Service
{
    //
    // Private member variables.
    //
    private IIOPPerORBState m_per_orb_state;

    //
    // Constructors.
    //
    IIOPServiceImpl(IIOPPerORBState per_orb_state)
    {
        m_per_orb_state = per_orb_state;
    }

    //
    // Public methods.
    //
    public String toString()
    {
        return "IIOPServiceImpl";
    }

    //
    // Service implementation.
    //
    public void
    new_endpoint_manager(com.gallerel.corba.IT_Policy.EffectivePolicySet effective_policy_set,
                         com.gallerel.corba.IT_IOR.ServiceEndpointManagerSeqHolder managers)

    {
        com.gallerel.corba.iiop.IIOPServiceEndpointManagerImpl ep_manager =
            new com.gallerel.corba.iiop.IIOPServiceEndpointManagerImpl(m_per_orb_state);

        // Return the holder item.
        com.gallerel.corba.IT_IOR.ServiceEndpointManager[] new_holder_managers;
        // A null holder value is treated as an empty list. Otherwise the array grows by one: with
        // two managers already present, the result has three, and the new one sits at index 2.
        if (managers.value != null)
        {
            // Size of + 1 for our new endpoint manager.
            new_holder_managers = new com.gallerel.corba.IT_IOR.ServiceEndpointManager[managers.value.length + 1];

            // Copy in the old ones.
            System.arraycopy(managers.value, 0, new_holder_managers, 0, managers.value.length);

            // Add the new one.
            new_holder_managers[managers.value.length] = ep_manager;
        }
        else
        {
            new_holder_managers = new com.gallerel.corba.IT_IOR.ServiceEndpointManager[1];
            new_holder_managers[0] = ep_manager;
        }
        // The holder is pointed at a new array; the old array itself is left unchanged.
        managers.value = new_holder_managers;
    }
}
