/*
 * Builds and holds the per-ORB state for the TLS-secured IIOP transport on top of the plain IIOP
 * state. The constructor runs a fixed sequence. It resolves the configuration, URL registry and
 * TLS transport references, reads the IIOP 1.0 client flag, loads the log message bundle, acquires
 * a license and checks plugin order. It then publishes the event logger, initialises the tls and
 * corba_security plugins, and registers policy factories, the it_iiops URL protocol and a server
 * checker interceptor factory. Overridden factory methods give the base class TLS-specific client
 * interceptors, the IOR service and pool adapters, and the shutdown methods unregister the
 * interceptor factories registered here. License, plugin-order, plugin-loading and
 * transport-resolution failures surface as INITIALIZE with COMPLETED_NO.
 */
package com.gallerel.corba.iiop.tls;

import com.gallerel.corba.IT_ATLI2.Pool;
import com.gallerel.corba.IT_ATLI2_TLS.TLSTransport;
import com.gallerel.corba.IT_ATLI2_TLS.TLSTransportHelper;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.corba.IT_URL.Registry;
import com.gallerel.corba.IT_URL.RegistryHelper;
import com.gallerel.corba.IT_URL.RegistryPackage.EntryAlreadyExists;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.OrbixWeb;
import com.gallerel.corba.art.CoreExceptionMessages;
import com.gallerel.corba.atli_protocol.ip.PoolAdapter;
import com.gallerel.corba.iiop.IIOPClientInterceptorFactoryImpl;
import com.gallerel.corba.iiop.IIOPPerORBState;
import com.gallerel.corba.licensing.LicenseImpl;
import com.gallerel.corba.security.security_admin.SecureInvocationPolicyFactoryImpl;
import com.gallerel.corba.security.security_level2.EstablishTrustPolicyFactoryImpl;
import com.gallerel.corba.security.security_level2.InvocationCredentialsPolicyFactoryImpl;
import com.gallerel.corba.security.security_level2.QOPPolicyFactoryImpl;
import com.gallerel.corba.tls.IIOPTLSPolicyUtility;
import com.gallerel.corba.tls.TLSPoolAdapter;
import com.gallerel.corba.tls.policies.AllowUnauthenticatedClientsPolicyFactoryImpl;
import com.gallerel.corba.tls.policies.CertConstraintsPolicyFactoryImpl;
import com.gallerel.corba.tls.policies.CertValidatorPolicyFactoryImpl;
import com.gallerel.corba.tls.policies.LoadBalancingPolicyFactoryImpl;
import com.gallerel.corba.tls.policies.MaxChainLengthPolicyFactoryImpl;
import com.gallerel.corba.tls.policies.MechanismPolicyFactoryImpl;
import com.gallerel.corba.tls.policies.SessionCachingPolicyFactoryImpl;
import com.gallerel.corba.tls.policies.TrustedCAListPolicyFactoryImpl;
import com.gallerel.corba.tls.policies.UseExternalCertStorePolicyFactoryImpl;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.SecurityLevel2.SecurityManagerHelper;

public class IIOPTLSPerORBState extends IIOPPerORBState
{
    // Initial reference name of the TLS transport
    private static final String TLS_TRANSPORT_NAME = "IT_TLSTransport2";

    /**
     * Resolved lazily and stays null if the initial reference name is not registered, so code that
     * needs it calls resolve_tls_transport first.
     */
    private TLSTransport m_tls_transport;
    private Registry m_url_registry;

    /**
     * Set only by register_client_interceptor_factories; shutdown_client shuts it down and
     * unregisters it.
     */
    private TLSColocClientInterceptorFactoryImpl m_coloc_client_interceptor_factory;

    /**
     * Stays null when the log resource bundle cannot be found, which turns both log_tls_message
     * overloads into no-ops.
     */
    private ResourceBundle m_bundle;
    private Configuration m_config;
    /**
     * False unless the configuration holds a boolean true for this plugin's
     * enable_iiop_1_0_client_support entry.
     */
    private boolean m_enable_iiop_1_0_support;
    private org.omg.SecurityLevel2.SecurityManager m_security_manager;
    private IIOPTLSPolicyUtility m_iiop_tls_policy_utility;
    private CheckerServerRequestInterceptorFactory m_server_checker_interceptor_factory;
    /**
     * Caches only a positive result of is_csi_plugin_loaded; while false, every call rescans the
     * initial services list.
     */
    private boolean m_csi_plugin_loaded;

    /**
     * Leaves every field at its default and runs none of the initialisation steps the other
     * constructor performs.
     */
    public IIOPTLSPerORBState()
    {
    }

    public IIOPTLSPerORBState( ORB orb,
                               String orb_plugin_name,
                               String poa_library_name )
    {
        super(orb, orb_plugin_name, poa_library_name);

        // Must run first: load_iiop_tls_configuration and the plugin loaders read m_config, and
        // register_corbalocs_protocol uses m_url_registry.
        resolve_initial_references();
	load_iiop_tls_configuration(orb_plugin_name);
	load_logging_resource_bundle();
        acquire_license();
	validate_orb_plugin_list();

        // Publish the event logger under the IT_TLS_EventLog service name.
        OrbixWeb.ORB(orb).it_register_initial_reference("IT_TLS_EventLog",
                                                        get_event_logger(),
                                                        false);

	load_tls_plugin();
        load_corba_security_plugin();

        // Created before register_policy_factories because the Secure Invocation policy factory is
        // handed this utility.
        m_iiop_tls_policy_utility = new IIOPTLSPolicyUtility( orb() );
        register_policy_factories( orb_plugin_name );
        register_corbalocs_protocol();
        register_server_interceptor_factories();        
    }

    public String toString()
    {
        return "IIOP-TLS PerORBState for ORB - " + orb().toString();
    }

    /**
     * IIOPTLSProfileIterator casts its ORB state to this class and calls this to decide whether a
     * profile that is not IIOP 1.1 may be retried as IIOP 1.0.
     */
    boolean is_iiop_1_0_client_support_enabled()
    {
        return m_enable_iiop_1_0_support;
    }

    public IIOPTLSPolicyUtility iiop_tls_policy_utility()
    {
        return m_iiop_tls_policy_utility;
    }

    protected IIOPClientInterceptorFactoryImpl create_client_interceptor_factory()
    {
        return new IIOPTLSClientInterceptorFactoryImpl( this );
    }

    protected CheckerServerRequestInterceptorFactory create_server_checker_interceptor_factory() 
    {
        return new CheckerServerRequestInterceptorFactory(this);

    }

    protected Service create_ior_service()
    {
        return new IIOPTLSServiceImpl( this );
    }

    protected void register_client_interceptor_factories()
    {
        super.register_client_interceptor_factories();

        m_coloc_client_interceptor_factory = new TLSColocClientInterceptorFactoryImpl();
        binding_manager().register_client_interceptor_factory( m_coloc_client_interceptor_factory );
    }

    /**
     * The factory stored here is the one shutdown_server later unregisters, so replacing the field
     * without unregistering would leave the old factory registered.
     */
    protected void register_server_interceptor_factories()
    {
        // This is called by the constructor
        m_server_checker_interceptor_factory = create_server_checker_interceptor_factory();
        binding_manager().register_server_request_interceptor_factory(m_server_checker_interceptor_factory);
    }


    /**
     * Retries resolution because the constructor's attempt leaves the transport null when the name
     * is not registered; the pool is sized by the base class's min and max pool thread settings.
     */
    protected PoolAdapter create_pool_adapter( EffectivePolicySet policies, WorkQueue wq )
    {
        resolve_tls_transport();
        Pool pool = m_tls_transport.create_pool( wq,
                                                 min_pool_threads(),
                                                 max_pool_threads() );
        return new TLSPoolAdapter( orb(), pool, m_tls_transport, iiop_tls_policy_utility() );
    }

    public void shutdown_server()
    {
        // Unregisters the checker factory before the base class shuts the server side down.
        binding_manager().unregister_server_request_interceptor_factory(m_server_checker_interceptor_factory);

	super.shutdown_server();
    }

    public void shutdown_client()
    {
	// The base class shutdown runs first here, the reverse of shutdown_server, and only then is
	// the colocated factory shut down and unregistered.
	super.shutdown_client();
	m_coloc_client_interceptor_factory.shutdown();
        binding_manager().unregister_client_interceptor_factory(m_coloc_client_interceptor_factory);
    }

    public void shutdown_complete()
    {
	super.shutdown_complete();
    }

    // Logging message
    public final void log_tls_message( int corba_message_id,
				       short log_level )
    {
	// The message text is looked up in the bundle by the id's decimal string, so id 42 uses key
	// "42"; a missing bundle or key drops the message without error.
	if( m_bundle != null )
	{
	    try
	    {
		log_message( corba_message_id,
			     log_level,
			     m_bundle.getString(String.valueOf(corba_message_id)) );
	    }
	    catch( MissingResourceException ex )
	    {
		// if we cant find the resource, assume
		// that it is just not defined.
	    }
	}
    }

    public final void log_tls_message( int corba_message_id,
				       short log_level,
				       String extra_text )
    {
	// Same lookup as the two-argument overload, with extra_text passed through to log_message
	// alongside the bundle text.
	if( m_bundle != null )
	{
	    try
	    {
		log_message( corba_message_id,
			     log_level,
			     m_bundle.getString(String.valueOf(corba_message_id)),
			     extra_text );
	    }
	    catch( MissingResourceException ex )
	    {
		// if we cant find the resource, assume
		// that it is just not defined.
	    }
	}
    }

    protected boolean is_csi_plugin_loaded()
    {
        if(m_csi_plugin_loaded){
            return m_csi_plugin_loaded;
        }
        // Scans every initial service name for "IT_CSI", skipping null entries; a match sets the
        // cached flag so later calls return immediately.
        String list[] = orb().list_initial_services();
        for(int i = 0; i < list.length;i++)
        {
            if((list[i] != null) && list[i].equals("IT_CSI")) {
                m_csi_plugin_loaded = true;
            }
        }
        return m_csi_plugin_loaded;
    }

    private void resolve_initial_references()
    {
        try
	    {
	        // Resolution failures are swallowed, leaving m_config null.
	        m_config = ConfigurationHelper.narrow(orb().resolve_initial_references("IT_Configuration"));
	    }
        catch( InvalidName e ){}
        catch( Exception e ){}

	try
	    {
	        // Failure here leaves m_url_registry null.
	        m_url_registry = RegistryHelper.narrow(orb().resolve_initial_references("IT_URLRegistry"));
	    }
	catch( InvalidName e ){}
        catch( Exception e ){} 

	resolve_tls_transport();
    }

    private void resolve_tls_transport()
    {
        // Only resolves while the field is null, so calls after a successful resolution do
        // nothing.
        if( m_tls_transport == null )
	{
	    try
	    {
		m_tls_transport = TLSTransportHelper.narrow( orb().resolve_initial_references( TLS_TRANSPORT_NAME ) );
	    }
	    catch( InvalidName e )
	    {
            }
            catch( Exception e )
            {
                // An unregistered name (InvalidName) is tolerated above, but any other failure
                // while resolving or narrowing aborts initialisation.
                throw new INITIALIZE( e.getMessage(), 0x49540A40, CompletionStatus.COMPLETED_NO );
            }
        }
    }

    private void load_iiop_tls_configuration( String orb_plugin_name )
    {
	String config_name;
	// load the IIOP 1.0 client support flag
	BooleanHolder iiop_1_0_support  = new BooleanHolder();

	// For the plugin name "iiop_tls" this key is
	// "plugins:iiop_tls:enable_iiop_1_0_client_support".
	config_name = "plugins:" + orb_plugin_name + ":enable_iiop_1_0_client_support";

	try
	{
	    // The holder value is used only when get_boolean reports the entry was found; an absent
	    // entry or a TypeMismatch both leave the flag false.
	    if( m_config.get_boolean( config_name, iiop_1_0_support ) )
	    {
		m_enable_iiop_1_0_support = iiop_1_0_support.value;
	    }
	    else
	    {
		m_enable_iiop_1_0_support = false;
	    }
	}
	catch(TypeMismatch e)
	{
	    m_enable_iiop_1_0_support = false;
	}
    }

    private void load_logging_resource_bundle()
    {
	// Logging resource bundle
	final String RESOURCE_NAME = "com.gallerel.corba.iiop.tls.LogMessageResource";

	try
	{
	    // Uses the JVM's default locale; a missing bundle leaves m_bundle null instead of failing
	    // initialisation.
	    m_bundle = ResourceBundle.getBundle( RESOURCE_NAME, Locale.getDefault() );
	}
	catch( MissingResourceException e )
	{
	    // ignore
	}
    }

    private void acquire_license()
    {
        LicenseImpl license = new LicenseImpl();
	// An empty result from acquire_licenses means no license was granted, which stops ORB
	// initialisation for this plugin.
	if( license.acquire_licenses( orb(), "OrbixJART", "iiop_tls", (short)6,
				      (short)(~0), 1, null ).length < 1 )
	{
	    final String message = CoreExceptionMessages.NO_LICENSE_AVAILABLE_MSG + " (for iiop_tls)";
	    final int minor_code = 0x4954010F;
	    throw new INITIALIZE( message, minor_code, CompletionStatus.COMPLETED_NO );
	}
    }

    // Ensure that certain ordering rules in the plugin list are obeyed.
    private void validate_orb_plugin_list()
    {
	final String ORB_PLUGINS = "orb_plugins";

	// check that the ORB plugins are ok: iiop must not
	// follow iiop_tls. throw an exception
	// if the list is wrong.
        
	// Get the plugin configuration list for the ORB.
	ConfigListHolder plugin_list = new ConfigListHolder();
	try
	{
	    // If orb_plugins is not configured, get_list returns false and no order check is made.
	    if(this.configuration().get_list( ORB_PLUGINS, plugin_list))
	    {
		// iterate through the list and fail if iiop
		// appears after iiop_tls.
		int index;        
		boolean tls_found = false;
		// Any "iiop" after an earlier "iiop_tls" fails; for example ["iiop", "iiop_tls"] passes
		// but ["iiop_tls", "iiop"] throws. Other plugin names are ignored.
		for (index = 0; index < plugin_list.value.length; index++)
		{
		    if("iiop_tls".equals(plugin_list.value[index]))
		    {
			tls_found = true;
		    }
		    else
		    {
			if ("iiop".equals(plugin_list.value[index]) && tls_found)
			{
			    // incorrect plugin list
            
			    final int MINOR_CODE = 0x4954010A;
			    final String exception_string = IIOPTLSExceptionMessages.getMessage( "INVALID_PLUGIN_ORDER", new Object[0] );
			    throw new INITIALIZE( exception_string, MINOR_CODE, CompletionStatus.COMPLETED_NO );
			}
		    }
		}
	    }
	}
	catch ( TypeMismatch tm )
	{
	    // A non-list orb_plugins value is reported with the same minor code as a bad plugin order.
	    throw new INITIALIZE(tm.getMessage(), 0x4954010A, CompletionStatus.COMPLETED_NO);
	}
    }

    private void load_tls_plugin()
    {
	boolean plugin_initialized = false;
	// Passes the configuration resolved earlier; a false return aborts initialisation.
	plugin_initialized = OrbixWeb.ORB(orb()).init_plugin("tls", m_config);
	if( !plugin_initialized )
	    {
		throw new INITIALIZE( "Error loading CORBA security plugin", 0x49540300, CompletionStatus.COMPLETED_NO );
	    }
    }

    // Loads the CORBA security plugin and resolves the security manager.
    private void load_corba_security_plugin()
    {
	boolean plugin_initialized = false;
	plugin_initialized = OrbixWeb.ORB(orb()).init_plugin( "corba_security", m_config );
	if( !plugin_initialized )
	{
	    throw new INITIALIZE( "Error loading CORBA security plugin", 0x49540300, CompletionStatus.COMPLETED_NO );
	}

	try
	{
	    // A failure to resolve or narrow the security manager is swallowed and leaves the field
	    // null.
	    m_security_manager = SecurityManagerHelper.narrow(orb().resolve_initial_references("SecurityManager"));
	}
	catch( InvalidName e ){}
        catch( Exception e ){}
    }

    /**
     * Registers the factory with the binding manager and records that the policy type is specific
     * to the given protocol id; every call in this class passes the same value for both.
     */
    private void register_policy_factory( int protocol_id,
                                          int policy_id,
                                          PolicyFactory pf )
    {
	binding_manager().register_policy_factory( policy_id, pf );
	IIOPTLSPolicyUtility.register_protocol_specific_policy_type( policy_id, protocol_id );
    }

    private void register_policy_factories( String orb_plugin_name )
    {
	// For each policy, create and register a policy factory with the
	// the binding manager. Then use the IIOPTLSPolicyUtility
	// to register that the IIOPTLS protocol works with that
	// policy ...
	{
	    // Max Chain Length
	    int protocol = 1230266183;
	    int policy_type = 1230266183;
	    PolicyFactory pf = new MaxChainLengthPolicyFactoryImpl( orb_plugin_name, policy_type );
	    register_policy_factory( protocol, policy_type, pf );
	}

	{
	    // Trusted CA List
	    int protocol = 1230266185;
	    int policy_type = 1230266185;
	    PolicyFactory pf = new TrustedCAListPolicyFactoryImpl( orb(),
									orb_plugin_name,
									policy_type );
	    register_policy_factory( protocol, policy_type, pf );
	}

	{
	    // Certificate Constraints
	    int protocol = 1230266186;
	    int policy_type = 1230266186;
	    PolicyFactory pf = new CertConstraintsPolicyFactoryImpl( orb_plugin_name,
									   policy_type );
	    register_policy_factory( protocol, policy_type, pf );
	}

	{
	    // Certificate Validator
	    int protocol = 1230266182;
	    int policy_type = 1230266182;
	    PolicyFactory pf = new CertValidatorPolicyFactoryImpl( policy_type );
	    register_policy_factory( protocol, policy_type, pf );
	}

	{
	    // Session Caching Policy
	    int protocol = 1230266184;
	    int policy_type = 1230266184;
	    PolicyFactory pf = new SessionCachingPolicyFactoryImpl( orb_plugin_name,
									  policy_type );
	    register_policy_factory( protocol, policy_type, pf );
	}

	{
	    // Allow Unauthenticated Clients Policy
	    int protocol = 1230266187;
	    int policy_type = 1230266187;
	    PolicyFactory pf = new AllowUnauthenticatedClientsPolicyFactoryImpl( orb_plugin_name,
										       policy_type );
	    register_policy_factory( protocol, policy_type, pf );
	}

	{
	    // Load Balancing Policy
	    // This is unique and so key is the PID and we use
	    // the binding manager's version.
	    int policy_type = 1230266261;
	    PolicyFactory pf = new LoadBalancingPolicyFactoryImpl( orb_plugin_name );
	    binding_manager().register_policy_factory( policy_type, pf );
	}

	{
	    // Use External Certificate Store Policy
	    // This is unique and so key is the PID and we use
	    // the binding manager's version.
	    int policy_type = 1230266246;
	    PolicyFactory pf = new UseExternalCertStorePolicyFactoryImpl( orb_plugin_name );
	    binding_manager().register_policy_factory( policy_type, pf );
	}

	{
	    // Secure Invocation Policy
	    int[] policy_types = { 8,
				   9 };
	    // One factory instance serves both policy types 8 and 9, so it is registered twice, once
	    // per type.
	    PolicyFactory pf = new SecureInvocationPolicyFactoryImpl( orb_plugin_name,
										policy_types,
										m_iiop_tls_policy_utility );
	    register_policy_factory( 8,
					  8,
					  pf );
	    register_policy_factory( 9,
					  9,
					  pf );
	}

	{
	    // QOPPolicy
	    int protocol = 15;
	    int policy_id = 15;
	    PolicyFactory pf = new QOPPolicyFactoryImpl( policy_id );
	    register_policy_factory( protocol, policy_id, pf );
	}

	{
	    // MechanismPolicy
	    int protocol = 12;
	    int policy_id = 12;
	    PolicyFactory pf = new MechanismPolicyFactoryImpl( orb_plugin_name, policy_id );
	    register_policy_factory( protocol, policy_id, pf );
	}

	{
	    // EstablishTrustPolicy
	    int protocol = 39;
	    int policy_id = 39;
	    PolicyFactory pf = new EstablishTrustPolicyFactoryImpl( policy_id );
	    register_policy_factory( protocol, policy_id, pf );
	}

        {
	    // InvocationCredentialsPolicy
            int protocol = 13;
            int policy_id = 13;
            PolicyFactory pf = new InvocationCredentialsPolicyFactoryImpl( policy_id );
            register_policy_factory( protocol, policy_id, pf );
        }
    }

    private void register_corbalocs_protocol()
    {
	// The handler receives this state object as well as the ORB.
	IT_IiopsURLProtocolImpl it_iiops = new IT_IiopsURLProtocolImpl( orb(), this );
	// register the it_iiops protocol with the URL registry
	try
	{
	    // An existing it_iiops entry is left in place; the EntryAlreadyExists exception is ignored
	    // so a second ORB or reload does not fail.
	    m_url_registry.add_protocol( "it_iiops", it_iiops );
	}
	catch( EntryAlreadyExists ex )
	{
	}
    }
}
