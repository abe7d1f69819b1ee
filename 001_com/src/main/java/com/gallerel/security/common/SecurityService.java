package com.gallerel.security.common;

import com.gallerel.common.log4j.Log4JUtils;
import com.gallerel.security.authmgr.UserAuthenticationManager;
import com.gallerel.security.azmgr.AuthorizationManager;
import com.gallerel.security.azmgr.AuthorizationManagerException;
import com.gallerel.security.pki.client.PKIClientService;
import com.gallerel.security.pki.server.PKIServerService;
import com.gallerel.security.service.InitializationException;
import com.gallerel.security.service.LocalAuthorizationService;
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

/**
 * The Security Service is a top level interface which provides a set of
 * methods which allow you to access different security services. <br>
 *
 * Currently the Security Service provides access to the security
 * provided by:
 *
 * <li> The Authentication Manager based on <b>IS2 Professional Edition</b>.</li>
 * <li> The PKI Service based on <b>IS2 Professional Edition</b> .</li>
 *
 * <p>
 *
 * In Addition to this the Security Service class provides a number of
 * utility methods which can be used by Java Applications to access the
 * different services that the Enterprise Security Server provides. For
 * example it provides access to properties which can be used to configure
 * these services.
 * <p>
 *
 * <b>Thread Safety</b>
 * <p>
 * This class is thread safe when only using local security instances.
 * Thread safety of remote security instances is provided by the underlying
 * SDK used to access them.
 * <p>
 *
 * <p><b>Relevant Properties</b></p>
 * <p><ul compact>
 * <li>com.gallerel.security.common.useLocalSecurityInstance</li>
 * <li>com.gallerel.security.common.securityInstanceURL</li>
 * <li>com.gallerel.security.common.caCertDir</li>
 * <li>com.gallerel.security.common.clientCertFileName</li>
 * <li>com.gallerel.security.common.clientCertPassword</li>
 * <li>com.gallerel.security.common.ignoreHostNameVerifier</li>
 * </ul></p>
 *
 * <p>
 * A typical use of this class is for example:<br><br>
 * <code> <br>
 * ...<br>
 * SecurityService  _secServ = SecurityService.instance();
 * _secServ.initializeSecurity(arguments);<br>
 * // Here we can then access the different security services.<br>
 * AuthManager am = _secServ.getAuthManager();<br>
 * PKIService pki = _secServ.getLocalPKIService();<br>
 * ... <br>
 * </code>
 */

public final class SecurityService
{
    /**
     * Property which determines if the application should use a local instance
     * of security or if it should connect to the security server (running within
     *  the XMLBus).
     *
     * This setting is only concerned with the Authentication Service.
     *
     * If this property is set to false or no then a connection is made
     * to the remote security server, the required properties
     * to make this connection are detailed below.
     *
     *
      * @see SecurityService::REMOTE_SECURITY_URL
     * @see SecurityService::CACERT_DIR
     * @see SecurityService::CLIENT_CERT_FILE
     * @see SecurityService::CLIENT_CERT_PASSWORD
     * @see SecurityService::IGNORE_HOST_NAME_VERIFIER
     */
    public static final String USE_LOCAL_SECURITY = "com.gallerel.security.common.useLocalSecurityInstance";

    /**
     * URL of the remote security Service - this will point to an endpoint
     * within the XMLBus subsystem.
     *
     */
    public static final String REMOTE_SECURITY_URL = "com.gallerel.security.common.securityInstanceURL";

    /**
     * Directory containing CA Certs that enable the application to
     * operate within the context of a private CA.
     *
     */
    public static final String CACERT_DIR = "com.gallerel.security.common.caCertDir";

    /**
     * Optional parameter used to specify the name of the client cert to
     * connect to the security server.
     *
     */
    public static final String CLIENT_CERT_FILE = "com.gallerel.security.common.clientCertFileName";

    /**
     *  The password for the client certificate.
     *
     */
    public static final String CLIENT_CERT_PASSWORD = "com.gallerel.security.common.clientCertPassword";

    /**
     * If this property has a string value of "yes" no matter what the case then the Security
     * Service will not check the component name against the name in the certificate issued by
     * the Enterprise Security Server.
     */
    public static final String IGNORE_HOST_NAME_VERIFIER = "com.gallerel.security.common.ignoreHostNameVerifier";

    /**
     * Determines if the SDK cache should be enabled.
     *
     * <br> Related properties:
     *
     * <li>com.gallerel.security.common.sdkCacheTimeout</li>
     * <li>com.gallerel.security.common.sdkCacheSize</li>
     *
     */
    public static final String SDK_CACHE_ENABLED = "com.gallerel.security.common.sdkCacheEnabled";

    /**
     * Specifies the amount of time that the session is allowed to exist in the SDK cache.
     *
     * If this value is set then you must also set SDK_CACHE_ENABLED to "yes" or this will
     * have no effect.
     *
     * <br> Relaed Properties:
     *
     * <li>com.gallerel.security.common.sdkCacheEnabled</li>
     * <li>com.gallerel.security.common.sdkCacheSize</li>
     */
    public static final String SDK_CACHE_TIMEOUT = "com.gallerel.security.common.sdkCacheTimeout";

    /**
     *
     * Specifies the size of the sdk cache.
     *
     * This is related to SDK_CACHE_ENABLED and SDK_CACHE_TIMEOUT.
     *
     * <br> Related properties:
     *
     * <li>com.gallerel.security.common.sdkCacheEnabled</li>
     * <li>com.gallerel.security.common.sdkCacheTimeout</li>
     *
     */
    public static final String SDK_CACHE_SIZE = "com.gallerel.security.common.sdkCacheSize";

    /**
     * If this property is set then the remote manager is cached locally,
     * keyed by the remote security URL, and then reused.
     *
     * If it is not set, then the authentication manager will not be cached.
     *
     * This property only affects remote authentication managers.
     */
    public static final String MANAGER_CACHED  = "com.gallerel.security.common.managerCached";

    /**
     * The algorithm used by the SecureRandom number generator
     */
    public static final String SECURE_RANDOM_ALGORITHM  = "SecureRandom.algorithm";

    /**
     * The provider used by the SecureRandom number generator
     * This is optional
     */
    public static final String SECURE_RANDOM_PROVIDER = "SecureRandom.provider";

    /**
     * Property which indicates the IS2 Adapter Name in the XMLBus
     */
    public static final String IS2_ADAPTERS_NAME = "com.gallerel.isp.adapters";

   /**
    * SSO on/off switch
    */
    public static final String SSO_ENABLED = "is2.sso.enabled";

   /**
    * Informs the SecurityService where the caches for clustering are defined
    *
    */
    public static final String IS2_CLUSTER_PROPERTIES_FILENAME = "is2.cluster.properties.filename";

   /**
    *
    * Defines the current server id.
    */
    public static final String IS2_CURRENT_SERVER_ID = "is2.current.server.id";

   /**
    * The <b>session timeout</b> in seconds
    *
    * This is related to:
    * <li>IS2_PROP_SESSION_IDLE_TIMEOUT</li>
    */
    public static final String IS2_PROP_SESSION_TIMEOUT = "is2.sso.session.timeout";

   /**
    * The <b>idle timeout</b> in seconds
    *
    * This is related to:
    * <li>IS2_PROP_SESSION_TIMEOUT (This is the main session timeout, idle timeout can be used to terminate
    * inactive connections)</li>
    */
    public static final String IS2_PROP_SESSION_IDLE_TIMEOUT = "is2.sso.session.idle.timeout";

   /**
    * The size of the SSO cache.
    *
    */
    public static final String IS2_PROP_CACHE_SIZE = "is2.sso.cache.size";

    /**
     * The Name of The Log Config File
     */
    public static final String IS2_LOG_CONFIG_FILE = "log4j.configuration";

    /**
     * The property that determines if we use the internal
     * Authorization Manager or a 3rd party implementation.
     *
     * Set to false (the default) to disable it or true to enable it.
     */
    public static final String USE_IONA_AZMGR   = "com.gallerel.security.azmgr.useIONAAuthorizationManager";

    /**
     * The property which specifies where the license file is.
     */
    public static final String IS2_LICENSE_FILE_NAME = "is2.license.filename";


   /**
    * The property that determines the PKI Service URL
    */
   public static final String PKI_SERVICE_URL = "com.gallerel.security.pki.remoteURL";

   /**
    * The certificate authority information.
    *
    * <li>CAs certificates</li>
    */
    public static final String PKI_SERVICE_CACERT_DIR = "com.gallerel.security.pki.caDir";

    /**
     * The client certificate file name.
     */
    public static final String PKI_SERVICE_CLIENT_CERT_FILE = "com.gallerel.security.pki.clientCertFile";

    /**
     * The password for the client certificates.
     */
    public static final String PKI_SERVICE_CLIENT_CERT_PASSWORD = "com.gallerel.security.pki.clientCertPassword";

    /**
     * If set then remote pki connections will ignore the host name.
     */
    public static final String PKI_SERVICE_IGNORE_HOST_NAME = "com.gallerel.security.pki.ignoreHostNameVerifier";

    /**
     * Default user name
     * This is related to:
     * <li>IS2_DEFAULT_USER_PASSWORD</li>
     * <li>IS2_DOMAIN_NAME</li>
     */
    public static final String IS2_DEFAULT_USER_NAME = "is2.default.user.name";

     /**
     * Default user password
     * This is related to:
     * <li>IS2_DEFAULT_USER_NAME</li>
     * <li>IS2_DOMAIN_NAME</li>
     */
    public static final String IS2_DEFAULT_USER_PASSWORD = "is2.default.user.password";

     /**
     * Default domain name to be used by the provisioning
     *
     * This is related to:
     * <li>IS2_DEFAULT_USER_NAME</li>
     * <li>IS2_DEFAULT_USER_PASSWORD</li>
     */
    public static final String IS2_DOMAIN_NAME = "is2.domain.name";

     /**
      * Class name of the password manager to use, by default:<br>
      * 
      *   com.gallerel.security.password.DefaultPasswordManager
      * 
      */
    public static final String PASSWORD_MANAGER_NAME = "is2.password.manager";

    /**
     * Lazily created by instance(). Access here is synchronized, but nothing else in the class is,
     * so initialization and cleanup calls are not guarded against each other.
     */
    private static SecurityService _instance = null;

    /**
     * This is non-null only after initializeSecurity has accepted a Properties object. The getters
     * use it as the "initialized" flag. It is also compared with equals() on every later call.
     */
    private Properties _initProps = null;
    /**
     * This maps a remote security URL string to an AuthManager. It is filled only when
     * MANAGER_CACHED is true. Reads and writes lock on the map itself, and cleanupSecurity empties
     * it.
     */
    private HashMap remoteManagerCache = new HashMap();

    /**
     * This is set only by initAzMgr and cleared by cleanupSecurity. It decides whether cleanup
     * closes the AuthorizationManager.
     */
    private boolean _useIonaAzMgr = false;

    /**
     * This is stored by setLicenseFile and by the license-file overload, but no method of this
     * class reads it back.
     */
    private String licenseFileName = null;
    /**
     * This stream is handed to both the SSO auth manager and the local authorization service at
     * init. It stays null unless the InputStream overload was used.
     */
    private InputStream licenses = null;

    private final String MSG_NULL_PROPERTY  = "nullProperty";
    private final String MSG_MISSING_PROPERTIES = "missingProperties";
    private final String MSG_INCONSISTANT_PROPERTY = "inconsistantProperty";
    private final String MSG_NOT_INIT = "notInit";
    private final String MSG_NULL_FILENAME = "nullFileName";
    private final String MSG_ERROR_LOAD_PROPERTY = "errorLoadProperty";
    private final String MSG_ERROR_GET_REMOTE_MANAGER = "errorGetRemoteManager";
    private final String MSG_ERROR_GET_LOCAL_MANAGER = "errorGetLocalManager";

    private final String MSG_INIT_AUTH_MGR_FAILED = "initAuthMgrFailed";
    private final String MSG_INIT_AUTHZ_SVC_FAILED = "initAuthzServiceFailed";
    private final String MSG_INIT_AZMGR_FAILED = "initAzmgrFailed";
    private final String MSG_NULL_FILE_NAME = "nullFileName";


    /**
     * Shared by all instances; used with message keys rather than literal text.
     */
    private static Category LOG  = Category.getInstance(SecurityService.class.getName());
    private String className        = SecurityService.class.getName();

    SecurityService () throws SecurityServiceException
    {

    }


    /**
     * There should only be one instance of the secruity service
     * and cleanupSecurity has to be called between using the security service.
     *
     */
    public static synchronized SecurityService instance() throws SecurityServiceException
    {
        // TODO - throw exception as successive instance method calls but
        // _instance is not null.

        if (_instance == null)
        {
            // Nothing here resets _instance. After cleanupSecurity the same object is returned,
            // with _initProps cleared so it can be initialized again.
            _instance = new SecurityService();
        }
        return _instance;
    }


    /**
     * Method to Initialises the Security Service so that it can be
     * used in the Application.
     *
     * A Properties object is passed in as a parameter from which the
     * required properties are extracted for initialising the services.
     *
     * @param  initProps Properties object containing initialisation data.
     *
     * @exception    SecurityServiceException Thrown if the properties passed
     *                   are null, or the initialisation of any of the services
     *                   fails.
     */
    public void initializeSecurity(Properties initProps)
        throws SecurityServiceException
    {
        // first time init
        if (_initProps == null)
        {
            // A null argument is rejected only on the first call. On later calls a null counts as
            // inconsistent properties instead.
            if (initProps == null)
            {
                throw new SecurityServiceException(this, MSG_NULL_PROPERTY);
            }

            // init log via props
            String logFile = initProps.getProperty(IS2_LOG_CONFIG_FILE);

            // Logging is set up before anything else so that failures in the later init steps can
            // be logged.
            if (logFile != null)
            {
                LogUtils.initializeLoggingFromProperties(logFile);
            }
            else
            {
                LogUtils.initializeLogging();
            }

            //
            // we still maintain a reference to initprops object so properties
            // don't need to be read over and over - they should only be
            // read once.
            //

            // read the password manager
            try
            {
                // This step runs even for remote-only configurations, because it comes before the
                // USE_LOCAL_SECURITY check. Its failures are reported under the auth-manager
                // message key.
                initPasswordManager(initProps);
            }
            catch (Exception e)
            {
                Log4JUtils.info(LOG,MSG_INIT_AUTH_MGR_FAILED,e);
                throw new SecurityServiceException(this,MSG_INIT_AUTH_MGR_FAILED,e);
            }


            // if its false it means don't use it - so we don't
            // actually need to initialise it - if its null and we want to use
            // it this will be caught later in the service.
            if(initProps.getProperty(USE_LOCAL_SECURITY)!= null)
            {
                // Only "no" or "false", in any case, skip local setup; any other value, including
                // "off", builds the local services. Unlike getAuthManager(Properties), the value
                // is not trimmed here, so " no" is treated as local.
                if ("no".equalsIgnoreCase(initProps.getProperty(USE_LOCAL_SECURITY)) ||
                    "false".equalsIgnoreCase(initProps.getProperty(USE_LOCAL_SECURITY)))
                {
                    // so we don't need to build a local service
                    _initProps = initProps;
                    // The early return leaves the SSO auth manager, local authorization service
                    // and azmgr uninitialized, while _initProps is already set.
                    // getLocalAuthManager and getAuthorizationService will therefore still return
                    // instances.
                    return;
                }
            }

            // This is set before the services are created. If a later step throws, _initProps
            // is cleared again, so a retry with the same props runs the full initialization.
            _initProps = initProps;

            // Get and initialise Authentication Service
            try
            {
                // The order is SSO authentication, then local authorization, then the optional
                // azmgr. Each failure is wrapped in its own message key so callers can tell which
                // step failed.
                initSSOAuthMgr(initProps);
               } catch (Exception e)
            {
                _initProps = null;
                Log4JUtils.info(LOG,MSG_INIT_AUTH_MGR_FAILED,e);
                throw new SecurityServiceException(this,MSG_INIT_AUTH_MGR_FAILED,e);
            }

            // Get and initialise local Authorization Service
            try
            {
                initLocalAuthzService(initProps);
            } catch (Exception e)
            {
                _initProps = null;
                Log4JUtils.info(LOG,MSG_INIT_AUTHZ_SVC_FAILED,e);
                throw new SecurityServiceException(this,MSG_INIT_AUTHZ_SVC_FAILED,e);
            }

            // initialise the optional azmgr component
            try
            {
                initAzMgr(initProps);
            } catch (Exception e)
            {
                _initProps = null;
                Log4JUtils.info(LOG,MSG_INIT_AZMGR_FAILED,e);
                throw new SecurityServiceException(this,MSG_INIT_AZMGR_FAILED,e);
            }

            // This repeats the assignment made above and has no further effect.
            _initProps = initProps;
        }
        // not the first init
        else
        {
            // A repeat call must pass Properties equal to the first ones, meaning the same
            // key/value pairs. Otherwise it throws rather than reinitializing; a caller who wants
            // to reinitialize calls cleanupSecurity first.
            if (initProps == null || !initProps.equals(_initProps))
            {
                // include the calling class in error message
                Log4JUtils.info(LOG,MSG_INCONSISTANT_PROPERTY);
                throw new SecurityServiceException(this, MSG_INCONSISTANT_PROPERTY);
            }
        }
    }



    /**
     * Initialise the Security Service using a Properties file.
     *
     * Method to Initialises the Security Service so that it can be
     * used in the Application.
     *
     * A file name is passed in as a parameter from which the properties are loaded
     * for initialising the services.
     *
     * @param    filename Name of the properties file.
     *
     * @exception    SecurityServiceException Thrown if the properties passed
     *                   are null, or the initialisation of any of the services
     *                   fails.
     */
    public void initializeSecurity(String filename) throws SecurityServiceException
    {
        if (filename == null)
        {
            throw new SecurityServiceException(this, MSG_NULL_FILENAME);
        }

        // Read props from file
        Properties fileProps = new Properties();

        // The stream opened here is never closed, even when load succeeds.
        try
        {
            fileProps.load(new FileInputStream(filename));
        }
        catch (IOException oe)
        {
            Log4JUtils.info(LOG,MSG_ERROR_LOAD_PROPERTY, oe);
            throw new SecurityServiceException(this, MSG_ERROR_LOAD_PROPERTY, oe);
        }

         // This goes through the same first-call and repeat-call rules as the Properties overload.
         // Properties loaded from the same file compare equal, so reloading the same file on a
         // later call is accepted.
         initializeSecurity(fileProps);
    }


    /**
     * Initialise the Security Service using a Properties object.
     *
     * This is an extension of the method above.
     * <p>
     * This is to support the initialisation of the Authorization Manager
     * LDAP provider which requires a path to the License file.<br>
     * The Authorization Manager Component can also take its licensefile
     * as a property inside the properties passed into it.
     * If that is the case then there is no real reason to call this method
     * instead of the normal one
     *
     * @param    props Properties object and the pathname to the license file
     * @param    licenseFile Pathname to the licensefile
     *
     * @exception    SecurityServiceException Thrown if the props passed
     *                   are null, the license file name (location) is null
      *                   or the initialisation of any of the services
     *                   fails.
     */
    public void initializeSecurity(Properties props, String licenseFile)
        throws SecurityServiceException
    {
            // props is dereferenced without a null check, so a null props throws
            // NullPointerException here rather than SecurityServiceException. A null licenseFile
            // also throws NullPointerException, from Properties.setProperty.
            this.licenseFileName = licenseFile;
        // this is already added to the properties so don't necessarily need
        // to add it, but this makes it reliable
        props.setProperty(IS2_LICENSE_FILE_NAME,licenseFile);
        initializeSecurity(props);
    }


    /**
     * Initialise the Security Service using a Properties object and an
     * InputStream to the license file.
     *
     * This is an extension of the method above.
     * <p>
     * This is to support the initialisation of the Authorization Manager
     * LDAP provider which requires a path to the License file.<br>
     * <p>
     * The Authorization Manager Component can also take its input stream license file
     * as a property inside the properties passed into it.
     * If that is the case then there is no real reason to call this method
     * instead of the normal one
     *
     * @param    props  Properties object
     * @param    istream Stream from license file
     *
     * @exception    SecurityServiceException Thrown if the props passed
     *                   are null, the license file name (location) is null
      *                   or the initialisation of any of the services
     *                   fails.
     */
    public void initializeSecurity(Properties props, InputStream istream)
        throws SecurityServiceException
    {
        // The stream is stored before the first-init check. On a repeat call it replaces the field
        // but no service sees it, because the services are only initialized on the first call.
        this.licenses = istream;
        initializeSecurity(props);
    }


    /**
     * Method to Clean up (shutdown) the Security Services current
     * Instance, when the service is no longer required by the application.
     *
     * This will close both the AuthorizationManager and the
     * AuthManager if they have been initialised.
     */
    public void cleanupSecurity()   throws SecurityServiceException
    {
        // close the AuthorizationManager
        if (_useIonaAzMgr)
        {
            // This only runs if initAzMgr enabled the component, so the AuthorizationManager is
            // never closed when it was never opened.
            AuthorizationManager.closeAuthorizationManager();
        }

        // close the AuthManager
        SSOUserAuthManager parent = SSOUserAuthManager.instance();
        // Close failures are swallowed so that the fields below are still reset and the instance
        // can be initialized again.
        try
        {
            if (parent != null)
            {
                parent.close();
            }
        }
        catch(AuthManagerException ame)
        {
            // failures while closing are ignored
        }

        // Clean up variables
        _initProps = null;
        // The map is created at construction and never set to null, so this guard is always true.
        if (remoteManagerCache != null)
        {
            remoteManagerCache.clear();
        }
        _useIonaAzMgr = false;
    }



    /**
     * Obtains a reference to the Authentication Manager via the
     * AuthManager interface.
     *
     * The AuthManager interface by default will return the Properties that were
     * used to initialise the Security Service.  These properties must be provided
     * fully in order to use the Applications Authentication Service(s).
     * The returned reference may be a local instance of the Security Service API or
     * a remote instance that is use via a connection to an Enterprise Security
     * server.
     *
     * Methods can then be invoked on the reference to authenticate
     * existing credentials or to obtain an authenticated object that can be
     * used in subsequent calls to the Enterprise Security API.
     *
     * @return        Reference to the authentication service.
     *
     * @exception    SecurityServiceException Thrown if the initialisation
     *                 properties have not been set.
     */
    public AuthManager getAuthManager() throws SecurityServiceException
    {
        // The no-argument form requires prior initialization. The Properties overload does not; it
        // only checks the USE_LOCAL_SECURITY value in the props it is given.
        if (_initProps == null)
        {
            throw new SecurityServiceException(this, MSG_NULL_PROPERTY);
        }
        // use the normal method
        return getAuthManager(_initProps);
    }




    /**
     *
     * Function to get an AuthManager initialised with an arbitary set of
     * properties.
       *
     * @param initProps properties to pass to the authentication manager
     *
     * @return     Reference to the AuthManager interface
     *
     * @exception  SecurityServiceException Thrown if the properties
     *                 are null or they are missing any of the non-optional
     *                 properties required to execute a method on the
     *                 service.
     */
       public AuthManager getAuthManager(Properties initProps)
        throws SecurityServiceException
       {
        // Check if initProps are null, otherwise use a remote instance
        // only if local security is switched off
        if (initProps == null)
        {
            // Passing null is an error and never falls back to the stored properties.
            throw new SecurityServiceException(this, MSG_NULL_PROPERTY);
        }
        else
        {
            AuthManager am = null;
            String uls = initProps.getProperty(USE_LOCAL_SECURITY);
            if (uls != null)
            {
                // The value is trimmed, so " no " selects remote here, even though
                // initializeSecurity would have built local services for it.
                uls =  uls.trim();
            }
            if ( (uls != null) && ("no".equalsIgnoreCase(uls) || "false".equalsIgnoreCase(uls)))
            {
                am =  getRemoteAuthManager(initProps);
            }
            // we default to a local connection in the event that none of this
            // information is included
            else
            {
                // A missing property, or any value other than no/false, selects local. That path
                // still throws if initializeSecurity has not run.
                am = getLocalAuthManager();
            }
            return am;
        }
    }



    /**
     * Obtains a reference to the Authentication Manager for a
     * specific file.
     *
     * The AuthManager interface works in much the same manner as the
     * getAuthManager will but it takes the name of the specified file
     * that has the initialisation data inside (also see the methods above).
       *
     * @param filename file that has properties set inside of it
     *
     * @return     Reference to the AuthManager interface.
     *
     * @exception  SecurityServiceException Thrown if the file name is null,
     *                 the file doesn't exist. or it is missing any of the
     *              non-optional properties required to execute a method on
     *              the service.
     */
       public AuthManager getAuthManager(String filename)
           throws SecurityServiceException
       {

           if(filename == null)
           {
               Log4JUtils.info(LOG,MSG_NULL_FILENAME);
               throw new SecurityServiceException(this, MSG_NULL_FILENAME);
           }

        // read properties from file
        Properties fileProps = new Properties();
        try
        {
            // As in initializeSecurity(String), the FileInputStream is left open.
            fileProps.load( new FileInputStream(filename));
          }
        catch (IOException oe)
        {
            Log4JUtils.info(LOG, MSG_ERROR_LOAD_PROPERTY, oe);
            throw new SecurityServiceException(this, MSG_ERROR_LOAD_PROPERTY, oe);
        }
           // delegate to the other function
           return getAuthManager(fileProps);
       }

    /**
     * Obtains a reference to the local Authentication Manager
     * via the AuthManager interface.
     *
     *
     * Methods can then be invoked on the reference to authenticate
     * existing credentials or to obtain an authenticated object that can be
     * used in subsequent calls to the Enterprise Security API.
     *
     * This method will always return a reference to a local instance of
     * the Authentication Service.  This can be used as an alternative
     * to obtaining a remote instance of the service, depending on
     * the properties that have been configured.
     *
     * @return        Reference to the authentication service.
     *
     * @exception     SecurityServiceException    If the initialisation
     *                            properties have not been set.
     */
    public AuthManager getLocalAuthManager() throws SecurityServiceException
    {
        if (_initProps == null)
        {
            // include the calling class in error message
            Log4JUtils.info(LOG,MSG_NOT_INIT);
            throw new SecurityServiceException(this, MSG_NOT_INIT);
        }
        // This checks only that _initProps is set, not that local services were built. After a
        // remote-only init, this returns an instance that was never initialized.
        return SSOUserAuthManager.instance();
    }

    /**
     * Obtains a reference to the Authentication Manager
     * via the AuthManager interface and a properties object.
     *
     * Methods can then be invoked on the reference to authenticate
     * existing credentials or to obtain an authenticated object that can be
     * used in subsequent calls to the Enterprise Security API.
     *
     * This method will always return a reference to a remote instance of
     * the Authentication Service.  This can be used as an alternative
     * to obtaining a local instance of the service, depending on
     * the properties that have been configured.
     *
     * @param   props properties to initialise the remote authentication service
     * @return    Reference to the authentication service.
     *
     * @exception    SecurityServiceException    If error occurred trying
     *                            to use the UserAuthenticationManager Class
     */
    public AuthManager getRemoteAuthManager(Properties props) throws
        SecurityServiceException
    {
        // check if we have a cached manager
        String remoteURI = props.getProperty(REMOTE_SECURITY_URL);
        // A URL is required even when caching is off, because it is both the cache key and a
        // required setting for the remote manager.
        if (remoteURI == null)
        {
            // hard code the name of the property
            Log4JUtils.info(LOG,MSG_MISSING_PROPERTIES,new Object[]{REMOTE_SECURITY_URL});
            throw new SecurityServiceException(this, MSG_MISSING_PROPERTIES, new Object[]{REMOTE_SECURITY_URL});
        }
        AuthManager am = null;
        // Caching defaults to off; every call then creates a new UserAuthenticationManager.
        boolean cached = IS2Properties.getBoolean(props,MANAGER_CACHED,false);
        if (cached)
        {
            LogUtils.debug(LOG,"Getting cached manager...");
            // The lookup and the insert below take the lock separately. Two threads that miss at
            // the same time both create a manager, and the later put overwrites the earlier one in
            // the map.
            synchronized (remoteManagerCache)
            {
                am = (AuthManager)remoteManagerCache.get(remoteURI);
            }
        }
        if (am == null)
        {
            try
            {
                // Only props are passed here. The URL used as the cache key must therefore be the
                // one the manager itself connects to, or cached entries would be returned for the
                // wrong settings.
                am = new UserAuthenticationManager(props);
                LogUtils.debug(LOG,"Creating new manager...");
            }
            catch (AuthManagerException ame)
            {
                Log4JUtils.info(LOG,MSG_ERROR_GET_REMOTE_MANAGER, ame);
                throw new SecurityServiceException(this, MSG_ERROR_GET_REMOTE_MANAGER, ame);
            }
            // only reached if the manager could be created, so failures are never cached.
            if (cached)
            {
                synchronized(remoteManagerCache)
                {
                    remoteManagerCache.put(remoteURI,am);
                }
            }
        }
        return am;
    }


    /**
     * Obtains a reference to the PKI Service via the
     * PKIService interface.
     *
     * Methods can then be invoked on the PKIService
     * to perform PKI Services.
     * The PKIService by default will return the Properties that were
     * were used to initialise the Security Service.
     *
     * These properties must be provided
     * fully in order to perform PKIService operations.
     *
     * @return        Reference to the PKI service.
     *
     * @exception     SecurityServiceException    If service could not be initialised.
     */
    public PKIService getLocalPKIService() throws SecurityServiceException
    {
        // This runs without checking _initProps, so before initialization or after cleanup the
        // service is given null properties. Init runs again on every call.
        PKIServerService ps =  PKIServerService.getInstance();
        try
        {
            ps.init(_initProps);
        } catch (PKIException pkie)
        {
            // Only the message is kept; the PKIException cause and stack are dropped.
            throw new  SecurityServiceException(pkie.getMessage());
        }
        return ps;
    }



    /**
     * Obtains a reference to the PKI Service via the
     * PKIService interface.
     *
     * Methods can then be invoked on the PKIService
     * to perform PKI Services.
     * The method allows the user to supply a properties object
     * containing the init data for the service.
     *
     * @param    props Properties used to initalise the PKIService.
     *
     * @return        Reference to the PKI service.
     *
     * @exception     SecurityServiceException    if props are null,
     * or if initialisation of service failed.
     */
    public PKIService getRemotePKIService(Properties props) throws
        SecurityServiceException
    {
        // props is passed through without a null check, despite what the Javadoc says.
        return new PKIClientService(props);
    }




    /**
     * Obtains a reference to the PKI Service via the
     * PKIService interface.
     *
     * An overloaded version of the method above
     * which calls getLocalPKIService if props is null.
     *
     * @param    props Properties used to initalise the PKIService.
     *
     * @return        Reference to the PKI service.
     *
     * @exception     SecurityServiceException    if initialisation of service failed.
     */
    public PKIService getPKIService(Properties props) throws
        SecurityServiceException
    {
        // A null argument falls back to the local PKI service, which is initialized from the
        // stored properties.
        if (props == null)
        {
             return getLocalPKIService();
        }
        else
        {
            return new PKIClientService(props);
        }
    }


    /**
     * Obtains a reference to the Authorization Service
     * via the local AuthorizationService interface.
     *
     * Methods can then be invoked on the reference to authenticate
     * existing credentials or to obtain an authenticated object that can be
     * used in subsequent calls to the Enterprise Security API.
     *
     * This method will always return a reference to a local instance of
     * the Authorization Service. This can be used as an alternative
     * to obtaining a local instance of the service, depending on
     * the properties that have been configured.
     *
     * @return        Reference to the authorization service.
     *
     * @exception     SecurityServiceException    Thrown if the initialisation
     *                            properties have not been set.
     */
    public AuthorizationService getAuthorizationService() throws SecurityServiceException
    {

        if (_initProps == null)
        {
             Log4JUtils.info(LOG, MSG_NOT_INIT);
            throw new SecurityServiceException(this, MSG_NOT_INIT);
        }

        // Like getLocalAuthManager, this checks only that _initProps is set, so it returns the
        // singleton even after a remote-only init.
        return LocalAuthorizationService.instance();
     }


    /**
     * Get reference to And initialise the SSO Authentication Service
     * @param     initProps Properties to be used by the service.
     * @exception com.gallerel.security.service.SSOUserAuthManagerException
     */
    private void initSSOAuthMgr(Properties initProps)
         throws SSOUserAuthManagerException,InitializationException
       {
        // Uses the license stream from the InputStream overload, or null otherwise.
        SSOUserAuthManager.instance().init(initProps, licenses);
     }



     /**
     * Get reference to and initialise the local Authorization Service.
     * @param    initProps Properties to be used by the service.
     * @exception     AuthorizationServiceException    Thrown trying to access
     *                        the AuthorizationService Class
     */
    private void initLocalAuthzService(Properties initProps)
        throws AuthorizationServiceException,InitializationException
       {
        LocalAuthorizationService.instance().init(initProps, licenses);
     }


    /**
     * Initialise the Authorization Manager.
     *
     * This is an optional component to enable users
     * to store group information around the Security Service.
     *
     * @param    initProps Properties containing initialisation data.
     *
     * @exception    AuthorizationManagerException Thrown if the initialisation
     *                   of the Authorization Manager fails.
     */
    private void initAzMgr(Properties initProps)
            throws AuthorizationManagerException
    {
        // This is reset first, so a failed or absent setting always leaves the component disabled.
        _useIonaAzMgr = false;

        String uiam = (String) initProps.getProperty(USE_IONA_AZMGR);
        if (uiam != null)
        {
            // Boolean parsing is true only for "true" in any case. "yes" or "1" leave the
            // component disabled, unlike the yes/no values accepted elsewhere in this class.
            _useIonaAzMgr = (new Boolean(uiam)).booleanValue();
            if (_useIonaAzMgr == true)
            {
                // If this throws, _useIonaAzMgr is already true, so cleanupSecurity will still try
                // to close the manager.
                AuthorizationManager.initAuthorizationManager(initProps);
            }
        }
    }


    /**
     * Method to determine if the Security Service should use the
     * internal Authorization Manager
     *
     * The Authorization Manager is disabled by default.
     *
     * @return     True if the Authorization Manager is enabled.
     */
    public boolean usingIONAAuthorizationManager()
    {
        return _useIonaAzMgr;
    }

    /**
     * Method to set the license file to use if using the LDAP
     *
     * @param _licenseFileName pathname to the license file
     */
      public void setLicenseFile(String _licenseFileName)
      {
          licenseFileName =  _licenseFileName;
    }


    /***************************
     * private methods section *
     ***************************/

    /**
      * This is an optional password manager to use
      */
    private void initPasswordManager(Properties initProps)
      throws InitializationException
    {
        String pasPMan;
        try{
            // A JVM system property takes precedence over the value in initProps.
            pasPMan = System.getProperty(PASSWORD_MANAGER_NAME);
            if (pasPMan == null)
                pasPMan = IS2Properties.getStringProperty(initProps, PASSWORD_MANAGER_NAME, "com.gallerel.security.password.DefaultPasswordManager");
            PasswordManagerFactory pmFac = PasswordManagerFactory.getInstance();
            PasswordManager pm = pmFac.create(pasPMan);
            pm.initialize(initProps);
            // pasPMan is never null at this point, since the default class name fills it in, so
            // the "custom" message is always logged.
            if (pasPMan != null)
               LogUtils.debug(LOG, "Custom PasswordManager Class: " + pasPMan + " is loaded successfully");
            else
               LogUtils.debug(LOG, "Default PasswordManager is loaded");
        }
      catch(Exception e) 
        {
         // Every failure is printed and passed on, so initializeSecurity's catch around the call
         // reports it.
         e.printStackTrace();
         throw new RuntimeException(e);
      }
    }
}
