package com.gallerel.security.service;

import com.gallerel.common.log4j.Log4JUtils;
import com.gallerel.security.azmgr.AuthorizationManager;
import com.gallerel.security.cluster.ClusterInitializationException;
import com.gallerel.security.cluster.ClusterManager;
import com.gallerel.security.cluster.ServerID;
import com.gallerel.security.cluster.UnIdentifiedServerException;
import com.gallerel.security.common.AuthManager;
import com.gallerel.security.common.AuthManagerException;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.AuthenticationFailedException;
import com.gallerel.security.common.InvalidLicenseException;
import com.gallerel.security.is2adapter.IS2Adapter;
import com.gallerel.security.is2adapter.IS2AdapterException;
import com.gallerel.security.util.IS2Properties;
import com.gallerel.security.util.LicenseUtil;
import com.gallerel.security.util.LogUtils;
import com.gallerel.security.util.StringHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import org.apache.log4j.Category;

/**
 * SSOUserAuthManager is the out-facing service to handle SSO authentication
 * for authenticating a user or its certificate by passing down the request
 * to the corresponding IS2Adapter. If SSO is enabled then after successful
 * authentication it will also put the session (if does not exist) in a cache
 * and add authorization info to the session at the first time from the IS2
 * adapter and return it. For subsequent requests that are sent by token only
 * then the corresponding authorization info for that user will retrieved 
 * from the session is the token is still valid.
 * <p>
 * The default SecureRandom algorithm is <code>SHA1PRNG</code>.
 *
 * @see com.gallerel.security.service.SSOSessionContextManager
 * @see com.gallerel.security.azmgr.AuthorizationManager
 */

public final class SSOUserAuthManager implements AuthManager
{
    private static final String SAML_STATUS_SUCCESS = "SUCCESS";
    private static final short version = 1; 
    private static SSOUserAuthManager _instance = null;  
    private static long _sessionValidityPeriod = 0;
    private static long _sessionIdlePeriod = 0;

    public static final String IS2_ADAPTER = "com.gallerel.isp.adapter";
    public static final String IS2_PROPERTIES_INIT_PARAM = "is2.properties";
    public static final String USE_IONA_AZMGR = "com.gallerel.security.azmgr.useIONAAuthorizationManager";

    private static final String FILE_ADAPTER_CLASS_NAME = "com.gallerel.security.is2adapter.file.FileAuthAdapter";
    private static final String LDAP_ADAPTER_CLASS_NAME = "com.gallerel.security.is2adapter.ldap.LdapAdapter";
    private static final String SITEMINDER_ADAPTER_CLASS_NAME = "com.gallerel.security.is2adapter.smadapter.SiteMinderAgent";
    private static final String WINTERTHUR_LDAP_ADAPTER_CLASS_NAME = "com.gallerel.security.is2adapter.ldap.winterthur.WinterthurLdapAdapter";

    private static final String CLUSTER_MANAGER_CLASS_NAME = "com.gallerel.security.cluster.ClusterManager";


    // a hashtable includes id of adapter and reference object
    private Hashtable _tAdapters = null;

    // configuration properties for the service
    private Properties _is2Props = null;

    // manages the SSO sessions and their timeouts
    private SSOSessionContextManager scm = null;
    /**
     * Null when clustering is off or failed to start. isLocalToken then treats every token as
     * local.
     */
    private ClusterManager clusterMgr = null;

    //by default it is true.
    private boolean fixedToken = true;

    // by default it is true.  Indicates SSO is enable/disabled
    private boolean _ssoEnabled = true;

    private ServerID currServerID = null;
    /**
     * Server ID 0 stands for no configured cluster ID. isLocalToken never treats a token carrying
     * 0 as local.
     */
    private final int DEFAULT_SERVER_ID = 0;

    private String licenseFileName = null;
    private InputStream licenses = null;

    private String defaultUserName = null;
    private String defaultUserPass = null;

    private static final String MSG_READY = "ready";
    private static final String MSG_USER_AUTH_SUCCESS = "userAuthSuccess";
    private static final String MSG_CERT_AUTH_SUCCESS = "certAuthSuccess";
    private static final String MSG_TOKEN_AUTH_SUCCESS = "tokenAuthSuccess";
    private static final String MSG_NO_ADAPTER = "noAdapter";
    private static final String MSG_NO_SECURITY_ALGORITHM = "noSecurityAlgorithm";
    private static final String MSG_NO_SECURITY_PROVIDER = "noSecurityProvider";
    private static final String MSG_SECURITY_SERVICE_INIT_FAILED = "securityServiceInitFailed";
    private static final String MSG_NO_CLUSTER_PROPERTIES = "noClusterProperties";
    private static final String MSG_CLUSTER_EXCEPTION = "clusterException";
    private static final String MSG_PARSE_SERVER_ID_ERROR = "parseServerIDError";
    private static final String MSG_NO_CURRENT_SERVER_ID = "noCurrentServerID";
    private static final String MSG_NEED_SERVER_ID = "needServerID";
    private static final String MSG_USER_AUTH_FAILED = "userAuthFailed";
    private static final String MSG_NO_DEFAULT_USER = "noDefaultUser";
    private static final String MSG_NO_AUTHZ_INFO = "noAuthzInfo";
    private static final String MSG_CERT_AUTH_FAILED = "certAuthFailed";
    private static final String MSG_TOKEN_AUTH_FAILED = "tokenAuthFailed";
    private static final String MSG_NO_SSO_CACHE = "noSSOCache";
    private static final String MSG_NO_AUTHZ_INFO_FOUND = "noAuthzInfoFound";
    private static final String MSG_NO_SESSION_MANAGER = "noSessionManager";
    private static final String MSG_NO_TOKEN_IN_SESSION = "noTokenInSession";
    private static final String MSG_SERVER_NOT_RECOGANIZED = "serverNotRecoganized";
    private static final String MSG_CLOSE_ADAPTER_FAILED = "closeAdapterFailed";
    private static final String MSG_LOAD_ADAPTER_FAILED = "loadAdapterFailed";
    private static final String MSG_LOAD_ADAPTER_FAILED_1 = "loadAdapterFailed1";
    private static final String MSG_LOAD_ADAPTER_FAILED_2 = "loadAdapterFailed2";
    private static final String MSG_TOKEN_NOT_RECOGANIZED = "tokenNotRecoganized";
    private static final String MSG_MISSING_PROPERTY = "missingProperty";
    private static final String MSG_CERT_PARSE_ERROR = "certParseError";
    private static final String MSG_NO_INIT_PROPERTY = "noInitProperty";
    private static final String MSG_NULL_ADAPTER_CLASS = "nullAdapterClass";
    private static final String MSG_NULL_ADAPTER_NAME = "nullAdapterName";
    private static final String MSG_INVALID_LICENSE = "invalidLicense";
    private static final String MSG_NO_CLUSTER_LICENSE = "noClusterLicense";
    private static final String MSG_REMOTE_TOKEN_AUTH_SUCCESS = "remoteTokenAuthSucccess";
    private static final String MSG_REMOTE_TOKEN_AUTH_FAILED = "remoteTokenAuthFailed";
    private static final String MSG_FOUND_CLUSTER_PROP = "foundClusterProp";
    private static final String MSG_FOUND_CLUSTER_PROP_IN_CLASSPATH = "foundClusterPropInClasspath";
    private static final String MSG_NULL_CERT = "nullCert";

    private static final String MSG_SERVICE_STARTING = "serviceStarting";
    private static final String MSG_SERVICE_STOPPING = "serviceStopping";
    private static final String MSG_SERVICE_STARTED  = "serviceStarted";
    private static final String MSG_SERVICE_STOPPED  = "serviceStopped";

    private String domainName = null;

    /**
     * When false, the principal keeps the authorization info that the adapter returned during
     * authentication.
     */
    private boolean _useIonaAzMgr = false;

    private static Category LOG = Category.getInstance(SSOUserAuthManager.class.getName());


    /**
     * Constructor. It's declared as protected, so that it cannot be
     * instantiated directly.
     */
    protected SSOUserAuthManager(long sessionValidityPeriod, long sessionIdlePeriod)
    {
    }

    /**
     * The int argument only gives this constructor a distinct signature. It is reached through
     * instance(long, long, int).
     */
    protected SSOUserAuthManager(long sessionValidityPeriod, long sessionIdlePeriod, int ignore)
    {
    }

    /**
     * Get an instance of the <code>SSOUserAuthManager</code>.
     *
     * @param sessionValidityPeriod the session validity period.
     * @param sessionIdlePeriod the session idle timeout period.
     *
     * @return an instance of the <code>SSOUserAuthManager</code>.
     * @exception SSOUserAuthManagerException if can not obtain
     * an instance of the <code>SSOUserAuthManager</code>.
     */
    public static SSOUserAuthManager instance(long sessionValidityPeriod, long sessionIdlePeriod)
        throws SSOUserAuthManagerException
    {
        // The periods are stored on every call, but only the first call creates the instance.
        // Later calls change what the next init passes to the session manager, not the existing
        // object.
        _sessionValidityPeriod = sessionValidityPeriod;
        _sessionIdlePeriod = sessionIdlePeriod;
        if (null == _instance) {
            _instance = new SSOUserAuthManager(_sessionValidityPeriod, _sessionIdlePeriod);
        }
        return _instance;
    }

    /**
     *
     * @param ignore force a unique signature for internal use
     */
    public static SSOUserAuthManager instance(long sessionValidityPeriod, long sessionIdlePeriod, int ignore)
        throws SSOUserAuthManagerException
    {
        // Same as the two-argument form, except that it selects the constructor taking the extra
        // int.
        _sessionValidityPeriod = sessionValidityPeriod;
        _sessionIdlePeriod = sessionIdlePeriod;
        if (null == _instance) {
            _instance = new SSOUserAuthManager(_sessionValidityPeriod, _sessionIdlePeriod, ignore);
        }
        return _instance;
    }

    /**
     * Get an instance of the <code>SSOUserAuthManager</code>.
     *
     * @return an instance of the <code>SSOUserAuthManager</code>.
     */
    public static SSOUserAuthManager instance()
    {
        // Reuses the periods from the last instance(long, long) call, or 0 and 0 if none was made.
        if (null == _instance) {
            _instance = new SSOUserAuthManager(_sessionValidityPeriod, _sessionIdlePeriod);
        }
        return _instance;
    }
    
    /**
     * Initializes the SSOUserAuthManager with the given properties and license file.
     * If SSO is enabled, it also initializes all dependencies such as the 
     * SSOSessionConextManager.
     *
     * @param properties the configuration properties.
     * @exception InitializationException if it cannot perform this operation.
     */
    public void init(Properties properties, String licenseFile)
        throws InitializationException
    {
        this.licenseFileName = licenseFile;
        init(properties);
    }

    public void init(Properties properties, InputStream licenses)
        throws InitializationException
    {
        this.licenses = licenses;
        init(properties);
    }

    public void init(Properties properties)
         throws InitializationException
    {
        Log4JUtils.info(LOG, MSG_SERVICE_STARTING);

        if (properties == null)
            throw new InitializationException(this, MSG_NO_INIT_PROPERTY);

        _is2Props = properties;

        // Logging is configured first so that messages from the rest of init go to the configured
        // appenders.
        String propFile = _is2Props.getProperty("log4j.configuration");
        if (propFile != null && propFile.length() > 0) {
            LogUtils.initializeLoggingFromProperties(propFile);
        } else {
            LogUtils.initializeLogging();
        }

        domainName = properties.getProperty("is2.domain.name");

        // SSO defaults to enabled. When it is off, neither the session manager nor the cluster is
        // initialized, and scm stays null.
        _ssoEnabled = IS2Properties.getBoolean(properties, "is2.sso.enabled", true);

        if (_ssoEnabled)
        {
            try {
                // the Java System property SecureRandom.algorithm takes
                // precedence over the configuration property
                String secureRandomAlgorithm =
                      System.getProperty("SecureRandom.algorithm");
                if (secureRandomAlgorithm == null) {
                    secureRandomAlgorithm =
                            IS2Properties.getStringProperty(properties,
                                            "SecureRandom.algorithm",
                                            "SHA1PRNG");
                }

                String secureRandomProvider = System.getProperty(
                        "SecureRandom.provider");
                if (secureRandomProvider == null) {
                    secureRandomProvider =
                            IS2Properties.getStringProperty (properties,
                                            "SecureRandom.provider",
                                            null);                                      
                }

                LogUtils.debug(LOG, "SecureRandom algorithm: " + secureRandomAlgorithm +
                                    ", SecureRandom provider: " + secureRandomProvider);

                // The static periods used here are the ones last passed to instance(...), or 0 if
                // instance() was never given any.
                scm = SSOSessionContextManager.instance(
                        fixedToken,
                        _sessionValidityPeriod,
                        _sessionIdlePeriod,
                        secureRandomAlgorithm,
                        secureRandomProvider);

                if (null != scm)
                {
                    // Each value starts from the session manager's current setting. Long.parseLong
                    // and Integer.parseInt throw NumberFormatException on a null or non-numeric
                    // property, so a missing key keeps that setting and logs it as missing.
                    long sessionTimeout = scm.getSessionTimeout();
                    try
                    {
                        sessionTimeout = Long.parseLong(_is2Props.getProperty("is2.sso.session.timeout"));
                    } catch(NumberFormatException e) {
                        Log4JUtils.info(LOG, MSG_MISSING_PROPERTY, new Object[] {"is2.sso.session.timeout"});
                    }

                    long sessionIdleTimeOut = scm.getSessionIdleTimeout();
                    try
                    {
                        sessionIdleTimeOut = Long.parseLong(_is2Props.getProperty("is2.sso.session.idle.timeout"));
                    } catch(NumberFormatException e) {
                        Log4JUtils.info(LOG, MSG_MISSING_PROPERTY, new Object[] {"is2.sso.session.idle.timeout"});
                    }

                    int cacheSize = scm.getCacheSize();
                    try
                    {
                        cacheSize = Integer.parseInt(_is2Props.getProperty("is2.sso.cache.size"));
                    } catch(NumberFormatException e) {
                        Log4JUtils.info(LOG, MSG_MISSING_PROPERTY, new Object[] {"is2.sso.cache.size"});
                    }

                    // The timeouts are applied as parsed, even if zero or negative. The cache size
                    // below is applied only when it is positive.
                    scm.setSessionTimeout(sessionTimeout);
                    scm.setSessionIdleTimeout(sessionIdleTimeOut);
                    if (cacheSize > 0)
                    {
                        scm.setCacheSize(cacheSize);
                    }

                    if (LOG.isDebugEnabled())
                    {
                        LOG.debug("sessionTimeout = " + sessionTimeout);
                        LOG.debug("sessionIdleTimeOut = " + sessionIdleTimeOut);
                        LOG.debug("max cache size = " + cacheSize);
                    }
                }
            } catch(NoSuchAlgorithmException e) {
                Log4JUtils.info(LOG, MSG_NO_SECURITY_ALGORITHM, e);
                throw new InitializationException(this, MSG_NO_SECURITY_ALGORITHM, e);
            } catch(NoSuchProviderException e) {
                Log4JUtils.info(LOG, MSG_NO_SECURITY_PROVIDER, e);
                throw new InitializationException(this, MSG_NO_SECURITY_PROVIDER, e);
            } catch(Exception e) {
                Log4JUtils.info(LOG, MSG_SECURITY_SERVICE_INIT_FAILED, e);
                throw new InitializationException(this, MSG_SECURITY_SERVICE_INIT_FAILED, e);
            }

            // initialize cluster
            try {
                // Clustering is on only when this property names a file. An empty or absent value
                // leaves clusterMgr null, and every token is then handled as local.
                String propFilename = properties.getProperty("is2.cluster.properties.filename");
                if (propFilename != null && propFilename.length() > 0) {
                    if (LOG.isDebugEnabled())
                        LOG.debug("cluster is enabled with properties file: " + propFilename);

                    // The cluster license is checked before the properties file is read. An
                    // InvalidLicenseException is caught below as a warning, so init continues
                    // without clustering.
                    if(checkLicense(CLUSTER_MANAGER_CLASS_NAME)) {

                        File clusterPropFile = new File(propFilename);
                        if (!clusterPropFile.exists()) {
                            if (LOG.isDebugEnabled())
                                LOG.debug(propFilename + " is not found. Try to load it from classpath");

                            // If the path is not a file on disk, it is looked up on the system
                            // classpath. If it is not found there either, the FileInputStream
                            // below throws FileNotFoundException, which is logged as
                            // MSG_NO_CLUSTER_PROPERTIES, and clustering stays off.
                            URL url = ClassLoader.getSystemResource(propFilename);
                            if (url != null) {
                                propFilename = url.getFile();
                                Log4JUtils.info(LOG, MSG_FOUND_CLUSTER_PROP_IN_CLASSPATH, new Object[] {propFilename});
                            }
                        } else {
                            Log4JUtils.info(LOG, MSG_FOUND_CLUSTER_PROP, new Object[] {propFilename});
                        }
                        Properties clusterProps = new Properties();
                        clusterProps.load(new FileInputStream(propFilename));

                        // The cluster manager is created before the server ID is read, so
                        // clusterMgr may be set while currServerID stays null.
                        clusterMgr = ClusterManager.instance(clusterProps);

                        // get the server ID from the properties
                        int serverIDNum = IS2Properties.getIntProperty(_is2Props, "is2.current.server.id", -1);
                        if (LOG.isDebugEnabled())
                            LOG.debug("Server ID: " + serverIDNum);

                        
                        // Only IDs above zero set currServerID. An ID of 0, or any negative ID
                        // other than -1, leaves it null, and isLocalToken then treats every token
                        // as local.
                        if (serverIDNum > 0)
                            currServerID = new ServerID(serverIDNum);

                        // server ID must be provided
                        if (serverIDNum == -1)
                            throw new InitializationException(this, MSG_NEED_SERVER_ID, new Object[] {"is2.current.server.id"});
                    }
                } else
                    if (LOG.isDebugEnabled())
                        LOG.debug("cluster is disabled. No cluster properties is specified");

            } catch(IOException e) {
                Log4JUtils.info(LOG, MSG_NO_CLUSTER_PROPERTIES, e);
            } catch(ClusterInitializationException ce) {
                Log4JUtils.warn(LOG, MSG_CLUSTER_EXCEPTION, ce);
            } catch(InvalidLicenseException ile) {
                Log4JUtils.warn(LOG, MSG_NO_CLUSTER_LICENSE, ile);
            } catch(Exception e) {
                Log4JUtils.warn(LOG, MSG_CLUSTER_EXCEPTION, e);
            }
        }

        // Adapters are loaded whether or not SSO is enabled, because every authentication path and
        // getAuthorizationInfo needs at least one.
        loadIS2Adapters();

        // Both may be null. The default-user path in authenticate checks only the name.
        defaultUserName = _is2Props.getProperty("is2.default.user.name");
        defaultUserPass = _is2Props.getProperty("is2.default.user.password");

        // by default use the existing azmgr
        _useIonaAzMgr = false;
        // Any value other than "true" (ignoring case) turns the IONA manager off, since
        // Boolean.valueOf is used.
        String useIonaAuthzMgr = properties.getProperty(USE_IONA_AZMGR);
        if (useIonaAuthzMgr != null)
            _useIonaAzMgr = Boolean.valueOf(useIonaAuthzMgr).booleanValue();

        Log4JUtils.info(LOG, MSG_SERVICE_STARTED);
    }

    /**
     * Authenticate a user by using the loaded default authentication
     * adapter. If authentication is successful, login to
     * <code>AuthorizationManager</code> to load privilege information
     * for this user.
     *
     * @param userID the target user"s name.
     * @param password the target user"s password.
     * 
     * @return principal AuthenticatedPrincipal
     * principal with assertion.
     */
    public AuthenticatedPrincipal authenticate(String userID, String password)
        throws AuthManagerException
    {
        return authenticate(null, userID, password);
    }
        
    /**
     * Authenticate a user by using the loaded default authentication
     * adapter. If authentication is successful, login to
     * <code>AuthorizationManager</code> to load privilege information
     * for this user.
     *
     * @param realm Name used to match the realm
     * @param userID the target user"s name.
     * @param password the target user"s password.
     * 
     * @return principal AuthenticatedPrincipal
     * principal with assertion.
     */
    public AuthenticatedPrincipal authenticate(String realm,
                                               String userID,
                                               String password)
        throws AuthManagerException
    {
        AuthenticatedPrincipal principal = null;

        // Only the first key enumerated from the Hashtable is used, even when several adapters are
        // configured. Hashtable enumeration order follows hashing, not the order of the
        // com.gallerel.isp.adapters list.
        Enumeration keys = _tAdapters.keys();

        if (keys.hasMoreElements()) {

            // The default user is substituted only when both values are null. A null user with a
            // non-null password, or the reverse, is passed to the adapter unchanged.
            if (userID == null && password == null) {
               // No username and password specified so use default
              if (defaultUserName == null) {
                  Log4JUtils.info(LOG, MSG_NO_DEFAULT_USER);
                  throw new SSOUserAuthManagerException(this, MSG_NO_DEFAULT_USER);
              }

              userID = defaultUserName;
              password = defaultUserPass;

              if (LOG.isDebugEnabled())
                  LOG.debug("Using default user: " + defaultUserName);
            }
        
            IS2Adapter adapter = null;

            try
            { 
                // The adapter is taken from the enumeration, which was already checked to be
                // non-empty.
                adapter = (IS2Adapter) _tAdapters.get((String) keys.nextElement());
                
                // authenticate the user first
                if (realm != null)
                    principal = adapter.authenticate(realm, userID, password);
                else
                    principal = adapter.authenticate(userID, password);
                                                           
                if (null == principal) {
                    String user = "'" + (realm == null ? (userID + "'") : (realm + "\\" + userID + "'"));                    
                    Log4JUtils.info(LOG, MSG_USER_AUTH_FAILED, new Object[] {user});
                    throw new AuthenticationFailedException(this, MSG_USER_AUTH_FAILED, new Object[] {user});
                }
                    
                Log4JUtils.info(LOG, MSG_USER_AUTH_SUCCESS, new Object[] {userID});

                // logout at authentication adapter level for new sessions
                adapter.logout(principal);

            } catch (IS2AdapterException saex) {
                String user = "'" + (realm == null ? (userID + "'") : (realm + "\\" + userID + "'"));                    
                Log4JUtils.info(LOG, MSG_USER_AUTH_FAILED, new Object[] {user}, saex);
                throw new AuthenticationFailedException(this, MSG_USER_AUTH_FAILED, new Object[] {user}, saex);
            } 

            // Roles are loaded before the domain is set and before addSession. The cached session
            // therefore already carries the authorization info returned to the caller.
            try
            {
                // The realm is attached to the principal only when the IONA manager is used.
                // Otherwise the principal keeps whatever the adapter returned.
                if (_useIonaAzMgr) {
                    // set the current realm 
                    if (realm != null)
                        principal.setCurrentRealm(realm);

                    // then get the user roles within this realm
                    AuthorizationManager authAgent = AuthorizationManager.getInstance();
                    principal = authAgent.getAuthorizationInfo(principal);
                }

            } catch(Exception logoutEx) {
                Log4JUtils.info(LOG, MSG_NO_AUTHZ_INFO, logoutEx);
                throw new SSOUserAuthManagerException(this, MSG_NO_AUTHZ_INFO, new Object[] {principal.getUserID()}, logoutEx);
            }

            // The domain is stamped before caching, so remote servers comparing domains see this
            // server's name.
            if (domainName != null)
                principal.setIssuerDomainName(domainName);
                
            // called with principal that already contains the attributes
            if (_ssoEnabled && scm != null)
                principal = scm.addSession(principal);

            return principal;

        } else {
            Log4JUtils.info(LOG, MSG_NO_ADAPTER);
            throw new SSOUserAuthManagerException(this, MSG_NO_ADAPTER);
        }
    }

   /**
     * Authenticate a user certificate by using the loaded default authentication
     * adapter. If authentication is successful, login to
     * <code>AuthorizationManager</code> to load privilege information
     * for this user.
     *
     * @param cert the target user"s certicifate instance.
     *
     * @return an instance of AuthenticatedPrincipal which contains
     * principal with assertion.
     */
    public AuthenticatedPrincipal authenticate(X509Certificate cert)
        throws AuthManagerException
    {
        return authenticate(null, cert);
    }

    /**
     * Authenticate a user certificate by using the loaded default authentication
     * adapter. If authentication is successful, login to
     * <code>AuthorizationManager</code> to load privilege information
     * for this user.
     *
     * @param realm Name used to match the realm
     * @param cert the target user"s certicifate instance.
     *
     * @return an instance of AuthenticatedPrincipal which contains
     * principal with assertion.
     */
    public AuthenticatedPrincipal authenticate(String realm, X509Certificate cert)
        throws AuthManagerException
    {
        // A null certificate falls back to the default-user login, and the realm argument is not
        // passed on.
        if (cert == null)
        {
            return authenticate(null, (String) null, (String) null);
        }

        AuthenticatedPrincipal principal = null;

        Enumeration keys = _tAdapters.keys();
        // The subject name is read before the adapter lookup so it can go into the failure
        // messages. The certificate is non-null here, which the check above guarantees.
        String userName = getX509SubjectName(cert);
        if (keys.hasMoreElements()) {
            IS2Adapter adapter = null;

            try
            {
                adapter = (IS2Adapter) _tAdapters.get((String) keys.nextElement());

                // authenticate the user first
                if (realm != null)
                    principal = adapter.authenticate(realm, cert);
                else
                    principal = adapter.authenticate(cert);

                if (null == principal)
                    throw new AuthenticationFailedException(this, MSG_CERT_AUTH_FAILED, new Object[] {"'" + userName + "'"});

                if (LOG.isInfoEnabled())
                    Log4JUtils.info(LOG, MSG_CERT_AUTH_SUCCESS, new Object[] {userName});

                // logout at authentication adapter level
                adapter.logout(principal);

            } catch (IS2AdapterException saex) {
                Log4JUtils.info(LOG, MSG_CERT_AUTH_FAILED, new Object[] {"'" + userName + "'"}, saex);
                throw new AuthenticationFailedException(this, MSG_CERT_AUTH_FAILED, new Object[] {"'" + userName + "'"}, saex);
            } 

            // Unlike the user/password path, the realm is set on the principal whether or not the
            // IONA manager is used.
            try
            {
                // set the current realm 
                if (realm != null)
                    principal.setCurrentRealm(realm);

                if (_useIonaAzMgr) {
                    // then get the user roles within this realm
                    AuthorizationManager authAgent = AuthorizationManager.getInstance();
                    principal = authAgent.getAuthorizationInfo(principal);
                }
            } catch(Exception logoutEx) {
                Log4JUtils.info(LOG, MSG_NO_AUTHZ_INFO, logoutEx);
                throw new SSOUserAuthManagerException(this, MSG_NO_AUTHZ_INFO, logoutEx);
            }

            if (domainName != null)
                principal.setIssuerDomainName(domainName);

            if (_ssoEnabled && scm != null)
            {
                // called with principal that already contains the attributes
                principal = scm.addSession(principal);
            }

            return principal;

        } else {
            Log4JUtils.info(LOG, MSG_NO_ADAPTER);
            throw new SSOUserAuthManagerException(this, MSG_NO_ADAPTER);
        }

    }

    /**
     * Authenticate a token by using the cache to quickly look up
     * the corresponding subject in the cache. If the entry is in the cache
     * and it is still valid and idle following the defined time period then 
     * returns the authenticated principal, else an exception is thrown
     * (i.e. the entry is not in the cache or not valid or timed out).
     *
     * @param token the target token associated with a valid SSO subject.
     * 
     * @return an instance of AuthenticatedPrincipal that represents the 
     * authenticated subject.
     */
    public AuthenticatedPrincipal authenticateToken(String token) throws AuthManagerException
    {
        // Without SSO there is no session cache to look tokens up in. Use the overloads taking a
        // userID for that mode.
        if (false == _ssoEnabled)
        {
            Log4JUtils.info(LOG, MSG_NO_SSO_CACHE);
            throw new SSOUserAuthManagerException(this, MSG_NO_SSO_CACHE);
        }

        return internalAuthenticateToken(token);
    }

    /**
     * @param token serial number for this token
     * @param userID the user ID, used when SSO is disabled.
     */
    public AuthenticatedPrincipal authenticateToken(String token, String userID)
        throws AuthManagerException
    {
        AuthenticatedPrincipal principal = null;

        // When SSO is disabled the token is not consulted at all. The principal is built from
        // userID and filled in by getAuthorizationInfo.
        if (_ssoEnabled)
            principal = internalAuthenticateToken(token);
        else {
            principal = new AuthenticatedPrincipal(userID);
            // get the authorization information
            principal = getAuthorizationInfo(principal);
        }
        return principal;
    }

    /**
     * @param realm Name used to match the realm
     * @param token serial number for this token
     * @param userID the user ID, used when SSO is disabled.
     */
    public AuthenticatedPrincipal authenticateToken(String realm, String token, String userID)
        throws AuthManagerException
    {
        AuthenticatedPrincipal principal = null;

        if (_ssoEnabled)
            principal = internalAuthenticateToken(token);
        else {
            // The realm must be set before getAuthorizationInfo, because the adapter resolves
            // roles for the principal's current realm.
            principal = new AuthenticatedPrincipal(userID);
            // set the realm here so that we can obtain the authorization
            // information for the user using the realm
            principal.setCurrentRealm(realm);

            // get the authorization information
            principal = getAuthorizationInfo(principal);
        }
        return principal;
    }


    /**
     * Asks the first enumerated adapter for the principal's roles. A null result from the adapter
     * is turned into MSG_NO_AUTHZ_INFO_FOUND rather than returned.
     */
    private AuthenticatedPrincipal getAuthorizationInfo(AuthenticatedPrincipal principal)
        throws AuthManagerException
    {
        Enumeration keys = _tAdapters.keys();

        IS2Adapter adapter = null;
        if (keys.hasMoreElements()) {
            adapter = (IS2Adapter) _tAdapters.get((String) keys.nextElement());

            try {
                AuthenticatedPrincipal azPrincipal = adapter.getAuthorizationInfo(principal);
                if (null == azPrincipal)
                   throw new SSOUserAuthManagerException(this, MSG_NO_AUTHZ_INFO_FOUND, new Object[] {principal.getUserID()});
                else
                   return azPrincipal;

            } catch (IS2AdapterException aex) {
                Log4JUtils.info(LOG, MSG_NO_AUTHZ_INFO_FOUND, new Object[] {principal.getUserID()}, aex);
                throw new SSOUserAuthManagerException(this, MSG_NO_AUTHZ_INFO_FOUND, new Object[] {principal.getUserID()}, aex);
            } 
        } else {
            Log4JUtils.info(LOG, MSG_NO_ADAPTER);
            throw new SSOUserAuthManagerException(this, MSG_NO_ADAPTER);
        }
    }

    /**
     * Logs out a user by completely removing the SSO session information.
     * 
     * @param token the token associated to the SSO session.
     */
    public void logout(String token) throws AuthManagerException
    {
        // With SSO disabled there are no sessions, so logout does nothing and raises no error.
        if (false == _ssoEnabled)
            return;

        if (null == scm)
            throw new SSOUserAuthManagerException(this, MSG_NO_SESSION_MANAGER);

        // updateSession is used as the liveness check. An unknown, expired or idle token raises an
        // exception instead of being removed silently.
        AuthenticatedPrincipal ssoSession = scm.updateSession(token);

        if (null == ssoSession)
        {
            // session is either invalidated or idle too long
            Log4JUtils.info(LOG, MSG_NO_TOKEN_IN_SESSION, new Object[] {"'" + token + "'"});
            throw new SSOUserAuthManagerException(this, MSG_NO_TOKEN_IN_SESSION, new Object[] {"'" + token + "'"});
        }

        // Removal happens only after the session was confirmed live above.
        scm.removeSession(token);
    }

    /**
     * final clean up here
     */
    public void close() throws AuthManagerException
    {
        Log4JUtils.info(LOG, MSG_SERVICE_STOPPING);

        Enumeration keys = null;
        if (null != _tAdapters)
             keys = _tAdapters.keys();

        IS2Adapter adapter = null;
        
        try
        {
            // Only the first enumerated adapter is closed. A failure is reported without the
            // original exception attached.
            if ((null != keys) && keys.hasMoreElements()) {
                adapter = (IS2Adapter) _tAdapters.get((String) keys.nextElement());
                adapter.close();
            }
        } catch (IS2AdapterException logoutEx) {
            Log4JUtils.info(LOG, MSG_CLOSE_ADAPTER_FAILED);
            throw new SSOUserAuthManagerException(this, MSG_CLOSE_ADAPTER_FAILED);
        }

        // The cluster manager is cleaned up before the fields are cleared, while the reference is
        // still available.
        if (clusterMgr != null) {
            clusterMgr.cleanup();
            clusterMgr = null;
        }

        // clear current variables
        _instance = null;
        _is2Props = null;
        scm = null;
        clusterMgr = null;

        // With _instance cleared above, the next instance() call builds a new object, which must
        // be initialized again through init.
        fixedToken = true;
        _ssoEnabled = true;
        currServerID = null;

        licenseFileName = null;
        licenses = null;

        domainName = null;

        Log4JUtils.info(LOG, MSG_SERVICE_STOPPED);
    }

    /**
     * Retrieve a list of all user names in the authentication data base such as
     * the LDAP directory data base.
     *
     * @return a <code>ArrayList</code> of user names.
     */
    public ArrayList getAllUsers()
        throws IS2AdapterException
    {
        Enumeration keys = _tAdapters.keys();
        ArrayList list = new ArrayList();
        // With no adapters loaded the result is an empty list. Otherwise it holds the users of the
        // first enumerated adapter.
        if (keys.hasMoreElements()) {
            IS2Adapter adapter = (IS2Adapter) _tAdapters.get((String) keys.nextElement());
            list.addAll(adapter.getAllUsers());
        }
        return list;
    }


    /**
     * Authenticate a token. A local token is looked up in the session cache;
     * a remote token is passed to the auth manager of the server that issued it.
     *
     * @param token the target token associated with a valid SSO subject.
     * 
     * @return an instance of AuthenticatedPrincipal that represents the 
     * authenticated subject.
     */
    private AuthenticatedPrincipal internalAuthenticateToken(String token) throws AuthManagerException
    {
        AuthenticatedPrincipal ssoSession = null;

        // the token was issued by another server in the cluster
        if (!isLocalToken(token)) {
            if (LOG.isDebugEnabled())
                LOG.debug("Remote token " + token + " is received");

             // if the cluster manager is null we cannot authenticate remote token
             if (clusterMgr == null) {
                 // Without a cluster manager the issuing server cannot be reached, so a token
                 // marked remote cannot be checked.
                 Log4JUtils.info(LOG, MSG_TOKEN_NOT_RECOGANIZED);
                 throw new ClusterInitializationException(this, MSG_TOKEN_NOT_RECOGANIZED);
             }

             ServerID serverID = getServerIDFromToken(token);

             // Validation of a remote token is delegated to the auth manager that the cluster
             // manager holds for the issuing server. This server's session cache is not consulted.
             ssoSession = (clusterMgr.getAuthManager(serverID)).authenticateToken(token);
             if (ssoSession == null) {
                 Log4JUtils.info(LOG, MSG_REMOTE_TOKEN_AUTH_FAILED, new Object[] {"'" + token + "'", "" + serverID.getID()} );
                 throw new AuthenticationFailedException(this, MSG_REMOTE_TOKEN_AUTH_FAILED, new Object[] {"'" + token + "'", "" + serverID.getID()});
             }

             Log4JUtils.info(LOG, MSG_REMOTE_TOKEN_AUTH_SUCCESS, new Object[] {"'" + token + "'", "" + serverID.getID()});
             // The remote principal is kept as returned unless both domain names are set and
             // differ. In that case the authorization info is rebuilt from this server's first
             // adapter and the domain is overwritten. If either name is null, nothing is reloaded.
             if ((domainName != null) && (ssoSession.getIssuerDomainName() != null)) {
                if (!domainName.equals(ssoSession.getIssuerDomainName())) {
                  // issued in another domain: reload the authorization info here
                  ssoSession = getAuthorizationInfo (ssoSession);
                  // and finally set the domain
                  ssoSession.setIssuerDomainName(domainName);
                }  
             }
        } else {
            if (LOG.isDebugEnabled())
                LOG.debug("Local token " + token + " is received");

            // Local tokens need the session manager, which exists only when SSO init succeeded.
            if (null == scm) {
                Log4JUtils.info(LOG, MSG_NO_SESSION_MANAGER);
                throw new SSOUserAuthManagerException(this, MSG_NO_SESSION_MANAGER);
            }

            // A null result means the token is unknown, invalidated or past its idle time.
            ssoSession = scm.updateSession(token);

            if (null == ssoSession)
            {
                // session is either invalidated or idle too long
                Log4JUtils.info(LOG, MSG_TOKEN_AUTH_FAILED, new Object[] {"'" + token + "'"});
                throw new AuthenticationFailedException(this, MSG_TOKEN_AUTH_FAILED, new Object[] {"'" + token + "'"});
            } else {
                Log4JUtils.info(LOG, MSG_TOKEN_AUTH_SUCCESS, new Object[] {"'" + ssoSession.getUserID() + "'", String.valueOf(ssoSession.getSessionId())});
            }
        }

        return ssoSession;
    }

    /**
     * With no configured server ID this returns a fresh ServerID for DEFAULT_SERVER_ID (0) on each
     * call.
     */
    ServerID getServerID() {
        if (currServerID == null)
            return new ServerID(DEFAULT_SERVER_ID);
        else
            return currServerID;
    }



    /**
     * Loads the set of IS2 adapters specified in the IS2 properties.
     *
     * @exception InitializationException if it cannot load them.
     */
    private void loadIS2Adapters()
        throws InitializationException
    {
        String adapterIDName, adapterIDKey, className = null;
        IS2Adapter adapter = null;
        Properties parameters = null;

        if (_is2Props == null) 
            throw new InitializationException(this, MSG_NO_INIT_PROPERTY);

        // The adapter names are split using the separator string ", ". An absent property or an
        // empty list aborts init.
        String[] adapters = StringHelper.toStringArray(_is2Props.getProperty("com.gallerel.isp.adapters"), ", ");

        if (null == adapters || adapters.length == 0)
        {
           Log4JUtils.info(LOG, MSG_NULL_ADAPTER_NAME, new Object[] {"com.gallerel.isp.adapters"});
           throw new InitializationException(this, MSG_NULL_ADAPTER_NAME, new Object[] {"com.gallerel.isp.adapters"});
        }

        // initializes the hashtable of adapters
        _tAdapters = new Hashtable();

        try
        {
            for (int i = 0; i < adapters.length; i++) {
                // load the ID for the current adapter
                adapterIDName = adapters[i];
                // For an entry "ldap" the class is read from
                // "com.gallerel.isp.adapter.ldap.class". A missing key aborts init with
                // MSG_NULL_ADAPTER_CLASS.
                adapterIDKey = "com.gallerel.isp.adapter." + adapterIDName + ".class";
                className = _is2Props.getProperty(adapterIDKey);

                if (null == className)
                    throw new InitializationException(this, MSG_NULL_ADAPTER_CLASS, new Object[] {adapterIDKey});

                if (LOG.isDebugEnabled())
                {
                    LOG.debug("adatper name = " + adapterIDName + ", className = " + className);
                }

                if(!checkLicense(className)) {
                    return;   // invalid license;
                }

                parameters = new Properties();
                // Adapter parameters are collected under the IS2_ADAPTER prefix and the adapter's
                // name from the list.
                IS2Configuration config = new IS2Configuration(_is2Props);

                parameters = config.getAdapterProperties(IS2_ADAPTER, adapterIDName);

                adapter = null;

                // The adapter is loaded and statically initialized through this class's own class
                // loader. It needs a public no-argument constructor for newInstance.
                Class adapterClass = Class.forName(className, true, this.getClass().getClassLoader());
                adapter = (IS2Adapter)adapterClass.newInstance();
                // The adapter is put in the table only after initialize succeeds, so a failing
                // adapter is never reachable by key.
                adapter.initialize(parameters);

                // one-to-one mapping between adapter identifier and reference
                _tAdapters.put(adapterIDName, adapter);
            }

        } catch(ClassNotFoundException cnfex) {
           // className holds the class of the adapter being loaded when the failure occurred.
           Log4JUtils.fatal(LOG, MSG_LOAD_ADAPTER_FAILED_1, new Object[] {className}, cnfex);
           throw new InitializationException(this, MSG_LOAD_ADAPTER_FAILED_1, new Object[] {className}, cnfex);

        } catch (NoClassDefFoundError ncdfe) {
           // NoClassDefFoundError is an Error, not an Exception, so it needs its own catch to
           // become an InitializationException.
           Log4JUtils.fatal(LOG, MSG_LOAD_ADAPTER_FAILED_2, new Object[] {className}, ncdfe);
           throw new InitializationException(this, MSG_LOAD_ADAPTER_FAILED_2, new Object[] {className}, ncdfe);


        } catch (InvalidLicenseException ile) {
            Log4JUtils.fatal(LOG, MSG_INVALID_LICENSE, new Object[] {ile.getMessage()}, ile);
            throw new InitializationException(this, MSG_INVALID_LICENSE, new Object[] {ile.getMessage()}, ile);

        } catch (Exception ex) {
            Log4JUtils.error(LOG, MSG_LOAD_ADAPTER_FAILED, new Object[] {ex.getMessage()}, ex);
            throw new InitializationException(this, MSG_LOAD_ADAPTER_FAILED, new Object[] {ex.getMessage()}, ex);
        }
    }

    // check if the received token is local
    private boolean isLocalToken(String token) throws UnIdentifiedServerException {
        // cluster manager is null mean it does not use clustering or
        // not initialized. So just return true always
        if (clusterMgr == null) {
            if (LOG.isDebugEnabled())
                LOG.debug("cluster manager is null. Use local mode");

            return true;
        }

        // if currServerID is null mean not clustering or not initialized
        // just return true always
        if (currServerID == null) {
            if (clusterMgr != null) {
               Log4JUtils.info(LOG, MSG_NO_CURRENT_SERVER_ID);
            }

            return true;
        }

        // The token's server ID decides locality. With current server 2, a token "2__abc" is local
        // and "5__abc" is remote. A token "0__abc" is always remote here, because
        // DEFAULT_SERVER_ID is excluded even if it matched.
        ServerID tokenServerID = getServerIDFromToken(token);

        if (LOG.isDebugEnabled())
            LOG.debug("Server ID from token: " + tokenServerID.getID());

        if (tokenServerID == null) {
            if (clusterMgr != null) {
               Log4JUtils.info(LOG, MSG_PARSE_SERVER_ID_ERROR);
            }

            return true;
        }

        // if the server ID is identical and it is not default, return true only
        if ((tokenServerID.getID() == currServerID.getID()) && (tokenServerID.getID() != DEFAULT_SERVER_ID))
            return true;

        // remote token
        return false;

    }

    /**
     * Reads the issuing server from the token prefix. "3__abc" gives ServerID(3). A token with no
     * "__" fails before parsing, and a prefix like "x__abc" fails in parseInt. Both cases raise
     * UnIdentifiedServerException.
     */
    private ServerID getServerIDFromToken(String token) throws UnIdentifiedServerException {
            // get the server ID. The token starts with <serverID>__
            String serverIDFound = null;
            // Only the first "__" counts, so "3__a__b" still yields "3". An empty prefix such as
            // "__abc" reaches parseInt as "" and is rejected.
            int i = token.indexOf("__");
            if (i >= 0)
                serverIDFound = token.substring(0, i);

            if (LOG.isDebugEnabled())
                LOG.debug("Get Server ID from token: " + serverIDFound);

            if (serverIDFound == null) {
               Log4JUtils.info(LOG, MSG_SERVER_NOT_RECOGANIZED);
               throw new UnIdentifiedServerException(this, MSG_SERVER_NOT_RECOGANIZED);
            }

            int serverID = -1;
            try
            {
                serverID = Integer.parseInt(serverIDFound);

                return new ServerID(serverID);

            } catch (NumberFormatException nfex) {
               Log4JUtils.info(LOG, MSG_SERVER_NOT_RECOGANIZED, nfex);
               throw new UnIdentifiedServerException(this, MSG_SERVER_NOT_RECOGANIZED, nfex);
            }            
    }

    // get the subject name from the X509 certificate
    private String getX509SubjectName(X509Certificate authenticatedCert)
    {
        // The subject DN's string form is used only for log and exception messages here.
        Principal principal = authenticatedCert.getSubjectDN();
        return principal.getName();
    }

    /**
     * Selects the license check by adapter class name. Any class not listed here is checked
     * against the custom adapter license.
     */
    private boolean checkLicense(String className) throws InvalidLicenseException {
        boolean valid = false;

        // A null class name is treated as licensed.
        if (className == null) {
            return true;
        }

        // A file name set through init(Properties, String) takes precedence. Otherwise the
        // is2.license.filename property is used and then kept for later checks.
        if (licenseFileName == null) {
            licenseFileName = _is2Props.getProperty("is2.license.filename");
        }

        // Both the stream given to init(Properties, InputStream) and the file name are handed
        // over. A new LicenseUtil is built on every call.
        LicenseUtil lu = new LicenseUtil(licenses, licenseFileName);

        if(className.equals(CLUSTER_MANAGER_CLASS_NAME)) {

            valid = lu.checkClusterLicense();

        } else if(className.equals(FILE_ADAPTER_CLASS_NAME)) {

            valid = lu.checkFileAdapterLicense();

        } else if (className.equals(LDAP_ADAPTER_CLASS_NAME) ||
                   className.equals(WINTERTHUR_LDAP_ADAPTER_CLASS_NAME)) {

            // The Winterthur LDAP adapter is covered by the plain LDAP license.
            valid = lu.checkLDAPAdapterLicense();

        } else if (className.equals(SITEMINDER_ADAPTER_CLASS_NAME)) {

            valid = lu.checkSiteMinderAdapterLicense();

        } else {    // Unknown adapter; check for generic custom adapter license
            valid = lu.checkCustomAdapterLicense();

        }

        return valid;
    }

}
