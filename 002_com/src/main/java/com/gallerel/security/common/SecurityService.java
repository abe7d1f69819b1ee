package com.gallerel.security.common;

import com.gallerel.security.authmgr.UserAuthenticationManager;
import com.gallerel.security.azmgr.AuthorizationManager;
import com.gallerel.security.azmgr.AuthorizationManagerException;
import com.gallerel.security.pki.client.PKIClientService;
import com.gallerel.security.pki.server.PKIServerService;
import com.gallerel.security.service.InitializationException;
import com.gallerel.security.service.LocalAuthorizationService;
import com.gallerel.security.service.LocalReplicateManagerImpl;
import com.gallerel.security.service.SSOUserAuthManager;
import com.gallerel.security.service.SSOUserAuthManagerException;
import com.gallerel.security.util.IS2Properties;
import com.gallerel.security.util.LogUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

import org.apache.log4j.Category;

/*
Entry point to the local or remote security managers and services.
*/
public final class SecurityService
{

	/** Flag to use local or remote authorization manager and user authentication
	manager.  If set to true, it means to use local authorization manager.  Otherwise, it means to use remote
	managers.  The default is true.
	*/
    public final static String USE_LOCAL_SECURITY   =
        "com.gallerel.security.common.useLocalSecurityInstance"; 

	/** Remote Instance URL. 
	*/
    public final static String REMOTE_SECURITY_URL  =
        "com.gallerel.security.common.securityInstanceURL";

    /** Backup URLs.  Used if the primary security server is not available.
	*/
    public final static String BACKUP_URLS =
        "com.gallerel.security.common.backupURLs";

	/** CORBA Transport handler factory implementation class name.  Optional.
	*/
    public final static String TRANSPORT_HANDLER_CLASSNAME  =
        "com.gallerel.security.common.transportHandler.classname";

    /** CORBA policy target configuration scope.
	*/

	public final static String CORBA_TARGET_POLICY_CONFIG_SCOPE =
		"corba.target.policy.scope";

	/** Trusted CA certificates directory
	*/
    public final static String CACERT_DIR        =
        "com.gallerel.security.common.caCertDir";

	/** Client certificate filename
	*/
    public final static String CLIENT_CERT_FILE     =
        "com.gallerel.security.common.clientCertFileName";

	/** Client certificate password
	*/
    public final static String CLIENT_CERT_PASSWORD =
        "com.gallerel.security.common.clientCertPassword";

	/** keystore filename when initialize the SSL support
	*/
    public final static String KEYSTORE_FILENAME  =
        "com.gallerel.security.common.keyStoreFileName";

	/** keystore type when initialize the SSL support
	*/
    public final static String KEYSTORE_TYPE    =
        "com.gallerel.security.common.keyStoreType";

	/** keystore password when initialize the SSL support
	*/
    public final static String KEYSTORE_PASSWORD  =
        "com.gallerel.security.common.keyStorePassword";
		
	/** Flag to ignore the host name verification.  
		If it set to yes, SSL does not compares the host name 
		comparison with the content of Subject Common Name
	*/
    public final static String IGNORE_HOST_NAME_VERIFIER  =
        "com.gallerel.security.common.ignoreHostNameVerifier";
	
	/** Flag to enable caching of SDK information.  The amount of information cached
	is only protocol specific information.  EX: Tokens, Ticket, Cookies
	*/
    public final static String SDK_CACHE_ENABLED =
        "com.gallerel.security.common.sdkCacheEnabled";

	/** The SDK cache size.
	*/
	public final static String SDK_CACHE_SIZE =
		"com.gallerel.security.common.sdkCacheSize";

	/** The SDK cache timeout.
	*/
	public final static String SDK_CACHE_TIMEOUT =
		"com.gallerel.security.common.sdkCacheTimeout";

	/** Flag to enable manager caching
	
	The default is false.
	*/
	public final static String MANAGER_CACHED =  "com.gallerel.security.common.managerCached";
 
		/** To set the secure random algorithm
	*/
    public final static String SECURE_RANDOM_ALGORITHM  =
        "SecureRandom.algorithm";

	/** To set the secure random algorithm provider
	*/
	public final static String SECURE_RANDOM_PROVIDER   =
        "SecureRandom.provider";
		
	/** IS2 Adapter Name
	*/
    public final static String IS2_ADAPTERS_NAME        =
        "com.gallerel.isp.adapters";

	
        /** Flag to enable SSO
	*/
    public final static String SSO_ENABLED              =
        "is2.sso.enabled";
        
        /** Flag to cache remote SSO token.
	*/
    public final static String SSO_REMOTE_TOKEN_CACHED  =
        "is2.sso.remote.token.cached";

	/** Purpose:<br>
	Filename of settings for the IS2 cluster<br>
	*/ 
	public final static String IS2_CLUSTER_PROPERTIES_FILENAME = "is2.cluster.properties.filename";

	/** Purpose:<br>
	Current server Id<br>
	*/ 
	public final static String IS2_CURRENT_SERVER_ID = "is2.current.server.id";

	
	/** SSO session timeout
	*/
        
	public final static String IS2_PROP_SESSION_TIMEOUT =
		"is2.sso.session.timeout";
	/** SSO session idle timeout
	*/
	public final static String IS2_PROP_SESSION_IDLE_TIMEOUT =
		"is2.sso.session.idle.timeout";

	/** Session cache size
	*/
	public final static String IS2_PROP_CACHE_SIZE =
		"is2.sso.cache.size";

	/** Log Config File Name
	*/
	
	public final static String IS2_LOG_CONFIG_FILE =
		"log4j.configuration";

	/** Iona Authorization Manager 
	*/
	public final static String	USE_IONA_AZMGR		=
        "com.gallerel.security.azmgr.useIONAAuthorizationManager";
	
	/** Iona license file.
        */
	public final static String	IS2_LICENSE_FILE_NAME = "is2.license.filename"; 


	/** Purpose:<br>
	Sets the PKI Server URL address that the system must access.<br>
	*/
    public final static String PKI_SERVICE_URL                      =
        "com.gallerel.security.pki.remoteURL";

	/** Purpose:<br>
	Sets the path to the trusted CA certificates directory.<br><br>

	
	*/
    public final static String PKI_SERVICE_CACERT_DIR               =
        "com.gallerel.security.pki.caDir";

	/** Purpose:<br>
	The client certificate filename.<br><br>

	
	*/
    public final static String PKI_SERVICE_CLIENT_CERT_FILE         =
        "com.gallerel.security.pki.clientCertFile";

	/** Purpose:<br>
	The client certificate password.<br><br>

	
	*/
    public final static String PKI_SERVICE_CLIENT_CERT_PASSWORD     =
        "com.gallerel.security.pki.clientCertPassword";

	/** Purpose:<br>
	The flag that indicates whether the host name verification is
	skipped for the PKI service connection.<br><br>

	
	*/
    public final static String PKI_SERVICE_IGNORE_HOST_NAME     =
        "com.gallerel.security.pki.ignoreHostNameVerifier";
		
		/** keystore filename when initialize the SSL support
	*/
    public final static String PKI_KEYSTORE_FILENAME  =
        "com.gallerel.security.pki.keyStoreFileName";

	/** keystore type when initialize the SSL support
	*/
    public final static String PKI_KEYSTORE_TYPE    =
        "com.gallerel.security.pki.keyStoreType";

	/** keystore password when initialize the SSL support
	*/
    public final static String PKI_KEYSTORE_PASSWORD  =
        "com.gallerel.security.pki.keyStorePassword";
		
	/** Default user name for SSO.
	   This property, together with IS2_DEFAULT_USER_PASSWORD, is for
	   situation where IS2 applications authenticate through a trusted
	   principal instead of username/password.
	*/
    public final static String IS2_DEFAULT_USER_NAME   =
        "is2.default.user.name";

	/** Default user password for SSO
	*/
    public final static String IS2_DEFAULT_USER_PASSWORD   =
        "is2.default.user.password";


    /** The name of your domain used by authentication
    */
    
    public final static String IS2_DOMAIN_NAME 
        = "is2.domain.name";
    
    /** The name of the password Manager Implementation.
	(optional field)
	*/
    
    public final static String PASSWORD_MANAGER_NAME
        = "is2.password.manager";
    

    public final static String KEY_MANAGER_FACTORY_TYPE
           =   "com.gallerel.common.keyManagerFactoryType";
    
    public final static String SSL_PROTOCOL
           =   "com.gallerel.common.sslProtocol";
    
    public final static String HOSTNAME_VERIFIER_CLASSNAME
           =  "com.gallerel.common.hostnameVerifierClassName";
    
      //replication parameters
       
    public final static String REPLICATION_REQUIRED    =
	   "is2.replication.required";
    
    public final static String REPLICATION_INTERNAL =
	   "is2.replication.interval";
    
    public final static String REPLICA_SELECTOR_CLASSNAME    =
       "is2.replica.selector.classname";
    
    public final static String REPLICATION_URL  =
	    "com.gallerel.security.common.replicaURL";
		


	/** Message ID to be looked up in resource bundle
	  */
    private final String MSG_NULL_PROPERTY = "nullProperty";

	/** Message ID to be looked up in resource bundle
	  */
	private final String MSG_MISSING_PROPERTIES = "missingProperties";

	/** Message ID to be looked up in resource bundle
	   */
	private final String MSG_INCONSISTANT_PROPERTY = "inconsistantProperty";
	
	/** Message ID to be looked up in resource bundle
	  */
	private final String MSG_NOT_INIT = "notInit";

	/** Message ID to be looked up in resource bundle
	  */
	private final String MSG_NULL_FILENAME = "nullFileName";

	/** Message ID to be looked up in resource bundle
	  */
    private final String MSG_ERROR_LOAD_PROPERTY = "errorLoadProperty";

	/** Message ID to be looked up in resource bundle
	  */
    private final String MSG_ERROR_GET_REMOTE_MANAGER = "errorGetRemoteManager";

	/** Message ID to be looked up in resource bundle
	  */
    private final String MSG_ERROR_GET_LOCAL_MANAGER = "errorGetLocalManager";
	
    /** Message ID to be looked up in resource bundle
       */
    private final String MSG_INIT_AUTH_MGR_FAILED = "initAuthMgrFailed";
    
    /** Message ID to be looked up in resource bundle
       */
    private final String MSG_INIT_AUTHZ_SVC_FAILED = "initAuthzServiceFailed";
	 
    /** Message ID to be looked up in resource bundle
       */
    private final String MSG_INIT_AZMGR_FAILED = "initAzmgrFailed";


	/** Message ID to be looked up in resource bundle
	 */
	private final String MSG_NULL_FILE_NAME = "nullFileName";

	/** Log category.
	 */
	private static Category LOG = Category.getInstance(SecurityService.class.getName());

	/** Class name for this class.
	*/
	private String className = SecurityService.class.getName();

	/**
	 * The instance
	 */
	private static SecurityService	_instance	= null;

	/**
	 * The initial properties
	 */
	private Properties		_initProps		= null;

	/**
	 * Cache of remote managers, keyed by security instance URL
	 */
	private HashMap remoteManagerCache = new HashMap();

	/**
	 * The action factory
	 */
	private IS2ActionFactory	_actionFactory	= null;
	
	/**
	 * Iona license file
	 */
	private String licenseFileName = null;

	/**
	 * License stream
	 */
	private InputStream licenses = null;


        private TransportHandlerFactory transportHandlerFactory = null;

	/**
	 * Whether initializeSecurity started the authorization manager (USE_IONA_AZMGR).
	 */
	private boolean _useIonaAzMgr = false;
        
	/**
	 * Constructor of SecurityService.
	 * @exception SecurityServiceException The exception to throw when
	 * 			there is an error of getting IS2ActionFactory.
	 */
	SecurityService() throws SecurityServiceException
	{
		_actionFactory	= new DefaultIS2ActionFactory();
	}
	
	/**
	 * To get the only instance of this class.
	 * @return SecurityService
	 * @exception SecurityServiceException The exception to throw when
	 * 			there is an error of getting IS2ActionFactory.
	 */
	public static synchronized SecurityService instance()
		throws SecurityServiceException
	{
	    // The method is synchronized, so concurrent first calls still create only one instance.
	    if (_instance == null)
			_instance	= new SecurityService();

	    return _instance;
    }
	
	/**
	 * To set the property of this security service.
	 * @param props  The properties.
	 * @exception SecurityServiceException The exception to throw when 
	 *			1) the properties is null; or
	 *			2) the properties differ from those already set; or
	 *			3) the local managers fail to initialize
	 */
    public void initializeSecurity(Properties props)
		throws SecurityServiceException
    {
	    // Only the first call does any setup. Later calls just check that their properties are
	    // equal to the ones kept, so the service is configured once per process until
	    // cleanupSecurity resets it.
	    if (_initProps == null)
	    {
		if (props == null)
		{
		    throw new SecurityServiceException(this,
			    MSG_NULL_PROPERTY);
		}

		// A configured log4j file takes precedence. Without one, logging falls back to the
		// defaults of LogUtils, so logging is set up before any later step can log a failure.
		String fileName = props.getProperty(IS2_LOG_CONFIG_FILE);
		if (fileName != null)
		{
			// init log4j
			LogUtils.initializeLoggingFromProperties(fileName);
		}
		else
		{
			LogUtils.initializeLogging();

		}
		
		try
		{
			// The password manager is set up before the local or remote branch is chosen, so both
			// kinds of instance get it.
			initPasswordManager(props);
		}
		catch (Exception e)
		{
			// Any failure here is reported under the authentication manager message ID, not a
			// separate password manager one.
			LogUtils.info(LOG, MSG_INIT_AUTH_MGR_FAILED, e);
			throw new SecurityServiceException(this,
			  MSG_INIT_AUTH_MGR_FAILED, e);
		}

			
		// Remote security instance: only keep the properties
		if ((props.getProperty(USE_LOCAL_SECURITY) != null)
			&& (("no".equalsIgnoreCase(props.getProperty(USE_LOCAL_SECURITY)))
			|| ("false".equalsIgnoreCase(props.getProperty(USE_LOCAL_SECURITY)))))
		{
		    // With useLocalSecurityInstance set to "no" or "false" (any case), no local managers
		    // are started; only the properties are kept for building remote managers later.
		    _initProps	= props;
			return;
		}
		// The properties are recorded before the local managers start, so the managers' init code
		// already sees the service as configured.
		_initProps	= props;

		
		// Initialize the local authentication manager.
		try
		{
			// The authentication manager starts before the authorization service. Both receive the
			// license stream given to the two-argument initializeSecurity, or null if none was
			// given.
			initSSOAuthMgr(props);
		}
		catch (Exception e)
		{
			_initProps	= null;
			LogUtils.info(LOG, MSG_INIT_AUTH_MGR_FAILED, e);
			throw new SecurityServiceException(this,
			  MSG_INIT_AUTH_MGR_FAILED, e);
		}

		// Initialize the local authorization manager.
		try
		{
			initLocalAuthzService(props);
		}
		catch (Exception e)
		{
			_initProps	= null;
			LogUtils.info(LOG, MSG_INIT_AUTHZ_SVC_FAILED, e);
			throw new SecurityServiceException(this,
			  MSG_INIT_AUTHZ_SVC_FAILED, e);
		}

		// Initialize the optional authorization manager.
		try
		{
			initAzMgr(props);
		}
		catch (Exception e)
		{
			_initProps	= null;
			LogUtils.info(LOG, MSG_INIT_AZMGR_FAILED, e);
			throw new SecurityServiceException(this,
			  MSG_INIT_AZMGR_FAILED, e);
		}

		_initProps	= props;
	    }
	    else if (props == null || !props.equals(_initProps))
	    {
			LogUtils.info(LOG, MSG_INCONSISTANT_PROPERTY);
			throw new SecurityServiceException(this,
		    MSG_INCONSISTANT_PROPERTY);
	    }
    }
	
	/**
	 * To set the property file name of this security service.
	 * @param filename  The filename of the property.
	 * @exception SecurityServiceException The exception to throw when
	 *			the filename is null or the file cannot be loaded.
	 */
	public void initializeSecurity(String filename)
		throws SecurityServiceException
	{
		if (filename == null)
		{
			throw new SecurityServiceException(this,
				MSG_NULL_FILENAME);
		}
		
		Properties prop = new Properties();
		try
		{
			// The stream opened here is not closed in this method.
			prop.load(new FileInputStream(filename));
		}
		catch (IOException e)
		{
			LogUtils.info(LOG, MSG_ERROR_LOAD_PROPERTY, e);
			throw new SecurityServiceException(this,
				MSG_ERROR_LOAD_PROPERTY, e);
		}
		
		// A file-based call follows the same once-only rule as initializeSecurity(Properties), so
		// loading a second, different file fails as inconsistent.
		initializeSecurity(prop);
	}

   	/**
   	 * To set the properties and the license file name
   	 * @param props, the properties
	 * @param licenseFile, the license file name
   	 */
   	public void initializeSecurity(Properties props,
		String licenseFile) throws SecurityServiceException
   	{
	   	licenseFileName = licenseFile;
	   	// The license file name is also written into the caller's Properties object. Those
	   	// properties then carry is2.license.filename when they are kept and compared on later
	   	// calls.
	   	props.setProperty(IS2_LICENSE_FILE_NAME, licenseFile);
	   	initializeSecurity(props);
    }

   	/**
   	 * To set the properties and the license stream
   	 * @param props, the properties
	 * @param licenseStream, the license stream
   	 */
   	public void initializeSecurity(Properties props,
		InputStream licenseStream) throws SecurityServiceException
   	{
	   	// The stream has to be stored before delegating, because initSSOAuthMgr and
	   	// initLocalAuthzService read it during initialization.
	   	licenses = licenseStream;
	   	initializeSecurity(props);
    }

	/**
	 * Releases common resource
	 */
	public void cleanupSecurity() throws SecurityServiceException
	{
		if (_useIonaAzMgr)
		{
			AuthorizationManager.closeAuthorizationManager();
			_useIonaAzMgr = false;
		}

		// A close failure from the authentication manager does not stop the reset of the state
		// below.
		SSOUserAuthManager uam = SSOUserAuthManager.instance();
		
		try
		{
			if (uam != null)
				uam.close();
		
		}
		catch (AuthManagerException e)
		{
				// Ignored; cleanup goes on even if close fails
		}	
		
		// Clearing the properties lets a later initializeSecurity call configure the service again
		// with different properties. Cached remote managers are dropped so that no manager built
		// from the old settings is handed out.
		_initProps = null;
		if (remoteManagerCache != null)
		{
			remoteManagerCache.clear();
		}
	}
	
	/**
	 * To get the local/remote authentication manager instance
	 * based on the properties set by initializeSecurity.
	 * @return AuthManageer
	 * @exception SecurityServiceException The exception to throw when
	 *		1) the properties have not been set; or
	 *		2) the manager cannot be obtained.
	 */	
   public AuthManager getAuthManager()
	   throws SecurityServiceException
   {
       // Once initializeSecurity has run, this uses the properties kept by it.
       if (_initProps == null) {
          throw new SecurityServiceException(this, MSG_NULL_PROPERTY);
       }
       return getAuthManager(_initProps);
   }
	
	/**
	 * To get the local/remote authentication manager instance
	 * based on the related property.
	 * Please determine which security instance is used (local/remote).  
	 * And, then call initializeSecurity with correct properties (local/remote).
	 * @param props  The properties.
	 * @return AuthManageer
	 * @exception SecurityServiceException The exception to throw when
	 *		1) the properties is null; or
	 *		2) the manager cannot be obtained.
	 */
    public AuthManager getAuthManager(Properties props) throws SecurityServiceException
    {
	    if (props == null)
	    {
			throw new SecurityServiceException(this, MSG_NULL_PROPERTY);
	    }

	    AuthManager authMgr = null;
	    String value = props.getProperty(USE_LOCAL_SECURITY);
	    // Surrounding whitespace is trimmed here, so " false " selects the remote manager.
	    // initializeSecurity does not trim, so there the same value keeps the local path.
	    if (value != null)
		value = value.trim();
	    
	    // A missing value, or any value other than "no"/"false", means local. For example, "yes",
	    // "true" and "0" all select the local manager.
	    if (value == null || !("no".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value))) 
			authMgr = getLocalAuthManager();
	    else
			authMgr = getRemoteAuthManager(props);

	    return authMgr;
   }
	
	/**
	 * To get the local/remote authentication manager instance
	 * based on the related property file;
	 * This method will read the property from the given file and
	 * to determine the related manager.
	 * I.e., if it is local, return local authentication manager; or
	 * otherwise, return remote authentication manager.  
	 * Please determin which security instance is used (local/remote).  And call
	 * initializeSecurity with correct properties (local/remote).
	 *
	 * @param filename  The filename of the property.
	 * @return AuthManageer
	 * @exception SecurityServiceException The exception to throw when
	 *		1) the property file name is null; or
	 *		2) it fails to load the property; or
	 *		3) the manager cannot be obtained.
	 */	
	public AuthManager getAuthManager(String filename)
		throws SecurityServiceException
	{
		if (filename == null)
		{
		    LogUtils.info(LOG, MSG_NULL_FILENAME);
			throw new SecurityServiceException(this,
			    MSG_NULL_FILENAME);
		}
        
		Properties prop = new Properties();
		try
		{
			// The file is loaded on every call and is not recorded as the service's properties.
			// The stream opened here is not closed in this method.
			prop.load(new FileInputStream(filename));
		}
		catch (IOException e)
		{
			LogUtils.info(LOG, MSG_ERROR_LOAD_PROPERTY, e);
			throw new SecurityServiceException(this,
				MSG_ERROR_LOAD_PROPERTY, e);
		}
		
		return getAuthManager(prop);
	}
	

	/**
	 * To get the local authentication Manager.
	 * However, before calling this method, please make sure
	 * you have call initializeSecurity first.
	 * @return AuthManageer
	 * @exception SecurityServiceException.
	 */	
	public AuthManager getLocalAuthManager()
		throws SecurityServiceException
	{
		// The local manager is only handed out after initializeSecurity has recorded properties.
		if (_initProps == null)
		{
			LogUtils.info(LOG, MSG_NOT_INIT);

			throw new SecurityServiceException(this, MSG_NOT_INIT);
		}
		return SSOUserAuthManager.instance();
	}

	/**
 	 * To get the remote authentication Manager.
  	 * @param props  The properties.
 	 * @return AuthManageer
 	 * @exception SecurityServiceException The exception to throw when
 	 *		1) the remote property is missing in the property; or
 	 *		2) fail to get the user authentication manager.
	 */	   
	public AuthManager getRemoteAuthManager(Properties props)
		throws SecurityServiceException
	{
		AuthManager authMgr = null;
		// The URL is required even when caching is off, and it is the only cache key. Two property
		// sets with the same URL but other differing settings share one cached manager.
		String url = props.getProperty(REMOTE_SECURITY_URL);
		if (url == null)
		{
			LogUtils.info(LOG, MSG_MISSING_PROPERTIES,
				new Object[] { REMOTE_SECURITY_URL });
			throw new SecurityServiceException(this,
				MSG_MISSING_PROPERTIES,
				new Object[] { REMOTE_SECURITY_URL });
		}
	
		// Caching is off unless managerCached is set to true.
		boolean cached = IS2Properties.getBoolean(props,
			  MANAGER_CACHED, false);

		if (cached)
		{
			LogUtils.debug(LOG, "Getting cached manager...");
			// The map is a plain HashMap, so every read and write of it is done while holding its
			// own lock.
			synchronized (remoteManagerCache)
			{
				authMgr = (AuthManager) remoteManagerCache.get(url);
			}
		}


		// The check and the put are under separate locks. Two threads that miss at the same time
		// can each build a manager; the later put replaces the earlier one in the cache.
		if (authMgr == null)
		{
			try
			{
				authMgr = new UserAuthenticationManager(props);
				LogUtils.debug(LOG, "Creating new manager...");
			}
			catch (AuthManagerException e)
			{
				LogUtils.info(LOG, MSG_ERROR_GET_REMOTE_MANAGER, e);
				throw new SecurityServiceException(this,
					MSG_ERROR_GET_REMOTE_MANAGER, e);
			}

			// A manager is only stored in the cache when caching was requested for this call.
			if (cached)
			{
				synchronized (remoteManagerCache)
				{
					remoteManagerCache.put(url, authMgr);
				}
			}
		}
	
		return authMgr;
	}

	/** 
	 * Gets the local PKI Service instance, initialized with the
	 * properties set by initializeSecurity.
	 * @return PKIService
	 * @exception SecurityServiceException
	 */
	public PKIService getLocalPKIService() throws SecurityServiceException
	{
		PKIServerService svc = PKIServerService.getInstance();

		try
		{
			// init is called on every request with the kept properties, which are null if
			// initializeSecurity has not run.
			svc.init(_initProps);
		}
		catch (PKIException e)
		{
			// Only the message of the PKI exception is kept here; its stack trace is not passed on
			// as a cause.
			throw new SecurityServiceException(e.getMessage());
		}

		return svc;
	}

	/** 
	 * Gets a remote PKI Service instance.
	 * @return PKIService
	 * @exception SecurityServiceException
	 */
	public PKIService getRemotePKIService(Properties props)
		throws SecurityServiceException
	{
		return new PKIClientService(props);
	}

	/**
	 * Returns PKI Service instance.
	 * @param props :Properties representing PKI Service Connection properties.
	 * if null, the local PKI Service is returned; otherwise a remote
	 * PKI Service is created from the properties
	 * @return PKIService instance
	 * @exception SecurityServiceException
	 */
	public PKIService getPKIService(Properties props) throws SecurityServiceException
	{
		// A null argument means local. Any non-null set, even an empty one, produces a new remote
		// client on each call.
		if (props == null)
			return getLocalPKIService();
		return new PKIClientService(props);
	}

	/** 
	 * To get the local authorization Manager.
	 * However, before calling this method, please make sure
  	 * you have call initializeSecurity first.
 	 * @return AuthorizationService
 	 * @exception SecurityServiceException. 
	 */	
	public AuthorizationService getAuthorizationService()
		throws SecurityServiceException
	{
		// This is the same guard as getLocalAuthManager. After initializeSecurity, it is also
		// reached when the remote branch was chosen.
		if (_initProps == null)
		{
			LogUtils.info(LOG, MSG_NOT_INIT);
			throw new SecurityServiceException(this, MSG_NOT_INIT);
		} 
		return LocalAuthorizationService.instance();
	}

	/**
	 * Sets the transport handler factory.
	 * @param fac A transport handler factory.
	 */
	public void setTransportHandlerFactory(TransportHandlerFactory fac)
	{
		transportHandlerFactory = fac;
	}

	/**
	 * Returns the transport handler factory.
	 * @return TransportHandlerFactory.
	 */
	public TransportHandlerFactory getTransportHandlerFactory()
	{
		return transportHandlerFactory;
	}

	/**
	 * Initializes the local user authentication manager.
	 */
	private void initSSOAuthMgr(Properties props)
		throws SSOUserAuthManagerException, InitializationException
	{

		SSOUserAuthManager mgr = SSOUserAuthManager.instance();
		// The license stream is passed as it stands, so it is null unless the stream variant of
		// initializeSecurity was used.
		mgr.init(props, licenses);
	}
	
        /**
         * Initializes the local authorization service.
         */

       public void initLocalAuthzService(Properties props)
                throws AuthorizationServiceException, InitializationException
        {
                // The given properties become the service's properties only if none are kept yet.
                // An earlier set is never replaced here.
                if (_initProps == null)
                {
                        _initProps = props;
                }

                LocalAuthorizationService svc =
                        LocalAuthorizationService.instance();

                svc.init(props, licenses);
        }

	/**
	 * Starts the authorization manager when USE_IONA_AZMGR is "true".
	 */
	private void initAzMgr(Properties props) throws AuthorizationManagerException
	{
		_useIonaAzMgr = Boolean.valueOf(props.getProperty(USE_IONA_AZMGR)).booleanValue();
		if (_useIonaAzMgr)
			AuthorizationManager.initAuthorizationManager(props);
	}

	/**
	 * @return true if initializeSecurity started the authorization manager.
	 */
	public boolean usingIONAAuthorizationManager()
	{
		return _useIonaAzMgr;
	}

        public void setLicenseFile(String licenseFileName)
        {
                this.licenseFileName = licenseFileName;
        }  
     
   /**
	 * Initializes Password Manager.
	 */
    private void initPasswordManager(Properties props)
	  throws InitializationException
    {
  
	   try
       {
		     // A JVM system property named is2.password.manager takes precedence over the value in
		     // the given properties.
		     String managerName = 
		       System.getProperty(PASSWORD_MANAGER_NAME);

		  if (managerName == null)
		  {
			 
			 managerName = IS2Properties.getStringProperty(props, 
			   PASSWORD_MANAGER_NAME, "com.gallerel.security.password.DefaultPasswordManager");
		  }
		   
		   // Without the system property the name comes from the properties, the default manager
		   // when they name none.
		   PasswordManagerFactory.getInstance().create(managerName).initialize(props);
		   if (managerName != null)
		   {
			   LogUtils.debug(LOG, "Custom PasswordManager Class: " + 
				 managerName + " is loaded successfully");
		   }
		   else
		   {
			   LogUtils.debug(LOG, "Default PasswordManager is loaded");
    	 
		   }
	       
	   }
       catch (Exception ex)
	   {
		 // Failures are logged only when debug logging is on, and are passed on to
		 // initializeSecurity.
		 if (LOG.isDebugEnabled())
		 {	
		   LogUtils.error(LOG, ex.getMessage(), ex);
		 } 
		 throw new InitializationException(this, MSG_INIT_AUTH_MGR_FAILED, ex);
	   }  
	   	   
     
    }
    
	/**
	 * To set the IS2 Action factory
	 * @param actionFactory The IS2ActionFactory class
	 */
	public void setIS2ActionFactory(IS2ActionFactory actionFactory)
	{
		_actionFactory	= actionFactory;
	}

	/**
	 * Get the action factory.
	 * @return IS2ActionFactory The IS2ActionFactory
	 */
	public IS2ActionFactory getIS2ActionFactory()
	{
		return _actionFactory;
	}

	/**
	 * Gets the replication manager for the current security instance.
	 * @return The replication manager for the current security instance.
	 */
	public ReplicateManager getReplicateManager()
	{
		// A new instance is returned on each call.
		return new LocalReplicateManagerImpl();
	}
   


/**
 * Unlike instance(), this never creates the singleton. It returns null until instance() has been
 * called.
 */
public static SecurityService getInstance()
{
     return _instance;
}


}
