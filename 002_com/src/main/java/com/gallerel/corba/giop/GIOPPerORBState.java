/*
 * Holds the GIOP plugin's state for one ORB. The constructor looks up the ORB's binding, IOR,
 * work-queue, code set, configuration and event-log services. It then builds tables of request and
 * reply writers and processors, one slot per GIOP minor version, loads configuration into fields,
 * and registers policy, interceptor, component and service factories with those managers. Other
 * GIOP classes are given this object and read the shared state through the package-level
 * accessors. The ORB drives the rest: init_complete after initialisation, shutdown_client to undo
 * the registrations, and shutdown_complete to stop the log filter observer.
 */
package com.gallerel.corba.giop;

import com.gallerel.corba.IT_Binding.BindingManagerHelper;
import com.gallerel.corba.IT_CodeSet.RegistryHelper;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_IOR.CodeSetComponentFactoryHelper;
import com.gallerel.corba.IT_IOR.IORManagerHelper;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_WorkQueue.WorkQueueHelper;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

/**
 * Extending LocalObject makes this a local-only CORBA object. The PerORBState methods are the
 * ORB-facing lifecycle; everything else is package-level data and logging for the GIOP classes
 * that receive this instance.
 */
public class GIOPPerORBState extends org.omg.CORBA.LocalObject implements PerORBState
{
    /**
     * Leaves every field at its Java default of null, false or zero, so the accessors return
     * nothing usable. Only the ORB-taking constructor below builds real state.
     */
    public GIOPPerORBState()
    {
    }

    /**
     * Per-ORB GIOP implementation state constructor. Registers all per-ORB
     * pluggables and builds per-ORB data structures.
     */
    GIOPPerORBState(org.omg.CORBA.ORB orb)
    {
        // save the orb we're part of
        m_orb = orb;

        // get hold of all the subsystems we need
        try {
            // Each lookup catches InvalidName and SystemException and leaves its field null when
            // the name is not registered or the narrow fails. The constructor later calls
            // m_binding_manager, m_ior_manager, m_config and m_event_log without a null check, so
            // those four services must resolve for construction to finish.
            m_binding_manager = BindingManagerHelper.narrow(
                m_orb.resolve_initial_references("IT_BindingManager")
            );
        } catch (org.omg.CORBA.ORBPackage.InvalidName ex) {}
        catch (org.omg.CORBA.SystemException ex) {}
        try {
            m_ior_manager = IORManagerHelper.narrow(
                m_orb.resolve_initial_references("IT_IORManager")
            );
        } catch (org.omg.CORBA.ORBPackage.InvalidName ex) {}
        catch (org.omg.CORBA.SystemException ex) {}
        try {
            // The work queue is only stored here; in this class it is read only by work_queue().
            m_work_queue = WorkQueueHelper.narrow(
                m_orb.resolve_initial_references("IT_MultipleThreadWorkQueue")
            );
        } catch (org.omg.CORBA.ORBPackage.InvalidName ex) {}
        catch (org.omg.CORBA.SystemException ex) {}
        
        // The code set component factory is found in the IOR manager by the standard TAG_CODE_SETS
        // component tag, not as an initial reference. A BAD_PARAM from the narrow, raised when the
        // factory is not of the expected type, leaves m_codeset_component_factory null.
        com.gallerel.corba.IT_IOR.ComponentFactory codeset_component_factory = m_ior_manager.find_component_factory(org.omg.IOP.TAG_CODE_SETS.value);
        try {
            m_codeset_component_factory = CodeSetComponentFactoryHelper.narrow(
                codeset_component_factory
            );
        } catch (org.omg.CORBA.BAD_PARAM ex) {}



        try {
            m_codeset_registry = RegistryHelper.narrow(
                m_orb.resolve_initial_references("IT_CodeSet_Registry")
            );
        } catch (org.omg.CORBA.ORBPackage.InvalidName ex) {}
        catch (org.omg.CORBA.SystemException ex) {}
        
        // the codeset registry is optional
        // so we'll default to the com.gallerel implementation
        if (m_codeset_registry == null) {
            // If no registry is registered under IT_CodeSet_Registry, or the lookup fails, the
            // shared singleton is used. get_codeset_registry then returns that singleton rather
            // than the null the lookup left.
            m_codeset_registry = 
                com.gallerel.corba.codeset.CodeSetRegistryImpl.singleton();
        }
            

        try {
            // m_config must be set before load_configuration runs further down, because that
            // method reads every setting through it.
            m_config = ConfigurationHelper.narrow(
                m_orb.resolve_initial_references("IT_Configuration")
            );
        } catch (org.omg.CORBA.ORBPackage.InvalidName ex) {}
        catch (org.omg.CORBA.SystemException ex) {}
        try {
            m_event_log = EventLogHelper.narrow(
                m_orb.resolve_initial_references("IT_EventLog")
            );
        } catch (org.omg.CORBA.ORBPackage.InvalidName ex) {}
        catch (org.omg.CORBA.SystemException ex) {}


        // get the initial subsystem filter, and register for
        // changes
        m_subsystem_filter = m_event_log.get_filter("IT_GIOP");
        // m_event_log and the initial filter have to be in place before the log_message call just
        // below, which tests m_subsystem_filter. The registration handle is kept so that
        // shutdown_complete can unregister the observer.
        m_filter_observer_registration = m_event_log.register_filter_observer(
            "IT_GIOP", new FilterObserverImpl()
        );

        // report the plugin loading, with the ORB ID as parameter
        log_message(208, 
            (short) 2,
            GIOPEventMessages.GIOP_PLUGIN_LOADING_MSG,
            com.gallerel.corba.OrbixWeb.ORB(m_orb).it_orb_id()
        );


        // set up our per-version class arrays, indexed by GIOP minor
        // version. GIOP 1.0 and 1.1 share the same implementations.
        m_request_writers = new GIOPRequestWriter[3];
        // Slots are GIOP minor versions 0, 1 and 2, and slot 1 holds the same object as slot 0. A
        // GIOP 1.1 message looked up at index 1 therefore reaches the 1.0 writer, while index 2
        // reaches the 1.2 writer. None of the six arrays has a slot for a minor version above 2.
        m_request_writers[0] = new GIOP_1_0_RequestWriterImpl(this);
        m_request_writers[1] = m_request_writers[0];
        m_request_writers[2] = new GIOP_1_2_RequestWriterImpl(this);

        m_request_processors = new GIOPRequestProcessor[3];
        // The same three-slot layout as the writers: one 1.0 object serves indices 0 and 1, and
        // the 1.2 object sits at index 2. Each implementation is handed this state object.
        m_request_processors[0] = new GIOP_1_0_RequestProcessorImpl(this);
        m_request_processors[1] = m_request_processors[0];
        m_request_processors[2] = new GIOP_1_2_RequestProcessorImpl(this);

        m_locate_request_writers = new GIOPLocateRequestWriter[3];
        m_locate_request_writers[0] = new GIOP_1_0_LocateRequestWriterImpl(this);
        m_locate_request_writers[1] = m_locate_request_writers[0];
        m_locate_request_writers[2] = new GIOP_1_2_LocateRequestWriterImpl(this);

        // Locate request processors share the GIOPRequestProcessor element type with
        // m_request_processors but hold the locate-specific implementations. Callers must choose
        // the array by message kind, not by element type.
        m_locate_request_processors = new GIOPRequestProcessor[3];
        m_locate_request_processors[0] = new GIOP_1_0_LocateRequestProcessorImpl(this);
        m_locate_request_processors[1] = m_locate_request_processors[0];
        m_locate_request_processors[2] = new GIOP_1_2_LocateRequestProcessorImpl(this);

        m_reply_processors = new GIOPReplyProcessor[3];
        m_reply_processors[0] = new GIOP_1_0_ReplyProcessorImpl(this);
        m_reply_processors[1] = m_reply_processors[0];
        m_reply_processors[2] = new GIOP_1_2_ReplyProcessorImpl(this);

        // Locate replies likewise reuse the GIOPReplyProcessor type, with the 1.0 implementation
        // shared across minor versions 0 and 1.
        m_locate_reply_processors = new GIOPReplyProcessor[3];
        m_locate_reply_processors[0] = new GIOP_1_0_LocateReplyProcessorImpl(this);
        m_locate_reply_processors[1] = m_locate_reply_processors[0];
        m_locate_reply_processors[2] = new GIOP_1_2_LocateReplyProcessorImpl(this);

        // create our widget for interpreting code set service contexts
        m_codeset_service_context_factory = new GIOPCodeSetServiceContextFactory(m_orb);

        // configure ourselves
        load_configuration();

        // build & register per-ORB binding and IOR pluggables (client-side)
        m_binding_manager.register_policy_factory(
            1230266215,
            new ClientVersionConstraintsPolicyFactoryImpl()
        );
        // Policy factories are keyed by a numeric policy type. shutdown_client removes only the
        // four types registered from here on down to the gen3 factory, so the two constraint
        // factories above stay registered after client shutdown.
        m_binding_manager.register_policy_factory(
            1230266216,
            new ClientCodeSetConstraintsPolicyFactoryImpl()
        );
        // This single instance is registered under three policy type numbers. It must handle any
        // of the three types the binding manager passes to it.
        BidirectionalPolicyFactoryImpl bidir_policy_factory = new BidirectionalPolicyFactoryImpl();

        m_binding_manager.register_policy_factory(
            1230266236,
            bidir_policy_factory
        );
        m_binding_manager.register_policy_factory(
            1230266237,
            bidir_policy_factory
        );
        m_binding_manager.register_policy_factory(
            1230266238,
            bidir_policy_factory
        );
        m_binding_manager.register_policy_factory(
            1230266242,
            new BidirectionalGen3AcceptPolicyFactoryImpl()
        );

        // m_current and m_binding_current are published as initial references under these names.
        // Other code can reach them through resolve_initial_references as well as through
        // current() and binding_current().
        GIOPCurrentImpl current = new GIOPCurrentImpl(this);
        m_current = current;
        com.gallerel.corba.OrbixWeb.ORB(m_orb).it_register_initial_reference("IT_GIOPCurrent", m_current, true);

        GIOPBindingCurrentImpl binding_current = new GIOPBindingCurrentImpl(m_orb);
        m_binding_current = binding_current;
        com.gallerel.corba.OrbixWeb.ORB(m_orb).it_register_initial_reference("IT_GIOPBindingCurrent", m_binding_current, true);

        // The base client interceptor factory is created first because both bidirectional
        // factories below are built around it. All three are registered with the binding manager,
        // and shutdown_client unregisters each of them.
        m_client_interceptor_factory = new GIOPClientInterceptorFactoryImpl(this);
        m_binding_manager.register_client_interceptor_factory(m_client_interceptor_factory);

        m_bidir_client_interceptor_factory = new BiDirStatefulClientInterceptorFactoryImpl(m_client_interceptor_factory);
        m_binding_manager.register_client_interceptor_factory(m_bidir_client_interceptor_factory);

        m_bidir_gen3_client_interceptor_factory = new BiDirGen3StatefulClientInterceptorFactoryImpl(m_client_interceptor_factory);
        m_binding_manager.register_client_interceptor_factory(m_bidir_gen3_client_interceptor_factory);

        // and now server-side ones
        m_server_factory_manager = new GIOPServerFactoryManagerImpl(this);
        // The server-side in-message factory is registered with this plugin's own server factory
        // manager, not the binding manager. init_complete later asks that manager to process the
        // server binding list.
        m_server_interceptor_factory = new GIOPServerInMessageInterceptorFactoryImpl(this);
        m_server_factory_manager.register_factory(m_server_interceptor_factory);

        // register our components & services
        BiDirGIOPComponentFactoryImpl bidir_factory = new BiDirGIOPComponentFactoryImpl(m_orb);
        // Component factories are keyed by numeric tag. shutdown_client removes them by the same
        // two literals, 1230266181 and 3456, so a tag changed here must also be changed there.
        m_ior_manager.register_component_factory(1230266181, bidir_factory );

        BiDirGen3ComponentFactoryImpl bidir_gen3_factory = new BiDirGen3ComponentFactoryImpl(this);
        m_ior_manager.register_component_factory( 3456, bidir_gen3_factory );

        // build the destruction aware service endpoint manager for the 
        // singular bidir service.
        m_bidir_service_endpoint_manager = new BiDirDestructionAwareServiceEndpointManagerImpl(bidir_factory, new BiDirIdFactory());
        // The endpoint manager is built from the bidirectional component factory registered above
        // plus a new BiDirIdFactory. The service wraps that manager and is registered with the IOR
        // manager; shutdown_client unregisters it by the same object.
        m_bidir_service = new BiDirServiceImpl(m_bidir_service_endpoint_manager);

        m_ior_manager.register_service( m_bidir_service );

        m_bidir_offer_service_context_factory = new BiDirOfferServiceContextFactory(m_orb);
    }


    /**
     * Presents a more meaningful description of this object.
     */
    public java.lang.String toString()
    {
        // Includes the ORB's own toString so that states belonging to different ORBs can be told
        // apart in output.
        return "GIOPPerORBState for ORB - " + m_orb.toString();
    }


    /**
     * Accessor functions for looking at various things
     */

    final org.omg.CORBA.ORB orb()
    {
        return m_orb;
    }

    final com.gallerel.corba.IT_Binding.BindingManager binding_manager()
    {
        return m_binding_manager;
    }

    final com.gallerel.corba.IT_IOR.IORManager ior_manager()
    {
        return m_ior_manager;
    }

    final com.gallerel.corba.IT_WorkQueue.WorkQueue work_queue()
    {
        return m_work_queue;
    }

    final com.gallerel.corba.IT_IOR.CodeSetComponentFactory codeset_component_factory()
    {
        // Null if the narrow in the constructor failed with BAD_PARAM.
        return m_codeset_component_factory;
    }

    final com.gallerel.corba.IT_CodeSet.Registry get_codeset_registry()
    {
        // Either the registry resolved from the ORB or the shared singleton fallback chosen in the
        // constructor.
        return m_codeset_registry;
    }

    final boolean interop_allow_null_strings()
    {
        return m_interop_allow_null_strings;
    }

    final GIOPRequestWriter[] request_writers()
    {
        // Returns the field itself, so the caller gets the live array. Callers index it by GIOP
        // minor version from 0 to 2, and any write to an element is seen by every other user.
        return m_request_writers;
    }


    final GIOPRequestProcessor[] request_processors()
    {
        return m_request_processors;
    }


    final GIOPLocateRequestWriter[] locate_request_writers()
    {
        return m_locate_request_writers;
    }


    final GIOPRequestProcessor[] locate_request_processors()
    {
        return m_locate_request_processors;
    }


    final GIOPReplyProcessor[] reply_processors()
    {
        return m_reply_processors;
    }


    final GIOPReplyProcessor[] locate_reply_processors()
    {
        return m_locate_reply_processors;
    }


    final GIOPCodeSetServiceContextFactory codeset_service_context_factory()
    {
        return m_codeset_service_context_factory;
    }


    final boolean send_locate_request()
    {
        // Value of policies:giop:interop_policy:send_locate_request, or true when that key is
        // absent or unreadable.
        return m_send_locate_request;
    }


    final java.lang.String[] message_server_binding_list()
    {
        // Either the configured list or DEFAULT_MESSAGE_SERVER_BINDING_LIST itself, the shared
        // one-element array holding GIOP.
        return m_message_server_binding_list;
    }


    final boolean send_principal()
    {
        // Value of policies:giop:interop_policy:send_principal, defaulting to false. When it is
        // true and the name is retrieved upfront, load_configuration caches the principal.
        return m_send_principal;
    }


    final boolean enable_principal_service_context()
    {
        return m_enable_principal_service_context;
    }


    final int principal_service_context_id()
    {
        // The configured principal service context id, or DEFAULT_PRINCIPAL_SERVICE_CONTEXT_ID
        // when the key is absent.
        return m_principal_service_context_id;
    }


    final int default_service_context_id()
    {
        // Returns the built-in constant regardless of configuration, unlike
        // principal_service_context_id(), which returns the configured value.
        return DEFAULT_PRINCIPAL_SERVICE_CONTEXT_ID;
    }

    /**
     * Return the GIOP per-orb current implementation.
     */
    final GIOPCurrentImpl current()
    {
        return m_current;
    }



    /**
     * Return the GIOP per-orb binding current implementation.
     */
    public GIOPBindingCurrentImpl binding_current() 
    {
        return m_binding_current;
    }



    /**
     * Returns the principal retrieved upfront, or looks it up from the
     * given thread context otherwise.
     */
    final byte[] requesting_principal(com.gallerel.corba.IT_Binding.ThreadContext thread_context)
    {
        byte[] requesting_principal = null;
        // When m_retrieve_user_name_upfront is true, the value cached by load_configuration is
        // returned and thread_context is ignored. That cache is filled only when send_principal
        // was also true, so otherwise null comes back here. When it is false, each call resolves
        // the principal afresh through get_requesting_principal and its fallbacks.
        if (m_retrieve_user_name_upfront) 
        {
            requesting_principal = m_requesting_principal;
        } 
        else 
        {
            requesting_principal = get_requesting_principal(thread_context);
        }
        return requesting_principal;
    }


    final boolean negotiate_transmission_codeset()
    {
        // Value of policies:giop:interop_policy:negotiate_transmission_codeset, defaulting to
        // true.
        return m_negotiate_transmission_codeset;
    }

    
    final boolean allow_value_types_in_1_1()
    {
        // Value of policies:giop:interop_policy:allow_value_types_in_1_1, defaulting to false.
        return m_allow_value_types_in_1_1;
    }


    /**
     * Return the manager that handles BiDirIIOP callback services.
     */
    final BiDirDestructionAwareServiceEndpointManagerImpl bidir_service_endpoint_manager()
    {
        // The endpoint manager that was also passed into m_bidir_service, so both share the same
        // endpoint state.
        return m_bidir_service_endpoint_manager;
    }


    final BiDirOfferServiceContextFactory bidir_offer_service_context_factory()
    {
        return m_bidir_offer_service_context_factory;
    }


    final BiDirStatefulClientInterceptorFactoryImpl bidir_client_interceptor_factory() 
    {
        // Returns only the first bidirectional client interceptor factory; the gen3 one has no
        // accessor.
        return m_bidir_client_interceptor_factory;
    } 




    /*
     * Load the configuration variables we need for this ORB.
     */
    private void load_configuration()
    {
        // Every field is first reset to its default, so a missing key, a TypeMismatch or a
        // SystemException in any lookup below leaves the default in place. Each lookup then
        // overrides only its own field. m_retrieve_user_name_upfront has no reset here and starts
        // false when its key is absent, and m_default_principal is assigned in its own lookup
        // further down.
        m_message_server_binding_list = DEFAULT_MESSAGE_SERVER_BINDING_LIST;
        m_send_locate_request = DEFAULT_SEND_LOCATE_REQUEST;
        m_send_principal = DEFAULT_SEND_PRINCIPAL;
        m_negotiate_transmission_codeset = DEFAULT_NEGOTIATE_TRANSMISSION_CODESET;
        m_allow_value_types_in_1_1 = DEFAULT_ALLOW_VALUE_TYPES_IN_1_1;
        m_enable_principal_service_context = DEFAULT_ENABLE_PRINCIPAL_SERVICE_CONTEXT;
        m_principal_service_context_id = DEFAULT_PRINCIPAL_SERVICE_CONTEXT_ID;
        m_interop_allow_null_strings = DEFAULT_INTEROP_ALLOW_NULL_STRINGS;

        ConfigListHolder string_list_holder =
            new ConfigListHolder();
        try
        {
        // When get_list returns true, the holder's array replaces the default list. Otherwise the
        // default is kept and a message is logged naming the key and the default's first entry,
        // GIOP.
        if (m_config.get_list("plugins:giop:message_server_binding_list",
                                 string_list_holder))
        {
            m_message_server_binding_list = string_list_holder.value;
            for (int i=0; i < m_message_server_binding_list.length; i++)
            {
            }
        } else {
            // This message is emitted only if the current filter has the 4 bit set. For example, a
            // filter of 6 gives 6 & 4 = 4, so the message is reported; a filter of 3 gives 0, so
            // it is dropped.
            log_message(101,
                (short) 4,
                GIOPEventMessages.CONFIG_VALUE_IGNORED_MSG,
                "plugins:giop:message_server_binding_list",
                DEFAULT_MESSAGE_SERVER_BINDING_LIST[0]);
            for (int i=0; i < m_message_server_binding_list.length; i++)
            {
            }
	}
        }
        catch(TypeMismatch ex) {}
	catch(org.omg.CORBA.SystemException ex) {}



        // One BooleanHolder is reused for every boolean key. Each field is copied from it only
        // inside the true branch of its own get_boolean call.
        BooleanHolder boolean_holder = new BooleanHolder();
        try
        {
        // This key sits under the plugins:codeset namespace, while the other boolean settings here
        // live under policies:giop:interop_policy.
        if (m_config.get_boolean("plugins:codeset:interop_allow_null_strings",
                                    boolean_holder))
        {
            m_interop_allow_null_strings = boolean_holder.value;
        }
        }
        catch(TypeMismatch ex) {}
	catch(org.omg.CORBA.SystemException ex) {}


        try
        {
        if (m_config.get_boolean("policies:giop:interop_policy:send_locate_request",
                                    boolean_holder))
        {
            m_send_locate_request = boolean_holder.value;
        }
        }
        catch(TypeMismatch ex) {}
	catch(org.omg.CORBA.SystemException ex) {}

        try
        {
        if (m_config.get_boolean("policies:giop:interop_policy:send_principal",
                                    boolean_holder))
        {
            m_send_principal = boolean_holder.value;
        }
        }
        catch(TypeMismatch ex) {}
	catch(org.omg.CORBA.SystemException ex) {}


        StringHolder string_holder = new StringHolder();
        try
        {
        // A configured default principal is stored as the string's bytes in the platform default
        // charset. Without the key, the shared DEFAULT_REQUESTING_PRINCIPAL array is used.
        // get_requesting_principal falls back to this value when reading the user.name property
        // throws.
        if (m_config.get_string("policies:giop:interop_policy:default_principal",
                                   string_holder))
        {
            m_default_principal = string_holder.value.getBytes();
        } else {
            m_default_principal = DEFAULT_REQUESTING_PRINCIPAL;
        }
        }
        catch(TypeMismatch ex) {}
	catch(org.omg.CORBA.SystemException ex) {}

        try
        {
        // Must run after the send_principal and default_principal lookups and before the block
        // below that reads it.
        if (m_config.get_boolean("policies:giop:interop_policy:retrieve_user_name_upfront",
                                    boolean_holder))
        {
            m_retrieve_user_name_upfront = boolean_holder.value;
        }
        }
        catch(TypeMismatch ex) {}
	catch(org.omg.CORBA.SystemException ex) {}

        // Establish the user name that will be sent in the principal 
        // service context.  We'll only do this here if we're supposed
        // to retrieve the name upfront.
        if (m_send_principal && m_retrieve_user_name_upfront) 
        {
            // Passing null skips the thread-context step in get_requesting_principal. The cached
            // principal is therefore the user.name property's bytes, or m_default_principal if
            // reading that property throws.
            m_requesting_principal = get_requesting_principal(null);
        }

        try
        {
        if (m_config.get_boolean("policies:giop:interop_policy:enable_principal_service_context",
                                    boolean_holder))
        {
            m_enable_principal_service_context = boolean_holder.value;
        }
        }
        catch(TypeMismatch ex) {}
	catch(org.omg.CORBA.SystemException ex) {}


        IntHolder int_holder = new IntHolder();
        try
        {
        // get_long fills an IntHolder because the CORBA long type maps to a Java int. The id
        // replaces DEFAULT_PRINCIPAL_SERVICE_CONTEXT_ID only when get_long returns true.
        if (m_config.get_long("policies:giop:interop_policy:principal_service_context_id",
                                    int_holder))
        {
            m_principal_service_context_id = int_holder.value;
        }
        }
        catch(TypeMismatch ex) {}
	catch(org.omg.CORBA.SystemException ex) {}

        try
        {
        if (m_config.get_boolean("policies:giop:interop_policy:negotiate_transmission_codeset",
                                    boolean_holder))
        {
            m_negotiate_transmission_codeset = boolean_holder.value;
        }
        }
        catch(TypeMismatch ex) {}
	catch(org.omg.CORBA.SystemException ex) {}


        try
        {
	// This is the last setting read. Any exception here leaves allow_value_types_in_1_1 at its
	// false default and does not affect the settings already loaded.
	if (m_config.get_boolean("policies:giop:interop_policy:allow_value_types_in_1_1",
                                    boolean_holder))
        {
            m_allow_value_types_in_1_1 = boolean_holder.value;
        }
        }
        catch(TypeMismatch ex) {}
	catch(org.omg.CORBA.SystemException ex) {}
    }


    /**
     * PerORBState interface methods.
     */

    /**
     * Called after the ORB instance has been fully initialised.
     * At this point, any server bindings for this ORB can be
     * instantiated.
     */
    public void init_complete()
    {
        // Delegates to the server factory manager, which holds the server-side interceptor factory
        // registered in the constructor.
        m_server_factory_manager.process_server_binding_list();
    }


    /**
     * Thread checker. We never add ourselves to the thread context
     * so we always return false.
     */
    public boolean in_invocation_context()
    {
        return false;
    }


    /**
     * Called as part of the server shutdown process. Nothing to do here.
     */
    public void shutdown_server()
    {
    }


    /**
     * Called as part of the client shutdown process.
     */
    public void shutdown_client()
    {
        // shutdown our factories and remove them from the system
        m_client_interceptor_factory.shutdown();
        // Factories are shut down first and then unregistered from the manager they were
        // registered with. The client-side ones go back to the binding manager, and the
        // server-side one to m_server_factory_manager.
        m_server_interceptor_factory.shutdown();
        m_bidir_client_interceptor_factory.shutdown();

        m_binding_manager.unregister_client_interceptor_factory(m_client_interceptor_factory);
        m_server_factory_manager.unregister_factory(m_server_interceptor_factory);

        m_binding_manager.unregister_client_interceptor_factory(m_bidir_client_interceptor_factory);
        m_binding_manager.unregister_client_interceptor_factory(m_bidir_gen3_client_interceptor_factory);

        // Uses the same service object and the same two tag literals as the registration in the
        // constructor.
        m_ior_manager.unregister_service(m_bidir_service);

        m_ior_manager.unregister_component_factory(1230266181);
        m_ior_manager.unregister_component_factory(3456);

        // only the bidirectional policy factories are unregistered here
        m_binding_manager.unregister_policy_factory(
            1230266236
        );
        m_binding_manager.unregister_policy_factory(
            1230266237
        );
        m_binding_manager.unregister_policy_factory(
            1230266238
        );
        m_binding_manager.unregister_policy_factory(
            1230266242
        );
    }


    /**
     * Called at the end of the entire shutdown process.
     */
    public void shutdown_complete()
    {
        // we don't need the filter events any more.
        m_filter_observer_registration.unregister();
    }


    /**
     * Every overload follows one pattern: test the mask, and only when it passes build the Any
     * parameters. A filtered-out message costs one AND and creates no Any objects. For example, a
     * filter of 6 with subsystem_id 2 gives 6 & 2 = 2 and the message is reported; with
     * subsystem_id 1 it gives 0 and nothing happens. This overload passes the shared empty array
     * instead of allocating one.
     */
    protected final void log_message(int correlated_minor, short subsystem_id, java.lang.String msgid)
    {
        if ((m_subsystem_filter & subsystem_id) != 0) {
            report_message(correlated_minor, subsystem_id, msgid, NO_EVENT_PARAMS);
        }
    }

    protected final void log_message(int correlated_minor, short subsystem_id, java.lang.String msgid,
                                     java.lang.String param_1)
    {
        if ((m_subsystem_filter & subsystem_id) != 0) {
            // Parameters are wrapped in call order as Any values created by this ORB. Strings go
            // in with insert_string and ints with insert_long, since the CORBA long type maps to a
            // Java int.
            org.omg.CORBA.Any [] event_params = new org.omg.CORBA.Any[1];
            event_params[0] = m_orb.create_any();
            event_params[0].insert_string(param_1);
            report_message(correlated_minor, subsystem_id, msgid, event_params);
        }
    }


    protected final void log_message(int correlated_minor, short subsystem_id, java.lang.String msgid,
                                     int param_1)
    {
        if ((m_subsystem_filter & subsystem_id) != 0) {
            org.omg.CORBA.Any [] event_params = new org.omg.CORBA.Any[1];
            event_params[0] = m_orb.create_any();
            event_params[0].insert_long(param_1);
            report_message(correlated_minor, subsystem_id, msgid, event_params);
        }
    }


    /**
     * Mixed overloads keep each Any's type matched to the Java parameter type, in order, so the
     * event log sees a string then a long here.
     */
    protected final void log_message(int correlated_minor, short subsystem_id, java.lang.String msgid,
                                     java.lang.String param_1, int param_2)
    {
        if ((m_subsystem_filter & subsystem_id) != 0) {
            org.omg.CORBA.Any [] event_params = new org.omg.CORBA.Any[2];
            event_params[0] = m_orb.create_any();
            event_params[0].insert_string(param_1);
            event_params[1] = m_orb.create_any();
            event_params[1].insert_long(param_2);
            report_message(correlated_minor, subsystem_id, msgid, event_params);
        }
    }


    protected final void log_message(int correlated_minor, short subsystem_id, java.lang.String msgid,
                                     java.lang.String param_1, int param_2, java.lang.String param_3)
    {
        if ((m_subsystem_filter & subsystem_id) != 0) {
            org.omg.CORBA.Any [] event_params = new org.omg.CORBA.Any[3];
            event_params[0] = m_orb.create_any();
            event_params[0].insert_string(param_1);
            event_params[1] = m_orb.create_any();
            event_params[1].insert_long(param_2);
            event_params[2] = m_orb.create_any();
            event_params[2].insert_string(param_3);
            report_message(correlated_minor, subsystem_id, msgid, event_params);
        }
    }


    protected final void log_message(int correlated_minor, short subsystem_id, java.lang.String msgid,
                                     java.lang.String param_1, java.lang.String param_2)
    {
        if ((m_subsystem_filter & subsystem_id) != 0) {
            org.omg.CORBA.Any [] event_params = new org.omg.CORBA.Any[2];
            event_params[0] = m_orb.create_any();
            event_params[0].insert_string(param_1);
            event_params[1] = m_orb.create_any();
            event_params[1].insert_string(param_2);
            report_message(correlated_minor, subsystem_id, msgid, event_params);
        }
    }


    protected final void log_message(int correlated_minor, short subsystem_id, java.lang.String msgid,
                                     java.lang.String param_1, int param_2, int param_3)
    {
        if ((m_subsystem_filter & subsystem_id) != 0) {
            org.omg.CORBA.Any [] event_params = new org.omg.CORBA.Any[3];
            event_params[0] = m_orb.create_any();
            event_params[0].insert_string(param_1);
            event_params[1] = m_orb.create_any();
            event_params[1].insert_long(param_2);
            event_params[2] = m_orb.create_any();
            event_params[2].insert_long(param_3);
            report_message(correlated_minor, subsystem_id, msgid, event_params);
        }
    }


    /**
     * Four Anys in the order string, long, long, string; the array length must equal the number of
     * inserted parameters.
     */
    protected final void log_message(int correlated_minor, short subsystem_id, java.lang.String msgid,
                                     java.lang.String param_1, int param_2, int param_3, java.lang.String param_4)
    {
        if ((m_subsystem_filter & subsystem_id) != 0) {
            org.omg.CORBA.Any [] event_params = new org.omg.CORBA.Any[4];
            event_params[0] = m_orb.create_any();
            event_params[0].insert_string(param_1);
            event_params[1] = m_orb.create_any();
            event_params[1].insert_long(param_2);
            event_params[2] = m_orb.create_any();
            event_params[2].insert_long(param_3);
            event_params[3] = m_orb.create_any();
            event_params[3].insert_string(param_4);
            report_message(correlated_minor, subsystem_id, msgid, event_params);
        }
    }


    protected final void log_message(int correlated_minor, short subsystem_id, java.lang.String msgid,
                                     java.lang.String param_1, java.lang.String param_2,
                                     int param_3, int param_4, java.lang.String param_5)
    {
        if ((m_subsystem_filter & subsystem_id) != 0) {
            org.omg.CORBA.Any [] event_params = new org.omg.CORBA.Any[5];
            event_params[0] = m_orb.create_any();
            event_params[0].insert_string(param_1);
            event_params[1] = m_orb.create_any();
            event_params[1].insert_string(param_2);
            event_params[2] = m_orb.create_any();
            event_params[2].insert_long(param_3);
            event_params[3] = m_orb.create_any();
            event_params[3].insert_long(param_4);
            event_params[4] = m_orb.create_any();
            event_params[4].insert_string(param_5);
            report_message(correlated_minor, subsystem_id, msgid, event_params);
        }
    }


    protected final void log_message(int correlated_minor, short subsystem_id, java.lang.String msgid,
                                     short param_1, java.lang.String param_2, int param_3)
    {
        if ((m_subsystem_filter & subsystem_id) != 0) {
            org.omg.CORBA.Any [] event_params = new org.omg.CORBA.Any[3];
            event_params[0] = m_orb.create_any();
            // This is the only overload whose first parameter is a short; it is inserted with
            // insert_short rather than insert_long.
            event_params[0].insert_short(param_1);
            event_params[1] = m_orb.create_any();
            event_params[1].insert_string(param_2);
            event_params[2] = m_orb.create_any();
            event_params[2].insert_long(param_3);
            report_message(correlated_minor, subsystem_id, msgid, event_params);
        }
    }


    protected final void log_message(int correlated_minor, short subsystem_id, java.lang.String msgid,
                                     java.lang.String param_1, java.lang.String param_2,
                                     java.lang.String param_3,int param_4)
    {
        if ((m_subsystem_filter & subsystem_id) != 0) {
            org.omg.CORBA.Any [] event_params = new org.omg.CORBA.Any[4];
            event_params[0] = m_orb.create_any();
            event_params[0].insert_string(param_1);
            event_params[1] = m_orb.create_any();
            event_params[1].insert_string(param_2);
            event_params[2] = m_orb.create_any();
            event_params[2].insert_string(param_3);
            event_params[3] = m_orb.create_any();
            event_params[3].insert_long(param_4);
            report_message(correlated_minor, subsystem_id, msgid, event_params);
        }
    }


    protected final void log_message(int correlated_minor, short subsystem_id, java.lang.String msgid,
                                     java.lang.String param_1, java.lang.String param_2, int param_3)
    {
        if ((m_subsystem_filter & subsystem_id) != 0) {
            org.omg.CORBA.Any [] event_params = new org.omg.CORBA.Any[3];
            event_params[0] = m_orb.create_any();
            event_params[0].insert_string(param_1);
            event_params[1] = m_orb.create_any();
            event_params[1].insert_string(param_2);
            event_params[2] = m_orb.create_any();
            event_params[2].insert_long(param_3);
            report_message(correlated_minor, subsystem_id, msgid, event_params);
        }
    }


    protected final void log_message(int correlated_minor, short subsystem_id, java.lang.String msgid,
                                     java.lang.String param_1, java.lang.String param_2,
                                     int param_3, java.lang.String param_4)
    {
        if ((m_subsystem_filter & subsystem_id) != 0) {
            org.omg.CORBA.Any [] event_params = new org.omg.CORBA.Any[4];
            event_params[0] = m_orb.create_any();
            event_params[0].insert_string(param_1);
            event_params[1] = m_orb.create_any();
            event_params[1].insert_string(param_2);
            event_params[2] = m_orb.create_any();
            event_params[2].insert_long(param_3);
            event_params[3] = m_orb.create_any();
            event_params[3].insert_string(param_4);
            report_message(correlated_minor, subsystem_id, msgid, event_params);
        }
    }


    protected final void log_message(int correlated_minor, short subsystem_id, java.lang.String msgid,
                                     java.lang.String param_1, java.lang.String param_2, java.lang.String param_3,
                                     java.lang.String param_4, int param_5)
    {
        if ((m_subsystem_filter & subsystem_id) != 0) {
            org.omg.CORBA.Any [] event_params = new org.omg.CORBA.Any[5];
            event_params[0] = m_orb.create_any();
            event_params[0].insert_string(param_1);
            event_params[1] = m_orb.create_any();
            event_params[1].insert_string(param_2);
            event_params[2] = m_orb.create_any();
            event_params[2].insert_string(param_3);
            event_params[3] = m_orb.create_any();
            event_params[3].insert_string(param_4);
            event_params[4] = m_orb.create_any();
            event_params[4].insert_long(param_5);
            report_message(correlated_minor, subsystem_id, msgid, event_params);
        }
    }


    /**
     * The largest overload, six parameters: four strings, then a long, then a string.
     */
    protected final void log_message(int correlated_minor, short subsystem_id, java.lang.String msgid,
                                     java.lang.String param_1, java.lang.String param_2, java.lang.String param_3,
                                     java.lang.String param_4,
                                     int param_5, java.lang.String param_6)
    {
        if ((m_subsystem_filter & subsystem_id) != 0) {
            org.omg.CORBA.Any [] event_params = new org.omg.CORBA.Any[6];
            event_params[0] = m_orb.create_any();
            event_params[0].insert_string(param_1);
            event_params[1] = m_orb.create_any();
            event_params[1].insert_string(param_2);
            event_params[2] = m_orb.create_any();
            event_params[2].insert_string(param_3);
            event_params[3] = m_orb.create_any();
            event_params[3].insert_string(param_4);
            event_params[4] = m_orb.create_any();
            event_params[4].insert_long(param_5);
            event_params[5] = m_orb.create_any();
            event_params[5].insert_string(param_6);
            report_message(correlated_minor, subsystem_id, msgid, event_params);
        }
    }


    protected final void log_message(int correlated_minor, short subsystem_id, java.lang.String msgid,
                                     int param_1, int param_2, int param_3, int param_4)
    {
        // Four ints, each inserted with insert_long in order.
        if ((m_subsystem_filter & subsystem_id) != 0) {
            org.omg.CORBA.Any [] event_params = new org.omg.CORBA.Any[4];
            event_params[0] = m_orb.create_any();
            event_params[0].insert_long(param_1);
            event_params[1] = m_orb.create_any();
            event_params[1].insert_long(param_2);
            event_params[2] = m_orb.create_any();
            event_params[2].insert_long(param_3);
            event_params[3] = m_orb.create_any();
            event_params[3].insert_long(param_4);
            report_message(correlated_minor, subsystem_id, msgid, event_params);
        }
    }


    /*
     * Passes the message straight on to the event log in the
     * calling thread.
     */
    private void report_message(
        int correlated_minor,
        short subsystem_id,
        String msgid,
        org.omg.CORBA.Any [] event_params
    )
    {
        // Always reports under the fixed subsystem name IT_GIOP, the same name used for the filter
        // lookup and the observer registration in the constructor.
        m_event_log.report_message(
            "IT_GIOP",
            correlated_minor,
            subsystem_id,
            msgid,
            event_params
        );
    }



    
    /*
     * Handy widget to fabricate requesting_principal strings in case
     * we don't have one from the ThreadContext.
     */
    private byte[] get_requesting_principal(
        com.gallerel.corba.IT_Binding.ThreadContext thread_context
    )
    {
        // Tries three sources in order. First the thread context, when one is given, through
        // GIOPPrincipalContext. If that yields null, the user.name system property as bytes.
        // Finally m_default_principal.
        byte[] requesting_principal = null;
        if (thread_context != null) 
        {
            requesting_principal =
                GIOPPrincipalContext.requesting_principal(thread_context);
        }
        if (requesting_principal == null) 
        {
            try 
            {
                // Any exception here selects m_default_principal. That includes a
                // NullPointerException when the property is unset and getProperty returns null,
                // and a SecurityException when access to the property is denied.
                requesting_principal = System.getProperty("user.name").getBytes();
            } 
            catch (Exception ex) 
            {
                requesting_principal = m_default_principal;
            }
        }
        
        return requesting_principal;
    }






    /**
     * Here are all of the variables we use. They'll be default
     * values (where available), or initially undefined.
     */

    /*
     * The ORB is held strongly.
     */
    private org.omg.CORBA.ORB m_orb;

    // this is tied into the specific ORB instance
    private com.gallerel.corba.IT_Binding.BindingManager m_binding_manager;
    /**
     * Looked up in the constructor and used for the code set factory search, component and service
     * registration, and their removal in shutdown_client.
     */
    private com.gallerel.corba.IT_IOR.IORManager m_ior_manager;
    private com.gallerel.corba.IT_WorkQueue.WorkQueue m_work_queue;
    private com.gallerel.corba.IT_IOR.CodeSetComponentFactory m_codeset_component_factory;
    /**
     * Never left null by the constructor's own steps, because a failed lookup is replaced with the
     * shared singleton.
     */
    private com.gallerel.corba.IT_CodeSet.Registry m_codeset_registry;


    private com.gallerel.corba.IT_Config.Configuration m_config;

    /**
     * The fields down to m_requesting_principal are written by load_configuration during
     * construction and afterwards only read through the accessors.
     */
    private java.lang.String[] m_message_server_binding_list;
    private boolean m_send_locate_request;
    private boolean m_send_principal;
    /**
     * Final fallback principal, from configuration or the shared built-in array.
     */
    private byte[] m_default_principal;
    private boolean m_retrieve_user_name_upfront;
    private boolean m_enable_principal_service_context;
    private int m_principal_service_context_id;
    private boolean m_negotiate_transmission_codeset;
    private boolean m_allow_value_types_in_1_1;
    private boolean m_interop_allow_null_strings;
    /**
     * Filled only when both send_principal and retrieve_user_name_upfront end up true; otherwise
     * it stays null.
     */
    private byte[] m_requesting_principal;

                                   
    /*
     * These are used as the dispatch table. They're indexed by GIOP
     * minor version.
     */
    private GIOPRequestWriter[] m_request_writers; 
    /**
     * Six arrays, each of length three and indexed by GIOP minor version 0 to 2, all filled in the
     * constructor.
     */
    private GIOPRequestProcessor[] m_request_processors;
    private GIOPLocateRequestWriter[] m_locate_request_writers;
    private GIOPRequestProcessor[] m_locate_request_processors;
    private GIOPReplyProcessor[] m_reply_processors;
    private GIOPReplyProcessor[] m_locate_reply_processors;

    /**
     * Event log used to output our messages, and the current filter
     * for our subsystem.
     */
    private com.gallerel.corba.IT_Logging.EventLog m_event_log;
    /**
     * Declared volatile so that a value written by FilterObserverImpl.notify_change is visible to
     * threads calling log_message without locking. A short field is written in one step, so
     * readers never see a partial value.
     */
    private volatile short m_subsystem_filter;
    private com.gallerel.corba.IT_Logging.FilterObserverRegistration m_filter_observer_registration;

    /**
     * Our per-ORB current instance.
     */
    private GIOPCurrentImpl m_current;

    /**
     * As above, but is used to track client-side bindings.
     */
    private GIOPBindingCurrentImpl m_binding_current; 


    /**
     * Per-ORB factories for our client-side and server-side interceptors
     */
    private GIOPClientInterceptorFactoryImpl m_client_interceptor_factory;   
    /**
     * Shut down and unregistered from m_server_factory_manager in shutdown_client.
     */
    private GIOPServerInMessageInterceptorFactoryImpl m_server_interceptor_factory;


    /**
     * Manager for the server-side GIOP factories.
     */
    private GIOPServerFactoryManagerImpl m_server_factory_manager;


    /**
     * Per-ORB interpreter for code set service contexts
     */
    private GIOPCodeSetServiceContextFactory m_codeset_service_context_factory;

    /**
     * Our BiDir service, client context and interceptor factories
     */
    private BiDirServiceImpl m_bidir_service;
    /**
     * Shared by m_bidir_service and returned by bidir_service_endpoint_manager().
     */
    private BiDirDestructionAwareServiceEndpointManagerImpl m_bidir_service_endpoint_manager;
    private BiDirOfferServiceContextFactory m_bidir_offer_service_context_factory;

    private BiDirStatefulClientInterceptorFactoryImpl m_bidir_client_interceptor_factory;
    /**
     * Registered and unregistered with the binding manager, but never returned by any accessor
     * here.
     */
    private BiDirGen3StatefulClientInterceptorFactoryImpl m_bidir_gen3_client_interceptor_factory;

    /**
     * Default configuration values for GIOPPerORBState so that the pluggable
     * works without errors even if the configuration is invalid.
     */
    private static final boolean DEFAULT_INTEROP_ALLOW_NULL_STRINGS = false;
    /**
     * When the configuration has no binding list, this array itself becomes
     * m_message_server_binding_list.
     */
    private static final java.lang.String[] DEFAULT_MESSAGE_SERVER_BINDING_LIST = {"GIOP"};
    private static final boolean DEFAULT_SEND_LOCATE_REQUEST = true;
    private static final boolean DEFAULT_SEND_PRINCIPAL = false;
    private static final boolean DEFAULT_RETRIEVE_USER_NAME_UPFRONT = true;
    /**
     * Converted to bytes with the platform default charset once, at class load.
     */
    private static final byte[] DEFAULT_REQUESTING_PRINCIPAL = "nobody".getBytes();
    private static final boolean DEFAULT_ENABLE_PRINCIPAL_SERVICE_CONTEXT = false;
    /**
     * Used both as the configuration default and as the return value of
     * default_service_context_id().
     */
    private static final int DEFAULT_PRINCIPAL_SERVICE_CONTEXT_ID = 1230266180;
    private static final boolean DEFAULT_NEGOTIATE_TRANSMISSION_CODESET = true;
    private static final boolean DEFAULT_ALLOW_VALUE_TYPES_IN_1_1 = false;


    /**
     * Shared empty parameter list for messages without parameters.
     */
    private static final org.omg.CORBA.Any[] NO_EVENT_PARAMS = new org.omg.CORBA.Any[0];

    /**
     * a simple inner class to handle filter changes for us.
     */
    private class FilterObserverImpl extends org.omg.CORBA.LocalObject implements com.gallerel.corba.IT_Logging.FilterObserver
    {
        /**
         * Ignores the subsystem_id argument. The observer was registered under IT_GIOP, and each
         * call replaces the whole mask with the new filter.
         */
        public void notify_change(
            java.lang.String subsystem_id,
            short filter
        )
        {
            m_subsystem_filter = filter;
        }
    }
}
