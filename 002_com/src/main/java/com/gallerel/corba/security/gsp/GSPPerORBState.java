package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.BindingManagerHelper;
import com.gallerel.corba.IT_CSI.CSICredentialsType;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_IOR.IORManager;
import com.gallerel.corba.IT_IOR.IORManagerHelper;
import com.gallerel.corba.IT_ISF.ServiceManager;
import com.gallerel.corba.IT_ISF.ServiceManagerHelper;
import com.gallerel.corba.IT_ISF.ServiceObject;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_Security.ClientAccessDecision;
import com.gallerel.corba.IT_Security.ClientAccessDecisionHelper;
import com.gallerel.corba.IT_Security.Login;
import com.gallerel.corba.IT_Security.LoginHelper;
import com.gallerel.corba.IT_Security.Server;
import com.gallerel.corba.IT_Security.ServerAccessDecision;
import com.gallerel.corba.IT_Security.ServerAccessDecisionHelper;
import com.gallerel.corba.IT_Security.ServerHelper;
import com.gallerel.corba.IT_SecurityXtras.RequestToActionMapper;
import com.gallerel.corba.IT_TLS_API.CertConstraintsHelper;
import com.gallerel.corba.IT_TLS_API.CertConstraintsPolicyHelper;
import com.gallerel.corba.IT_TLS_API_INT.IONACurrent;
import com.gallerel.corba.IT_TLS_API_INT.IONACurrentHelper;
import com.gallerel.corba.IT_TLS_API_INT.IONAReceivedCSICredentials;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.corba.security.authorization.IS2AuthorizationPlugIn;
import com.gallerel.corba.util.ObjectHelper;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.caching.TimedCache;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.SetOverrideType;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.Security.EstablishTrust;
import org.omg.Security.EstablishTrustHelper;
import org.omg.Security.QOP;
import org.omg.Security.QOPHelper;

/**
 * An implementation of the IT_ORBPLugIn.PerORBState interface
 * for use by the Generic Security Plugin.
**/

public class GSPPerORBState extends LocalObject implements PerORBState {
    /*********************************************************************
     * DATA MEMBERS
     *********************************************************************/

    /****************************************
     * General data
     ***************************************/

    // The one and only ORB.
    private ORBImpl m_orb;

    // The binding manager.
    private BindingManager m_binding_manager;

    // The factory for server request interceptors.
    private GSPServerInterceptorFactory m_server_interceptor_factory;

    // The IOR manager.
    private IORManager m_ior_manager;

    // The GSPService, for registration with the ISF.
    private GSPService m_service;

    // We need to access the event log directly.
    private EventLog m_event_log;

    // Event log filter for the IT_GSP subsystem.
    private volatile short m_subsystem_filter;

    // The user name.
    private String m_username;

    // Whether CSI authentication support is configured. The default is true.
    private boolean m_enable_csi_auth = true;

    // Empty parameter list for events without substitutions.
    private static final Any[] NO_EVENT_PARAMS = new Any[]{};

    // The one and only cache for use with the IS2 Authorization object.
    private TimedCache is2Cache = null;

    // Do not authorize collocated calls.
    private boolean m_authorize_collocated_calls = false;

    // Indicates whether or not Security Service Certificate authentication is enabled.
    private boolean m_enable_security_service_cert_authentication = false;

    // Indicates whether or not authorization is enabled.
    private boolean m_enable_authorization = true;

    // Used to get request to action mappers for authorization
    private IS2RequestToActionMapperManagerImpl m_request_to_action_mapper_manager;

    /****************************************
     * SSO-related data
     ***************************************/

    // The SSO GSSUP Manager. We create one if and only if we allow
    // use of GSSUP SSO tokens.
    private SSOGSSUPManagerImpl m_sso_gssup_manager;

    // The SSO TLS Manager. We create one if and only if we allow
    // use of X509 cert-based SSO.
    private SSOTLSManagerImpl m_sso_tls_manager;

    // Enable GSSUP SSO. The default is false.
    private boolean m_enable_gssup_sso = false;

    // Enable x509 cert-based SSO. The default is false.
    private boolean m_enable_x509_sso = false;

    // X509 Cert-related constraints for an SSO server. The default is null.
    private String[] m_sso_server_constraints = null;

    // Enable requiring secure (integrity and confidentiality) communications
    // between clients and the SSO server, for authentication and assertion.
    // The default is true.
    private boolean m_enforce_secure_comms_to_sso_server = true;

    // Enable accepting of authorization information asserted by
    // a trusted intermediate, such as a Web Tier server.
    // The default is true.
    private boolean m_accept_asserted_authorization_info = true;

    // Enable asserting of authorization information to other servers behind
    // the firewall.
    // The default is true.
    private boolean m_assert_authorization_info = true;

    // Enable logging of user identification information.
    // The default is false.
    private boolean m_enable_user_id_logging = false;

    /****************************************
     * Authorization information
     ***************************************/

    // The ISF client decision
    private ClientAccessDecision            m_is2Authorization;

    // Authorization realm settings
    private String                          m_realm_name;
    private boolean                         m_retrieve_all_realms;

    // Fault tolerance
    private boolean                         m_enable_security_service_load_balancing = true;
    private String                          m_load_balancing_mechanism_string = "random";
    private short                           m_load_balancing_mechanism_id = 1; // IIOP load balancing random 

    // Authorization data stores
    private String                          m_action_role_mapping_file;
    private String                          m_authorization_policy_store_type;
    
    // Values for this policy enforcement point:
    //
    // local: the GSP plug-in implements access decisions using
    //         local policy stores and the IS2 Authorization plug-in.
    //
    // centralized: the GSP plug-in obtains access decisions from the
    //         Security Service.
    private String                          m_authorization_policy_enforcement_point;
    private String                          m_acl_policy_data_id;

    // centralized authorization
    private ServerAccessDecision            m_server_access_decision;

    // Target Central Server Security Service CORBA object
    private Server m_security_service = null;

    // Target Central Server Login CORBA object
    private Login m_login;

    // Lazily resolved security current.
    private IONACurrent m_iona_security_current;

    /*********************************************************************
     * METHODS
     *********************************************************************/

    protected IONACurrent get_csi_current ()
    {
	try
        {
            // A lookup failure prints a stack trace and returns null.
            return IONACurrentHelper.narrow (orb().resolve_initial_references ("IT_CSICurrent"));
    	}
	catch ( InvalidName ex )
        {
	    ex.printStackTrace ();
	    return null;
        }
    }

    SSOTLSManagerImpl get_SSO_TLS_manager_impl()
    {
        return m_sso_tls_manager;
    }

    SSOGSSUPManagerImpl get_SSO_gssup_manager_impl()
    {
        return m_sso_gssup_manager;
    }

    /**
     * This method adds a load balancing mechanism policy to the object reference.
     * @param r The object reference
     * @return object reference override containing the load balancing mechanism policy.
     */
    protected org.omg.CORBA.Object  applyLoadBalancingPolicy(org.omg.CORBA.Object r)
    {

        // When load balancing is disabled or the policy cannot be created, the reference is
        // returned unchanged.
        org.omg.CORBA.Object  ret = r ;
        if (m_enable_security_service_load_balancing)
        {
            Policy policyList[] = new Policy[1] ;
            policyList[0] = create_load_balancing_policy () ;
            if (policyList[0] != null)
            {
                // ADD_OVERRIDE returns a new reference that keeps the existing overrides and adds
                // this one. The argument r is not modified.
                ret = r._set_policy_override (policyList, SetOverrideType.ADD_OVERRIDE) ;
            }
        }
        return ret ;
    }

    //****************************************
    // Report a message to the event log.
    //***************************************
    
    protected void report_message(int id,
				  short severity,
				  String text,
				  org.omg.CORBA.Any[] params) {
	m_event_log.report_message("IT_GSP", id, severity, text, params);
    }

    //****************************************
    // Check the filter, and report the given message to the event log.
    //***************************************
    
    protected final void log_message(int id, short severity, String text) {
	// The severity is a bit mask. An event is reported only if it shares a bit with the subsystem
	// filter.
	if ((m_subsystem_filter & severity) == 0)
	    return;
	report_message(id, severity, text, NO_EVENT_PARAMS);
    }
    
    
    /**
     * Returns the configured realm name or null if not present
     */
    public String getRealmName() {
        return m_realm_name;
    }

    public boolean isRetrieveAllRealms() {
        return m_retrieve_all_realms;
    }

    /**
     * Used to determine if specific-interceptors for collocated calls
     * should authorize the operation invocation.
     *
     * @return boolean indicating whether or not the collocated call should be authorized
     */
    protected boolean areCollocatedCallsAuthorized() {
        return m_authorize_collocated_calls;
    }

    /**
     * Used to indicate if Security Service client certificate authentication
     * is enabled.
     *
     * @return boolean indicating whether or not Security Service certificate
     * authentication is enabled by configuration.
     */
    protected boolean security_service_cert_authentication_enabled() {
        return m_enable_security_service_cert_authentication;
    }

    /**
     * Used to determine if authorization is enabled or disabled for the GSP plugin.
     *
     * @return boolean indicating whether or not authorization for the GSP plugin has been enabled or disabled by configuration.
     */
    protected boolean enable_authorization() {
        return m_enable_authorization;
    }

    // Lazy initialization
    protected synchronized IONACurrent get_iona_security_current() {
        if (null != m_iona_security_current) {
            return m_iona_security_current;
        }

        org.omg.CORBA.Object obj = null;
        try {
            // Nothing is cached on failure, so each call retries the lookup. A failed narrow
            // caches null in the same way.
            obj = orb().resolve_initial_references ("SecurityCurrent");
        } catch (InvalidName ex) {
            ex.printStackTrace();
            return null;
        }

        m_iona_security_current = IONACurrentHelper.narrow(obj);
        return m_iona_security_current;
    }

    protected AuthenticatedPrincipal create_auth_principal_from_iona_received_creds(IONAReceivedCSICredentials iona_received_creds, CSICredentialsType cred_type) {
	AuthenticatedPrincipal auth_princ = null;

	// No principal is built from the received credentials; null is returned.
	switch (cred_type.value()) {

        // This only reads the transport credentials and builds nothing, so the method always
        // returns null.
        case 2: {
	    iona_received_creds.transport_credentials();
	    break;
        }
        default:
            break;

	}

	return auth_princ;

    }

    /**
     * Load the authorization plugin.
     *
     * @return an ISF ClientAccessDecision object or null if authorization is
     *         not available.
     */
    protected synchronized ClientAccessDecision initIS2AuthorizationImpl()
    {
        // The result is cached only when non-null. Repeated failures retry the lookup and plugin
        // creation on every call.
        if (m_is2Authorization == null) {
            try {
                // see if we have already have one configured into the orb
                m_is2Authorization = ClientAccessDecisionHelper.narrow(
                     m_orb.resolve_initial_references(
                      "IS2ClientDecisionObject"));
            } catch (InvalidName ex) {
                // does not exist, try to create one
                try {
                    // Initialising the plugin registers "IS2ClientDecisionObject", which is then
                    // resolved.
                    new IS2AuthorizationPlugIn(this).ORB_init(orb());
                    m_is2Authorization = ClientAccessDecisionHelper.narrow(m_orb.resolve_initial_references(
                         "IS2ClientDecisionObject"));
		} catch (Exception e1) {
                    // The failure is logged only when authorization is enabled. Otherwise null is
                    // returned silently.
                    if (m_enable_authorization) {
			// Security authorization plugin not found.
                        log_message(14, (short) 32, GSPEventMessages.AUTHORIZATION_MODULE_NOT_FOUND);
                    }
                }
            }
        }
        return m_is2Authorization  ;
    }

    // *******************************************************************
    // Single Sign-on (SSO)-related methods.

    // ---------------------------------------------------
    // For SSO TLS.

    protected String[] get_sso_server_constraints() {
	return m_sso_server_constraints;
    }

    protected boolean enforce_secure_comms_to_sso_server() {
	return m_enforce_secure_comms_to_sso_server;
    }

    protected boolean accept_asserted_authorization_info() {
	return m_accept_asserted_authorization_info;
    }

    protected boolean assert_authorization_info() {
	return m_assert_authorization_info;
    }
    protected boolean enable_user_id_logging() {
	return m_enable_user_id_logging;
    }

    /**
     * Get the Central Server Security Service ServerAccessDecision CORBA object reference.
     *
     * This is created when required for centralized security.
     *
     * @return an ISF ServerAccessDecision object or null if authorization is not available.
     */
    // centralized authorization
    public  ServerAccessDecision    get_server_access_decision ()
    {
        Server target = null;
        // The result is cached once non-null. A null result from the lookups below leads to a
        // retry on the next call.
        if (m_server_access_decision == null)
        {
            try
            {
                target = get_security_service();

                ServiceManager sm = ServiceManagerHelper.narrow(target);
                // if this is not a ServiceManager, then the target is assumed
                // to be the ServerAccessDecision Service itself
                if (sm == null)
                {
                    m_server_access_decision = ServerAccessDecisionHelper.narrow(target);
                    if (m_server_access_decision == null)
                    {
                        log_message(216, (short) 32,
                           GSPEventMessages.SERVICE_NOT_AVAILABLE, new String[] { "Server" });
                    }
                    return m_server_access_decision;
                }

                // resolve from the ServiceManager
                ServiceObject serviceObj = sm.get_service_object("ISF_ServerAccessDecision-1.0");
                if (serviceObj == null)
                {
                    return null;
                }
                m_server_access_decision  = ServerAccessDecisionHelper.narrow(serviceObj);
            }
            catch (Exception e)
            {
                // On any failure the security service itself is narrowed as the
                // ServerAccessDecision.
                try
                {
                    target = get_security_service();
                    m_server_access_decision = ServerAccessDecisionHelper.narrow(target);
                }
                catch (Exception e1)
                {
                    log_message(216, (short) 32,
                       GSPEventMessages.SERVICE_NOT_AVAILABLE, new String[] {"ServerAccessDecision"});
                }
            }
        }
        return m_server_access_decision  ;
    }

    // Authorization configuration accessors

    /**
     * Returns the configured action-role mapping file to be used with the local authorization
     *
     * @return String file Name
     */
    public String action_role_mapping_file()
    {
        return m_action_role_mapping_file;
    }

    /**
     * Returns the configured authorization policy store type to be used with local authorization.
     * Valid values are local and centralized
     *
     * @return String policy target
     */
    public String authorization_policy_store_type()
    {
        return m_authorization_policy_store_type;
    }

    /**
     * Returns the configured authorization enforcement point type that should be used.
     * Valid values are local and centralized
     *
     * @return String policy target
     */
    public String authorization_policy_enforcement_point()
    {
        return m_authorization_policy_enforcement_point;
    }

    /**
     * Returns the configured policy data id; defaults to the ORB name.
     *
     * @return String policy config data storage domain
     */
    public String acl_policy_data_id()
    {
        return m_acl_policy_data_id;
    }

    /**************************************
     * Support for config vars. For implementation.
     *************************************/

    // Get the given config var as a String.

    private String lookup_config_string(Configuration cfg,
					String var_name,
					String def_val) {
	StringHolder val_buf = new StringHolder();
	try {
	    if (cfg.get_string(var_name, val_buf)) {
		log_message(214, (short) 1,
		    GSPEventMessages.VARIABLE_VALUE_SET, new String[]{var_name,val_buf.value});
		return val_buf.value;
	    }
	} catch (TypeMismatch e) {
	    log_message(214, (short) 1,
		GSPEventMessages.VALUE_FOR_CONFIG_VAR_SET_TO_WRONG_TYPE,
		new String[]{var_name, "string"});
	}

	log_message(215, (short) 1,
	    GSPEventMessages.VARIABLE_VALUE_NOT_SET, new String[]{var_name,def_val});
	return def_val;
    }

    // Get the given config var as a boolean.

    private boolean lookup_config_boolean(Configuration cfg,
				          String var_name,
				          boolean def_val) {
	BooleanHolder val_buf = new BooleanHolder();
	try {
	    if (cfg.get_boolean(var_name, val_buf)) {
		log_message(214, (short) 1,
		    GSPEventMessages.VARIABLE_VALUE_SET, new String[]{var_name,new Boolean(val_buf.value).toString()});
		return val_buf.value;
	    }
	} catch (TypeMismatch e) {
	    log_message(214, (short) 1,
		GSPEventMessages.VALUE_FOR_CONFIG_VAR_SET_TO_WRONG_TYPE,
		new String[]{var_name, "boolean"});
	}

	log_message(215, (short) 1,
	    GSPEventMessages.VARIABLE_VALUE_NOT_SET, new String[]{var_name,new Boolean(def_val).toString()});
	return def_val;
    }

    // *******************************************************************
    // Report a message to the event log with $1 substitution.
    //***************************************
    
    protected final void log_message(int id,
				     short severity,
				     String text,
				     String[] substitute_params) {
	if ((m_subsystem_filter & severity) == 0)
	    return;
	// The Any objects are built only after the filter check passes. A null substitute_params array
	// throws NullPointerException.
	Any[] event_params = new Any[substitute_params.length];
	for (int i = 0; i < substitute_params.length; ++i) {
	    event_params[i] = m_orb.create_any();
	    event_params[i].insert_string(substitute_params[i]);
	}
	report_message(id, severity, text, event_params);
    }
    
    //****************************************
    // The orb.
    //***************************************
    
    public final ORB orb() { return m_orb; }
    
    //****************************************
    // The security service.
    //***************************************
    
    public final synchronized Server get_security_service() {
	try {
	    // The reference is resolved once and cached. Because the method is synchronized,
	    // concurrent callers share one resolution.
	    if (null == m_security_service)
            {
                org.omg.CORBA.Object obj = m_orb.resolve_initial_references("IT_SecurityService");
                // Load balancing is applied before narrowing so the cached reference carries the
                // override.
                obj = applyLoadBalancingPolicy (obj) ;
                m_security_service = ServerHelper.narrow (obj);
                log_message(205, (short) 1, GSPEventMessages.SECURITY_SERVICE_RESOLVED);
	    }
	} catch (InvalidName e) {
	    // Could not resolve the IONA Security Service.
        log_message(1, (short) 32, GSPEventMessages.SECURITY_SERVICE_NOT_RESOLVED);
        // Failure is logged and then thrown as INITIALIZE. Nothing is cached, so a later call
        // retries.
        throw new INITIALIZE(GSPExceptionMessages.getMessage("COULD_NOT_RESOLVE_IONA_SECURITY_SERVICE", new Object[0]),
                             1230242241, CompletionStatus.COMPLETED_NO);
	}
	
	return m_security_service;
    }
    
    // ***********************************************
    // The IOR manager.
    //***********************************************

    public final IORManager get_ior_manager() {
	return m_ior_manager;
    }

    /**
     * This method creates the policy for load balancing.
     * 
     * @return Load balancing mechanism policy, or null if it could not be created
     */
    private final Policy  create_load_balancing_policy () 
    {
        Policy lb_policy = null ;
        try 
        {
            Any any = m_orb.create_any() ;
            any.insert_short (m_load_balancing_mechanism_id) ;
            // The mechanism id is inserted as a short. A PolicyError leaves lb_policy null, which
            // applyLoadBalancingPolicy treats as no policy.
            lb_policy = m_orb.create_policy (1230266261, any) ;
        }
        catch (PolicyError pex)
        {
            // Swallow the exception.
        }
        return lb_policy ;
    }

    //**************************************
    // ****** PerORBState METHODS *********
    //**************************************

    public void shutdown_server() {
    }

    public void shutdown_client() {
	// This unregisters only the server interceptor factory registered in the constructor.
	m_binding_manager.unregister_server_request_interceptor_factory(m_server_interceptor_factory);
    }

    public void shutdown_complete() {
    }

    /**
     * Resolve the Login object when SSO is enabled.
     */

    public void init_complete() {
        // Resolve the Login object here for GSSUP or X509 SSO.
	if (m_enable_gssup_sso || m_enable_x509_sso) {
	    get_login_server();
	}
    }

    public synchronized Login get_login_server()
    {
        // The reference is cached after the first success. Failures throw and are retried on the
        // next call.
        if (m_login != null) {
            return m_login;
        }

        try
        {
            org.omg.CORBA.Object obj =orb().resolve_initial_references ("IT_Login");
            // The order matters: secure QOP first, then cert constraints, then load balancing.
            // Each step wraps the reference returned by the previous one.
            if (enforce_secure_comms_to_sso_server()) {
		// upgrade_object returns null if applying policies fails. A null reference then goes to
		// the later steps, and narrowing a null reference yields null.
		obj = upgrade_object(orb(), obj);
            }

            // Apply the set of SSO server cert constraints, if any. If present,
            // impose the requirement that the server be using an X509 Cert
            // that conforms by matching at least one of these constraints in
            // order to trust the identity of the server and thereby authenticate
            // the principal.
            String[] sso_server_constraints = get_sso_server_constraints();
            if ((sso_server_constraints != null) &&
                (sso_server_constraints.length > 0)) {
                obj = apply_sso_cert_constraints(orb(), obj, sso_server_constraints);
            }

            obj = applyLoadBalancingPolicy(obj);
            m_login = LoginHelper.narrow(obj);
        } catch (Exception e) {
            log_message(7, (short) 32,
		GSPEventMessages.LOGIN_SERVICE_NOT_RESOLVED, new String[]{e.toString()});

            throw new INITIALIZE(GSPExceptionMessages.getMessage("LOGIN_SERVICE_NOT_RESOLVED", new Object[]{e.getMessage()}),
                                 1230242241, CompletionStatus.COMPLETED_NO);

        } catch (Error e) {
            log_message(7, (short) 32,
		GSPEventMessages.LOGIN_SERVICE_NOT_RESOLVED, new String[]{e.toString()});

            throw new INITIALIZE(GSPExceptionMessages.getMessage("LOGIN_SERVICE_NOT_RESOLVED", new Object[]{e.getMessage()}),
                                 1230242241, CompletionStatus.COMPLETED_NO);
        }

        return m_login;
    }


    public boolean in_invocation_context() {
        return false;
    }

    /**
     * Load configurations parameter for the GSP
     */

      public void load_config() {

        Configuration cfg = null;

	try {
            org.omg.CORBA.Object object = m_orb.resolve_initial_references("IT_Configuration");
            cfg = ConfigurationHelper.narrow(object);
	} catch (InvalidName ex) {
	    throw new INTERNAL(
		GSPExceptionMessages.getMessage("COULD_NOT_RETRIEVE_CONFIGURATION", new Object[]{ex}),
		1230242243, CompletionStatus.COMPLETED_NO);
	} catch (Exception ex) {
	    throw new INTERNAL(
		GSPExceptionMessages.getMessage("COULD_NOT_RETRIEVE_CONFIGURATION", new Object[]{ex}),
		1230242243, CompletionStatus.COMPLETED_NO);
	}

	if (cfg == null)
	    throw new INTERNAL(
		GSPExceptionMessages.getMessage("COULD_NOT_RETRIEVE_CONFIGURATION", new Object[]{""}),
		1230242243, CompletionStatus.COMPLETED_NO);
	// Configure the authentication cache.
    try {
         if (is2Cache != null)
          {
 	       long timeout = 0;
 	       long maxsize = 0;
            IntHolder hldr = new IntHolder();
	          // The same IntHolder is reused for both lookups. Each value is read right after a
	          // successful get_long, so the first value never leaks into the second.
	          if(cfg.get_long("plugins:gsp:authentication_cache_timeout", hldr)) {
	            timeout = hldr.value;
		        is2Cache.setTimeout(timeout);
	          } else {
                         // With no configured timeout, 600 is used.
                         is2Cache.setTimeout(600); // default timeout
	          }
	         if(cfg.get_long("plugins:gsp:authentication_cache_size", hldr)) {
                        maxsize =  hldr.value;
		          // Any size below -1 is clamped to -1, the same value used when no size is
		          // configured. For example, -5 becomes -1.
		          if (maxsize < -1) maxsize= -1;
                        is2Cache.setMaxSize(maxsize);
                 } else {
		        is2Cache.setMaxSize(-1);
                 }
	    }
       } catch (Exception ex) {
            // do nothing
       }

	// Should the plugin load the CSI plugin?
	m_enable_csi_auth = lookup_config_boolean(cfg, "plugins:gsp:enable_csi_auth", true);

   // Authorization realm
   m_realm_name = lookup_config_string(cfg, "plugins:gsp:authorization_realm", null );
   m_retrieve_all_realms = lookup_config_boolean(cfg,
         "plugins:gsp:retrieve_isf_auth_principal_info_for_all_realms", true);

   // Is authorization enabled
   m_enable_authorization = lookup_config_boolean(cfg, "plugins:gsp:enable_authorization", true);
   if (m_enable_authorization) {
      log_message(206, (short) 1, GSPEventMessages.ENABLE_AUTHORIZATION_TRUE);
   }
   else {
      log_message(207, (short) 1, GSPEventMessages.ENABLE_AUTHORIZATION_FALSE);
   }

   // Should collocated calls be authorized
   m_authorize_collocated_calls = lookup_config_boolean(cfg, "plugins:gsp:authorize_colocated_calls", false);
   if (m_authorize_collocated_calls) {
      log_message(206, (short) 1, GSPEventMessages.AUTHORIZE_COLLOCATED_CALLS_TRUE);
   }
   else {
      log_message(207, (short) 1, GSPEventMessages.AUTHORIZE_COLLOCATED_CALLS_FALSE);
   }

    // Is Security Service Certificate authentication enabled?
    m_enable_security_service_cert_authentication = lookup_config_boolean(cfg, "plugins:gsp:enable_security_service_cert_authentication", false);
    if (m_enable_security_service_cert_authentication) {
       log_message(206, (short) 1, GSPEventMessages.ENABLE_SECURITY_SERVICE_CERT_AUTHENTICATION_TRUE);
    }
    else {
       log_message(207, (short) 1, GSPEventMessages.ENABLE_SECURITY_SERVICE_CERT_AUTHENTICATION_FALSE);
    }

   m_enable_gssup_sso = lookup_config_boolean(cfg, "plugins:gsp:enable_gssup_sso", false);
   m_enable_x509_sso = lookup_config_boolean(cfg, "plugins:gsp:enable_x509_sso", false);
   m_enforce_secure_comms_to_sso_server = lookup_config_boolean(cfg,
       "plugins:gsp:enforce_secure_comms_to_sso_server", true);
   m_accept_asserted_authorization_info = lookup_config_boolean(cfg,
       "plugins:gsp:accept_asserted_authorization_info", true);
   m_assert_authorization_info = lookup_config_boolean(cfg, "plugins:gsp:assert_authorization_info", true);
   m_enable_user_id_logging = lookup_config_boolean(cfg, "plugins:gsp:enable_user_id_logging", false);

   if (m_enable_gssup_sso) {
      log_message(206, (short) 1, GSPEventMessages.ENABLE_GSSUP_SSO_TRUE);
   }
   else {
      log_message(207, (short) 1, GSPEventMessages.ENABLE_GSSUP_SSO_FALSE);
   }

   if (m_enable_x509_sso) {
      log_message(206, (short) 1, GSPEventMessages.ENABLE_X509_SSO_TRUE);
   }
   else {
      log_message(207, (short) 1, GSPEventMessages.ENABLE_X509_SSO_FALSE);
   }

   try {
       ConfigListHolder hldr = new ConfigListHolder();
       // The boolean result is ignored. If the key is absent, hldr.value stays at its initial
       // value, and any exception leaves the constraints null.
       cfg.get_list("plugins:gsp:sso_server_certificate_constraints", hldr);
       m_sso_server_constraints = hldr.value;
   } catch (Exception ex) {
       m_sso_server_constraints = null;
   }

    // Try the old (deprecated) prop name.
    m_action_role_mapping_file = lookup_config_string(cfg, "plugins:is2_authorization:action_role_mapping", null);

    if (m_action_role_mapping_file != null) {
      log_message(103, (short) 16,
                  GSPEventMessages.DEPRECATED_CONFIG_VAR, new String[]{"plugins:is2_authorization:action_role_mapping",
                                                           "plugins:gsp:action_role_mapping_file"});
    }

    if (m_action_role_mapping_file == null) {
        m_action_role_mapping_file = lookup_config_string(cfg, "plugins:gsp:action_role_mapping_file", null);
    }

    // On Windows, rewrite the "file://" prefix as "file:///", whichever name gave the file.
    if (null != m_action_role_mapping_file && System.getProperty("os.name", "").startsWith ("Windows")
        && m_action_role_mapping_file.startsWith("file://")
        && !m_action_role_mapping_file.startsWith("file:///"))
    {
        m_action_role_mapping_file = new StringBuffer()
            .append("file:///")
            .append(m_action_role_mapping_file.substring("file://".length(), m_action_role_mapping_file.length()))
            .toString();
    }

    // Authorization policy enforcement settings
    m_authorization_policy_enforcement_point = lookup_config_string(cfg, "plugins:gsp:authorization_policy_enforcement_point", "local");
    // An invalid value is only logged, and the value is kept as is. It is then treated like
    // "local" by the centralized test below.
    if (!m_authorization_policy_enforcement_point.equalsIgnoreCase("local") &&
        !m_authorization_policy_enforcement_point.equalsIgnoreCase("centralized"))
    {
        log_message(15, (short) 32,
                         GSPEventMessages.INVALID_VALUE_FOR_CONFIG_VAR,
                         new String[]{"plugins:gsp:authorization_policy_enforcement_point", "local, centralized"});
    }
    // if local then check for store type
    if (m_authorization_policy_enforcement_point.equalsIgnoreCase("centralized"))
    {
        m_authorization_policy_store_type = "centralized";
    }
    else
    {
        m_authorization_policy_store_type = lookup_config_string(cfg, "plugins:gsp:authorization_policy_store_type", "local");

        if (!m_authorization_policy_store_type.equalsIgnoreCase("local") &&
            !m_authorization_policy_store_type.equalsIgnoreCase("centralized"))
        {
            log_message(15, (short) 32,
                             GSPEventMessages.INVALID_VALUE_FOR_CONFIG_VAR,
                             new String[]{"plugins:gsp:authorization_policy_store_type", "local, centralized"});
        }
    }
    // The default is the ORB name, so each ORB gets its own policy data id unless one is
    // configured.
    m_acl_policy_data_id = lookup_config_string(cfg, "plugins:gsp:acl_policy_data_id", m_orb.it_orb_name());

    // Retrieve the load balancing mechanism id from the configured mechanism name.
    m_enable_security_service_load_balancing = lookup_config_boolean (cfg, "plugins:gsp:enable_security_service_load_balancing", true) ;
    if (m_enable_security_service_load_balancing)
    {
        m_load_balancing_mechanism_string = lookup_config_string (cfg, "policies:iiop_tls:load_balancing_mechanism", "random") ;
        // Only "random" (id 1) and "sequential" (id 0) are recognised. Any other name keeps the
        // previous id, which starts at 1. The comparison is case-sensitive.
        if (m_load_balancing_mechanism_string.equals("random"))
            m_load_balancing_mechanism_id = 1 ;
        else if (m_load_balancing_mechanism_string.equals("sequential"))
            m_load_balancing_mechanism_id = 0 ;
    }

      }

    public TimedCache getIS2Cache()
    {
      return is2Cache;
    }

    protected RequestToActionMapper [] requestToActionMappers()
    {
      return m_request_to_action_mapper_manager.list_request_to_action_mappers();
    }

    protected String getPrintableUserName(String user_id)
    {
      return getPrintableUserName(user_id, null);
    }

    protected String getPrintableUserName(String user_id, String default_value)
    {
      // User ids are exposed only when logging is enabled. Otherwise the caller's default, or the
      // standard placeholder, is returned.
      if (enable_user_id_logging())
      {
          return user_id;
      }
      else if (default_value != null)
      {
          return default_value;
      }
      else
      {
          // The substring covers the whole string, so the default user id is returned in full.
          return GSPEventMessages.DEFAULT_USER_ID.substring(0, GSPEventMessages.DEFAULT_USER_ID.length());
      }
    }

    private org.omg.CORBA.Object upgrade_object(ORB orb, org.omg.CORBA.Object obj) {
        Any integrity_and_confidentiality_any = null;
        Any establish_trust_any = null;
        org.omg.CORBA.Object upgraded_object = null;
        org.omg.CORBA.Policy[] policies;
        try
        {
            integrity_and_confidentiality_any = orb.create_any();
            QOPHelper.insert(integrity_and_confidentiality_any,
            	QOP.SecQOPIntegrityAndConfidentiality);
            establish_trust_any = orb.create_any();
            // The arguments are positional booleans passed to EstablishTrust in the order shown.
            EstablishTrustHelper.insert(establish_trust_any, new EstablishTrust(false, true));
            policies = new Policy[2];
            // Requires QOP and EstablishTrust policies.
            policies[0] = orb.create_policy(15, integrity_and_confidentiality_any);
            policies[1] = orb.create_policy(39, establish_trust_any);
            upgraded_object = ObjectHelper.set_policy_overrides(obj, policies, SetOverrideType.ADD_OVERRIDE);
            log_message(7, (short) 2,
                GSPEventMessages.SSO_SECQOPINTEGRITYANDCONFIDENTIALITY_ESTABLISHTRUST_POLICIES_APPLIED,
                new String[0]);
	    log_message(212, (short) 2,
		"Applied SecQOPIntegrityAndConfidentiality and EstablishTrust policies to the IT_Login object reference.");
        } catch(Exception ex)
        {
            log_message(7, (short) 32,
                GSPEventMessages.LOGIN_SERVICE_CONFIGURATION_FAILURE, new String[]{ex.toString()});
        }

	return upgraded_object;
    }

    /************
     * Activate x509 certificate SSO constraints on the IT_Login object
     * reference to enforce trust of the SSO server identity, based on
     * a list of requisite attributes of its X509 cert, in order to
     * trust the identity of the target principal of that SSO server.
     */

    private org.omg.CORBA.Object apply_sso_cert_constraints(ORB orb,
					    org.omg.CORBA.Object obj,
					    String[] sso_server_constraints) {
        org.omg.CORBA.Object upgraded_object = null;

        try {
            // Set cert constraints policy. Requires list of cert constraints as input.
            Any cert_constraints_any = orb().create_any();
            CertConstraintsHelper.insert(cert_constraints_any, sso_server_constraints);
            Policy cert_constraints_policy =
                orb().create_policy(1230266186, cert_constraints_any);
            // The narrow result is discarded. It only throws if the policy is of the wrong type,
            // and that is caught below.
            CertConstraintsPolicyHelper.narrow(cert_constraints_policy);
            Policy[] policies = new Policy[1];
            policies[0] = cert_constraints_policy;
            upgraded_object =
                ObjectHelper.set_policy_overrides(obj, policies, SetOverrideType.ADD_OVERRIDE);
            log_message(212, (short) 2,
                GSPEventMessages.APPLIED_SSO_TLS_CERT_CONSTRAINTS_POLICY, sso_server_constraints);
        } catch (Exception ex) {
            log_message(7, (short) 32,
                GSPEventMessages.ERROR_APPLYING_SSO_TLS_CERT_CONSTRAINTS_POLICY,
                new String[]{ex.toString()});
        }

        return upgraded_object;
    }

    private void register_security_service_credentials_info_factory()
    {
        //first, get the realm from the config; if it does not exist then use the default IONA realm
        String realm = getRealmName();
        // When no realm is configured, "IONAGlobalRealm" is used.
        if (realm == null)
        {
            // use the required default realm
            realm = "IONAGlobalRealm";
        }

        SecurityServiceCredentialsInfoFactoryImpl factory = new SecurityServiceCredentialsInfoFactoryImpl(realm);

        m_orb.it_register_initial_reference("IT_SecurityServiceCredentialsInfoFactory", factory, true);
    }


    // C o n s t r u c t o r s

    public GSPPerORBState() {}

    //****************************************
    // Initial construction is needed to resolve the event log
    // and read the event log filter for the first time.
    // It also registers the GSP interceptors, services and initial references.
    //***************************************

    public GSPPerORBState(ORB orb) throws SystemException {
	// The cast fails with ClassCastException for any ORB that is not an ORBImpl. Later steps rely
	// on ORBImpl-only calls such as it_register_initial_reference and it_orb_name.
	m_orb = (ORBImpl)orb;

	org.omg.CORBA.Object obj = null;
	try {
            obj = m_orb.resolve_initial_references("IT_EventLog");
	} catch (InvalidName ex) {
	    // Without the event log no message can be reported, so failure here is fatal and is thrown
	    // rather than logged.
	    throw new INITIALIZE(
		GSPExceptionMessages.getMessage("COULD_NOT_RESOLVE_EVENTLOG", new Object[0]),
		1230242240, CompletionStatus.COMPLETED_NO);
	}
	m_event_log = EventLogHelper.narrow(obj);
	if (m_event_log == null) {
	    throw new INITIALIZE(
		GSPExceptionMessages.getMessage("COULD_NOT_RESOLVE_EVENTLOG", new Object[0]),
		1230242240, CompletionStatus.COMPLETED_NO);
	}
	// The filter is read once here. log_message tests it with a bitwise AND against the severity,
	// so a severity bit not set in the filter drops the event before any Any objects are created.
	m_subsystem_filter = m_event_log.get_filter("IT_GSP");

	// Created before load_config so the cache timeout and size settings can be applied. If it is
	// null, load_config skips cache configuration without any message.
	is2Cache  = new TimedCache();

	// load_config must run after the event log and filter are set, because every lookup logs
	// through m_event_log, and after is2Cache exists, because the cache is configured only when
	// non-null. If it runs earlier, the lookups fail and the cache settings are skipped.
	load_config();

	try {
	    m_binding_manager = BindingManagerHelper.narrow(
		m_orb.resolve_initial_references("IT_BindingManager"));
            
	    m_server_interceptor_factory = new GSPServerInterceptorFactory(this);
	    m_binding_manager.register_server_request_interceptor_factory(m_server_interceptor_factory);

            m_ior_manager = IORManagerHelper.narrow(m_orb.resolve_initial_references("IT_IORManager"));

	    // Register the Component Factory for the GSP Service
	    GSPComponentFactoryImpl factory = new GSPComponentFactoryImpl(m_orb);
	    m_ior_manager.register_component_factory(
		1230266180, factory);
	    m_service = new GSPService(this);
	    m_ior_manager.register_service(m_service);

       // initialize for authorization
       m_request_to_action_mapper_manager = new IS2RequestToActionMapperManagerImpl(m_orb.it_orb_name());
       m_orb.it_register_initial_reference("IT_SecurityServiceRequestToActionMapperManager", m_request_to_action_mapper_manager, true);

            // Create the SSO GSSUP Manager if and only if we are using it.
            if (m_enable_gssup_sso) {
                m_sso_gssup_manager = new SSOGSSUPManagerImpl(this);

                m_orb.it_register_initial_reference(
                    "IT_CorbaSSO_GSSUP_Manager", m_sso_gssup_manager, true);
            }

            // Create the SSO TLS Manager if and only if we are using it.
            if (m_enable_x509_sso) {

                m_sso_tls_manager = new SSOTLSManagerImpl(this);

                m_orb.it_register_initial_reference(
                    "IT_CorbaSSO_TLS_Manager", m_sso_tls_manager, true);
            }

	} catch (InvalidName ex) {
	    throw new INTERNAL(
		GSPExceptionMessages.getMessage("INVALID_NAME_CONSTRUCTING_GSP_PER_ORB_STATE", new Object[0]),
		1230242240, CompletionStatus.COMPLETED_NO);

	} catch (SystemException oex) {
            throw new INTERNAL(
		GSPExceptionMessages.getMessage("ERROR_INITIALIZING_GSP_ORB", new Object[]{oex}),
		1230242241,  CompletionStatus.COMPLETED_NO);
	}

	// Configure CSI support?
	if (true == m_enable_csi_auth) {
           // Register the CSIV2 Authentication object.
    	   try {
	       // The result is discarded. The call only confirms that the CSI plugin is resolvable
	       // before the authentication object replaces its reference.
	       m_orb.resolve_initial_references ("IT_CSI");
    	   } catch (Exception e) {
              throw new INTERNAL(
         	GSPExceptionMessages.getMessage("CSI_PLUGIN_NOT_LOADED", new Object[0]), 
		1230242241,
                CompletionStatus.COMPLETED_NO);
    	   }

           try {
              try {

               // A failure to unregister is ignored so the register below can still run, for
               // example when no earlier authentication object was registered.
               m_orb.it_unregister_initial_reference ("IT_CSIAuthenticationObject");
              } catch (Exception e) {}
              m_orb.it_register_initial_reference(
                 "IT_CSIAuthenticationObject",
                 new GSPCSIV2AuthenticationService (this),
                 true) ;
           } catch (Exception e) {
             throw new INTERNAL(
               GSPExceptionMessages.getMessage("AUTHENTICATION_OBJECT_REGISTRATION_FAILURE", new Object[0]),
               1230242242, CompletionStatus.COMPLETED_NO);

           }

	   // Add the security service credentials info factory
            register_security_service_credentials_info_factory();

           // Register an object for retrieving the extra CSI info.
           GSPCSIExtraInfo csi_interceptor = null;
           try {

             // The extra-info object is given the assertion setting read in load_config, so
             // changing assert_authorization_info after construction does not affect it.
             csi_interceptor = new GSPCSIExtraInfo(m_assert_authorization_info);

             m_orb.it_register_initial_reference
              ("IT_CSI_EXTRA_INFO_INTERCEPTOR",
                csi_interceptor, true);

           } catch (Exception e) {
             throw new INTERNAL(
               GSPExceptionMessages.getMessage("EXTRA_INFO_OBJECT_REGISTRATION_FAILURE", new Object[0]),
               1230242242, CompletionStatus.COMPLETED_NO);

           }
         }

	// Log the fact that we have configured. Normally we would do this
	// at the end of init_complete(), but for testing/debugging it is
	// much more convenient to see if on startup BEFORE we try to resolve
	// the security service etc.
	log_message(204, (short) 1, GSPEventMessages.GSP_PLUGIN_LOADED);
   }
}
