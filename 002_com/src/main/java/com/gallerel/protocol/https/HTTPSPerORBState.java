/*
 * Per-ORB state of the HTTPS plug-in. Construction checks whether iiop_tls is configured and
 * registers the TLS event log reference if it is not. It then loads the tls and corba_security
 * plug-ins, creates the HTTPS policy utility and registers the HTTPS policy factories, throwing
 * LoadFailed at the first failure. init_complete later logs in the HTTPS principal sponsor and
 * installs any credentials as an ORB-level policy override. create_pool_adapter resolves the TLS
 * transport on first use and wraps a TLS pool for it. The policy utility built here is shared by
 * the pool adapters, the secure invocation factory and HTTPSListenerKey.
 */
package com.gallerel.protocol.https;

import com.gallerel.corba.IT_ATLI2.Pool;
import com.gallerel.corba.IT_ATLI2_TLS.TLSTransport;
import com.gallerel.corba.IT_ATLI2_TLS.TLSTransportHelper;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.LoadFailed;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.OrbixWeb;
import com.gallerel.corba.atli_protocol.EventLoggerImpl;
import com.gallerel.corba.atli_protocol.ip.PoolAdapter;
import com.gallerel.corba.security.security_admin.SecureInvocationPolicyFactoryImpl;
import com.gallerel.corba.security.security_level2.InvocationCredentialsPolicyFactoryImpl;
import com.gallerel.corba.tls.TLSPoolAdapter;
import com.gallerel.corba.tls.auth.PrincipalSponsorImpl;
import com.gallerel.corba.tls.policies.AllowUnauthenticatedClientsPolicyFactoryImpl;
import com.gallerel.corba.tls.policies.CertConstraintsPolicyFactoryImpl;
import com.gallerel.corba.tls.policies.MaxChainLengthPolicyFactoryImpl;
import com.gallerel.corba.tls.policies.MechanismPolicyFactoryImpl;
import com.gallerel.corba.tls.policies.SessionCachingPolicyFactoryImpl;
import com.gallerel.corba.tls.policies.TrustedCAListPolicyFactoryImpl;
import com.gallerel.protocol.http.HTTPPerORBState;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyManager;
import org.omg.CORBA.PolicyManagerHelper;
import org.omg.CORBA.SetOverrideType;
import org.omg.SecurityLevel2.Credentials;
import org.omg.SecurityLevel2.CredentialsListHelper;

/**
 * The PerORBState for the HTTPS plug-in
 *
 */
public class HTTPSPerORBState extends HTTPPerORBState
{
    //####################################################################
    // PUBLIC INTERFACE

    /**
     * Textual representation of the per-ORB state of the HTTPS plug-in.
     */
    public String toString()
    {
        return "HTTPS PerORBState for ORB - " + orb().toString();
    }

    /**
     * Create a HTTPSPerORBState object
     *
     * orb                 The ORB this state corresponds to
     * plugin_name         Our plug-in name
     * ref_name            The initial reference name of the service
     *
     * @exception LoadFailed if the TLS or CORBA Security plug-in cannot be
     * loaded, or the orb_plugins configuration cannot be read.
     */
    HTTPSPerORBState(
                    final ORB orb,
                    final java.lang.String plugin_name,
                    final java.lang.String ref_name
                  )
                throws com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.LoadFailed
    {
        super(orb, plugin_name, ref_name);
        // Set first because is_iiop_tls_loaded, both plug-in loaders and the policy factories all
        // use m_plugin_name in LoadFailed or in factory constructors.
        m_plugin_name = plugin_name;

        // This reads orb_plugins from the configuration; a TypeMismatch there becomes LoadFailed
        // and aborts construction before anything else is loaded.
        m_iiop_tls_loaded = is_iiop_tls_loaded();

        // If the iiop_tls plugin is loaded it registers the IT_TLS_EventLog,
        // so it is only registered here otherwise.
        if (!m_iiop_tls_loaded)
        {
            try 
            { 
                OrbixWeb.ORB(orb).it_register_initial_reference(
                "IT_TLS_EventLog", get_event_logger(), false);      
            }
            catch (BAD_INV_ORDER e)
            {
                // if this exception is raised, then the reference has already
                // been registered
            }

        }

        // tls is loaded before corba_security, and both before the factories are registered. A
        // LoadFailed from either stops construction, so no HTTPS factory is registered for that
        // ORB.
        load_tls_plugin();
        
        load_corba_security_plugin();

        // Must exist before register_https_policy_factories, which hands https_policy_utility() to
        // the secure invocation factory.
        m_https_policy_utility = new HTTPSTLSPolicyUtility(orb);
            
        register_https_policy_factories();
            
    }


    //####################################################################
    // HTTPPerORBState methods specialized by this class

    protected Service createServiceImplementation()
    {
      // Replaces the HTTP service, so endpoint managers obtained through it are
      // HTTPSServiceEndpointManagerImpl instances (see HTTPSServiceImpl.new_endpoint_manager).
      return new HTTPSServiceImpl(this);
    }

    //####################################################################
    // PerORBState-specialized methods.

    /**
     * Logs in the HTTPS principal sponsor and, if credentials are obtained,
     * installs them as an ORB-level invocation credentials policy.
     */
    public void init_complete()
    {
        // Created before the try, so principal_sponsor() returns this sponsor even when login
        // fails; its events go to a logger under the IT_TLS name.
        m_principal_sponsor = new PrincipalSponsorImpl(m_orb, new EventLoggerImpl(m_orb, "IT_TLS"));
        try
        {
            // Each string is a configuration key under principal_sponsor:https, handed to login;
            // the final false is passed as given.
            Credentials credentials = m_principal_sponsor.login(
                                          "principal_sponsor:https:use_principal_sponsor",
                                          "principal_sponsor:https:auth_method_id",
                                          "principal_sponsor:https:auth_method_data",
                                          "principal_sponsor:https:mechanism",
                                          "principal_sponsor:https:security_name",
                                          "principal_sponsor:https:login_attempts",
                                          "principal_sponsor:https:callback_handler:ClassName",
                                          false
                                          );
            // A null result installs nothing, and init_complete returns normally.
            if (credentials != null)
            {
                PolicyManager policy_manager = PolicyManagerHelper.narrow(
                    m_orb.resolve_initial_references("ORBPolicyManager"));
                Any any = m_orb.create_any();
                // The policy value is a credentials list with exactly one element, put into the
                // Any with CredentialsListHelper.
                Credentials[] credentials_list = new Credentials[1];
                credentials_list[0] = credentials;
                CredentialsListHelper.insert(any, credentials_list);
                // 1230266254 is the same policy type that the constructor registers
                // InvocationCredentialsPolicyFactoryImpl under, mapped from generic type 13.
                Policy policy = m_orb.create_policy(1230266254, any);
                // ADD_OVERRIDE adds this policy to the ORB-level overrides already in place
                // instead of replacing them.
                policy_manager.set_policy_overrides(new Policy[] { policy }, SetOverrideType.ADD_OVERRIDE);
            }
        }
        catch (Exception ex)
        {
            // Any exception from the try lands here, including a failed lookup of
            // ORBPolicyManager; only its message is carried into the INITIALIZE thrown below.
            String message = ex.getMessage();
            log_message
                (
                1,            // instance
                (short) 32,   // Severity
                "HTTPS plug-in principal authentication failed. Check the principal_sponsor:https related configuration"
                );
            // COMPLETED_NO reports that initialisation did not finish; the caller sees the
            // INITIALIZE exception rather than the original one.
            throw new INITIALIZE(message, 1230244161, CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     * returns the scheme identifier for the HTTPS plug-in 'https'
     */
    public String get_scheme()
    {
      return "https";
    }

    //####################################################################
    // Methods called during server-side listener and client-side
    // connector object creation and destruction.
    //####################################################################

    /**
     * Create a platform specific pool adapter
     */
    protected PoolAdapter create_pool_adapter( EffectivePolicySet policies,
                                                 WorkQueue work_queue
                                             )
    {
        TLSPoolAdapter.AdapterOptions options = new TLSPoolAdapter.AdapterOptions();

        // enforceSSLv2v3 is forced on and enforceBasicSecurity off for every HTTPS pool, whatever
        // policies are passed in.
        options.enforceSSLv2v3 = true;   // override
            
        options.enforceBasicSecurity = false;

        // This fills m_tls_transport on first use, so it must run before create_pool below.
        resolve_tls_transport();

        // The pool thread bounds come from the inherited min_pool_threads and max_pool_threads,
        // and the work queue is the caller's.
        Pool tls_pool = m_tls_transport.create_pool(
                                                   work_queue,
                                                   min_pool_threads(),
                                                   max_pool_threads()
                                                   );

        // The adapter gets the same HTTPSTLSPolicyUtility that the policy factories and listener
        // keys use.
        return new TLSPoolAdapter
                   (
                       orb(), 
                       tls_pool, 
                       m_tls_transport, 
                       options, 
                       m_https_policy_utility
                   );

    }




    /**
     * Overriding shutdown-hook
     */
    public void shutdown_client()
    {
       // Only delegates to HTTPPerORBState; no HTTPS-specific cleanup happens here or in
       // shutdown_complete.
       super.shutdown_client();
    }

    public void shutdown_complete()
    {
       super.shutdown_complete();
    }

    //####################################################################
    // PRIVATE IMPLEMENTATION

    private void resolve_tls_transport()
    {
        // The lookup runs only while the field is null: a success is cached and reused, while a
        // failed lookup leaves null so the next call tries again.
        if (m_tls_transport == null)
        {
            try
            {
                // Resolves the initial reference named by TLS_TRANSPORT_NAME and narrows it to
                // TLSTransport; any exception from either step is caught and dropped.
                m_tls_transport = TLSTransportHelper.narrow( 
                    orb().resolve_initial_references(TLS_TRANSPORT_NAME));
            }
            catch (InvalidName ex)
            {
                // lookup failures are ignored
            }
            catch (Exception ex)
            {
                // lookup failures are ignored
            }
            
                    
        }

    }


    /**
     * Load the TLS plugin
     */
    private void load_tls_plugin() 
                throws com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.LoadFailed
    {
        // A false return from init_plugin is the failure case: it is logged as instance 2 and
        // turned into LoadFailed carrying the plug-in name.
        if( ! OrbixWeb.ORB(orb()).init_plugin("tls", 
                                                                  configuration()))
        {
            log_message
                (
                2,            // instance
                (short) 32,   // Severity
                HTTPSEventMessages.INITIAL_LOAD_TLS_PLUGIN_ERROR_MSG
                );

            throw new com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.LoadFailed(
                  m_plugin_name, 
                  HTTPSExceptionMessages.FAILED_TO_LOAD_TLS_PLUGIN
                  );
        }
    }

    /**
     * Load the CORBA Security plugin
     */ 
    private void load_corba_security_plugin() 
                throws com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.LoadFailed
    {
        // Follows the same pattern as load_tls_plugin, using log instance 3 and the security
        // plug-in texts.
        if(! OrbixWeb.ORB(orb()).init_plugin("corba_security", 
                                                                configuration())
          ) 
        {
            log_message
                (
                3,            // instance
                (short) 32,   // Severity
                HTTPSEventMessages.INITIAL_LOAD_SECURITY_PLUGIN_ERROR_MSG
                );
            
            throw new com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.LoadFailed(
                    m_plugin_name, 
                    HTTPSExceptionMessages.FAILED_TO_LOAD_SECURITY_PLUGIN
                    );
        }
    }

    private void register_policy_factory(int generic_type, int policy_type, PolicyFactory factory)
    {
        // The factory is registered with the binding manager under the HTTPS-specific type. The
        // specific-to-generic mapping is then recorded through a static call on
        // HTTPSTLSPolicyUtility, not on this state's instance.
        binding_manager().register_policy_factory(policy_type, factory);
        HTTPSTLSPolicyUtility.register_protocol_specific_policy_type(policy_type, generic_type);
    }

    /**
     * Each call pairs a generic policy type with an HTTPS-specific one. Apart from the
     * allow-unauthenticated pair, every pair also appears in HTTPSTLSPolicyUtility's policy map,
     * so adding or changing a pair means keeping both lists in step.
     */
    private void register_https_policy_factories()
    {
        // POLICIES FROM THE TLS plugin
    
        // CONSTRAINTS
        register_policy_factory
          (
              1230266183,
              1230266256,
              new MaxChainLengthPolicyFactoryImpl
                  (
                      m_plugin_name,
                      1230266256
                  )
          );
        
    
        // Trusted CAs
        register_policy_factory
          (
              1230266185,
              1230266258,
              new TrustedCAListPolicyFactoryImpl
                (
                    orb(), 
                    m_plugin_name,
                    1230266258
                )
            );
    
        // CERT CONSTRAINTS
        register_policy_factory
          (
              1230266186,
              1230266259,
              new CertConstraintsPolicyFactoryImpl
                  (
                      m_plugin_name,
                      1230266259
                  )
          );
    
        // SESSION CACHING POLICY
        register_policy_factory
          (
              1230266184,
              1230266257,  
              new SessionCachingPolicyFactoryImpl
                  (
                      m_plugin_name,
                      1230266257
                  )
          );
    
        // ALLOW UNAUTHENTICATED POLICY
        register_policy_factory
          (
              1230266187,
              1230266260,
              new AllowUnauthenticatedClientsPolicyFactoryImpl
                  (
                      m_plugin_name,
                      1230266260
                  )
          );
        
        //------------------------------------
        // Secure Invocation Policies
        //------------------------------------
       
        // NOTE: SecureInvocation policy factories create both policies at once.
        
        // local policy factories
        SecureInvocationPolicyFactoryImpl bi_direction_factory = 
            new SecureInvocationPolicyFactoryImpl(
                                                   m_plugin_name,
                                                   new int[] { 1230266250, 1230266249 },
                                                   https_policy_utility()
                                                  );
            
        // The one factory was built for both 1230266250 and 1230266249, so it is registered twice,
        // once under each type, with generic types 8 and 9.
        register_policy_factory(8, 1230266250, bi_direction_factory);
            
        register_policy_factory(9, 1230266249, bi_direction_factory);
            

         //------------------------------------
         // Mechanism Policy
         //------------------------------------

         // Map the policy generic policy type onto https specific policy type
         register_policy_factory(
             12,
             1230266252,
             new MechanismPolicyFactoryImpl( 
                                                      m_plugin_name,
                                                      1230266252
                                                       )
                                 );

         //------------------------------------
         // InvocationCredentials Policy
         //------------------------------------
         
         register_policy_factory(
             13,
             1230266254,
             new InvocationCredentialsPolicyFactoryImpl(
                                 1230266254)
                                 );

    }
    


    public HTTPSTLSPolicyUtility https_policy_utility()
    {
        // Set by the constructor after both plug-ins load, so it is non-null once construction has
        // succeeded.
        return m_https_policy_utility;
    }

    PrincipalSponsorImpl principal_sponsor()
    {
      // Null until init_complete has run.
      return m_principal_sponsor;
    }

    private boolean is_iiop_tls_loaded()
        throws com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.LoadFailed
    {
        final java.lang.String list_key = "orb_plugins";

        try 
        {
            final ConfigListHolder orb_plugins = 
                new ConfigListHolder();

            // get_list returning false means orb_plugins is absent, which counts as iiop_tls not
            // loaded.
            if (!configuration().get_list(list_key, orb_plugins)) 
            {
                // not found
                return false;
            }
            
            // search the list for the "iiop_tls" string.
            for (int i = 0; i < orb_plugins.value.length; i++) 
            {
                String plugin_name = orb_plugins.value[i];
                // The match is exact and case-sensitive: for orb_plugins {"iiop", "iiop_tls"} the
                // loop returns true at index 1, while {"IIOP_TLS"} gives false.
                if ("iiop_tls".equals(plugin_name)) 
                {
                    return true;
                }
            }

            // if we reach here, we didn't find "iiop_tls"
            return false;
        }
        catch (final TypeMismatch ex)
        {
            // Becomes LoadFailed naming the plug-in, the key and the exception text, which aborts
            // the constructor.
            throw new com.gallerel.corba.IT_PlugIn.
                PlugInManagerPackage.LoadFailed(
                    m_plugin_name,
                    "attempt to retrieve " + list_key + " raised-" 
                        + ex);
        }
    }



    //####################################################################
    //           PRIVATE PROPERTIES
    //####################################################################
    
    private PrincipalSponsorImpl m_principal_sponsor;

    /**
     * Resolved on first use by resolve_tls_transport and shared by every pool adapter this state
     * creates afterwards.
     */
    private TLSTransport m_tls_transport;

    private HTTPSTLSPolicyUtility m_https_policy_utility;
    
    private String m_plugin_name;
    
    /**
     * Result of is_iiop_tls_loaded; the constructor uses it to decide whether to register
     * IT_TLS_EventLog itself.
     */
    private boolean m_iiop_tls_loaded;
    
    /**
     * Initial reference name that resolve_tls_transport looks up.
     */
    private static final String TLS_TRANSPORT_NAME = "IT_TLSTransport2";
    
}
