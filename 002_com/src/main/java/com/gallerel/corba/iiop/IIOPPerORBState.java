/*
 * Sets up and holds the IIOP protocol state for one ORB. The constructor logs that the plug-in is
 * loading and looks up the GIOP server factory manager and the code-set component factory. It then
 * reads the IIOP policies from configuration, creates and registers a client interceptor factory
 * and an IOR service, and finally obtains a code-set registry. Endpoint and service objects are
 * built with a reference to this state and read it through the accessors. shutdown_client() undoes
 * the two registrations and raises a flag that shutdown_in_progress() reports.
 */
package com.gallerel.corba.iiop;

public class IIOPPerORBState extends com.gallerel.corba.atli_protocol.ip.PerORBState
{
    /**
     * Only exposed through default_buffer_size_default(); 16*1024 is 16384.
     */
    private final static int DEFAULT_BUFFER_SIZE = 16*1024;
    /**
     * Starting value for m_server_version_policy, kept when configuration has no usable
     * server_version_policy; the 1.2 setting maps to the same 258.
     */
    private final static int DEFAULT_SERVER_VERSION_POLICY = 258;
    private final static int DEFAULT_CLIENT_VERSION_POLICY = 258;
    private final static boolean DEFAULT_NEGOTIATE_TRANSMISSION_CODESET = true;

    private com.gallerel.corba.IT_GIOP_Binding.ServerFactoryManager m_server_factory_manager;
    private com.gallerel.corba.IT_IOR.CodeSetComponentFactory m_codeset_component_factory;
    private com.gallerel.corba.IT_IOR.Service m_service;
    private com.gallerel.corba.IT_CodeSet.Registry m_codeset_registry;
    private IIOPClientInterceptorFactoryImpl m_client_interceptor_factory;
    /**
     * Set by shutdown_client() before anything is unregistered and never cleared afterwards.
     */
    private boolean m_in_shutdown = false;

    // IIOP-specific config
    private int m_server_version_policy;
    /**
     * These fields hold factory defaults until load_iiop_configuration() overwrites them; only the
     * constructor calls it, so configuration is read once per ORB.
     */
    private int m_client_version_policy;
    private boolean m_negotiate_transmission_codeset;
    private boolean m_prefer_ipv6;
    private boolean m_enable_smart_client;
    //
    // Constructors
    //
    public IIOPPerORBState()
    {
    }

    /**
     * The super constructor runs first because orb(), ior_manager(), configuration() and
     * binding_manager() used below are inherited from the base class.
     */
    protected IIOPPerORBState(org.omg.CORBA.ORB orb, String protocol_name, String config_scope)

    {
        super(orb, protocol_name, config_scope);

        //  Log a message indicating we are loading.
        log_message( 208,
                     (short)2,
                     IIOPEventMessages.IIOP_PLUGIN_LOADING_MSG,
                     "IT_IIOP_TLS".equals( config_scope ) ? "IIOP_TLS" : "IIOP",
                     com.gallerel.corba.OrbixWeb.ORB(orb()).it_orb_id() );

        // Get the server factory manager
        m_server_factory_manager = com.gallerel.corba.util.OrbServicesUtility.get_giop_server_factory_manager(orb());

        // Get the CodeSetComponentFactory
        com.gallerel.corba.IT_IOR.ComponentFactory factory = ior_manager().find_component_factory(org.omg.IOP.TAG_CODE_SETS.value);
        // A wrong-typed factory throws BAD_PARAM, which is swallowed so that it and a missing
        // (null) factory both reach the null check below.
        try
        {
            m_codeset_component_factory = com.gallerel.corba.IT_IOR.CodeSetComponentFactoryHelper.narrow(factory);
        }
        catch (org.omg.CORBA.BAD_PARAM ex)
        {
        }
        if (m_codeset_component_factory == null)
        {
            // Construction fails here with COMPLETED_NO; nothing has been registered with the
            // binding or IOR managers yet, so there is nothing to roll back.
            throw new org.omg.CORBA.INITIALIZE(
                com.gallerel.corba.iiop.IIOPExceptionMessages.CANT_FIND_IT_IOR_MESSAGE,
                1230242560,
                org.omg.CORBA.CompletionStatus.COMPLETED_NO
            );

        }

        // Loads our configuration options from the configuration.
        load_iiop_configuration(protocol_name);

        // Create and register the client interceptor factory
        m_client_interceptor_factory = create_client_interceptor_factory();
        // Registration needs m_client_interceptor_factory, so it must follow the create call on
        // the previous line.
        register_client_interceptor_factories();

        // Create and register the service
        m_service = create_ior_service();
        // shutdown_client() unregisters this same m_service instance, so the field must keep it.
        ior_manager().register_service(m_service);

        // Get the local codeset registry, creating one if necessary. If one is
        // registered with the ORB, get it from there - otherwise, just use the
        // default.
        try
        {
            // Either lookup failure, an unknown name or a system exception, leaves the field null
            // and falls through to the local singleton below.
            m_codeset_registry =
                com.gallerel.corba.IT_CodeSet.RegistryHelper.narrow(
                    orb().resolve_initial_references("IT_CodeSet_Registry")
                    );
        }
        catch (org.omg.CORBA.ORBPackage.InvalidName e)
        {
        }
        catch (org.omg.CORBA.SystemException e)
        {
        }
        if (m_codeset_registry == null)
        {
            // Create/get an instance of the local codeset registry.
            m_codeset_registry = com.gallerel.corba.codeset.CodeSetRegistryImpl.singleton();
        }
    }

    //
    // Public methods
    //
    public String toString()
    {
        return "IIOPPerORBState for ORB - " + orb().toString();
    }

    public final com.gallerel.corba.IT_GIOP_Binding.ServerFactoryManager
    server_factory_manager()
    {
        return m_server_factory_manager;
    }

    public final com.gallerel.corba.IT_IOR.CodeSetComponentFactory
    codeset_component_factory()
    {
        return m_codeset_component_factory;
    }

    //
    // Package protected methods
    //
    final com.gallerel.corba.IT_CodeSet.Registry
    get_codeset_registry()
    {
        return m_codeset_registry;
    }

    //
    // Configuration accessors.
    //
    public final int default_buffer_size_default()
    {
        return DEFAULT_BUFFER_SIZE;
    }

    public int server_version_policy()
    {
        return m_server_version_policy;
    }

    public final int client_version_policy()
    {
        return m_client_version_policy;
    }

    public boolean negotiate_transmission_codeset()
    {
        return m_negotiate_transmission_codeset;
    }

    public boolean prefer_ipv6()
    {
        return m_prefer_ipv6;
    }

    public boolean enable_smart_client()
    {
        return m_enable_smart_client;
    }

    //
    // PerORBState overrides
    //
    public void init_complete()
    {
        super.init_complete();
    }

    public boolean in_invocation_context()
    {
        return super.in_invocation_context();
    }

    public void shutdown_server()
    {
        super.shutdown_server();
    }

    /**
     * The flag is raised first so shutdown_in_progress() already returns true while the
     * interceptor factory shuts down and is unregistered; the IOR service is removed next, and the
     * base class finishes last.
     */
    public void shutdown_client()
    {
        m_in_shutdown = true;
        m_client_interceptor_factory.shutdown();

        binding_manager().unregister_client_interceptor_factory(
            m_client_interceptor_factory
            );

        ior_manager().unregister_service(m_service);

        super.shutdown_client();
    }

    public void shutdown_complete()
    {
        super.shutdown_complete();
    }

    //
    // Protected methods.
    //
    protected
    IIOPClientInterceptorFactoryImpl create_client_interceptor_factory()
    {
        // Called from the constructor, so the new factory receives a partly built state: m_service
        // and m_codeset_registry are still null at that point.
        return new IIOPClientInterceptorFactoryImpl(this);
    }

    protected com.gallerel.corba.IT_IOR.Service
    create_ior_service()
    {
        // Also called during construction, before m_codeset_registry has been set.
        return new IIOPServiceImpl(this);
    }

    protected void register_client_interceptor_factories()
    {
        binding_manager().register_client_interceptor_factory(
            m_client_interceptor_factory
            );
    }

    protected boolean shutdown_in_progress()
    {
        return m_in_shutdown;
    }

    //
    // Private methods.
    //
    private void load_iiop_configuration(String config_scope)
    {
        // Set factory default config options.  Use these as a base in case
        // they do not exist in the configuration.
        m_server_version_policy = DEFAULT_SERVER_VERSION_POLICY;
        m_client_version_policy = DEFAULT_CLIENT_VERSION_POLICY;
        m_negotiate_transmission_codeset = DEFAULT_NEGOTIATE_TRANSMISSION_CODESET;
        m_prefer_ipv6 = false;
        m_enable_smart_client = true;

        //
        // Build the configuration keys.
        //
        final String client_version_policy_key =
              "policies:"
            + config_scope + ":"
            + "client_version_policy";

        // config_scope here is the constructor's protocol_name, so with "iiop" the keys become
        // "policies:iiop:client_version_policy" and "policies:iiop:server_version_policy"; the
        // three keys below are fixed.
        final String server_version_policy_key =
              "policies:"
            + config_scope + ":"
            + "server_version_policy";

        final String negotiate_codeset_config_key =
            "policies:giop:interop_policy:negotiate_transmission_codeset";

        final String prefer_ipv6_key =
            "policies:network:interfaces:prefer_ipv6";

        final String enable_smart_client_key =
            "policies:network:ipv6:enable_smart_client";

        // The holders are reused across lookups; each value is read straight after the get call
        // that filled it.
        org.omg.CORBA.IntHolder int_holder = new org.omg.CORBA.IntHolder();
        org.omg.CORBA.BooleanHolder boolean_holder =
            new org.omg.CORBA.BooleanHolder();
        org.omg.CORBA.DoubleHolder double_holder =
            new org.omg.CORBA.DoubleHolder();
        org.omg.CORBA.StringHolder string_holder =
            new org.omg.CORBA.StringHolder();

        // Server Version Policy.
        try
        {
            // When get_double returns false the default stays; a TypeMismatch or system exception
            // is caught below with the same result.
            if (configuration().get_double(server_version_policy_key, double_holder))
            {
                boolean ignored = false;
                // Scaling by ten and truncating lets both forms match: 1.1 gives 11 and 11.0 gives
                // 110, and both select 257.
                switch ((int)(double_holder.value * 10.0))
                {
                    // The server does not accept 1.0: the policy stays 258 and the ignored message
                    // is logged, just as for an unknown value such as 2.0 (20).
                    case 10:
                    case 100:
                    {
                        m_server_version_policy = 258;
                        ignored = true;
                        break;
                    }
                    case 11:
                    case 110:
                    {
                        m_server_version_policy = 257;
                        break;
                    }
                    case 12:
                    case 120:
                    {
                        m_server_version_policy = 258;
                        break;
                    }
                    default:
                    {
                        m_server_version_policy =
                            258;
                        ignored = true;
                        break;
                    }
                }
                // Only 1.0 and unrecognised values log; 1.1 and 1.2 are applied silently.
                if (ignored)
                {
                    log_message( 100,
                         (short) 16,
                         IIOPEventMessages.CONFIG_VALUE_IGNORED_MSG,
                         "server_version_policy", "! ( 1.1 || 1.2 )");
                }
            }
        }
        catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch e)
        {
        }
        catch (org.omg.CORBA.SystemException e)
        {
        }

        // Client version policy.
        try
        {
            if (configuration().get_double(client_version_policy_key, double_holder))
            {
                // Same scaling as the server switch, but here 1.0 is accepted, so 1.0, 1.1 and 1.2
                // map to 256, 257 and 258.
                switch ((int)(double_holder.value * 10.0))
                {
                    case 10:
                    case 100:
                        {
                            m_client_version_policy =
                                256;
                            break;
                        }
                    case 11:
                    case 110:
                        {
                            m_client_version_policy =
                                257;
                            break;
                        }
                    case 12:
                    case 120:
                        {
                            m_client_version_policy =
                                258;
                            break;
                        }
                    default:
                    {
                        // Any other value, e.g. 1.5 (15), falls back to 258 and is logged directly
                        // in this branch.
                        m_client_version_policy =
                            258;
                        log_message( 100,
                        (short) 16,
                            IIOPEventMessages.CONFIG_VALUE_IGNORED_MSG,
                            "client_version_policy",
                            "! ( 1.0 || 1.1 || 1.2 )");

                        break;
                    }
                }
            }
        }
        catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch e)
        {
        }
        catch (org.omg.CORBA.SystemException e)
        {
        }

        // Negotiate Transmission Codeset
        try
        {
            // The boolean keys follow the same pattern: an absent key, a type mismatch or a system
            // exception keeps the default set at the top of the method.
            if (configuration().get_boolean(negotiate_codeset_config_key, boolean_holder))
            {
                m_negotiate_transmission_codeset = boolean_holder.value;
            }
        }
        catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch e)
        {
        }
        catch (org.omg.CORBA.SystemException e)
        {
        }

        // IPv6 Addressing
        try
        {
            if (configuration().get_boolean(prefer_ipv6_key, boolean_holder))
            {
                m_prefer_ipv6 = boolean_holder.value;
            }
        }
        catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch e)
        {
        }
        catch (org.omg.CORBA.SystemException e)
        {
        }

        // IPv6 smart client
        try
        {
            if (configuration().get_boolean(enable_smart_client_key, boolean_holder))
            {
                m_enable_smart_client = boolean_holder.value;
            }
        }
        catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch e)
        {
        }
        catch (org.omg.CORBA.SystemException e)
        {
        }
    }
}
