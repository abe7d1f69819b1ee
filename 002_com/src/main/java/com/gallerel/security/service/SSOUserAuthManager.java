/*
 * Authenticates users by password, X.509 certificate or session token through one lazily created
 * shared instance, and can hand token checks to other servers in a cluster. init must run first:
 * it reads a Properties object, builds the SSO session context manager (when SSO is on),
 * optionally loads cluster settings and a server ID, and instantiates the adapters into
 * _tAdapters. Password and certificate logins go to the first adapter the table yields, end that
 * adapter session at once, and then register the principal with the session context manager, whose
 * result is returned. Token checks consult that local store first and forward tokens prefixed by
 * another server's ID to that server's AuthManager, while with SSO off tokens go to the adapter's
 * authorization lookup instead. close shuts the adapters and cluster manager down and clears the
 * shared instance.
 */
package com.gallerel.security.service;

import com.gallerel.security.cluster.ClusterInitializationException;
import com.gallerel.security.cluster.ClusterManager;
import com.gallerel.security.cluster.ServerID;
import com.gallerel.security.cluster.UnIdentifiedServerException;
import com.gallerel.security.common.AuthManager;
import com.gallerel.security.common.AuthManagerException;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.AuthenticationFailedException;
import com.gallerel.security.common.Filter;
import com.gallerel.security.common.InvalidLicenseException;
import com.gallerel.security.common.IssueExternalTokenFailedException;
import com.gallerel.security.common.UserCredential;
import com.gallerel.security.is2adapter.IS2Adapter;
import com.gallerel.security.is2adapter.IS2AdapterException;
import com.gallerel.security.replicate.ReplicateThread;
import com.gallerel.security.util.IS2Properties;
import com.gallerel.security.util.LicenseUtil;
import com.gallerel.security.util.LogUtils;
import com.gallerel.security.util.SecurityUtil;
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
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.log4j.Category;

/**
 * Implements AuthManager; one object is shared through _instance, and every authentication path
 * reads state that init fills in, so calls made before init fail.
 */
public final class SSOUserAuthManager implements com.gallerel.security.common.AuthManager {

    private static final String SAML_STATUS_SUCCESS = "SUCCESS";
    private static final short version = 1;
    /**
     * Created on first use by any instance(...) overload and set back to null by close, after
     * which the next instance(...) call builds a fresh object that needs init again.
     */
    private static SSOUserAuthManager _instance = null;
    /**
     * Static, so every instance(long, long...) call overwrites it even when the object already
     * exists; init passes it to the session context manager factory as a starting value that the
     * is2.sso.session.timeout property can replace.
     */
    private static long _sessionValidityPeriod = 0;
    /**
     * Same life cycle as _sessionValidityPeriod; it is only a starting value that
     * is2.sso.session.idle.timeout can replace during init.
     */
    private static long _sessionIdlePeriod = 0;
    // adapter type
    public static final String IS2_ADAPTER = "com.gallerel.isp.adapter";
    // init parameter
    public static final String IS2_PROPERTIES_INIT_PARAM = "is2.properties";
    // This parameter denotes if the application is using IONA Authorization Manager
    public static final String USE_IONA_AZMGR = "com.gallerel.security.azmgr.useIONAAuthorizationManager";
    // is2 internal data
    private Hashtable _tAdapters = null;
    /**
     * Kept from init for later reads by loadIS2Adapters and getLicenseUtil, which is why init
     * assigns it before calling either.
     */
    private Properties _is2Props = null;
    /**
     * Stays null when SSO is disabled on the first init; each session step checks it before use.
     */
    private SSOSessionContextManager scm = null;
    /**
     * Set only when a cluster properties file was named, the cluster license check passed and the
     * file loaded; isLocalToken treats a null value as meaning every token is local.
     */
    private ClusterManager clusterMgr = null;
    /**
     * Passed to the session context manager factory; close sets it back to true, and nothing shown
     * sets it to false.
     */
    private boolean fixedToken = true;
    /**
     * Read from is2.sso.enabled (default true); decides whether sessions are tracked and whether
     * tokens are checked locally or sent to the adapter.
     */
    private boolean _ssoEnabled = true;
    /**
     * init replaces this initial true with is2.sso.remote.token.cached, whose default there is
     * false; when true, principals validated by another server are also added to the local store.
     */
    private boolean _saveRemoteToken = true;
    /**
     * Set from is2.current.server.id when the cluster starts; tokens prefixed with this ID are
     * treated as local.
     */
    private ServerID currServerID = null;
    /**
     * Returned by getServerID when no ID is configured; isLocalToken never treats a token carrying
     * this prefix as local.
     */
    private final String DEFAULT_SERVER_ID = "0";
    /**
     * Set by init(Properties, String), otherwise filled lazily from is2.license.filename by
     * getLicenseUtil.
     */
    private String licenseFileName = null;
    /**
     * Set by init(Properties, InputStream) and handed to every LicenseUtil built by
     * getLicenseUtil.
     */
    private InputStream licenses = null;
    /**
     * Used, with defaultUserPass, only when authenticate receives both userID and password as
     * null.
     */
    private String defaultUserName = null;
    private String defaultUserPass = null;
    // log messages
    private static final String MSG_READY = "ready";
    /**
     * These constants are message keys, not text: they go to LogUtils and to the exception
     * constructors together with an Object[] of arguments such as a quoted user ID.
     */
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
    private static final String MSG_SERVICE_STARTED = "serviceStarted";
    private static final String MSG_SERVICE_STOPPED = "serviceStopped";
    private static final String MSG_CLIENT_NOT_TRUSTED = "clientNotTrusted";
    // domain name
    private String domainName = null;
    /**
     * Shared log4j Category; many debug messages are built inside isDebugEnabled checks so string
     * concatenation is skipped when debug is off.
     */
    private static Category LOG = Category.getInstance(SSOUserAuthManager.class.getName());

    /**
     * Constructor
     */
    protected SSOUserAuthManager(long sessionTimeout, long sessionIdleTimeout) {
    }

    /**
     * Constructor
     */
    protected SSOUserAuthManager(long sessionTimeout, long sessionIdleTimeout, int sessionCacheSize) {
    }


    /**
     * Get the instance of SSOUserAuthManager
     * @param sessionTimeout
     * @param sessionIdleTimeout
     * @return SSOUserAuthManager
     */
    public static SSOUserAuthManager instance(long sessionTimeout, long sessionIdleTimeout)
            throws SSOUserAuthManagerException {

        // The static periods are overwritten before the null check, so a later call changes what a
        // later init reads, yet the existing object is returned unchanged.
        _sessionValidityPeriod = sessionTimeout;
        _sessionIdlePeriod = sessionIdleTimeout;
        // Creation is lazy; only the first call reaches the constructor.
        if (null == _instance) {
            _instance = new SSOUserAuthManager(_sessionValidityPeriod, _sessionIdlePeriod);
        }
        return _instance;
    }


    /**
     * Get the instance of SSOUserAuthManager
     * @param sessionTimeout
     * @param sessionIdleTimeout
     * @param sessionCacheSize
     * @return SSOUserAuthManager
     */
    public static SSOUserAuthManager instance(long sessionTimeout, long sessionIdleTimeout, int sessionCacheSize)
            throws SSOUserAuthManagerException {

        // sessionCacheSize reaches the constructor only when this call creates the object; once it
        // exists the value is dropped.
        _sessionValidityPeriod = sessionTimeout;
        _sessionIdlePeriod = sessionIdleTimeout;
        if (null == _instance) {
            _instance = new SSOUserAuthManager(_sessionValidityPeriod, _sessionIdlePeriod, sessionCacheSize);
        }
        return _instance;
    }


    /**
     * Uses whatever periods the last instance(long, long...) call stored, or 0 if there was none.
     */
    public static SSOUserAuthManager instance() {
        if (null == _instance) {
            _instance = new SSOUserAuthManager(_sessionValidityPeriod, _sessionIdlePeriod);
        }
        return _instance;
    }


    /**
     * The file name is recorded before delegating so getLicenseUtil uses it instead of reading
     * is2.license.filename.
     */
    public void init(Properties properties, String licenseFilename) throws InitializationException {
        licenseFileName = licenseFilename;
        init(properties);
    }


    /**
     * The stream is kept for getLicenseUtil, which gives it to LicenseUtil together with
     * licenseFileName.
     */
    public void init(Properties properties, InputStream License) throws InitializationException {
        licenses = License;
        init(properties);
    }

    /**
     * Initialize an SSOUserAuthManager instance
     * @param prop, an java.util.properties object
     * @throws InitializationException
     */
    public void init(Properties prop) throws InitializationException {

        // A null Properties object is rejected before any field changes.
        if (prop == null) {
            throw new InitializationException(this, MSG_NO_INIT_PROPERTY);
        }
        // Must precede loadIS2Adapters and getLicenseUtil below, both of which read _is2Props.
        _is2Props = prop;

        // A non-empty log4j.configuration value selects the logging setup; otherwise LogUtils
        // applies its default setup.
        String loggingProperties = _is2Props.getProperty("log4j.configuration");
        if (loggingProperties != null && loggingProperties.length() > 0) {
            LogUtils.initializeLoggingFromProperties(loggingProperties);
        } else {
            LogUtils.initializeLogging();
        }

        LogUtils.info(LOG, MSG_SERVICE_STARTING);

        // it's not required... this can be null
        domainName = prop.getProperty("is2.domain.name");

        // Is SSO enabled???
        _ssoEnabled = IS2Properties.getBoolean(prop, "is2.sso.enabled", true);

        // Only the SSO branch creates the session manager and the cluster support; with SSO off,
        // init goes straight to loading adapters and scm keeps its previous value.
        if (_ssoEnabled) {

            try {

                // secure random algorithmn
                String sra = System.getProperty("SecureRandom.algorithm");
                // A JVM system property takes precedence over the init property, and SHA1PRNG is
                // the fallback algorithm.
                if (sra == null)
                    sra = IS2Properties.getStringProperty(prop, "SecureRandom.algorithm", "SHA1PRNG");

                // secure random provider
                String srp = System.getProperty("SecureRandom.provider");
                // No fallback provider is given, so srp may remain null when neither source sets
                // it.
                if (srp == null)
                    srp = IS2Properties.getStringProperty(prop, "SecureRandom.provider", null);

                LogUtils.debug(LOG, "SecureRandom algorithm: " + sra + ", SecureRandom provider: " + srp);

                // The factory receives the static periods from instance(...); the properties read
                // below may then override them.
                scm = SSOSessionContextManager.instance(fixedToken, _sessionValidityPeriod, _sessionIdlePeriod, sra, srp);
                _saveRemoteToken = IS2Properties.getBoolean(prop, "is2.sso.remote.token.cached", false);

                if (null != scm) {


                    // Each setting starts from the manager's current value and is replaced by the
                    // parsed property; a missing key makes parseLong get null and throw
                    // NumberFormatException, so for example an absent or non-numeric value keeps
                    // the current value while "1800" sets 1800.
                    long sessionTimeout = scm.getSessionTimeout();
                    try {
                        sessionTimeout = Long.parseLong(_is2Props.getProperty("is2.sso.session.timeout"));
                    } catch (NumberFormatException ne) {
                        LogUtils.info(LOG, MSG_MISSING_PROPERTY, new Object[]{"is2.sso.session.timeout"});
                    }
                    long sessionIdleTimeout = scm.getSessionIdleTimeout();
                    try {
                        sessionIdleTimeout = Long.parseLong(_is2Props.getProperty("is2.sso.session.idle.timeout"));
                    } catch (NumberFormatException ne) {
                        LogUtils.info(LOG, MSG_MISSING_PROPERTY, new Object[]{"is2.sso.session.idle.timeout"});
                    }

                    // Same parse-or-keep rule as the timeouts, applied to the cache size.
                    int cacheSize = scm.getCacheSize();
                    try {
                        cacheSize = Integer.parseInt(_is2Props.getProperty("is2.sso.cache.size"));
                    } catch (NumberFormatException ne) {
                        LogUtils.info(LOG, MSG_MISSING_PROPERTY, new Object[]{"is2.sso.cache.size"});
                    }

                    scm.setSessionTimeout(sessionTimeout);
                    scm.setSessionIdleTimeout(sessionIdleTimeout);

                    // Timeouts are applied whatever number was parsed, including 0 or a negative
                    // value, but a cache size of 0 or less leaves the manager's size as it was.
                    if (cacheSize > 0)
                        scm.setCacheSize(cacheSize);

                    if (LOG.isDebugEnabled()) {
                        LOG.debug("sessionTimeout = " + sessionTimeout);
                        LOG.debug("sessionIdleTimeOut = " + sessionIdleTimeout);
                        LOG.debug("max cache size = " + cacheSize);
                    }
                }

            } catch (NoSuchAlgorithmException nsae) {
                // Every failure while setting up the session manager becomes an
                // InitializationException, so init stops here and no adapters are loaded.
                LogUtils.info(LOG, MSG_NO_SECURITY_ALGORITHM, nsae);
                throw new InitializationException(this, MSG_NO_SECURITY_ALGORITHM, nsae);
            } catch (NoSuchProviderException nspe) {
                LogUtils.info(LOG, MSG_NO_SECURITY_PROVIDER, nspe);
                throw new InitializationException(this, MSG_NO_SECURITY_PROVIDER, nspe);
            } catch (Exception ee) {
                LogUtils.info(LOG, MSG_SECURITY_SERVICE_INIT_FAILED, ee);
                throw new InitializationException(this, MSG_SECURITY_SERVICE_INIT_FAILED, ee);
            }

            // is cluster going to be enabled
            try {
                // A missing or empty file name means SSO runs without a cluster, and clusterMgr
                // stays null.
                String cprops = prop.getProperty("is2.cluster.properties.filename");
                if (cprops == null || cprops.length() <= 0) {
                    // SSO with no-cluster
                    if (LOG.isDebugEnabled()) {
                        LOG.debug("Cluster is disabled. No cluster properties is specified");
                    }
                } else {
                    if (LOG.isDebugEnabled()) {
                        LOG.debug("cluster is enabled with properties file: " + cprops);
                    }

                    // The cluster license is checked before the file is read; a false result skips
                    // the cluster without logging, while an InvalidLicenseException is caught
                    // below and logged as a warning.
                    LicenseUtil lu = getLicenseUtil();
                    boolean clusterLicense = lu.checkLicense("iS2Cluster");
                    if (clusterLicense) {
                        File tmp = new File(cprops);
                        // A path that does not exist on disk is looked up on the classpath; if
                        // that lookup also returns null, cprops stays as it was and the
                        // FileInputStream below throws an IOException, which the catch below logs,
                        // so SSO runs without a cluster.
                        if (!tmp.exists()) {
                            if (LOG.isDebugEnabled()) {
                                LOG.debug(cprops + " is not found. Try to load it from classpath");
                            }
                            URL cp = SecurityUtil.findURLFromClasspath(SSOUserAuthManager.class, cprops);
                            if (cp != null) {
                                cprops = cp.getFile();
                                LogUtils.info(LOG, MSG_FOUND_CLUSTER_PROP_IN_CLASSPATH, new Object[]{cprops});
                            }

                        } else {
                            LogUtils.info(LOG, MSG_FOUND_CLUSTER_PROP, new Object[]{cprops});
                        }

                        // Cluster settings come from this separate file, while the server ID and
                        // the replication settings are still read from the init properties.
                        Properties is2Props = new Properties();
                        is2Props.load(new FileInputStream(cprops));

                        // clusterMgr is assigned before the server ID is checked, so a missing ID
                        // leaves it set while currServerID stays null, and isLocalToken then
                        // treats every token as local.
                        clusterMgr = ClusterManager.instance(is2Props);
                        //load server ID property
                        String sId = IS2Properties.getStringProperty(_is2Props, "is2.current.server.id", "-1");

                        if (LOG.isDebugEnabled()) {
                            LOG.debug("Server ID: " + sId);
                        }

                        // "-1" is the default passed in when the key is absent, so it means no
                        // server ID was configured.
                        if (sId.equals("-1")) {
                            // SSO with cluster enabled, it's required to configure the server
                            // if "is2.current.server.id" is not specified, throw InitializationException
                            throw new InitializationException(this, MSG_NEED_SERVER_ID, new Object[]{"is2.current.server.id"});
                        }

                        // The same ID is stored here and given to the cluster manager;
                        // isLocalToken compares token prefixes with it.
                        currServerID = new ServerID(sId);
                        clusterMgr.setServerID(currServerID);

                        // Replication is off unless enabled; the interval defaults to 300 and is
                        // passed on to ReplicateThread as is.
                        boolean replicationRequired = IS2Properties.getBoolean(prop, "is2.replication.required", false);
                        long replicationInterval = IS2Properties.getLong(prop, "is2.replication.interval", 300L);
                        String replicaSelector = prop.getProperty("is2.replica.selector.classname");

                        // The replication thread is a daemon, so it does not keep the JVM running
                        // on its own; each init that reaches this point starts another one.
                        if (replicationRequired) {

                            Runnable runnable = new ReplicateThread(currServerID, replicationInterval, replicaSelector);
                            Thread thread = new Thread(runnable);
                            LOG.debug("settting thread to daemon thread");
                            thread.setDaemon(true);
                            thread.start();
                        }
                    }
                }
            } catch (IOException ioe) {
                //SSO with no cluster
                LogUtils.info(LOG, MSG_NO_CLUSTER_PROPERTIES, ioe);
            } catch (ClusterInitializationException cie) {
                // SSO enabled, with cluster enabled, but failed on initialization
                // Use SSO with no cluster
                LogUtils.warn(LOG, MSG_CLUSTER_EXCEPTION, cie);
            } catch (InvalidLicenseException ile) {
                // A cluster license problem only yields a warning; SSO continues without the
                // cluster.
                LogUtils.warn(LOG, MSG_NO_CLUSTER_LICENSE, ile);
            } catch (Exception e) {
                // SSO with no cluster
                LogUtils.warn(LOG, MSG_CLUSTER_EXCEPTION, e);
            }
        }

        // Adapters are loaded whether or not SSO is on, and a failure here propagates out of init.
        loadIS2Adapters();
        // Read after the adapters load; authenticate uses these when both credentials are null.
        defaultUserName = _is2Props.getProperty("is2.default.user.name");
        defaultUserPass = _is2Props.getProperty("is2.default.user.password");

        LogUtils.info(LOG, MSG_SERVICE_STARTED);
    }

    /**
     * Delegates with a null domain, so the adapter's two-argument authenticate is used.
     */
    public AuthenticatedPrincipal authenticate(String userID, String password)
            throws AuthManagerException {
        return authenticate((String)null, userID, password);
    }


    /**
     * Picks one adapter, verifies the credentials, ends that adapter session, stamps the issuer
     * domain and, with SSO on, returns the principal produced by addSession.
     */
    public AuthenticatedPrincipal authenticate(String domain, String userID, String password)
            throws AuthManagerException {

        // Requires init to have run, since loadIS2Adapters creates _tAdapters.
        Set EntrySet = _tAdapters.entrySet();

        Iterator iterator = EntrySet.iterator();

        // An empty adapter table is reported as a missing adapter, not as a failed login.
        if (!iterator.hasNext()) {
            LogUtils.info(LOG, MSG_NO_ADAPTER);
            throw new SSOUserAuthManagerException(this, MSG_NO_ADAPTER);
        }

        // The default user applies only when both values are null; a single null value is passed
        // to the adapter as it is.
        if (userID == null && password == null) {
            if (defaultUserName == null) {
                LogUtils.info(LOG, MSG_NO_DEFAULT_USER);
                throw new SSOUserAuthManagerException(this, MSG_NO_DEFAULT_USER);
            } else {
                userID = defaultUserName;
                password = defaultUserPass;

                if (LOG.isDebugEnabled()) {
                    LOG.debug("Using default user: " + defaultUserName);
                }
            }
        }

        AuthenticatedPrincipal ap = (AuthenticatedPrincipal)null;

        try {
            // Only the first entry from the Hashtable iterator is used, and Hashtable does not
            // keep insertion order, so with several adapters the one chosen depends on how the
            // adapter names hash.
            IS2Adapter adapter = (IS2Adapter)((Map.Entry)iterator.next()).getValue();
            if (domain != null)
                 ap = adapter.authenticate(domain, userID, password);
            else
                 ap = adapter.authenticate(userID, password);

            if (ap == null) {
                LogUtils.info(LOG, MSG_USER_AUTH_FAILED, new Object[]{
                        "'" + ((domain == null)
                                ? userID + "'" : domain + "\\" + userID + "'") + ""});
                throw new AuthenticationFailedException(this, MSG_USER_AUTH_FAILED, new Object[]{
                        "'" + ((domain == null)
                                ? userID + "'" : domain + "\\" + userID + "'") + ""});
            } else {
                LogUtils.info(LOG, MSG_USER_AUTH_SUCCESS, new Object[]{userID});
                // The adapter session is closed at once; from here on the session, if any, is
                // tracked by scm.
                adapter.logout(ap);
            }
        } catch (IS2AdapterException e) {
            LogUtils.info(LOG, MSG_USER_AUTH_FAILED, new Object[]{
                    "'" + ((domain == null)
                            ? userID + "'" : domain + "\\" + userID + "'") + ""}, e);
            throw new AuthenticationFailedException(this, MSG_USER_AUTH_FAILED, new Object[]{
                    "'" + ((domain == null)
                            ? userID + "'" : domain + "\\" + userID + "'") + ""}, e);
        }

        // The issuer domain is stamped so that internalAuthenticateToken can later compare it with
        // domainName.
        if (domainName != null) {
            ap.setIssuerDomainName(domainName);
        }

        // The principal returned by addSession replaces the adapter's, so callers receive what the
        // session manager returns; with SSO off the adapter's principal is returned directly.
        if (_ssoEnabled && scm != null) {
            ap = scm.addSession(ap);
        }

        return ap;
    }

    /**
     * The filter is ignored.
     */
    public AuthenticatedPrincipal authenticate(Filter context, String userID, String password) throws AuthManagerException {
        return authenticate(userID, password);
    }

    public AuthenticatedPrincipal authenticate(X509Certificate c) throws AuthManagerException {
        return authenticate((String)null, c);
    }


    /**
     * The filter is ignored.
     */
    public AuthenticatedPrincipal authenticate(Filter context, X509Certificate c) throws AuthManagerException {
        return authenticate(c);
    }


    /**
     * Follows the same steps as the password login, with the certificate subject name used in log
     * and exception messages.
     */
    public AuthenticatedPrincipal authenticate(String domain, X509Certificate c)
            throws AuthManagerException {

        // A null certificate falls back to the default user through the password path, and the
        // domain argument is dropped.
        if (c == null) {
            return authenticate((String)null, (String)null, (String)null);
        }

        // The subject is read before the adapter call so that failure messages can quote it.
        String certSubject = getX509SubjectName(c);

        Set EntrySet = _tAdapters.entrySet();
        Iterator iterator = EntrySet.iterator();
        if (!iterator.hasNext()) {
            LogUtils.info(LOG, MSG_NO_ADAPTER);
            throw new SSOUserAuthManagerException(this, MSG_NO_ADAPTER);
        }

        AuthenticatedPrincipal ap = (AuthenticatedPrincipal)null;
        try {
            IS2Adapter adapter = (IS2Adapter)((Map.Entry)iterator.next()).getValue();

            if (domain != null)
                ap = adapter.authenticate(domain, c);
            else
                ap = adapter.authenticate(c);

            // Unlike the password path, a null principal here is thrown without a log entry.
            if (ap == null) {
                throw new AuthenticationFailedException(this, MSG_CERT_AUTH_FAILED, new Object[]{"'" + certSubject + "'"});
            } else {
                if (LOG.isInfoEnabled()) {
                    LogUtils.info(LOG, MSG_CERT_AUTH_SUCCESS, new Object[]{certSubject});
                }

                // The adapter session is closed right after the login succeeds.
                adapter.logout(ap);
            }
        } catch (IS2AdapterException ee) {
            LogUtils.info(LOG, MSG_CERT_AUTH_FAILED, new Object[]{"'" + certSubject + "'"}, ee);
            throw new AuthenticationFailedException(this, MSG_CERT_AUTH_FAILED, new Object[]{"'" + certSubject + "'"}, ee);
        }

        if (domainName != null) {
            ap.setIssuerDomainName(domainName);
        }

        // receiving local session token, as authN is against external user-store,
        // track this session locally, before returning
        if (_ssoEnabled && scm != null) {
            ap = scm.addSession(ap);
        }

        return ap;
    }


    /**
     * With SSO off nothing is checked locally: a principal with the user ID "dummy" carrying the
     * token goes to the adapter's getAuthorizationInfo, which must resolve it.
     */
    public AuthenticatedPrincipal authenticateToken(String token)
            throws AuthManagerException {

        AuthenticatedPrincipal ap = (AuthenticatedPrincipal)null;

        if (!_ssoEnabled) {
            // don't need to check received token, since it's not issued from this SSO
            LogUtils.debug(LOG, "Sending token: " + token + " to adapter for authentication");
            AuthenticatedPrincipal cred = new AuthenticatedPrincipal("dummy");
            cred.setToken(token);
            ap = getAuthorizationInfo(cred);
        } else {
            ap = internalAuthenticateToken(token);
        }

        return ap;
    }


    /**
     * With SSO on, realm and sessionId are ignored; with SSO off the adapter receives a principal
     * named by sessionId with the realm set, and the token itself is not passed.
     */
    public AuthenticatedPrincipal authenticateToken(String realm,
                                                    String token,
                                                    String sessionId)
            throws AuthManagerException {
        AuthenticatedPrincipal ap = (AuthenticatedPrincipal)null;

        if (_ssoEnabled) {
            ap = internalAuthenticateToken(token);
        } else {
            AuthenticatedPrincipal cred = new AuthenticatedPrincipal(sessionId);
            cred.setCurrentRealm(realm);
            ap = getAuthorizationInfo(cred);
        }

        return ap;
    }


    /**
     * With SSO off the adapter receives a principal named by sessionId that carries the token;
     * with SSO on only the token is used.
     */
    public AuthenticatedPrincipal authenticateToken(String token, String sessionId)
            throws AuthManagerException {
        AuthenticatedPrincipal ap = (AuthenticatedPrincipal)null;

        if (_ssoEnabled) {
            ap = internalAuthenticateToken(token);
        } else {
            AuthenticatedPrincipal cred = new AuthenticatedPrincipal(sessionId);
            cred.setToken(token);
            ap = getAuthorizationInfo(cred);
        }

        return ap;
    }


    /**
     * The filter is ignored.
     */
    public AuthenticatedPrincipal authenticateToken(Filter filter, String token)
            throws AuthManagerException {
        return authenticateToken(token);
    }


    /**
     * Asks the first adapter the table yields for the principal's authorization data; a null
     * answer is turned into an exception, so a normal return is never null.
     */
    private AuthenticatedPrincipal getAuthorizationInfo(AuthenticatedPrincipal cred)
            throws AuthManagerException {

        AuthenticatedPrincipal userMapping = (AuthenticatedPrincipal)null;
        Set EntrySet = _tAdapters.entrySet();
        Iterator iterator = EntrySet.iterator();
        if (iterator.hasNext()) {
            IS2Adapter adapter = (IS2Adapter)((Map.Entry)iterator.next()).getValue();
            try {
                userMapping = adapter.getAuthorizationInfo(cred);
                if (userMapping == null) {
                    // This exception is not an IS2AdapterException, so it passes out of the catch
                    // below unchanged.
                    throw new SSOUserAuthManagerException(this, MSG_NO_AUTHZ_INFO_FOUND, new Object[]{cred.getUserID()});
                }
                return userMapping;
            } catch (IS2AdapterException ee) {
                LogUtils.info(LOG, MSG_NO_AUTHZ_INFO_FOUND, new Object[]{cred.getUserID()}, ee);
                throw new SSOUserAuthManagerException(this, MSG_NO_AUTHZ_INFO_FOUND, new Object[]{cred.getUserID()}, ee);
            }
        }

        // Reached only when the adapter table is empty.
        LogUtils.info(LOG, MSG_NO_ADAPTER);
        throw new SSOUserAuthManagerException(this, MSG_NO_ADAPTER);
    }


    /**
     * With SSO off this returns quietly, so no session is removed.
     */
    public void logout(String sessionId)
            throws AuthManagerException {
        // bypass logout, if in the case of ssoEnabled is false.
        if (!_ssoEnabled)
            return;

        if (null == scm) {
            throw new SSOUserAuthManagerException(this,
                    MSG_NO_SESSION_MANAGER);
        } else {
            // update the token, so that the token can be revoked correctly
            AuthenticatedPrincipal s = scm.updateSession(sessionId);
            // A null from updateSession is reported as no token for this session ID, and nothing
            // is removed.
            if (null == s) {
                LogUtils.info(LOG, MSG_NO_TOKEN_IN_SESSION, new Object[]{"'" + sessionId + "'"});
                throw new SSOUserAuthManagerException(this,
                        MSG_NO_TOKEN_IN_SESSION, new Object[]{"'" + sessionId + "'"});

            } else {
                // The session is refreshed first and removed only when updateSession found it.
                scm.removeSession(sessionId);
            }
        }
    }

    /**
     * Close is2 service, releases resources
     * @throws AuthManagerException
     */
    public void close() throws AuthManagerException {
        // Closes every adapter, cleans up the cluster manager and resets this object's fields to
        // their initial values.
        LogUtils.info(LOG, MSG_SERVICE_STOPPING);
        try {
            if (_tAdapters != null) {
                Set EntrySet = _tAdapters.entrySet();
                Iterator iterator = EntrySet.iterator();
                // An IS2AdapterException from any adapter stops the loop and skips the reset
                // below, so the shared instance stays registered.
                while (iterator.hasNext()) {
                    IS2Adapter adapter = (IS2Adapter)((Map.Entry)iterator.next()).getValue();
                    adapter.close();
                }
            }
        } catch (IS2AdapterException e) {
            LogUtils.info(LOG, MSG_CLOSE_ADAPTER_FAILED);
            throw new SSOUserAuthManagerException(this, MSG_CLOSE_ADAPTER_FAILED);
        }

        // clusterMgr is cleaned up before the references are dropped.
        if (clusterMgr != null) {
            clusterMgr.cleanup();
            clusterMgr = null;
        }

        // Clearing _instance makes the next instance(...) call build a new object, which must be
        // initialized again.
        _instance = null;
        _is2Props = null;
        scm = null;
        clusterMgr = null;
        fixedToken = true;
        _ssoEnabled = true;
        currServerID = null;
        licenseFileName = null;
        licenses = null;
        domainName = null;

        LogUtils.info(LOG, MSG_SERVICE_STOPPED);
    }

    // throws IS2AdapterException in case of failure
    public ArrayList getAllUsers() throws IS2AdapterException {
        // Collects the users of every adapter, unlike authenticate, which uses only one adapter;
        // users that appear in several adapters appear several times in the list.
        ArrayList list = new ArrayList();

        Set EntrySet = _tAdapters.entrySet();
        Iterator iterator = EntrySet.iterator();

        while (iterator.hasNext()) {
            IS2Adapter adapter = (IS2Adapter)((Map.Entry)iterator.next()).getValue();
            list.addAll(adapter.getAllUsers());
        }
        return list;
    }

    /**
     * Three outcomes: a token found in the local store is accepted, a token whose prefix names
     * another server is checked by that server, and any other token fails.
     */
    private AuthenticatedPrincipal internalAuthenticateToken(String token)
            throws AuthManagerException {
        AuthenticatedPrincipal ap = (AuthenticatedPrincipal)null;

        if (LOG.isDebugEnabled()) {
            LOG.debug("Local token " + token + " is received");
        }

        // Without a session manager no token can be checked, so this throws before looking at the
        // token.
        if (null == scm) {
            LogUtils.info(LOG, MSG_NO_SESSION_MANAGER);
            throw new SSOUserAuthManagerException(this, MSG_NO_SESSION_MANAGER);
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("scm = " + scm);
        }
        // updateSession is used as the lookup; a non-null principal means the local store holds
        // this token.
        AuthenticatedPrincipal s = scm.updateSession(token);
        if (LOG.isDebugEnabled()) {
            LOG.debug("updateSession returned ap = " + s);
        }

        // If either domain is null or both are equal, the principal is returned as is; otherwise,
        // for example with domainName d1 and issuer d2, authorization data is reloaded from the
        // local adapter and the issuer is set to d1.
        if (s != null) {
            ap = s;
            LogUtils.info(LOG, MSG_TOKEN_AUTH_SUCCESS,
                    new Object[]{"'" + ap.getUserID() + "'", String.valueOf(ap.getSessionId())});

            // is the remote realm's name equal to the current domain name?
            if (domainName == null || ap.getIssuerDomainName() == null
                    || domainName.equals(ap.getIssuerDomainName())) {
                return ap;
            } else {
                ap = getAuthorizationInfo(ap);
                ap.setIssuerDomainName(domainName);
                return ap;
            }
        } else if (!isLocalToken(token)) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Remote token " + token + " is received");
            }

            if (clusterMgr == null) {
                LogUtils.info(LOG, MSG_TOKEN_NOT_RECOGANIZED);
                throw new ClusterInitializationException(this, MSG_TOKEN_NOT_RECOGANIZED);
            }
            // For a token such as 3__abc the prefix 3 selects the AuthManager that the cluster
            // manager holds for server 3, and that manager validates the token.
            ServerID sid = getServerIDFromToken(token);
            AuthManager sam = clusterMgr.getAuthManager(sid);
            LogUtils.debug(LOG, "Get authmanager...");

            AuthenticatedPrincipal ap2 = sam.authenticateToken(token);
            LogUtils.debug(LOG, "authenticated...");
            // A non-null principal gets the same domain rule as a local token, and it is added to
            // the local store only when SSO, scm and _saveRemoteToken all allow it.
            if (ap2 != null) {
                LogUtils.info(LOG, MSG_REMOTE_TOKEN_AUTH_SUCCESS, new Object[]{"'" + token + "'",
                        sid.getID() + ""});

                // is the remote realm's name equal to the current domain name?
                if (domainName == null || ap2.getIssuerDomainName() == null
                        || domainName.equals(ap2.getIssuerDomainName())) {
                    // do nothing..
                } else {
                    ap2 = getAuthorizationInfo(ap2);
                    ap2.setIssuerDomainName(domainName);

                }
                // save the remote token to current session store
                if (_ssoEnabled && (scm != null) && _saveRemoteToken)
                    ap2 = scm.addSession(ap2);

                // The principal is returned whether or not it was cached locally.
                return ap2;
            } else {
                // A null answer from the remote server is logged and thrown with the token and the
                // server ID.
                LogUtils.info(LOG, MSG_REMOTE_TOKEN_AUTH_FAILED, new Object[]{"'" + token + "'",
                        sid.getID() + ""});
                throw new AuthenticationFailedException(this, MSG_REMOTE_TOKEN_AUTH_FAILED, new Object[]{"'" + token + "'",
                        sid.getID() + ""});
            }
        } else {
            // Reached when the token is local but not found in the store, which includes every
            // token when no cluster is active.
            LogUtils.info(LOG, MSG_TOKEN_AUTH_FAILED, new Object[]{"'" + token + "'"});
            throw new AuthenticationFailedException(this, MSG_TOKEN_AUTH_FAILED, new Object[]{"'" + token + "'"});
        }
    }


    /**
     * Package-private; it builds a new ServerID with DEFAULT_SERVER_ID whenever no ID was
     * configured.
     */
    ServerID getServerID() {
        if (currServerID == null) {
            return new ServerID(DEFAULT_SERVER_ID);
        }

        return currServerID;
    }


    // load adapters from properties and call its init method..
    private void loadIS2Adapters() throws InitializationException {

        // init assigns _is2Props before calling this method, so this check fails only when the
        // method is reached without it.
        if (_is2Props == null) {
            throw new InitializationException(this, MSG_NO_INIT_PROPERTY);
        }

        // is2 adapter names
        String adaptersprop = _is2Props.getProperty(IS2_ADAPTER + "s");
        // Adapter names come from "com.gallerel.isp.adapters", separated as StringHelper splits on ",
        // ".
        String[] adapterNames = StringHelper.toStringArray(adaptersprop, ", ");

        // A missing or empty adapter list stops init, because every login needs an adapter.
        if ((adapterNames == null) || (adapterNames.length == 0)) {
            LogUtils.info(LOG, MSG_NULL_ADAPTER_NAME, new Object[]{IS2_ADAPTER + "s"});
            throw new InitializationException(this, MSG_NULL_ADAPTER_NAME, new Object[]{IS2_ADAPTER + "s"});
        }

        // A new table is created on each load and replaces the previous one.
        _tAdapters = new Hashtable();

        String _authClass = null;
        String property = null;

        try {

            for (int i = 0; i < adapterNames.length; i++) {

                String adapterName = adapterNames[i];

                // Each adapter's class is named by "com.gallerel.isp.adapter.<name>.class"; for the
                // name "file" that is "com.gallerel.isp.adapter.file.class".
                property = IS2_ADAPTER + "." + adapterName + "." + "class";

                // Each listed name must have a matching class property; the first name without one
                // stops the load with an exception.
                _authClass = _is2Props.getProperty(property);

                if (_authClass == null) {
                    // no adapter class name configured
                    throw new InitializationException(this, MSG_NULL_ADAPTER_CLASS, new Object[]{property});
                }


                if (LOG.isDebugEnabled()) {
                    LOG.debug("adatper name = " + adapterName + ", className = " + _authClass);
                }

                // check if the license is valid
                LicenseUtil lu = getLicenseUtil();
                // When a license check returns false, the method returns normally: adapters
                // already loaded stay in the table and later ones are skipped, so if the first
                // adapter fails the check, the table is empty and every later login throws the
                // no-adapter error.
                boolean checkLicense = lu.checkAuthnAdapterLicense(_authClass);
                if (!checkLicense) {
                    // no valid license to load adapter
                    return;
                }
                    
                Properties properties = new Properties();

                // The configuration is rebuilt for each adapter, and getAdapterProperties selects
                // only that adapter's settings.
                IS2Configuration is2Config = new IS2Configuration(_is2Props);
                properties = is2Config.getAdapterProperties(IS2_ADAPTER, adapterName);
                Class authManagerClass = null;

                // The class is loaded and initialized through this class's own class loader.
                authManagerClass = Class.forName(_authClass, true, this.getClass().getClassLoader());

                if (authManagerClass == null) {
                    authManagerClass = Class.forName(_authClass, true, ClassLoader.getSystemClassLoader());
                }
                // newInstance needs an accessible no-argument constructor; its exceptions reach
                // the generic catch below, as do failures from initialize.
                IS2Adapter myAdapter = (IS2Adapter)authManagerClass.newInstance();
                myAdapter.initialize(properties);
                // Adapters are keyed by name, so a name listed twice leaves only the later
                // instance in the table, although both were initialized.
                _tAdapters.put(adapterName, myAdapter);
            }
        }
        catch (ClassNotFoundException cnfe) {
            // _authClass still holds the class name being loaded when the failure happened, so the
            // message names that adapter.
            LogUtils.fatal(LOG, MSG_LOAD_ADAPTER_FAILED_1, new Object[]{_authClass}, cnfe);
            throw new InitializationException(this, MSG_LOAD_ADAPTER_FAILED_1, new Object[]{_authClass}, cnfe);
        }
        catch (NoClassDefFoundError ncdfe) {
            LogUtils.fatal(LOG, MSG_LOAD_ADAPTER_FAILED_2, new Object[]{_authClass}, ncdfe);
            throw new InitializationException(this, MSG_LOAD_ADAPTER_FAILED_2, new Object[]{_authClass}, ncdfe);
        }
        catch (InvalidLicenseException ile) {
            LogUtils.fatal(LOG, MSG_INVALID_LICENSE, new Object[]{ile.getMessage()}, ile);
            throw new InitializationException(this, MSG_INVALID_LICENSE, new Object[]{ile.getMessage()}, ile);
        }
        catch (Exception e) {
            LogUtils.error(LOG, MSG_LOAD_ADAPTER_FAILED, new Object[]{e.getMessage()}, e);
            throw new InitializationException(this, MSG_LOAD_ADAPTER_FAILED, new Object[]{e.getMessage()}, e);
        }
    }


    /**
     * Returns true when there is no cluster manager or no current server ID; otherwise the token
     * counts as local only if its prefix matches the current ID.
     */
    private boolean isLocalToken(String t)
            throws UnIdentifiedServerException {
        // cluster manager hasn't been initialized -> not in cluster mode yet
        // the token should be valued as local one.
        if (clusterMgr == null) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("cluster manager is null. Use local mode");
            }
            return true;
        }

        // check server ID
        // no current server ID
        // print out warning, and use default SSO
        if (currServerID == null) {
            if (clusterMgr != null) {
                LogUtils.info(LOG, MSG_NO_CURRENT_SERVER_ID);
            }
            // With a cluster manager but no server ID, every token is treated as local.
            return true;
        }
        // getServerIDFromToken throws for a token without "__", so in cluster mode such a token
        // ends with UnIdentifiedServerException instead of a local lookup.
        ServerID sId = getServerIDFromToken(t);

        if (LOG.isDebugEnabled()) {
            LOG.debug("Server ID from token: " + sId.getID());
        }

        if (sId == null) {
            //not in cluster mode, just use local cache
            if (clusterMgr != null) {
                LogUtils.info(LOG, MSG_PARSE_SERVER_ID_ERROR);
            }
            return true;
        }

        // IDs are compared ignoring case, and the default ID never counts as local: with current
        // ID 2, a token 2__x is local and 5__x is remote, while with current ID 0 a token 0__x is
        // sent to the remote path for server 0.
        if (sId.getID().equalsIgnoreCase(currServerID.getID()) && (!sId.getID().equals(DEFAULT_SERVER_ID))) {
            return true;
        }
        return false;
    }


    /**
     * The ID is the text before the first "__", so a__b__c yields a; a token without "__" throws.
     */
    private ServerID getServerIDFromToken(String t) throws UnIdentifiedServerException {
        // the server ID is the token prefix before "__"
        int idx = t.indexOf("__");
        String sId = null;
        if (idx < 0) {
            //do nothing, sId = null
        } else {
            sId = t.substring(0, idx);
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("Get Server ID from token: " + sId);
        }

        if (sId == null) {
            LogUtils.info(LOG, MSG_SERVER_NOT_RECOGANIZED);
            throw new UnIdentifiedServerException(this, MSG_SERVER_NOT_RECOGANIZED);
        }
        return new ServerID(sId);
    }


    /**
     * Returns the subject distinguished name as given by getSubjectDN().getName(), used only in
     * log and exception messages.
     */
    private String getX509SubjectName(X509Certificate oCert) {
        String X509subject = null;
        Principal principal = oCert.getSubjectDN();
        X509subject = principal.getName();
        return X509subject;
    }

    /**
     * The license file name is looked up once and then kept; each call builds a new LicenseUtil
     * from the same stream and file name.
     */
    private LicenseUtil getLicenseUtil() throws InvalidLicenseException {
        if (licenseFileName == null) {
            licenseFileName = _is2Props.getProperty("is2.license.filename");
        }
        LicenseUtil il = new LicenseUtil(licenses, licenseFileName);
        return il;
    }

    /**
     * Generates a local token without authenticating against user-name and password.
     *
     * @param userName  Represents the user for which the token is to be generated
     * @return          the authenticated principal carrying the token, or null
     * @throws com.gallerel.security.common.AuthManagerException
     */
    public AuthenticatedPrincipal issueExternallyAuthenticatedToken(UserCredential userName)
            throws IssueExternalTokenFailedException, AuthManagerException{
        // get authorization information
        AuthenticatedPrincipal ap = (AuthenticatedPrincipal)null;
        // No password is checked: the principal is built from the user ID alone, and its
        // authorization data comes from the first adapter.
        AuthenticatedPrincipal cred = new AuthenticatedPrincipal(userName.getUserID());
        ap = getAuthorizationInfo(cred);

        if(ap != null){
            LogUtils.debug(LOG, "issue externally authenticated token is successful");
            // Stamps the issuer domain as the password and certificate logins do, so token checks
            // apply the same domain comparison.
            if(domainName != null)
                ap.setIssuerDomainName(domainName);

            // add the session to the cache
            if (_ssoEnabled && scm != null) {
				// With SSO on, the session manager's result replaces the principal, as in the
				// login paths.
				ap = scm.addSession(ap);
			} 
        }
        if(ap == null){
            LogUtils.debug(LOG, "issue externally authenticated token failed during retrieving authorization info");         
        }
        return ap;
    }

}
