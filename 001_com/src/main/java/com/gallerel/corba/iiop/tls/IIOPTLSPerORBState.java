/*
 * Per-ORB setup for the TLS flavour of IIOP. The constructor runs a fixed sequence: it resolves
 * the configuration, URL registry and TLS transport references, reads the IIOP 1.0 client flag,
 * loads the logging bundle, acquires a license, checks plugin order, loads the tls and
 * corba_security plugins, registers policy factories and the it_iiops URL protocol, and finally
 * builds the policy utility state and the server checker interceptor factory. The overrides supply
 * TLS-specific client interceptor factories, IOR service and pool adapters, the last built on
 * pools from the TLS transport. The shutdown methods unregister the factory instances that were
 * saved in fields at registration.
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
import com.gallerel.corba.tls.TLSPolicyUtilityState;
import com.gallerel.corba.tls.TLSPoolAdapter;
import com.gallerel.corba.tls.policies.AllowUnauthenticatedClientsPolicyFactoryImpl;
import com.gallerel.corba.tls.policies.CertConstraintsPolicyFactoryImpl;
import com.gallerel.corba.tls.policies.CertValidatorPolicyFactoryImpl;
import com.gallerel.corba.tls.policies.MaxChainLengthPolicyFactoryImpl;
import com.gallerel.corba.tls.policies.MechanismPolicyFactoryImpl;
import com.gallerel.corba.tls.policies.SessionCachingPolicyFactoryImpl;
import com.gallerel.corba.tls.policies.TrustedCAListPolicyFactoryImpl;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;
import org.omg.SecurityLevel2.SecurityManagerHelper;

public class IIOPTLSPerORBState extends IIOPPerORBState {
    
    /**
     * Initial-reference name under which the TLS transport is looked up, both at construction and
     * again lazily in create_pool_adapter.
     */
    private static final String TLS_TRANSPORT_NAME = "IT_TLSTransport2";

    /**
	Constructs the per-ORB state for the ORB.
    */
    IIOPTLSPerORBState(ORB orb, String plugin_name, String plugin_type) {
	super(orb, plugin_name, plugin_type);

	// Must run first, because later steps read m_config and m_url_registry, which stay null if
	// resolution fails.
	resolve_initial_references();
	load_iiop_tls_configuration(plugin_name);
	load_logging_resource_bundle();

	// Throws INITIALIZE when no license is granted, which aborts construction before any plugin is
	// loaded or anything is registered.
	acquire_license();

	// Runs before the plugins load, so a bad orb_plugins order fails fast with INITIALIZE.
	validate_orb_plugin_list();

	OrbixWeb.ORB(orb).it_register_initial_reference(
        "IT_TLS_EventLog",
        get_event_logger(),
        false);

	// The tls plugin is loaded before corba_security. The latter step also resolves the
	// SecurityManager that the policy utility state at the end of the constructor depends on.
	load_tls_plugin();
	load_corba_security_plugin();
	register_policy_factories(plugin_name);
	register_corbalocs_protocol();
	// Depends on m_security_manager being set by load_corba_security_plugin; if that lookup
	// failed, null is passed here.
	m_policy_utility_state = new TLSPolicyUtilityState(m_security_manager);
	register_server_interceptor_factories();
	
    }

    public String toString() {
        return "IIOP-TLS PerORBState for ORB - "+orb().toString();
    }

    /**
     * Returns the value read once at construction; it is false unless the configuration holds a
     * boolean true for the key.
     */
    boolean is_iiop_1_0_client_support_enabled() {
	return m_enable_iiop_1_0_support;
    }

    TLSPolicyUtilityState policy_utility_state() {
	return m_policy_utility_state;
    }

    // Override methods of PerORBState: 

    protected IIOPClientInterceptorFactoryImpl create_client_interceptor_factory() {
        return new IIOPTLSClientInterceptorFactoryImpl(this);
    }

    protected CheckerServerRequestInterceptorFactory create_server_checker_interceptor_factory() {
        return new CheckerServerRequestInterceptorFactory(this);
    }

    protected Service create_ior_service() {
	return new IIOPTLSServiceImpl(this);
    }
    
    /**
     * Extends the base registration with the collocated TLS client factory, and keeps the instance
     * so that shutdown_client can shut it down and unregister the same object.
     */
    protected void register_client_interceptor_factories() {
        super.register_client_interceptor_factories();

        m_coloc_client_interceptor_factory =
            new TLSColocClientInterceptorFactoryImpl();
        binding_manager().register_client_interceptor_factory(
            m_coloc_client_interceptor_factory);
    }

    // Add the additional server interceptor factory for this
    // protocol.
    protected void register_server_interceptor_factories() {
        // Stored so that shutdown_server can unregister exactly this instance.
        m_server_checker_interceptor_factory =
            create_server_checker_interceptor_factory();
        binding_manager().register_server_request_interceptor_factory(
            m_server_checker_interceptor_factory);
    }

    protected PoolAdapter create_pool_adapter(EffectivePolicySet listen_point_policies,
                                              WorkQueue workqueue) {
	// Resolution is repeated here because the lookup at construction leaves the field null when
	// the name is not yet registered (InvalidName).
	resolve_tls_transport();

	// Thread counts come from the base class's min and max pool settings.
	Pool pool =
	    m_tls_transport.create_pool(
            workqueue,
            min_pool_threads(),
            max_pool_threads());

        return new TLSPoolAdapter(orb(), pool, m_tls_transport, m_policy_utility_state);
    }

    public void shutdown_server() {
	// The checker factory is removed before the base server shutdown runs.
	binding_manager().unregister_server_request_interceptor_factory(
	    m_server_checker_interceptor_factory);
	super.shutdown_server();
    }

    public void shutdown_client() {
	// The base client shutdown runs first, then the coloc factory is shut down and unregistered.
	super.shutdown_client();

	// The coloc interceptor factory is shut down here rather
	// than in shutdown_complete.
	m_coloc_client_interceptor_factory.shutdown();
	binding_manager().unregister_client_interceptor_factory(
	    m_coloc_client_interceptor_factory);
    }

    public void shutdown_complete() {
	super.shutdown_complete();
    }
    
    /**
     * Log text is looked up with the decimal form of the id as the key, so id 42 reads key "42".
     * If the bundle never loaded, nothing is logged; a missing key is reported on stderr instead
     * of being thrown.
     */
    public final void log_tls_message(int id, short severity) {

	if (m_bundle != null) {
	    try {
		log_message(id, severity, m_bundle.getString(String.valueOf(id)));
	    } catch (MissingResourceException e) {
		System.err.println("Unable to find " + String.valueOf(id) + 
				   " in the LogMessageResource file");
	    }
	}
    }

    /**
     * Same lookup as the two-argument form, with the caller's message passed to log_message as an
     * extra argument.
     */
    public final void log_tls_message(int id, short severity, String message) {

	if (m_bundle != null) {
	    try {
	    log_message(id, severity, 
			m_bundle.getString(String.valueOf(id)), 
			message);
	    } catch (MissingResourceException e) {
		System.err.println("Unable to find " + String.valueOf(id) + 
				   " in the LogMessageResource file");
	    }
	}
    }

    /**
     * Returns true only when orb_plugins is a list containing the exact entry "csi". A missing
     * entry or any exception during the lookup gives false.
     */
    protected boolean is_csi_plugin_loaded() {
        ConfigListHolder list_holder = new ConfigListHolder();
        boolean csi = false;
        String name = "orb_plugins";

        try {
            if (m_config.get_list(name, list_holder)) {
                int length = list_holder.value.length;
                for (int i = 0; i < length; i++) {
                    
                    if (("csi").equals(list_holder.value[i])) {
                        csi = true;
                    }
                }
            }
        } catch (Exception e) {
            csi = false;
        }
        return csi;
    }

    // Private methods

    //
    // resolve the configuration, URL registry and TLS transport references
    //
    private void resolve_initial_references() {
        // Any failure is swallowed and leaves the field null; later users such as
        // load_iiop_tls_configuration and register_corbalocs_protocol read it without a check.
        try {
            m_config =
                ConfigurationHelper.narrow(
                    orb().resolve_initial_references("IT_Configuration"));
        } catch (InvalidName e) {
        } catch (Exception e) {
        }
	try {
            m_url_registry =
                RegistryHelper.narrow(
                    orb().resolve_initial_references("IT_URLRegistry"));
        } catch (InvalidName e) {
        } catch (Exception e) {
        }
	resolve_tls_transport();

    }

    private void resolve_tls_transport() {
        // Looks the transport up only once it is still null. InvalidName leaves the field null, so
        // a later call retries; any other failure becomes INITIALIZE.
        if(m_tls_transport == null) {
            try {
                m_tls_transport = TLSTransportHelper.narrow(orb().resolve_initial_references(TLS_TRANSPORT_NAME));
            } catch (InvalidName e) {
            } catch (Exception e) {
                throw new INITIALIZE(e.getMessage(),
                                     1230244416,
                                     CompletionStatus.COMPLETED_NO);
            }
        }
    }

    private void load_iiop_tls_configuration(String plugin_name) {
        BooleanHolder v = new BooleanHolder();
        try {
            // The key is built from the plugin name, so "iiop_tls" gives
            // "plugins:iiop_tls:enable_iiop_1_0_client_support". An absent key or a non-boolean
            // value (TypeMismatch) yields false.
            if (m_config.get_boolean("plugins:" + plugin_name + ":enable_iiop_1_0_client_support", v)) {
                m_enable_iiop_1_0_support = v.value;
            } else {
                m_enable_iiop_1_0_support = false;
            }
        } catch (TypeMismatch e) {
            m_enable_iiop_1_0_support = false;
        }
    }

    private void load_logging_resource_bundle() {
        String bundle_name = "com.gallerel.corba.iiop.tls.LogMessageResource";
	try {
	    // On failure m_bundle stays null, which turns both log_tls_message overloads into no-ops.
	    m_bundle =
		ResourceBundle.getBundle(bundle_name, Locale.getDefault());
	} catch (MissingResourceException e) {
            System.err.println("Unable to load " + bundle_name +
			       ". No logging available");
	}
    }

    private void acquire_license() {
	LicenseImpl license_impl = new LicenseImpl();
	String[] licenses = license_impl.acquire_licenses(orb(),
							  "OrbixJART",
							  "iiop_tls",
							  (short)6,
							  (short)-1,
							  1,
							  null);
	// An empty result array means no license was granted, so construction is aborted.
	if (licenses.length < 1) {
	    throw new INITIALIZE(CoreExceptionMessages.NO_LICENSE_AVAILABLE_MSG +
				" (for iiop_tls)",
				1230242063,
				CompletionStatus.COMPLETED_NO);
	}
    }

    // The "iiop" plugin must not be listed after "iiop_tls" in orb_plugins.
    private void validate_orb_plugin_list() {
	
	String orb_plugins = "orb_plugins";

        try {

            ConfigListHolder list_holder = new ConfigListHolder();
	    
            if (configuration().get_list(orb_plugins, list_holder)) {

                boolean iiop_tls_found = false;
		
                // iiop_tls_found stays set once seen, so any "iiop" entry after it fails. For
                // example, ["iiop", "iiop_tls"] passes, while ["iiop_tls", "iiop"] throws on the
                // second entry.
                for (int i = 0; i < list_holder.value.length; i++) {
		    
                    if ("iiop_tls".equals(list_holder.value[i])) {
                        iiop_tls_found = true;
		    }
		    
                    if ("iiop".equals(list_holder.value[i]) && 
			iiop_tls_found != false) {
                        String e = IIOPTLSExceptionMessages.getMessage("INVALID_PLUGIN_ORDER", new Object[] {} );
                        throw new INITIALIZE(e,
					     1230242058,
					     CompletionStatus.COMPLETED_NO);
                    }
                }
            }
        } catch(TypeMismatch e) {
            // An orb_plugins value that is not a list is reported with the same minor code as a
            // bad order.
            throw new INITIALIZE(e.getMessage(),
				1230242058,
				CompletionStatus.COMPLETED_NO);
        }
    }

    private void load_tls_plugin() {
        StringHolder reason = new StringHolder();
	// init_plugin returning false aborts construction with INITIALIZE.
	if (!OrbixWeb.ORB(orb()).init_plugin("tls", m_config)) {
	    throw new INITIALIZE("Error loading CORBA security plugin",
				 1230242560,
				 CompletionStatus.COMPLETED_NO);
	}
    }

    private void load_corba_security_plugin() {
	StringHolder reason = new StringHolder();
	if (!OrbixWeb.ORB(orb()).init_plugin("corba_security", m_config)) {
	    throw new INITIALIZE("Error loading CORBA security plugin",
				 1230242560,
				 CompletionStatus.COMPLETED_NO);
	}
        try {
	    // If the lookup fails, m_security_manager stays null and is passed to
	    // TLSPolicyUtilityState in that state.
	    m_security_manager =
                SecurityManagerHelper.narrow(orb().resolve_initial_references("SecurityManager"));
        } catch (InvalidName e) {
        } catch (Exception e) {
        }
    }

    /**
     * Each factory is registered with the binding manager under its policy type number. A single
     * SecureInvocationPolicyFactoryImpl instance serves both types 8 and 9, while every other type
     * gets its own factory object.
     */
    private void register_policy_factories(String plugin_name) {

        // Register standard TLS Policy Factories:
        // max chain length
        binding_manager().register_policy_factory(
            1230266183,
            new MaxChainLengthPolicyFactoryImpl(plugin_name));

        // trusted CA list
        binding_manager().register_policy_factory(
            1230266185,
            new TrustedCAListPolicyFactoryImpl(orb(), plugin_name));

        // certificate constraints
        binding_manager().register_policy_factory(
            1230266186,
            new CertConstraintsPolicyFactoryImpl(plugin_name));

        // certificate validator
        binding_manager().register_policy_factory(
            1230266182,
            new CertValidatorPolicyFactoryImpl());

        // session caching
        binding_manager().register_policy_factory(
            1230266184,
            new SessionCachingPolicyFactoryImpl(plugin_name));

        // allow unauthenticated clients
        binding_manager().register_policy_factory(
            1230266187,
            new AllowUnauthenticatedClientsPolicyFactoryImpl(plugin_name));
        
        // Register CSI SubFactories.
        SecureInvocationPolicyFactoryImpl csiPolicyFactory =
            new SecureInvocationPolicyFactoryImpl(plugin_name);

        // secure invocation
        binding_manager().register_policy_factory(
            8,
            csiPolicyFactory);

        // target secure invocation
        binding_manager().register_policy_factory(
            9,
            csiPolicyFactory);

        // Register client Policy Factories
        // quality of protection
        binding_manager().register_policy_factory(
            15,
            new QOPPolicyFactoryImpl());

        // mechanism
        binding_manager().register_policy_factory(
            12,
            new MechanismPolicyFactoryImpl(plugin_name));

        // For client security policy extensions
        // establish trust
        binding_manager().register_policy_factory(
            39,
            new EstablishTrustPolicyFactoryImpl());

        // invocation credentials
        binding_manager().register_policy_factory(
            13,
            new InvocationCredentialsPolicyFactoryImpl());
    }

    private void register_corbalocs_protocol() {
	Registry url_registry =
        m_url_registry;
	// Registers the "it_iiops" URL protocol handler. If the registry already has an entry for it,
	// the existing entry is kept and the exception is ignored.
	IT_IiopsURLProtocolImpl corbaloc = new IT_IiopsURLProtocolImpl(orb(), this);
	try {
	    url_registry.add_protocol("it_iiops", corbaloc);
	} catch (EntryAlreadyExists e) {
        }
    }

    /**
     * Read from configuration during construction and consulted by IIOPTLSProfileIterator before
     * it accepts IIOP 1.0 profiles.
     */
    private boolean m_enable_iiop_1_0_support;
    private TLSPolicyUtilityState m_policy_utility_state;
    private CheckerServerRequestInterceptorFactory 
        m_server_checker_interceptor_factory;
    private TLSColocClientInterceptorFactoryImpl 
        m_coloc_client_interceptor_factory;

    /**
     * Null if the IT_Configuration reference could not be resolved.
     */
    private Configuration m_config;

    private ResourceBundle m_bundle;

    private org.omg.SecurityLevel2.SecurityManager m_security_manager;

    private Registry m_url_registry;

    /**
     * Resolved lazily and reused for every pool that create_pool_adapter creates.
     */
    private TLSTransport m_tls_transport;
}
