package com.gallerel.corba.iiop;

/**
 * Publishes IIOP endpoints in IORs: adds code set and alternate address components and builds one
 * profile endpoint per published host, or only one from IIOP 1.2 on.
 */
public class IIOPServiceEndpointManagerImpl extends com.gallerel.corba.atli_protocol.ip.ServiceEndpointManager
{
    //
    // Private member variables.
    //
    private com.gallerel.corba.iiop.IIOPPerORBState m_per_orb_state;
    private byte m_version_minor;
    private com.gallerel.corba.IT_IIOP_Profile.ProfileFactory2 m_iiop_profile_factory;
    private com.gallerel.corba.IT_IIOP_Profile.AlternateAddrComponentFactory m_alternate_addr_component_factory;
    private com.gallerel.corba.IT_IOR.CodeSetComponentFactory m_codeset_component_factory;
    private com.gallerel.corba.IT_CodeSet.Registry m_codeset_registry;

    //
    // Constructors.
    //
    public IIOPServiceEndpointManagerImpl(com.gallerel.corba.iiop.IIOPPerORBState per_orb_state)
    {
        super(per_orb_state);

        // Set the per ORB state.
        m_per_orb_state = per_orb_state;

        // Get the bootstrapped codeset registry.
        m_codeset_registry = m_per_orb_state.get_codeset_registry();

        // Cache the version minor
        m_version_minor = (byte) (m_per_orb_state.server_version_policy() & 0xff);

        // Cache the IIOP profile factory.
        com.gallerel.corba.IT_IOR.ProfileFactory factory;
        factory = m_per_orb_state.ior_manager().find_profile_factory(org.omg.IOP.TAG_INTERNET_IOP.value);
        try
        {
            // Factories that cannot be found or narrowed stay null; the methods that use them then
            // skip profiles, alternate addresses or code set components without error.
            m_iiop_profile_factory =
                com.gallerel.corba.IT_IIOP_Profile.ProfileFactory2Helper.narrow(factory);
        }
        catch (org.omg.CORBA.BAD_PARAM ex)
        {
        }

        // Cache the alternate address component factory.
        com.gallerel.corba.IT_IOR.ComponentFactory comp_factory;
        comp_factory = m_per_orb_state.ior_manager().find_component_factory(org.omg.IOP.TAG_Alternate_IIOP_Address.value);
        try
        {
            m_alternate_addr_component_factory =
                com.gallerel.corba.IT_IIOP_Profile.AlternateAddrComponentFactoryHelper.narrow(comp_factory);
        }
        catch (org.omg.CORBA.BAD_PARAM ex)
        {
        }

        // Get the CodeSetComponentFactory
        comp_factory = m_per_orb_state.ior_manager().find_component_factory(org.omg.IOP.TAG_CODE_SETS.value);
        try
        {
            m_codeset_component_factory = com.gallerel.corba.IT_IOR.CodeSetComponentFactoryHelper.narrow(comp_factory);
        }
        catch (org.omg.CORBA.BAD_PARAM ex)
        {
        }
    }

    //
    // Public methods.
    //
    public String toString()
    {
        return "IIOPServiceEndpointManager";
    }

    //
    // Protected methods.
    //
    protected final com.gallerel.corba.iiop.IIOPPerORBState per_orb_state()
    {
        return m_per_orb_state;
    }

    //
    // ServiceEndpointManager implementation.
    //
    public void add_components(
        byte[] object_key,
        com.gallerel.corba.IT_Policy.EffectivePolicySet effective_policy_set,
        com.gallerel.corba.IT_IOR.ComponentSeqHolder components,
        com.gallerel.corba.IT_IOR.ComponentSeqHolder non_secure_components
        )
    {
        java.util.List codeset_components = new java.util.LinkedList();
        java.util.List alternate_iiop_components = new java.util.LinkedList();

        // Code set components are added to components and alternate addresses to
        // non_secure_components, so alternate addresses are subject to the insecure-transport
        // check.
        get_codeset_components(effective_policy_set, components, codeset_components);
        add_components_from_collection(components, codeset_components);

        get_alternate_address_components(
            object_key,
            effective_policy_set,
            non_secure_components,
            alternate_iiop_components
            );

        add_components_from_collection(
            non_secure_components,
            alternate_iiop_components
            );
    }

    public void add_profile_endpoints(
        byte[] object_key,
        com.gallerel.corba.IT_Policy.EffectivePolicySet effective_policy_set,
        com.gallerel.corba.IT_IOR.Component[] components,
        com.gallerel.corba.IT_IOR.Component[] non_secure_components,
        com.gallerel.corba.IT_IOR.ProfileEndpointSeqHolder profile_endpoints
        )
    {
        //
        // If we shouldn't be looking at any data generated from insecure
        // transports then just return. This is worded as "disabled" to stress
        // that the _call_ must be secure, so telling us to stop listening on
        // insecure connections alone is not enough to prevent insecure access.
        //
        if (SecureComponentUtility.insecure_transports_disabled(m_per_orb_state, non_secure_components))
        {
            return;
        }

        //
        // Combine the non-secure components with the other components.
        // All of them are added to each IIOP profile.
        //
        com.gallerel.corba.IT_IOR.Component components2[] =
            new com.gallerel.corba.IT_IOR.Component[components.length + non_secure_components.length];
        int c2_index_offset = 0;
        for (int i = 0; i < non_secure_components.length; ++i, ++c2_index_offset)
        {
            components2[i] = non_secure_components[i];
        }
        for (int i = 0; i < components.length; ++i)
        {
            components2[c2_index_offset + i] = components[i];
        }

        //
        // Get the IIOP address specifications for use later
        //
        com.gallerel.corba.atli_protocol.ip.IPAddrSpecificationList spec_list =
            get_addr_specification_list("iiop", effective_policy_set);

        // From IIOP 1.2 on, only one profile is published.
        final boolean should_have_only_one = m_version_minor >= 2;

        boolean should_continue = true;

        // For all of the endpoints we are advertising.
        while (spec_list.hasNext() && should_continue)
        {
            com.gallerel.corba.atli_protocol.ip.IPAddrSpecification spec = spec_list.nextSpec();

            short port = spec.get_port();

            // If we are listening on this endpoint!
            if (spec.should_listen_to())
            {
                // Have the spec perform listen and get the
                // followed port if needed.
                port = listen_to(effective_policy_set, spec);
            }

            // For each of the published host names
            java.util.Iterator published_hosts_iterator = spec.get_publish_list().iterator();
            while (published_hosts_iterator.hasNext() && should_continue)
            {
                if (should_have_only_one)
                {
                    should_continue = false;
                }

                String host = (String)published_hosts_iterator.next();

                if (m_iiop_profile_factory != null)
                {
                    add_profile_endpoint(
                        profile_endpoints,
                        m_iiop_profile_factory.get_endpoint(
                            object_key,
                            m_version_minor,
                            host,
                            port,
                            components2
                            )
                        );
                }
            }
        }
    }

    public void proxify_ior_endpoint(
        byte[] object_key,
        com.gallerel.corba.IT_Policy.EffectivePolicySet policy_set,
        com.gallerel.corba.IT_IOR.Component[] profile_components,
        com.gallerel.corba.IT_IOR.Component[] profile_non_insecure_components,
        com.gallerel.corba.IT_IOR.IOREndpoint endpoint,
        com.gallerel.corba.IT_IOR.IOREndpointHolder proxied_ior_endpoint
        )
    {
        // Nothing to do for IIOP.
    }

    public com.gallerel.corba.atli_protocol.ip.TCPListenerKey
    create_protocol_listener_key(
        com.gallerel.corba.IT_ATLI2_IP.IPAddress ip_addr,
        com.gallerel.corba.IT_Policy.EffectivePolicySet effective_policy_set
    )
    {
        return new com.gallerel.corba.atli_protocol.ip.TCPListenerKey(
            m_per_orb_state,
            ip_addr,
            effective_policy_set
            );
    }

    public com.gallerel.corba.atli_protocol.ProtocolListener
    create_protocol_listener(
        com.gallerel.corba.atli_protocol.ip.TCPListenerKey protocol_listener_key,
        com.gallerel.corba.IT_Policy.EffectivePolicySet effective_policy_set
    )
    {
        return new IIOPListener(
            m_per_orb_state,
            this,
            effective_policy_set
            );
    }

    //
    // Private methods.
    //
    private void get_codeset_components(
        com.gallerel.corba.IT_Policy.EffectivePolicySet effective_policy_set,
        com.gallerel.corba.IT_IOR.ComponentSeqHolder static_components,
        java.util.List codeset_components
    )
    {
        if (!component_is_present(static_components.value, org.omg.IOP.TAG_CODE_SETS.value))
        {
            com.gallerel.corba.IT_IOR.Component code_sets_component =
                get_code_sets_component(effective_policy_set);

            if (code_sets_component != null)
            {
                codeset_components.add(code_sets_component);
            }
        }
    }

    private void get_alternate_address_components(
        byte[] object_key,
        com.gallerel.corba.IT_Policy.EffectivePolicySet effective_policy_set,
        com.gallerel.corba.IT_IOR.ComponentSeqHolder non_secure_static_components,
        java.util.List alternate_iiop_components
    )
    {
        //
        // If we shouldn't be looking at any data generated from insecure
        // transports then just return. This is worded as "disabled" to stress
        // that the _call_ must be secure, so telling us to stop listening on
        // insecure connections alone is not enough to prevent insecure access.
        //
        if (SecureComponentUtility.insecure_transports_disabled(m_per_orb_state, non_secure_static_components.value))
        {
            return;
        }

        // Alternate addresses are only added for IIOP 1.2 and later.
        if (m_version_minor < 2)
        {
            return;
        }

        //
        // Get the IIOP address specifications for use later
        //
        com.gallerel.corba.atli_protocol.ip.IPAddrSpecificationList spec_list =
            get_addr_specification_list("iiop", effective_policy_set);

        // The first published host is in the profile itself and is skipped.
        boolean should_strip = false;

        // For all of the endpoints we are advertising
        while (spec_list.hasNext())
        {
            com.gallerel.corba.atli_protocol.ip.IPAddrSpecification spec = spec_list.nextSpec();

            boolean should_follow = false;
            short port = spec.get_port();

            // The first spec may still listen later in the inner loop, once its first host has
            // been skipped; should_follow makes each spec call listen_to at most once.
            if (should_strip && spec.should_listen_to())
            {
                // Have the spec perform listen and get the
                // followed port if needed.
                port = listen_to(effective_policy_set, spec);
                should_follow = true;
            }

            // For each of the published host names
            java.util.Iterator published_hosts_iterator =
                spec.get_publish_list().iterator();
            while (published_hosts_iterator.hasNext())
            {
                String host = (String)published_hosts_iterator.next();

                if (!should_strip)
                {
                    should_strip = true;
                    continue;
                }
                if (spec.should_listen_to() && !should_follow)
                {
                    port = listen_to(effective_policy_set, spec);
                    should_follow = true;
                }

                if (m_alternate_addr_component_factory != null)
                {
                    alternate_iiop_components.add(
                        m_alternate_addr_component_factory.get_alternate_addr_component(host, port)
                        );
                }
            }
        }
    }

    protected com.gallerel.corba.IT_IOR.Component
    get_code_sets_component(
        com.gallerel.corba.IT_Policy.EffectivePolicySet effective_policy_set
    )
    {
        // Returns null when negotiation is turned off or the factory is missing; the caller then
        // adds no code set component.
        if (m_per_orb_state.negotiate_transmission_codeset() == false)
        {
            return null;
        }

        org.omg.CONV_FRAME.CodeSetComponentInfo codesets_info =
            m_codeset_registry.codesets();

        if (m_codeset_component_factory != null)
        {
            return m_codeset_component_factory.get_codeset_component(codesets_info);
        }
        else
        {
            return null;
        }
    }

    /**
     * Returns true if any endpoint is an IIOP ProfileEndpointImpl; returns false for a null or
     * empty array.
     */
    protected boolean iiop_profile_is_present(
        com.gallerel.corba.IT_IOR.ProfileEndpoint[] profile_endpoints
    )
    {
        if (profile_endpoints == null)
        {
            return false;
        }

        boolean is_present = false;
        for (int i=0;i<profile_endpoints.length;++i)
        {
            if (profile_endpoints[i] instanceof com.gallerel.corba.iiopprofile.ProfileEndpointImpl)
            {
                is_present = true;
                break;
            }
        }

        return is_present;
    }
}
