/*
 * Acts as the endpoint manager through which registered portable IORInterceptors add components to
 * IORs as they are built. Interceptors are registered with add_ior_interceptor while the ORB
 * initializes, and init_complete then closes registration. From that point on, add_components runs
 * every registered interceptor against an IORInfo that wraps the associated components, then
 * writes the assembled result back into the caller's holder. The interceptor list and the
 * init-complete flag tie the two phases together: registration works only before the flag is set,
 * and invocation happens only after.
 */
package com.gallerel.corba.portable_interceptor;

class PIServiceEndpointManagerImpl
    extends org.omg.CORBA.LocalObject
    implements com.gallerel.corba.IT_IOR.ServiceEndpointManager
{

    //
    // Constructor
    //
    PIServiceEndpointManagerImpl(PIPerORBStateImpl p)
    {
        m_per_orb_state = p;
        // A linked list keeps interceptors in registration order, which is the order
        // add_components invokes them in.
        m_ior_interceptor_list = new java.util.LinkedList();
    }

    //
    // Stringify
    //
    public String toString()
    {
        return "PIServiceEndpointManagerImpl";
    }

    //
    // IT_IOR::ServiceEndpointManager::add_components
    //
    public void add_components(byte [] object_key,
                               com.gallerel.corba.IT_Policy.EffectivePolicySet effective_policies,
                               com.gallerel.corba.IT_IOR.ComponentSeqHolder associated_ior_components,
                               com.gallerel.corba.IT_IOR.ComponentSeqHolder chosen_ior_components)
    {
        //
        // Construct the corresponding IORInfo, iterate over all
        // registered IORInterceptor callbacks and invoke
        // establish_components on them, collecting up an
        // assembly map.
        //
        PIIORInfoImpl ior_info =
            new PIIORInfoImpl(m_per_orb_state,
                                  effective_policies,
                                  associated_ior_components.value,
                                  m_ior_interceptor_list.size());

        //
        // Only invoke interceptors once we are past initialization.
        //
        if (m_init_complete)
        {

            // The list is walked without taking its lock because add_ior_interceptor throws once
            // m_init_complete is set, so the list no longer changes here; before init completes,
            // this branch is skipped and the holder keeps its incoming components unchanged.
            java.util.Iterator iterator = m_ior_interceptor_list.iterator();

            while (iterator.hasNext())
            {
                org.omg.PortableInterceptor.IORInterceptor interceptor =
                    (org.omg.PortableInterceptor.IORInterceptor)iterator.next();

                // An exception from one interceptor is logged with its name and message, and the
                // remaining interceptors still run.
                try
                {
                    interceptor.establish_components(ior_info);
                }
                catch (Exception e)
                {
                    m_per_orb_state.log_message(201,
                                                   (short) 16,
                                                   PIExceptionMessages.IORINTERCEPTOR_THREW_EXCEPTION_MSG,
                                                   interceptor.name(),
                                                   e.toString());
                }
            }

            //
            // Pump the post establish_components component set
            // back into the associated component holder.
            //
            associated_ior_components.value = ior_info.component_assembly();
        }

    }

    //
    // IT_IOR::ServiceEndpointManager::add_profile_endpoints
    //
    public void add_profile_endpoints(byte [] object_key,
                                      com.gallerel.corba.IT_Policy.EffectivePolicySet effective_policies,
                                      com.gallerel.corba.IT_IOR.Component [] associated_profile_components,
                                      com.gallerel.corba.IT_IOR.Component [] chosen_profile_components,
                                      com.gallerel.corba.IT_IOR.ProfileEndpointSeqHolder child_endpoints_info)
    {

    }

    //
    // IT_IOR::ServiceEndpointManager::proxify_ior_endpoint
    //
    public void proxify_ior_endpoint(byte [] object_key,
                                     com.gallerel.corba.IT_Policy.EffectivePolicySet effective_policies,
                                     com.gallerel.corba.IT_IOR.Component [] assembled_ior_components,
                                     com.gallerel.corba.IT_IOR.Component [] chosen_profile_components,
                                     com.gallerel.corba.IT_IOR.IOREndpoint chosen_ior_endpoint,
                                     com.gallerel.corba.IT_IOR.IOREndpointHolder output_ior_endpoint)
    {

    }

    //
    // IT_IOR::ServiceEndpointManager::change_state
    //
    public void change_state(com.gallerel.corba.IT_IOR.EndpointState new_state)
    {

    }

    //
    // IT_IOR::ServiceEndpointManager::pend_completion
    //
    public void pend_completion()
    {

    }

    /**
     * Registers an interceptor; throws BAD_INV_ORDER once init_complete has been called, and
     * DuplicateName when an already registered interceptor has the same non-empty name.
     */
    void add_ior_interceptor(org.omg.PortableInterceptor.IORInterceptor i)
        throws org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName
    {
        String n = i.name();

        synchronized (m_ior_interceptor_list)
        {
            if (m_init_complete)
                throw new org.omg.CORBA.BAD_INV_ORDER(1330446350, org.omg.CORBA.CompletionStatus.COMPLETED_NO);

            // A null or empty name skips the collision check, so any number of unnamed
            // interceptors can be registered; for example, two interceptors both named "" are both
            // added.
            if ((n != null) && ("".equals(n)) == false)
            {
                //
                // Check for name collisions.  Unnamed interceptors
                // are not checked.
                //
                java.util.Iterator iterator = m_ior_interceptor_list.iterator();

                while (iterator.hasNext())
                {
                    org.omg.PortableInterceptor.IORInterceptor interceptor =
                        (org.omg.PortableInterceptor.IORInterceptor)iterator.next();

                    if (n.equals(interceptor.name()))
                        throw new org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName();
                }
            }

            //
            // Add to list.
            //
            m_ior_interceptor_list.add(i);
        }

    }

    /**
     * Called when initialization ends; after this, registration fails and add_components starts
     * invoking interceptors.
     */
    void init_complete()
    {
        m_init_complete = true;
    }

    //
    // Instance members.
    //
    private PIPerORBStateImpl m_per_orb_state;
    private java.util.List m_ior_interceptor_list;
    /**
     * Set only by init_complete; read under the list lock in add_ior_interceptor and without it in
     * add_components.
     */
    private boolean m_init_complete;
};
// End class PIServiceEndpointManagerImpl.
