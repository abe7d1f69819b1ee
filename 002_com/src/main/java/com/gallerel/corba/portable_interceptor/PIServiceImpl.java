/*
 * Provides the portable-interceptor IOR service by handing one shared endpoint manager to every
 * request for endpoint managers. Interceptor registration and the end of initialization are
 * forwarded to that same manager.
 */
package com.gallerel.corba.portable_interceptor;

class PIServiceImpl
    extends org.omg.CORBA.LocalObject
    implements com.gallerel.corba.IT_IOR.Service
{
    //
    // Constructor
    //
    PIServiceImpl(PIPerORBStateImpl per_orb_state)
    {
        m_per_orb_state = per_orb_state;
        m_service_endpoint_manager = new PIServiceEndpointManagerImpl(m_per_orb_state);
    }

    //
    // Stringify
    //
    public String toString()
    {
        return "PIServiceImpl";
    }

    //
    // IT_IOR::Service::new_endpoint_manager
    //
    public void new_endpoint_manager(com.gallerel.corba.IT_Policy.EffectivePolicySet effective_policies,
                                     com.gallerel.corba.IT_IOR.ServiceEndpointManagerSeqHolder m)
    {
        com.gallerel.corba.IT_IOR.ServiceEndpointManager result[];

        // Appends the shared manager after any managers already in the holder: a holder with two
        // managers becomes three, with this one at index 2, and a null holder becomes a
        // one-element array.
        if (m.value != null)
        {
            result = new com.gallerel.corba.IT_IOR.ServiceEndpointManager[m.value.length + 1];
            System.arraycopy(m.value, 0, result, 0, m.value.length);
            result[m.value.length] = m_service_endpoint_manager;
        }
        else
        {
            result = new com.gallerel.corba.IT_IOR.ServiceEndpointManager[1];
            result[0] = m_service_endpoint_manager;
        }

        m.value = result;
    }

    void add_ior_interceptor(org.omg.PortableInterceptor.IORInterceptor i)
        throws org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName
    {
        // Every endpoint gets this same manager, so an interceptor added here applies to all of
        // them.
        m_service_endpoint_manager.add_ior_interceptor(i);
    }

    void init_complete()
    {
        m_service_endpoint_manager.init_complete();
    }

    //
    // Instance members.
    //
    private PIPerORBStateImpl m_per_orb_state;
    private PIServiceEndpointManagerImpl m_service_endpoint_manager;
}; // End class PIServiceImpl.
