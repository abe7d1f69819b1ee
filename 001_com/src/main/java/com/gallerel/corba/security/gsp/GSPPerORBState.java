package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.BindingManagerHelper;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_GSP_Component.GSPComponentFactory;
import com.gallerel.corba.IT_IOR.IORManager;
import com.gallerel.corba.IT_IOR.IORManagerHelper;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_Security.Server;
import com.gallerel.corba.IT_Security.ServerHelper;
import com.gallerel.corba.IT_SecurityXtras.RequestToActionMapper;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.corba.security.csi.CSIExtraInfo;
import com.gallerel.security.common.caching.TimedCache;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

// Implement PerORBState
//
public class GSPPerORBState extends org.omg.CORBA.LocalObject
                implements PerORBState
{
  // The ORB this state belongs to
  //
  private ORBImpl m_orb;
  // The Binding Manager used to register the GSP
  //   interceptor factories
  //
  private BindingManager m_binding_manager;
  // Interceptor factory
  private GSPClientInterceptorFactory m_client_interceptor_factory;
  /**
   * Stays null when authorization is disabled; shutdown_client still passes it to the binding
   * manager.
   */
  private GSPServerInterceptorFactory m_server_interceptor_factory;
  // The IOR Manager used to register the GSP component factory
  //   and the GSP service.
  private IORManager m_ior_manager;
  private GSPService m_service; 

  //
  // The event log
  //
  private EventLog m_event_log;

  // subsystem filter to limit reporting on severity of event log messages
  //
  private volatile short m_subsystem_filter;
  // username and password read from the configuration
  private String m_username;
  private String m_password;

  // Resolved when first needed and cached here.
  private Server m_security_service = null;
  /**
   * Registered as an initial reference by the constructor.
   */
  private GSPClientIdentityManager m_client_id_mgr;
  // The single sign on objects. Will be null if SSO is disabled.
  private SSOGSSUPManagerImpl m_sso_gssup_manager;
  private SSOTLSManagerImpl m_sso_tls_manager;

  // If true the CSI Authentication service is enabled.
  private boolean m_enable_csi_auth = true;
  //
  // constants
  //
  private static final Any[] NO_EVENT_PARAMS = new Any[0];
    /**
     * Created before load_config(), which only applies the cache timeout and size settings when
     * this is non-null.
     */
    private TimedCache is2Cache = null;

  // ----- START : security_service_enhancement -----
  // If true then collocated calls will be authorized.
  private boolean m_authorize_collocated_calls = false;
  // If true the security service certificate will be used when accessing 
  // the IT_SecurityService
  private boolean m_enable_security_service_cert_authentication = false;
  // ----- END : security_service_enhancement -----

  // If true the server interceptor factory is registered so calls
  // are authorized.
  private boolean m_enable_authorization = true;

  private IS2RequestToActionMapperManagerImpl m_request_to_action_mapper_manager;
  
  // Flag that indicates whether GSSUP Single sign-on is enabled or not
  private boolean m_enable_gssup_sso = false;
  private boolean m_enable_x509_sso = false;
  private String  m_sso_server_constraints = null;
  private boolean m_enforce_secure_comms_to_sso_server = true;

  //
  // Constructor
  //
  //   1. construction of the interceptor factories
  //   2. registration of the interceptor factories with the binding
  //        manager.
  //   3. registration of the component factory with the IORManager
  //
  public
  GSPPerORBState(org.omg.CORBA.ORB orb)
       throws org.omg.CORBA.SystemException
  {
    // Simple things
    //
    // Remember who my ORB is.
    m_orb = (ORBImpl)orb;

    // Resolve the event log first so later failures can be reported.
    //
    org.omg.CORBA.Object initial_reference = null;
    // The event log is resolved before anything else so that load_config() and later steps can
    // log; a failure here cannot be logged and is thrown as INTERNAL.
    try {initial_reference = m_orb.resolve_initial_references("IT_EventLog");}
    catch(org.omg.CORBA.ORBPackage.InvalidName name) {
        throw new org.omg.CORBA.INTERNAL("Could not resolve the EventLog");
    }
    // narrow initial reference to EventLog
    m_event_log = EventLogHelper.narrow(initial_reference);

    if (m_event_log == null)
      throw new org.omg.CORBA.INTERNAL("Could not resolve the EventLog");

    //
    // Create a subsystem filter for this event log subsystem
    //
    m_subsystem_filter=m_event_log.get_filter("IT_GSP");
    // Must exist before load_config() runs, or the cache settings are skipped.
    is2Cache = new TimedCache();
    //
    // Load the configuration variables
    //
    load_config();

    // Complicated things
    //
    try
    {
      // The service reference. We need this in order to register interceptor
      // factories.
      org.omg.CORBA.Object obj =
	m_orb.resolve_initial_references ("IT_BindingManager");
      // Every registration below depends on the configuration flags, so load_config() must already
      // have run.
      m_binding_manager = BindingManagerHelper.narrow(obj);

      // Construct the server interceptor factory only if authorization is enabled
      if (isAuthorizationEnabled())
      {
        // Create a server side interceptor factory.
        m_server_interceptor_factory = new GSPServerInterceptorFactory(this);
        // Registered only when authorization is enabled; otherwise server calls pass without GSP
        // authorization.
        m_binding_manager.register_server_request_interceptor_factory(
          m_server_interceptor_factory);
      }

      // Always create the client interceptor factory
      //
      // -- construct the client interceptor factory.
      m_client_interceptor_factory = new GSPClientInterceptorFactory(this);
      // The client factory is registered whatever the configuration says.
      m_binding_manager.register_client_interceptor_factory(
          m_client_interceptor_factory);

      // -- register the component factory with the IORManager.
      //
      // Resolve the IORManager service.
      initial_reference = m_orb.resolve_initial_references("IT_IORManager");
      // narrow to IORManager
      m_ior_manager = IORManagerHelper.narrow(initial_reference);

      // Construct a GSP component factory
      //   and register it with the IORManager.
      //
      GSPComponentFactory factory = new GSPComponentFactoryImpl(m_orb);
      // Same tag value as GSPComponentImpl.tag(); the two must match or GSP components will not be
      // demarshalled.
      m_ior_manager.register_component_factory(1230266180,factory);

      // Register the GSPService so that IORs can use the GSP            
      m_service = new GSPService(this);
      m_ior_manager.register_service(m_service);

     // construct client identity manager ...
            m_client_id_mgr = new GSPClientIdentityManager(this);
            m_orb.it_register_initial_reference("GSPClientIdentityManager", m_client_id_mgr, true);

     // Registered unconditionally under the ORB's name so requestToActionMappers() always has a
     // manager.
     m_request_to_action_mapper_manager = new IS2RequestToActionMapperManagerImpl (m_orb.it_orb_name());        
     m_orb.it_register_initial_reference("IT_SecurityServiceRequestToActionMapperManager", m_request_to_action_mapper_manager, true);
	
	//Enable Single sign-on if configured.
	if(m_enable_gssup_sso){
		// Single sign-on managers exist only when enabled in configuration; otherwise the fields
		// stay null.
		m_sso_gssup_manager = new SSOGSSUPManagerImpl(this);
		m_orb.it_register_initial_reference("IT_CorbaGSSUPSSOManager", m_sso_gssup_manager, true);
	}
		
	if(m_enable_x509_sso){
		m_sso_tls_manager = new SSOTLSManagerImpl(this);
		m_orb.it_register_initial_reference("IT_CorbaSSO_TLS_Manager", m_sso_tls_manager, true);
	}
	
    }
    catch(org.omg.CORBA.ORBPackage.InvalidName name) {
        // Any failure to resolve a service is reported as INTERNAL, so the plugin never loads half
        // set up without raising an error.
        throw new org.omg.CORBA.INTERNAL
	  ("InvalidName while constructing GSPPerORBState");
    }
    catch(org.omg.CORBA.SystemException ex) {
        throw new org.omg.CORBA.INTERNAL
	  ("Error initializing GSP ORB: " + ex);
    }
    
    // Register the CSI authentication objects if enabled.
	boolean enableCSIAuth = true; 
	// Skipped entirely when plugins:gsp:enable_csi_auth is false; it is on by default.
	if(m_enable_csi_auth) {
	
		// IT_CSI must be resolvable before the CSI related objects are registered.
		try{		
			// The result is not used; the call only checks that IT_CSI resolves, failing the load
			// if it does not.
			m_orb.resolve_initial_references("IT_CSI");
		}catch(Exception e){
			e.printStackTrace();	
			throw new org.omg.CORBA.INTERNAL("Problem while resolving IT_CSI Object in GSPPerORBState");
		}
		
		//This block is for registering the authentication object with the ORB.
		try {
			m_orb.it_register_initial_reference ("IT_GSPCSIV2AuthenticationObject", 
												 new GSPCSIV2AuthenticationService(this),
												 true);
												
			// Unused local.
			GSPComponentFactory factory = null;											
	  }catch(Exception e){
	  	e.printStackTrace();
	  	throw new org.omg.CORBA.INTERNAL("Problem while registering Authentication Object in GSPPerORBState");
	  }
	  
	  // Following block is to register ExtraInfo Object with the ORB
	  try{
		CSIExtraInfo extraInfo = new GSPCSIExtraInfo();
		m_orb.it_register_initial_reference("IT_CSI_EXTRA_INFO_INTERCEPTOR",
		                                     extraInfo,true);	
	}catch(Exception e){
		throw new org.omg.CORBA.INTERNAL("Problem while registering ExtraInfo Object in GSPPerORBState");
	}
	  
 	}
    
	//
    // Let everyone know we are up and running.
	//
    log_message(0, (short) 1, "GSP plugin loaded");
  }

  //
  // areCollocatedCallsAuthorized()
  //
  protected boolean
  areCollocatedCallsAuthorized()
  {
    return m_authorize_collocated_calls;
  }

  //
  // enable_authorization()
  //
  // In order to enable disabling of security service enforcement of
  // authorization at runtime we use this protected method to control
  // the registration of security service interceptors
  //
  protected boolean
  enable_authorization()
  {
    return m_enable_authorization;  
  }

  protected boolean
  enforce_secure_comms_to_sso_server()
  {
    return m_enforce_secure_comms_to_sso_server;
  }
  //
  // get_ior_manager()
  //
  public final IORManager
  get_ior_manager() { return m_ior_manager; }
  //
  // get_password()
  //
  public final String
  get_password() { return m_password; }
  //
  // get_security_service()
  //
  // Resolves the security service on first use.
  //
  public synchronized final Server
  get_security_service()
  {
    // Resolved lazily under the object lock, so concurrent first calls resolve only once; after a
    // failure the next call tries again.
    if (m_security_service == null) {
      // Resolve the security service.
      org.omg.CORBA.Object obj;
      try {
        obj = m_orb.resolve_initial_references("IT_SecurityService");       
        m_security_service = ServerHelper.narrow(obj);
        // Write event in log.
         log_message(0, (short) 1,
        		     "Security Service was resolved successfully");
      }
      catch (org.omg.CORBA.ORBPackage.InvalidName name)
      {
        //Write event in log. 
        log_message(0, (short) 1,
    		        "Security Service was NOT resolved successfully");
        // Because the lookup throws, the field stays null and a later call retries.
        throw new org.omg.CORBA.INITIALIZE
	  ( "Couldn't resolve the IONA Security Service" );
    }
  }
  return m_security_service;
  }
  

  protected String
  get_sso_server_constraints() 
  {
    return m_sso_server_constraints;
  }
    
  
  //
  // get_username()
  //
  public final String
  get_username() { return m_username; }
  //
  // in_invocation_context()
  // -- local
  // -- notification
  //
  //   GSP is never in application code
  //
  public boolean
  in_invocation_context() { return false; }
  //
  // init_complete()
  //
  public void
  init_complete()
  {
  }
    
  protected boolean
  isAuthorizationEnabled() {
    return m_enable_authorization;
  }
    
  public TimedCache
  getIS2Cache()
  {
    return is2Cache;
  }
    
   //
   // load_config()
   //
  public void
  load_config()
  {
    org.omg.CORBA.Object initial_reference = null;
    Configuration config = null;

    // Read from the configurations all items that this plugin cares about.

    // The configuration domains of interest.
    //
    String constraint_config_domain ="plugins:gsp:username";
    String password_config_domain = "plugins:gsp:password";
    //
    // Resolve configuration service in order to read some configuration values
    //
    try {
        initial_reference = m_orb.resolve_initial_references("IT_Configuration");
        config = ConfigurationHelper.narrow(initial_reference);
    }
    catch (org.omg.CORBA.ORBPackage.InvalidName in)
    {
      throw new org.omg.CORBA.INTERNAL
	  ("Could not retrieve configuration" + in);
    } catch(Exception e) {
            throw new org.omg.CORBA.INTERNAL
                ("Could not retrieve configuration" + e);
    }
    //
    if (config == null) {
        throw new org.omg.CORBA.INTERNAL("Could not retrieve configuration");
    }
       
    try {
        // Timeout and size apply only if present; a missing entry leaves the cache defaults in
        // place.
        if(is2Cache != null){
            long timeout = 0;
            long maxSize = 0;
            IntHolder tmpInt = new IntHolder();
            if(config.get_long("plugins:gsp:authentication_cache_timeout", tmpInt)){
                timeout = tmpInt.value;
                is2Cache.setTimeout(timeout);
            }
            if(config.get_long("plugins:gsp:authentication_cache_size", tmpInt)){
                maxSize = tmpInt.value;
                is2Cache.setMaxSize(maxSize);
            }
        }
    } catch(Exception e) {
        // do nothing may just not have the entries for the domains.....
    }
    
    try
    {
        StringHolder tmp = new StringHolder();

        // The return value is ignored, so when an entry is missing the holder keeps its earlier
        // value; the password read reuses the same holder.
        config.get_string(constraint_config_domain, tmp);
        m_username = tmp.value;

        config.get_string(password_config_domain, tmp);
        m_password = tmp.value;
        
        // Is the CSI authentication service to be enabled?
        BooleanHolder booleanTmp = new BooleanHolder(false);
        if(config.get_boolean("plugins:gsp:enable_csi_auth", booleanTmp)) {
            if(booleanTmp!=null) {
                m_enable_csi_auth = booleanTmp.value; 
            } else {
                m_enable_csi_auth = true;
            }  
        }
       
    } catch(Exception e) {
        // do nothing, the entries may be missing.
    }
    
    // Authorization is enabled (from a given config value) or if the
    // config value is missing. This means if you explicitly disable it then
    // it is disabled otherwise it is enabled if the plugin is loaded.
    try {

      BooleanHolder booleanTmp = new BooleanHolder(false);
      // Authorization stays enabled unless the entry is present and explicitly false.
      if (config.get_boolean("plugins:gsp:enable_authorization", booleanTmp)) {
        if (booleanTmp != null) {
          m_enable_authorization = booleanTmp.value;
        }
      }

    } catch(Exception e) {
    }

    if (m_enable_authorization) {
      log_message(0,
             (short) 1, "plugins:gsp:enable_authorization, set to true (default value) so calls will be authorized.");
    } else {
      log_message(0,
             (short) 1, "plugins:gsp:enable_authorization, set to false so calls will NOT be authorized.");
    }

    // Read whether collocated calls should be authorized. This is off by 
    // default. 
    try {
       
      BooleanHolder booleanTmp = new BooleanHolder(false);
      // The key is spelled "colocated" while the field and log use "collocated"; only this key
      // spelling is read.
      if (config.get_boolean("plugins:gsp:authorize_colocated_calls", booleanTmp)) {
        if (booleanTmp != null) {
          m_authorize_collocated_calls = booleanTmp.value;
        }
      }

    } catch(Exception e) {
    }

    if (m_authorize_collocated_calls) {
      log_message(0,
             (short) 1, "plugins:gsp:authorize_collocated_calls, set to true so all collocated calls will be authorized.");
    } else {
      log_message(0,
             (short) 1, "plugins:gsp:authorize_collocated_calls, set to false (default value) so collocated calls will not be authorized.");
    }

    // Read whether we should use the security service certificate when
    // connecting to the security service.
    // This is off by default. 
    try {
       
      BooleanHolder booleanTmp = new BooleanHolder(false);
      if (config.get_boolean("plugins:gsp:enable_security_service_cert_authentication", booleanTmp)) {
        if (booleanTmp != null) {
          m_enable_security_service_cert_authentication = booleanTmp.value;
        }
      }

    } catch(Exception e) {
    }

    if (m_enable_security_service_cert_authentication) {
      log_message(0,
             (short) 1, "plugins:gsp:enable_security_service_cert_authentication set to true.");
    } else {
      log_message(0,
             (short) 1, "plugins:gsp:enable_security_service_cert_authentication set to false.");
    }


    // Read the single sign-on settings.
    try {
       
      BooleanHolder booleanTmp = new BooleanHolder(false);
      if (config.get_boolean("plugins:gsp:enable_gssup_sso", booleanTmp)) {
        if (booleanTmp != null) {
          m_enable_gssup_sso = booleanTmp.value;
        }
      }

    } catch(Exception e) {
    }
    
    try{
        BooleanHolder booleanTmp = new BooleanHolder(false);
      if (config.get_boolean("plugins:gsp:enable_x509_sso", booleanTmp)) {
        if (booleanTmp != null) {
          m_enable_x509_sso = booleanTmp.value;
        }
      }

    } catch(Exception e) {
    }

    try{
        BooleanHolder booleanTmp = new BooleanHolder(false);
      if (config.get_boolean("plugins:gsp:enforce_secure_comms_to_sso_server", booleanTmp)) {
        if (booleanTmp != null) {
          m_enforce_secure_comms_to_sso_server = booleanTmp.value;
        }
      }

    } catch(Exception e) {
    }

    if (m_enable_gssup_sso) {
      log_message(0,
             (short) 1, "plugins:gsp:enable_gssup_sso set to true.");
    } else {
      log_message(0,
             (short) 1, "plugins:gsp:enable_gssup_sso set to false.");
    }

    if (m_enable_x509_sso) {
      log_message(0,
             (short) 1, "plugins:gsp:m_enable_x509_sso set to true.");
    } else {
      log_message(0,
             (short) 1, "plugins:gsp:m_enable_x509_sso set to false.");
    }
    // read in the sso server certificate constraints
    try {
        StringHolder tmp = new StringHolder();
        // A missing entry is not caught as an exception, so the result may be null either way.
        config.get_string("plugins:gsp:sso_server_certificate_constraints", tmp);
        m_sso_server_constraints = tmp.value;
    } catch(Exception e) { m_sso_server_constraints = null; }

    // read enable_authorization again
    try {
      BooleanHolder booleanTmp = new BooleanHolder(false);
      // Rereads the same key as above with the same effect; only the extra log line below depends
      // on it.
      if (config.get_boolean("plugins:gsp:enable_authorization", booleanTmp)) {
        if (booleanTmp != null) {
          m_enable_authorization = booleanTmp.value;
        }
      }
    } catch(Exception e) {
    }

    if (!m_enable_authorization) {
      log_message(0,
             (short) 1, "plugins:gsp:enable_authorization set to false.");
    }

  }
  //
  // log_message()
  //
  // -- local
  protected final void
  log_message(int id, short severity, String desc)
  {
    // The severity is a bit mask ANDed with the subsystem filter; for example, severity 1 against
    // filter 6 gives 0, so the message is dropped.
    if ((m_subsystem_filter& severity)== 0)  {
       // this message will not be logged.
       return;
    }
    report_message(id, severity, desc, NO_EVENT_PARAMS);
  }
  //
  // log_message() with parameters
  //
  protected final void
  log_message(int id, short severity, String desc, String[] params)
  {
    // don't even build the param list unless this message will be logged.
    if ((m_subsystem_filter & severity) ==  0)
      return;

    // Please note: not translated to any specific language here.
    Any[] anyParams = new Any[params.length];

    // Each string parameter is wrapped in an Any for the event log; params must not be null.
    for(int i = 0; i < params.length; i++)
    {
      anyParams[i] = m_orb.create_any();
      anyParams[i].insert_string(params[i]);
    }

    report_message(id, severity, desc, anyParams);
  }
  //
  // orb()
  // -- local
  //
  public final org.omg.CORBA.ORB
  orb() { return m_orb; } 
  //
  // report_message()
  // -- local
  protected void
  report_message(int id, short severity, String desc, Any[] params)
  {
    m_event_log.report_message(
	        "IT_GSP",
		id,
		severity,
		desc,
		params);
  }
  protected RequestToActionMapper[]
  requestToActionMappers() {
    // Fails if called before the constructor has created the manager.
    return m_request_to_action_mapper_manager.list_request_to_action_mappers();
  }
  //
  //  security_service_cert_authentication_enabled()
  //
  protected boolean
  security_service_cert_authentication_enabled()
  {
    //
    // This answers question as to whether we should use the security service 
    // certificate when connecting to the security service
    //
    return m_enable_security_service_cert_authentication;
  }
  
  //
  // set_username_and_password()
  // -- local
  // -- public
  //
  public final void
  set_username_and_password(String username, String password)
  {
    // Activate the username and password.
    m_username=username;
    m_password=password;
  }
  //
  // shutdown_client()
  //
  // -- local callback
  // -- implement the PerORBState interface
  //
  public void
  shutdown_client()
  {
    // remove server request interceptor factory ...
    m_binding_manager.unregister_server_request_interceptor_factory(
                                             m_server_interceptor_factory);
  }

  //
  // shutdown_complete()
  //
  public void shutdown_complete() {}

  //
  // shutdown_server()
  //
  // -- local
  //
  public void
  shutdown_server()
  {
  }
}
