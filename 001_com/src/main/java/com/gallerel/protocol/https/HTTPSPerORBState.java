package com.gallerel.protocol.https;

import com.gallerel.corba.IT_ATLI2.Pool;
import com.gallerel.corba.IT_ATLI2_TLS.TLSTransport;
import com.gallerel.corba.IT_ATLI2_TLS.TLSTransportHelper;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.LoadFailed;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.OrbixWeb;
import com.gallerel.corba.atli_protocol.ip.PoolAdapter;
import com.gallerel.corba.security.security_admin.SecureInvocationPolicyFactoryImpl;
import com.gallerel.corba.tls.TLSPoolAdapter;
import com.gallerel.corba.tls.policies.AllowUnauthenticatedClientsPolicyFactoryImpl;
import com.gallerel.corba.tls.policies.CertConstraintsPolicyFactoryImpl;
import com.gallerel.corba.tls.policies.MaxChainLengthPolicyFactoryImpl;
import com.gallerel.corba.tls.policies.MechanismPolicyFactoryImpl;
import com.gallerel.corba.tls.policies.SessionCachingPolicyFactoryImpl;
import com.gallerel.corba.tls.policies.TrustedCAListPolicyFactoryImpl;
import com.gallerel.protocol.http.HTTPPerORBState;

import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;

/**
 * HTTPSPerORBState
 * 
 */
public class HTTPSPerORBState extends HTTPPerORBState
{

    /*
     * Constants
     */

    private static final String TLS_TRANSPORT_NAME = "IT_TLSTransport2";

    /*
     * Instance Variables
     */

    /** The plug-in's name */
    private String m_plugin_name;

    /** True if IIOP TLS has been loaded. */
    private boolean m_iiop_tls_loaded;

    /** The TLS Transport to be used by the pool adapter */
    private TLSTransport m_tls_transport;

    /*
     * Construction
     */

    HTTPSPerORBState(ORB orb, String plugin_name, String subsystem_name) throws LoadFailed
    {
        // The base constructor already loads the HTTP configuration and registers the HTTPS
        // service through the overridden createServiceImplementation.
        super(orb, plugin_name, subsystem_name);

        // Record details.
        m_plugin_name = plugin_name;

        // Check if iiop_tls has already loaded.
        m_iiop_tls_loaded = is_iiop_tls_loaded();

        // Only when iiop_tls is not in orb_plugins does this plug-in publish the TLS event log;
        // otherwise iiop_tls owns it.
        if (!m_iiop_tls_loaded)
        {
            //
            // Since we're not loading iiop_tls, we have to
            // publish our own TLS event log (for logging).
            //
            OrbixWeb.ORB(orb).it_register_initial_reference("IT_TLS_EventLog",
                    get_event_logger(), false);
        }

        // Ensure TLS & CORBA Security modules loaded.
        load_tls_plugin();
        // Each load throws LoadFailed, so the policy factories below are registered only after
        // both plug-ins load.
        load_corba_security_plugin();

        // Register TLS policy factories if TLS is not loaded.
        if (!m_iiop_tls_loaded)
        {
            // TLS policy factories are skipped when iiop_tls is configured, so they are not
            // registered twice.
            register_tls_policy_factories();
        }

        // Register HTTPS specific policy factories.
        register_https_policy_factories();
    }

    /** Create the service implementation object */
    protected Service createServiceImplementation()
    {
        return new HTTPSServiceImpl(this);
    }

    /** Friendly representation */
    public String toString()
    {
        return "HTTPS PerORBState for ORB - " + orb().toString();
    }

    public String get_scheme()
    {
        return "https";
    }

    /**
     * Create a TLSPoolAdapter.
     */
    protected PoolAdapter create_pool_adapter(EffectivePolicySet policies,
            WorkQueue work_queue)
    {
        // Setup TLS options.
        TLSPoolAdapter.AdapterOptions options = new TLSPoolAdapter.AdapterOptions();
        // Restricts the adapter to SSLv2/v3-family handshakes and turns off basic security
        // enforcement for HTTPS pools.
        options.enforceSSLv2v3 = true;
        options.enforceBasicSecurity = false;

        // Ensure we've got TLS resolved.
        resolve_tls_transport();

        // Get TLS transport to create Pool.
        Pool pool = m_tls_transport.create_pool(
                            work_queue, 
                            min_pool_threads(), 
                            max_pool_threads());

        // Create the TLS pool adapter.
        return new TLSPoolAdapter(orb(), 
                                  pool, 
                                  m_tls_transport, 
                                  options, 
                                  true
                                  );
    }

    public void shutdown_client()
    {
        super.shutdown_client();
    }

    public void shutdown_complete()
    {
        super.shutdown_complete();
    }

    /*
     * Private methods.
     */

    /** Resolve reference to TLS Transport */
    private void resolve_tls_transport()
    {
        // Resolved once and cached. If resolution fails, the field stays null and the pool
        // creation that follows throws NullPointerException.
        if (m_tls_transport == null)
        {
            try
            {
                org.omg.CORBA.Object obj = orb().resolve_initial_references(
                        TLS_TRANSPORT_NAME);
                m_tls_transport = TLSTransportHelper.narrow(obj);
            }
            catch (InvalidName ex)
            {
                // Couldn't find object reference in List of Initial References
            }
            catch (Exception ex)
            {
                // Narrowing to TLSTransport failed
            }
        }
    }

    /** Load TLS Plug-In module */
    private void load_tls_plugin() throws LoadFailed
    {
        // Failure is logged and then raised as LoadFailed, which aborts construction.
        if (!OrbixWeb.ORB(orb()).init_plugin("tls", configuration()))
        {
            log_message(
                2,
                (short) 32,
                HTTPSEventMessages.INITIAL_LOAD_TLS_PLUGIN_ERROR_MSG
                );
            throw new LoadFailed(
                m_plugin_name,
                HTTPSExceptionMessages.FAILED_TO_LOAD_TLS_PLUGIN
                );
        }
    }

    /** Load CORBA Security Plug-In module */
    private void load_corba_security_plugin() throws LoadFailed
    {
        if (!OrbixWeb.ORB(orb()).init_plugin("corba_security", configuration()))
        {
            log_message(
                3,
                (short) 32,
                HTTPSEventMessages.INITIAL_LOAD_SECURITY_PLUGIN_ERROR_MSG
                );
            throw new LoadFailed(
                m_plugin_name,
                HTTPSExceptionMessages.FAILED_TO_LOAD_SECURITY_PLUGIN
                );
        }

    }

    /** Register TLS policy factories */
    private void register_tls_policy_factories()
    {
        // Max chain size policy factory.
        binding_manager().register_policy_factory(
            1230266183,
            new MaxChainLengthPolicyFactoryImpl(m_plugin_name)
            );

        // Trusted CA list policy factory.
        binding_manager().register_policy_factory(
            1230266185,
            new TrustedCAListPolicyFactoryImpl(orb(), m_plugin_name)
            );

        // Certificate constraints policy factory.
        binding_manager().register_policy_factory(
            1230266186,
            new CertConstraintsPolicyFactoryImpl(m_plugin_name)
            );

        // Session caching policy factory.
        binding_manager().register_policy_factory(
            1230266184,
            new SessionCachingPolicyFactoryImpl(m_plugin_name)
            );

        // Allow unauthenticated clients policy factory.
        binding_manager().register_policy_factory(
            1230266187,
            new AllowUnauthenticatedClientsPolicyFactoryImpl(m_plugin_name)
            );

        // Essential Secure Invocation policy factories.

        SecureInvocationPolicyFactoryImpl secure_invocation_factory = new SecureInvocationPolicyFactoryImpl(
            m_plugin_name);

        // One secure invocation factory instance serves both policy types 8 and 9.
        binding_manager().register_policy_factory(8,
            secure_invocation_factory);

        binding_manager().register_policy_factory(9,
            secure_invocation_factory);

        // Essential TLS mechanism policy factory.
        binding_manager().register_policy_factory(
            12,
            new MechanismPolicyFactoryImpl(m_plugin_name)
            );
    }

    /** Register any HTTPS policy factories */
    private void register_https_policy_factories()
    {
        // HTTPSSecureInvocationPolicyFactory
        binding_manager().register_policy_factory(
            1230266267,
            new HTTPSSecureInvocationPolicyFactoryImpl()
            );
    }

    /**
     * Because the TLS plug-in can be loaded either by iiop_tls or iiop/https,
     * we need a simple mechanism to find out whether it has been loaded by
     * iiop_tls. iiop_tls is loaded when its name appears in the system list
     * sequence orb_plugins.
     * 
     * @return TRUE if iiop_tls found in the orb_plugins list.
     */
    private boolean is_iiop_tls_loaded() throws LoadFailed
    {
        String pluginListName = "orb_plugins";
        try
        {
            ConfigListHolder pluginList = new ConfigListHolder();
            // A missing orb_plugins list means iiop_tls is not loaded; a list of the wrong type
            // aborts with LoadFailed.
            if (configuration().get_list(pluginListName, pluginList))
            {
                // Scan the list for the iiop_tls entry.
                for (int i = 0; i < pluginList.value.length; ++i)
                {
                    if ("iiop_tls"
                            .equals(pluginList.value[i]))
                    {
                        return true;
                    }
                }
            }
        }
        catch (TypeMismatch ex)
        {
            throw new LoadFailed(m_plugin_name,
                    "attempt to retrieve " + pluginListName + " raised-" + ex);
        }
        return false;
    }

}
