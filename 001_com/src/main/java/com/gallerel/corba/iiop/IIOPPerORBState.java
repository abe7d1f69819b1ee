package com.gallerel.corba.iiop;

import com.gallerel.corba.IT_CodeSet.Registry;
import com.gallerel.corba.IT_CodeSet.RegistryHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_GIOP_Binding.ServerFactoryManager;
import com.gallerel.corba.IT_IOR.CodeSetComponentFactory;
import com.gallerel.corba.IT_IOR.CodeSetComponentFactoryHelper;
import com.gallerel.corba.IT_IOR.ComponentFactory;
import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.OrbixWeb;
import com.gallerel.corba.atli_protocol.ip.PerORBState;
import com.gallerel.corba.codeset.CodeSetRegistryImpl;
import com.gallerel.corba.util.OrbServicesUtility;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.DoubleHolder;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;

public class IIOPPerORBState extends PerORBState
{
    //
    // Private member data.
    //

    // Buffer size to use in GIOP Message creation.
    private static final int DEFAULT_BUFFER_SIZE = 16 * 1024;

    // Defaults for GIOP versions that can be sent and received by the ORB (258 is GIOP 1.2).
    private static final int DEFAULT_SERVER_VERSION_POLICY = 258;
    private static final int DEFAULT_CLIENT_VERSION_POLICY = 258;

    // Default preference for negotiating the transmission code set.
    private static final boolean DEFAULT_NEGOTIATE_TRANSMISSION_CODESET = true;


    //
    // GIOP Server Factory Manager for IIOP.
    //
    private ServerFactoryManager m_server_factory_manager;


    //
    // IOR Factory (IOR Specific) for handling IIOP Code Set Component
    //
    private CodeSetComponentFactory m_codeset_component_factory;


    //
    // IIOP IOR specific service object.
    //
    private com.gallerel.corba.IT_IOR.Service m_service;


    //
    // IT_CodeSet Registry.
    //
    private Registry m_codeset_registry;


    //
    // IIOP Client Interceptor factory
    //
    private IIOPClientInterceptorFactoryImpl m_client_interceptor_factory;

    // Version policies for IIOP Client and Server sides.
    private int m_server_version_policy;
    private int m_client_version_policy;

    // Whether the transmission code set is negotiated with the peer.
    private boolean m_negotiate_transmission_codeset;


    /**
     * Default constructor.
     */
    public IIOPPerORBState ()
    {
    }


    /**
     * Order matters here: the code set component factory is required before anything is
     * registered, configuration is loaded before the client interceptor factory is created, and
     * the factory and IOR service are registered before the code set registry is resolved.
     */
    protected IIOPPerORBState (final org.omg.CORBA.ORB orb,
                               final String orb_name,
                               final String protocol_id_string)
    {
        // The superclass supplies orb(), ior_manager(), configuration(), binding_manager() and
        // log_message(), which everything below relies on.
        super (orb, orb_name, protocol_id_string);

        // Log that the plug-in is being loaded.
        log_message (208,
                     (short) 2,
                     IIOPEventMessages.IIOP_PLUGIN_LOADING_MSG,
                     "IT_IIOP_TLS".equals (protocol_id_string)
                        ? "IIOP_TLS"
                        : "IIOP",
                     OrbixWeb.ORB (orb ()).it_orb_id ());


        // Obtain the GIOP Server Factory Manager.
        m_server_factory_manager = OrbServicesUtility.get_giop_server_factory_manager (orb ());

        // Obtain IOR Specific IIOP CodeSet Component Factory.
        ComponentFactory component_factory = ior_manager ().find_component_factory (1);

        // A narrow failure is swallowed here because the null check below turns it into an
        // INITIALIZE exception, as it also does when no factory is registered for id 1.
        try
        {
            m_codeset_component_factory = CodeSetComponentFactoryHelper.narrow (component_factory);
        }
        catch (BAD_PARAM ex)
        {
            // Ignore, IOR Specific CodeSet Component Factory could not be found.
        }

        // Fails ORB initialisation, with COMPLETED_NO, when the code set component factory cannot
        // be obtained; nothing has been registered yet at this point.
        if (m_codeset_component_factory == null)
        {
            throw new INITIALIZE (IIOPExceptionMessages.CANT_FIND_IT_IOR_MESSAGE,
                                  1230242560,
                                  CompletionStatus.COMPLETED_NO);
        }

        // Check configuration for non-default Version policies and preference for negotiating
        // the transmission code set.
        load_iiop_configuration (orb_name);

        // Create the IIOP Client Interceptor Factory
        m_client_interceptor_factory = create_client_interceptor_factory ();

        // Register the Client interceptor factory so that it can handle client side communications.
        register_client_interceptor_factories ();

        // Create the IIOP IOR Service and register it with the IOR manager.
        m_service = create_ior_service ();
        ior_manager ().register_service (m_service);

        // Obtain IT_CodeSet Registry.
        try
        {
            // Either InvalidName or a SystemException from the lookup leaves the registry null and
            // falls through to the shared default.
            m_codeset_registry = RegistryHelper.narrow (orb ().resolve_initial_references ("IT_CodeSet_Registry"));
        }
        catch (InvalidName ex)
        {
            // IT_CodeSet Registry is not available, fall back below.
        }
        catch (SystemException ex)
        {
            // IT_CodeSet Registry is not available, fall back below.
        }


        // After this block m_codeset_registry is never null.
        if (m_codeset_registry == null)
        {
            // Still no Registry - use the shared default Registry.
            m_codeset_registry = CodeSetRegistryImpl.singleton ();
        }
    }


    public String toString ()
    {
        return ("IIOPPerORBState for ORB - "
                + orb ().toString ());
    }

    // Public accessor methods
    public final ServerFactoryManager server_factory_manager ()
    {
        return m_server_factory_manager;
    }

    public final CodeSetComponentFactory codeset_component_factory ()
    {
        return m_codeset_component_factory;
    }

    final Registry get_codeset_registry ()
        // Package-scope getter for Registry
    {
        return m_codeset_registry;
    }


    /**
     * 16 * 1024 gives 16384 bytes, and the value does not depend on configuration.
     */
    public final int default_buffer_size_default ()
    {
        return DEFAULT_BUFFER_SIZE;
    }

    /**
     * 256, 257 and 258 encode GIOP 1.0, 1.1 and 1.2 as major * 256 + minor; for example 1.2 gives
     * 1 * 256 + 2 = 258.
     */
    public final int server_version_policy ()
    {
        return m_server_version_policy;
    }

    public final int client_version_policy ()
    {
        return m_client_version_policy;
    }

    public final boolean negotiate_transmission_codeset ()
    {
        return m_negotiate_transmission_codeset;
    }


    /**
     * The orb has finished initializing.
     */
    public void init_complete ()
    {
        super.init_complete ();
    }

    /**
     * Determine whether the current thread is in an invocation context.
     */
    public boolean in_invocation_context ()
    {
        return super.in_invocation_context ();
    }


    /**
     * Shutdown the server protocol stack.
     */
    public void shutdown_server ()
    {
        super.shutdown_server ();
    }


    /**
     * Shutdown the client protocol stack.
     */
    public void shutdown_client ()
    {
        // Clean up the Client IIOP Interceptor Factory.
        m_client_interceptor_factory.shutdown ();
        // Unregister the Client IIOP Interceptor Factory from the Binding Manager.
        binding_manager ().unregister_client_interceptor_factory (m_client_interceptor_factory);

        // Unregister the IIOP IOR Service.
        ior_manager ().unregister_service (m_service);

        // Runs after the IIOP factory and service are unregistered, so the superclass shuts down
        // with the IIOP parts already removed.
        super.shutdown_client ();
    }


    public void shutdown_complete ()
    {
        super.shutdown_complete ();
    }


    /**
     * Overridable, for example by a TLS variant; it is called from the constructor, so an override
     * runs before the subclass's own fields are initialised.
     */
    protected IIOPClientInterceptorFactoryImpl create_client_interceptor_factory ()
    {
        return new IIOPClientInterceptorFactoryImpl (this);
    }


    protected com.gallerel.corba.IT_IOR.Service create_ior_service ()
    {
        return new IIOPServiceImpl (this);
    }


    // Register the client side interceptor factories.
    protected void register_client_interceptor_factories ()
    {
        binding_manager ().register_client_interceptor_factory (m_client_interceptor_factory);
    }


    /**
     * Resets every setting to its default first, so a setting that is absent, of the wrong type or
     * unreadable keeps its default.
     */
    private void load_iiop_configuration (final String orb_name)
        // Check configuration for non-default Version policies and preference for negotiating
        // the transmission code set.
    {

        // Set the default Server and Client Version Policies and preference for negotiating the
        // data transmission code set.
        m_server_version_policy = DEFAULT_SERVER_VERSION_POLICY;
        // The client side accepts 1.0 (256), but the server side rejects it.
        m_client_version_policy = DEFAULT_CLIENT_VERSION_POLICY;
        m_negotiate_transmission_codeset = DEFAULT_NEGOTIATE_TRANSMISSION_CODESET;


        // Construct the ORB specific configuration names for the Version policies.
        final String server_version_policy_namespace = "policies:" + orb_name + ":server_version_policy";
        // The version policies are scoped per ORB name, while the code set negotiation setting
        // below is global.
        final String client_version_policy_namespace = "policies:" + orb_name + ":client_version_policy";

        // Global configuration name for the transmission code set negotiation preference.
        final String negotiate_transmission_codeset_namespace = "policies:giop:interop_policy:negotiate_transmission_codeset";

        IntHolder int_value = new IntHolder ();
        BooleanHolder boolean_value = new BooleanHolder ();
        DoubleHolder double_value = new DoubleHolder ();
        StringHolder string_value = new StringHolder ();


        // Try to read the server_version_policy as a double.
        try
        {
            // The value is scaled by 10 and truncated to an int, so 1.2 becomes 12. Cases 100, 110
            // and 120 also accept 10.0, 11.0 and 12.0. A value such as 1.15 truncates to 11, and
            // 1.19 can land on 11 because of floating point rounding.
            if (configuration ().get_double (server_version_policy_namespace, double_value) == true)
            {
                boolean value_ignored = false;

                // 1.0 is not accepted for the server side; it falls back to 1.2 (258).
                switch ((int) (double_value.value * 10.0))
                {
                    // A server policy of 1.0 is stored as 258 and logged as ignored.
                    case 10:
                    case 100:
                        m_server_version_policy = 258;
                        value_ignored = true; // value ignored
                        break;
                    case 11:
                    case 110:
                        m_server_version_policy = 257;
                        break;
                    case 12:
                    case 120:
                        m_server_version_policy = 258;
                        break;
                    default:
                        m_server_version_policy = 258;
                        value_ignored = true; // value ignored
                }

                // Log value ignored message - if necessary.
                if (value_ignored)
                {
                    // Tell the customer that their specified value for property has been ignored.
                    log_message (100,
                                 (short) 16,
                                 IIOPEventMessages.CONFIG_VALUE_IGNORED_MSG,
                                 "server_version_policy",
                                 "! ( 1.1 || 1.2 )");
                }
            }
        }
        catch (TypeMismatch exception)
        {
            // Ignore
        }
        catch (SystemException exception)
        {
            // Ignore
        }

        // Try to read the client_version_policy as a double.
        try
        {
            // double_value is reused from the server read. This is harmless only because its value
            // is read only when get_double returns true.
            if (configuration ().get_double (client_version_policy_namespace, double_value) == true)
            {
                // Unrecognised values fall back to 1.2 (258).
                boolean value_ignored = false;

                // Uses the same scale-by-10 decoding as the server policy, but here 1.0 is
                // accepted.
                switch ((int) (double_value.value * 10.0))
                {
                    case 10:
                    case 100:
                        m_client_version_policy = 256;
                        break;
                    case 11:
                    case 110:
                        m_client_version_policy = 257;
                        break;
                    case 12:
                    case 120:
                        m_client_version_policy = 258;
                        break;
                    default:
                        m_client_version_policy = 258;
                        value_ignored = true; // value ignored
                }
                // Log value ignored message - if necessary.
                if (value_ignored)
                {
                    // Tell the customer that their specified value for property has been ignored.
                    log_message (100,
                                 (short) 16,
                                 IIOPEventMessages.CONFIG_VALUE_IGNORED_MSG,
                                 "client_version_policy",
                                 "! ( 1.0 || 1.1 || 1.2 )");
                }
            }
        }
        catch (TypeMismatch exception)
        {
            // Ignore
        }
        catch (SystemException exception)
        {
            // Ignore
        }

        try
        {
            // Look for the *global* negotiate transmission code set setting preference.
            if (configuration ().get_boolean (negotiate_transmission_codeset_namespace, boolean_value) == true)
            {
                // Overwrites the default only when the key exists and holds a boolean.
                m_negotiate_transmission_codeset = boolean_value.value;
            }
        }
        catch (TypeMismatch exception)
        {
            // Ignore
        }
        catch (SystemException exception)
        {
            // Ignore
        }
    }
}
