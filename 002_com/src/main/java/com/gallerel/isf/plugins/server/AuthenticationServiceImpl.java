/*
 * Authenticates callers through the first authentication binding element among the managed binding
 * elements, wraps the resulting principal in a token, and marshals it through the owner's
 * TokenService. The constructor copies the owner's properties and runs initialize, which sets up
 * logging and the SSO session manager (timeouts, cache size, random generator). When a cluster
 * properties file and a cluster license are present, initialize also sets up a cluster manager and
 * an optional replication thread. Password and TLS logins add a session, while token logins look
 * the token up in the local session store. On a miss, a token logs in through the issuing server's
 * AuthManager when its server prefix names another cluster member. logout removes a session, and
 * stop clears the shared state.
 */
package com.gallerel.isf.plugins.server;

import com.gallerel.isf.binding.Token;
import com.gallerel.isf.binding.UnsupportedTokenType;
import com.gallerel.isf.binding.server.authn.AuthenticationBindingElement;
import com.gallerel.isf.plugins.BindingElementManagerServiceBase;
import com.gallerel.isf.service.BadParam;
import com.gallerel.isf.service.ErrorCodes;
import com.gallerel.isf.service.InitFailure;
import com.gallerel.isf.service.TokenService;
import com.gallerel.isf.service.server.AuthenticationFailedException;
import com.gallerel.isf.service.server.AuthenticationService;
import com.gallerel.isf.service.server.ExternalTokenIssuerService;
import com.gallerel.isf.service.server.IssueExternalTokenFailedException;
import com.gallerel.isf.service.server.LogoutFailedException;
import com.gallerel.isf.service.server.MarshaledToken;
import com.gallerel.isf.service.server.UnsupportedAuthnMethodsException;
import com.gallerel.isf.service.server.UnsupportedUserDataException;
import com.gallerel.isf.types.NotFound;
import com.gallerel.security.cluster.ClusterInitializationException;
import com.gallerel.security.cluster.ClusterManager;
import com.gallerel.security.cluster.ServerID;
import com.gallerel.security.cluster.UnIdentifiedServerException;
import com.gallerel.security.common.AuthManager;
import com.gallerel.security.common.AuthManagerException;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.InvalidLicenseException;
import com.gallerel.security.common.RequestData;
import com.gallerel.security.common.UserCredential;
import com.gallerel.security.replicate.ReplicateThread;
import com.gallerel.security.service.InitializationException;
import com.gallerel.security.service.SSOSessionContextManager;
import com.gallerel.security.service.SSOUserAuthManagerException;
import com.gallerel.security.util.IS2Properties;
import com.gallerel.security.util.LicenseUtil;
import com.gallerel.security.util.LogUtils;
import com.gallerel.security.util.SecurityUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Category;

/**
 * AuthenticationServiceImpl class is an implementation of {@link
 * AuthenticationService} and {@link ExternalTokenIssuerService} with
 * optional SSO session management and cluster support.
 */
public final class AuthenticationServiceImpl extends BindingElementManagerServiceBase
    implements AuthenticationServiceConfigTags, AuthenticationServiceMsgs,
    AuthenticationService,
    ExternalTokenIssuerService {
   
   private static Category LOG =  Category.getInstance(AuthenticationServiceImpl.class.getName());
   
   /**
    * Passed as the validity period to SSOSessionContextManager.instance and never changed in this
    * class, so the manager starts at zero and gets its configured timeouts later through
    * setSessionTimeout.
    */
   private static long _sessionValidityPeriod =  0;
   
   /**
    * Passed as the idle period to SSOSessionContextManager.instance and never changed here; the
    * configured idle timeout is applied afterwards through setSessionIdleTimeout.
    */
   private static long _sessionIdlePeriod     =  0;
   
   /**
    * Holds the owner's properties once initialize has run; getLicenseUtil also reads it, and stop
    * sets it back to null.
    */
   private Properties   _is2Props              = null;
   /**
    * May be null; authenticate and issueExternallyAuthenticatedToken skip session handling when it
    * is null, while logout and internalAuthenticateToken throw.
    */
   private SSOSessionContextManager scm        = null;
   /**
    * Assigned only when a cluster properties file is configured and the cluster license check
    * passes; while it is null, isLocalToken treats every token as local.
    */
   private ClusterManager clusterMgr = null;
   
   /**
    * Passed unchanged to SSOSessionContextManager.instance; stop puts it back to true.
    */
   private boolean fixedToken = true;
   
   /**
    * When false, logins add no sessions, token logins go straight to the binding element instead
    * of the session store, and logout returns false without touching the store.
    */
   private boolean _ssoEnabled = true;
   /**
    * Read from is2.sso.remote.token.cached with a default of false; when true, principals
    * authenticated by another cluster server are added to the local session store.
    */
   private boolean _saveRemoteToken = true;
   /**
    * Set from is2.current.server.id during cluster setup; while it is null, getServerID hands out
    * the default ID and isLocalToken treats every token as local.
    */
   private ServerID currServerID = null;
   
   /**
    * isLocalToken never counts a token whose prefix equals this value as local, even when the
    * current server uses it too.
    */
   private final String DEFAULT_SERVER_ID = "0";
   
   /**
    * Filled lazily by getLicenseUtil from is2.license.filename and kept for later calls.
    */
   private String licenseFileName = null;
   private InputStream licenses = null;
   private String defaultUserName = null;
   private String defaultUserPass = null;
   /**
    * When set, new principals are stamped with this issuer domain, and principals stamped by
    * another domain have their authorization data fetched again.
    */
   private String domainName = null;


    /**
     * Returns the AuthenticationService service type constant.
     */
    public String getServiceType() {
       return AuthenticationService.SERVICE_TYPE;
    }

   /**
    * The base class is told to manage AuthenticationBindingElement instances. An
    * InitializationException from initialize is turned into an unchecked InitFailure with the
    * service-load error code, so a failed setup stops construction.
    */
   public AuthenticationServiceImpl(Map config) {
       super(config, AuthenticationBindingElement.class);
       
       // The owner's map is copied into a new Properties because initialize casts its argument to
       // Properties; passing a plain Map would throw ClassCastException.
       Map ownerProperties = getOwner().getProperties();
       Properties props = new Properties();
       props.putAll(ownerProperties);
       try {
           initialize(props);
       }catch (InitializationException e){
            throw new InitFailure(
                ErrorCodes.ERR_SERVICE_LOAD_FAILURE,
                e.getMessage()
            );
       }
        
    }

    /**
     * Failures while setting up the SSO session manager abort initialization with an
     * InitializationException. Failures during cluster setup are only logged, so the service still
     * starts, keeping any cluster fields assigned before the failure.
     */
    public void initialize(Map props) throws com.gallerel.security.service.InitializationException {
        // Casting null succeeds, so the null check below still catches a missing map; a map that
        // is not a Properties throws ClassCastException here instead.
        _is2Props = (Properties)props;

        LogUtils.info( LOG, "serviceStarting");
        
        if ( _is2Props == null ) {
            throw new InitializationException(this,"noInitProperty");
        }
        
        // An explicit, non-empty log4j configuration property takes precedence; an absent or empty
        // value falls back to the default logging setup.
        String log4jConfig = _is2Props.getProperty("log4j.configuration");
        if( log4jConfig != null && log4jConfig.length() >0 )
            LogUtils.initializeLoggingFromProperties(log4jConfig);
        else
            LogUtils.initializeLogging();
        
        // read default domain name if it exists
        domainName = _is2Props.getProperty("is2.domain.name");

        
        
        // Get the default user name and password if no credential is passed.
        
        defaultUserName = _is2Props.getProperty("is2.default.user.name");
        defaultUserPass = _is2Props.getProperty("is2.default.user.password");
            
        
        // whether SSO is enabled
        
        _ssoEnabled = IS2Properties.getBoolean(_is2Props, "is2.sso.enabled", true);
       
       
        // Unknown algorithms, unknown providers and any other exception in this block each become
        // an InitializationException with their own message key; the specific catches must stay
        // ahead of the generic one.
        try {
            
            // get SecureRandom algorithm & provider info
            // system property will override the defaults
            String secureRandomAlgorithm = System.getProperty("SecureRandom.algorithm");
            // A system property overrides the service property; the algorithm falls back to
            // SHA1PRNG, while the provider stays null when neither source sets it.
            if( secureRandomAlgorithm == null ){
                secureRandomAlgorithm = IS2Properties.getStringProperty(
                    _is2Props, 
                    "SecureRandom.algorithm",
                    "SHA1PRNG"
                );
            }
            
            String secureRandomProvider = System.getProperty("SecureRandom.provider");
            if( secureRandomProvider == null ){
                secureRandomProvider = IS2Properties.getStringProperty(
                    _is2Props, 
                    "SecureRandom.provider",
                    null
                );
            }
            LogUtils.debug(
                LOG,
                "SecureRandom algorithm: " 
                    + secureRandomAlgorithm
                    + ", SecureRandom provider: " 
                    + secureRandomProvider
            );
            // The manager is created with zero validity and idle periods; the configured timeouts
            // and cache size are applied below once it exists.
            scm = SSOSessionContextManager.instance(
                fixedToken, 
				_sessionValidityPeriod,
				_sessionIdlePeriod,
				secureRandomAlgorithm,
				secureRandomProvider
            );
            
            // whether remote tokens are cached in the local sessions:
            _saveRemoteToken = IS2Properties.getBoolean(_is2Props, 
				  "is2.sso.remote.token.cached", false);
            
            if( null != scm ){
                
                // set up the sessionTimeout and sessionIdleTimeout for session manager.
                
                long sessionTimeout = scm.getSessionTimeout();
                try{
                    sessionTimeout = Long.parseLong(_is2Props.getProperty("is2.sso.session.timeout"));
                }catch( NumberFormatException ne ){
                    LogUtils.info( LOG, "missingProperty", new Object[] { "is2.sso.session.timeout" });
                }
                
                long sessionIdleTimeout = scm.getSessionIdleTimeout();
                try{
                    sessionIdleTimeout = Long.parseLong(_is2Props.getProperty("is2.sso.session.idle.timeout"));
                }catch( NumberFormatException ne ){
                    LogUtils.info( LOG, "missingProperty", new Object[] { "is2.sso.session.idle.timeout" });
                }
                
                
                // set the maximum number of SSO sessions
                
                int cacheSize = scm.getCacheSize();
                
		try{
		    // Integer.parseInt also throws NumberFormatException for a missing property, leaving
		    // the manager's current cache size in place.
		    cacheSize = Integer.parseInt(_is2Props.getProperty("is2.sso.cache.size") );
		}catch( NumberFormatException ne ){
                    LogUtils.info( LOG, "missingProperty", new Object[] { "is2.sso.cache.size" } );
		}
                // Both timeouts are written back even when they were not changed, which sets the
                // manager to the value it already reported.
                scm.setSessionTimeout(sessionTimeout);
                scm.setSessionIdleTimeout(sessionIdleTimeout);
                
		// Only a positive size is applied; zero or a negative number leaves the manager's own size
		// unchanged.
		if (  cacheSize > 0 ){
                    scm.setCacheSize(cacheSize);
		}
		
		if( LOG.isDebugEnabled() ){
                    LOG.debug( 
                        "sessionTimeout = " + sessionTimeout
                    );
                    
                    LOG.debug( 
                        "sessionIdleTimeOut = " + sessionIdleTimeout
                    );

                    LOG.debug(  "max cache size = " 
                        + cacheSize
                    );
		}
            }
            
        }catch( NoSuchAlgorithmException ne ){
            LogUtils.info(LOG, "noSecurityAlgorithm", ne);
            throw new InitializationException(this,"noSecurityAlgorithm", ne);
            
        }catch( NoSuchProviderException ne ){
            LogUtils.info(LOG, "noSecurityProvider", ne);
            throw new InitializationException(this,"noSecurityProvider", ne);
            
        }catch( Exception e ){                
            LogUtils.info(LOG,
                "securityServiceInitFailed",e);
            throw new InitializationException(this,"securityServiceInitFailed", e);
        }
 
        // Any InitializationException raised below for a missing server ID is caught by one of the
        // handlers at the end of this block, so it is logged and initialization carries on.
        try{
            // get the file name of the cluster properties file.
            String clusterPropFile    =
                _is2Props.getProperty( "is2.cluster.properties.filename" );
            
            if( ((clusterPropFile != null) &&  
               (clusterPropFile.length() >0) ))
            {
                if (LOG.isDebugEnabled()) {
                    LOG.debug(
                        "cluster is enabled with properties file: "
                        + clusterPropFile);
                }
                
                // Clustering is licensed under the "iS2Cluster" feature name; when the check
                // returns false, nothing is logged and clustering stays off. An
                // InvalidLicenseException is logged as noClusterLicense.
                if( getLicenseUtil().checkLicense( "iS2Cluster") ){
                    // ClusterManager is licensed.
                    
                    File tmpFile = new File(clusterPropFile);

                    // check if the cluster property file exist
                    // if it is not on the file system try to load it from the
                    // classpath.
                    if ( tmpFile.exists() == false ) {
                        if (LOG.isDebugEnabled()) {
                            LOG.debug(
                                clusterPropFile + " is not found. "+
                                "Try to load it from classpath"    );
                        }
                        // If the file is neither on disk nor on the classpath, the original name
                        // is kept, FileInputStream then throws, and the IOException is logged as
                        // noClusterProperties.
                        URL tmpUrl = SecurityUtil.findURLFromClasspath(AuthenticationServiceImpl.class,
                                                                   clusterPropFile);
                        
                        if ( tmpUrl != null ) {
                            // The classpath URL's file part replaces the name so FileInputStream
                            // can open it.
                            clusterPropFile = tmpUrl.getFile();       
                            LogUtils.info( LOG,
                                "foundClusterPropInClasspath",
                                new Object[] {
                                    clusterPropFile
                                } 
                            );
                            
                        }
                    } else {

                                LogUtils.info( LOG,
                                    "foundClusterProp",
                                    new Object[] {
                                        clusterPropFile
                                } 
                            );
                    } 

                    Properties clusterProps = new Properties();
                    clusterProps.load( 
                        new FileInputStream( 
                            clusterPropFile
                        ) 
                    );
                        
                    // Assigned before the server ID is checked, so clusterMgr stays set even when
                    // the missing-ID exception below ends cluster setup.
                    clusterMgr= ClusterManager.instance(clusterProps);
                    
                    // "-1" marks the property as absent and leads to the needServerID exception.
                    String serverIDValue = IS2Properties.getStringProperty(
                        _is2Props, 
                        "is2.current.server.id",
                        "-1"
                    );
                    
                    if( LOG.isDebugEnabled() ){
                       LOG.debug( 
                           "Server ID: " 
                               + serverIDValue
                        );
                    }
                    
                           
                    if (  serverIDValue.equals("-1")){
                        throw new InitializationException(
                            this,
                            "needServerID",
                            new Object[] {
                        "is2.current.server.id" 
                            }
                        );
                    }else{
                        // The current server ID is stored here and given to the cluster manager;
                        // isLocalToken compares token prefixes against it.
                        currServerID = new ServerID(serverIDValue);
                        clusterMgr.setServerID(currServerID);
                        
                        boolean replicationRequired = IS2Properties.getBoolean(
                            _is2Props,
                            "is2.replication.required", 
                            false);

                        // Falls back to 300 when the interval property is absent.
                        long replicationInterval = IS2Properties.getLong( 
                            _is2Props,
                            "is2.replication.interval", 
                            300L
                        );
                        
                        // May be null when the property is not set; it is passed to
                        // ReplicateThread as is.
                        String replicaSelectorClass = 
                            _is2Props.getProperty(
                                "is2.replica.selector.classname"
                            );
                        
                        // Replication runs on a daemon thread, so it does not keep the JVM alive;
                        // no reference to the thread is kept.
                        if (replicationRequired) {
                            Thread replThread = new Thread( 
                                new ReplicateThread(
                                    currServerID, 
                                    replicationInterval,
                                    replicaSelectorClass
                                )
                            );
                            LOG.debug("settting thread to daemon thread" );
                            replThread.setDaemon( true );
                            replThread.start();
                        }
                    }
                }
            }else{
                if( LOG.isDebugEnabled() ){
                    LOG.debug( 
                        "Cluster is disabled. No cluster properties is specified"
                    );                    
                }
            }
        }catch (IOException e){
            LogUtils.info(LOG, "noClusterProperties", e);
            
        }catch (ClusterInitializationException e){
            LogUtils.warn(LOG, "clusterException", e);
            
        }catch (InvalidLicenseException e){
            LogUtils.warn( LOG, "noClusterLicense", e);
            
        }catch (Exception e){
            LogUtils.warn( LOG, "clusterException", e);
        }
        
        LogUtils.info( LOG, "serviceStarted");

    } //initialize
    
    /**
     * Supports "it.sso", where the credential's auth token is an existing session token, and
     * "it.userpass" or "it.tls", which are delegated to the binding element and recorded as a
     * session. Every exception thrown inside the try, including NotFound, the unsupported-method
     * error and runtime errors such as a null method name, reaches the caller as
     * AuthenticationFailedException. "it.raw_token" returns the token unmarshaled; other types are
     * marshaled by TokenService.
     */
    public MarshaledToken authenticate(
	String authenticationMethod, 
	Object userAuthData, 
	String marshaledTokenType
    )  throws NotFound, BadParam,
	UnsupportedAuthnMethodsException,  UnsupportedTokenType, AuthenticationFailedException 
	{
	    
	    Token ssoToken = null;
	    
	    // These checks sit before the try, so BadParam and UnsupportedUserDataException reach the
	    // caller as they are, not wrapped as authentication failures.
	    if ( userAuthData == null ) {
		throw m_error_mgr.createException( 
		    BadParam.class,
		    ErrorCodes.ERR_NULL_PARAMETER,
		    new Object[] { "user data", "authenticate", 
			           AuthenticationServiceImpl.class }                
		);
	    }
	    if (  !( userAuthData instanceof RequestData )) {
		throw  m_error_mgr.createException(
		    UnsupportedUserDataException.class,
		    ErrorCodes.ERR_UNSUPPORTED_USER_DATA,
		    new Object[]{ RequestData.class.getName(), 
                                          userAuthData.getClass().getName(),  
                                          "authenticate" }                    
		);
	    }
	    
	    try{
	    
	        // Returns the first AuthenticationBindingElement in the list; a null list throws
	        // SSOUserAuthManagerException, which the catch below wraps.
	        AuthenticationBindingElement bindingElement = getAuthnBindingElement(); 
        
            if( null == bindingElement ){
                 throw  m_error_mgr.createException( NotFound.class,
                    ErrorCodes.ERR_NO_SUCH_BINDING_ELEMENT,
                    new Object[]{"Authentication"}                    
		);
            }
	    
	        if( userAuthData == null ){
                 if( null == defaultUserName ){
                    LogUtils.info(LOG, "noDefaultUser");
                    throw new SSOUserAuthManagerException(this,"noDefaultUser");
                 }
                 // Get the default user name and password if no credential is passed.
                 String authToken = defaultUserName;
                 String authPass  = defaultUserPass;
                 
                 if (LOG.isDebugEnabled()) {
                 
                     LOG.debug( 
                         "Using default user: " 
                             + defaultUserName
                     );
                 
                 }
                 userAuthData = new RequestData( null, 
                                       new UserCredential( 
                           authToken, authPass
                       )
                 );
                 
            }

            // check if the client send the sso token to the server
            // get AuthenticatedPrincipal from the cache and return it
            if(  authenticationMethod.equals("it.sso") ){
               
                if (LOG.isDebugEnabled()) {
                
                    LOG.debug(
                        "Authentication Method: " 
                            + authenticationMethod
                    );
                
                }
                
                // The credential's auth token string is the session token. authenticateToken
                // checks it against the binding element or the session store, depending on
                // _ssoEnabled, and the new token carries the request's domain/realm filter.
                AuthenticatedPrincipal ap = authenticateToken( 
                    ((RequestData)userAuthData).
                        getUserCredential().getAuthToken()
                );
		    
        	ssoToken =  new AuthenticatedPrincipalToken(
        	    ap
        	);
        	
                ((AuthenticatedPrincipalToken)ssoToken).setDomainRealmFilter(((RequestData)userAuthData).getFilter());
        	
                
            }else if (    authenticationMethod.equals("it.userpass") 
                      ||  authenticationMethod.equals("it.tls") ){
               
                if( LOG.isDebugEnabled() ){
                        LOG.debug(
                            "Authentication Method: " + authenticationMethod
                                
                        );

                 }
                 
                 // The binding element's result is cast to AuthenticatedPrincipalToken; any other
                 // Token type raises ClassCastException, which is reported as an authentication
                 // failure.
                 ssoToken = bindingElement.authenticate(authenticationMethod, userAuthData);
                 AuthenticatedPrincipal ap = 
                                    ((AuthenticatedPrincipalToken)ssoToken).getAuthenticatedPrincipal();
                 
                 ((AuthenticatedPrincipalToken)ssoToken).setDomainRealmFilter(((RequestData)userAuthData).getFilter());
                 
                 // The issuer domain is stamped before addSession, so the principal stored in the
                 // session has it.
                 if(domainName != null)
                     ap.setIssuerDomainName(domainName);
                   
                 // The value returned by addSession is not used here; ssoToken still wraps the
                 // principal that was passed in.
                 if( _ssoEnabled && scm != null ){
                     scm.addSession(ap);
                 }
                   
            }else {
                throw m_error_mgr.createException(
                    UnsupportedAuthnMethodsException.class,
                    ErrorCodes.ERR_UNSUPPORTED_AUTHN_METHOD,
                    new Object[]{ authenticationMethod }                    
                );
            }
            
        }catch(Exception sse ){
	    throw m_error_mgr.createException(
		AuthenticationFailedException.class,
		ErrorCodes.ERR_AUTHENTICATION_FAILED,
		new Object[]{ authenticationMethod, sse }
	    );
        }
	    
	    MarshaledToken relayToken = null;
	    
	    if( ssoToken != null ){
		    
		// "it.raw_token" wraps the token without marshaling; any other type name is handed to the
		// TokenService looked up from the owner on each call.
		if( marshaledTokenType.equals("it.raw_token") ){
		    
		    relayToken = 
			new MarshaledToken( ssoToken );
		    
		} else {
		    TokenService tokService = 
			(TokenService)getOwner().
			    getService(TokenService.SERVICE_TYPE); 
		    
		    relayToken = new MarshaledToken(
			marshaledTokenType,
			tokService.marshalToken( marshaledTokenType, ssoToken )
		    );
		    
		}
	    }
	    
	    return relayToken;
	
	}

    /**
     * @see 
     * com.gallerel.isf.service.server.ExternalTokenIssuerService#issueExternallyAuthenticatedToken
     */
    public MarshaledToken issueExternallyAuthenticatedToken(
	Object userAuthData,
	String tokenType
    ) throws IssueExternalTokenFailedException, UnsupportedUserDataException {

        // Only the credential's user ID is used; the binding element supplies authorization data
        // for a principal with that name, and the result is stored as a session and marshaled. A
        // lookup that yields no token makes the method return null. An AuthManagerException is
        // rethrown as IssueExternalTokenFailedException carrying the user ID and the cause.
        AuthenticatedPrincipal ap = null;
	    
	    MarshaledToken relayToken = null;
	    Token authenticatedPrincipalToken = null;
        
        LOG.debug("Try to verify if the client is trusted" );
	    
	    // The null and type checks run before the try, so their exceptions are not converted by
	    // the catch below.
	    if ( userAuthData == null ) {
		throw m_error_mgr.createException( 
		    BadParam.class,
		    ErrorCodes.ERR_NULL_PARAMETER,
		    new Object[] { "user data", "issueExternallyAuthenticatedToken", 
			           AuthenticationServiceImpl.class }                
		);
	    }
	    if (  !( userAuthData instanceof RequestData )) {
		throw  m_error_mgr.createException( 
		    UnsupportedUserDataException.class,
		    ErrorCodes.ERR_UNSUPPORTED_USER_DATA,
		    new Object[]{ RequestData.class.getName(), 
                                          userAuthData.getClass().getName(),  
                                          "issueExternallyAuthenticatedToken" }                    
		);
	    }
	    
	    RequestData  ed = (RequestData )userAuthData;
	    UserCredential cred = ed.getUserCredential();
	    
    	    try{
        
    		AuthenticationBindingElement bindingElem = getAuthnBindingElement(); 
                
                if( bindingElem == null )
		    throw  m_error_mgr.createException( 
                        NotFound.class,
                        ErrorCodes.ERR_NO_SUCH_BINDING_ELEMENT,
                        new Object[]{"issueExternallyAuthenticatedToken"} 
                    );
                // A credential without a user ID is looked up under the name "dummy".
                String userName = cred.getUserID();
                if( userName == null )
                    userName = "dummy";
                
                authenticatedPrincipalToken = bindingElem.getAuthzData(new AuthenticatedPrincipal(userName));
                
                if( authenticatedPrincipalToken != null ){
                
                    // The returned token must be an AuthenticatedPrincipalToken; it takes the
                    // request's filter before it is marshaled.
                    ap = ((AuthenticatedPrincipalToken)authenticatedPrincipalToken).getAuthenticatedPrincipal();
                    ((AuthenticatedPrincipalToken)authenticatedPrincipalToken).
                                                        setDomainRealmFilter(ed.getFilter());
                
                    
                }
                // When session handling is on, ap is replaced by the value addSession returns;
                // after that, ap only decides which debug message is logged.
                if( ap != null ){
                    LogUtils.debug(
                        LOG,
                        "issue externally authenticated token is successful"
                    );
                    
                    if(domainName != null)ap.setIssuerDomainName(domainName);
                    if( _ssoEnabled && scm != null ){
                        ap = scm.addSession(ap);
                    }
                    
                }
                if( ap == null ){
                    LogUtils.debug(
                        LOG,
                        "issue externally authenticated token failed during retrieving authorization info"
                    );
                }
            } catch (AuthManagerException sse ){
                
                throw m_error_mgr.createException(
                    IssueExternalTokenFailedException.class,
                    1230241814,
                    new Object[]{ cred.getUserID(), sse}
                );
            }
            
            // relayToken stays null when the binding element returned no authorization data;
            // otherwise the token is marshaled in the requested type.
            if( authenticatedPrincipalToken != null ){
            
                TokenService tokService = (TokenService)getOwner().
                                        getService(TokenService.SERVICE_TYPE);
                
                relayToken = new MarshaledToken(
                    tokenType,
                    tokService.marshalToken( tokenType, authenticatedPrincipalToken )
                );
            }
      
   	    return relayToken;
    
    }
    
     /**
      * @param appSessionId  its value is unique ID which is returned to the client 
      * during authenticating the client.
      **/
     public boolean logout( Token appSessionId ) 
          throws LogoutFailedException
     {
        /**
         * logout operation removes an SSO session from the SSO
         * session database. If the SSO session does not exist 
         * in the database, there is error returned to the calling
         * service/enpoint. The calling service catches this error, 
         * which typically means that SSO session is expired or is 
         * already removed from the database, and tries to clean up 
         * if necessory.
         **/
        if ( !_ssoEnabled ){
            // With SSO disabled there is no session store to clean up, so the method reports false
            // without checking the token.
            return false;
        }
        
        // The session key is the token's UUID. The method returns true only after updateSession
        // finds a principal and removeSession succeeds; a missing store, a lookup or removal
        // error, or an unknown session each throw LogoutFailedException with ERR_LOGOUT and the
        // ID.
        String sid = appSessionId.getUUID();
        
        if (  null == scm ){  // illegal condition 
            throw m_error_mgr.createException( 
                LogoutFailedException.class,
                ErrorCodes.ERR_LOGOUT,
                new Object[]{ sid, "Session database does not exist" }
            );
        }
        
        AuthenticatedPrincipal ap = null;
        
        try{
            // A null result means no session exists for the ID, which leads to the "Token does not
            // exist" failure below.
            ap = scm.updateSession( sid );
        }catch(SSOUserAuthManagerException e ){
            throw m_error_mgr.createException( 
                LogoutFailedException.class,
                ErrorCodes.ERR_LOGOUT,
                new Object[]{sid, e.getMessage()}
            );
        }
        
        if( null != ap ){
            try{
                scm.removeSession( sid );
                return true;
            }catch( SSOUserAuthManagerException netoe ){
                throw m_error_mgr.createException( 
                    LogoutFailedException.class,
                    ErrorCodes.ERR_LOGOUT,
                    new Object[]{sid, netoe.getMessage()}
                );
            }
        }
        
        LogUtils.info(
            LOG, 
            "noTokenInSession",
            new Object[] { "'" + sid + "'" }
        );
        throw m_error_mgr.createException( 
            LogoutFailedException.class,
            ErrorCodes.ERR_LOGOUT,
            new Object[]{sid, "Token does not exist"}
        );    
        
    } //logout
  
    /**
     * authentication methods for local tokens
     **/
    private AuthenticatedPrincipal authenticateToken(String localToken) 
		throws AuthManagerException {

       // With SSO disabled, the token goes to the binding element for authorization data and the
       // result may be null. With SSO enabled, the session store and cluster lookup in
       // internalAuthenticateToken decide the outcome.
       AuthenticatedPrincipal ap = null;
	    
	   if ( !_ssoEnabled ){
           
	       LogUtils.debug(
		     LOG,
		     "Sending token to adapter for authentication");
	
           // The binding element receives a principal named "dummy" carrying the token, so the
           // lookup depends on the token and not on a user name.
           AuthenticatedPrincipal ap1 = new AuthenticatedPrincipal( "dummy" );
           
           ap1.setToken(localToken);
           
		   ap = getAuthorizationInfo(ap1);
	    
	    } else {
	    
	        ap = internalAuthenticateToken(localToken);
	    
	    }
	    
	    return ap;
	    
	} //authenticateToken
	
	 /**
	  * Retrieves the authorization info for a principal from the
	  * authentication binding element.
	  * @param ap the principal to look up
      * @return The corresponding Authentication principal, or null
      *         if the binding element returns no authorization data.
      * @throws AuthManagerException if no binding element list is available.
      * */
    private AuthenticatedPrincipal getAuthorizationInfo(
        AuthenticatedPrincipal ap
    )  
	throws AuthManagerException		
    {

        // Unlike its callers in the token path, this method returns null instead of throwing when
        // the binding element has no authorization data.
        Token token = null;
        
        AuthenticatedPrincipal resAp = null;
        
        AuthenticationBindingElement bindingElem = getAuthnBindingElement(); 
        if( bindingElem == null )
           throw  m_error_mgr.createException( 
		    NotFound.class,
		    ErrorCodes.ERR_NO_SUCH_BINDING_ELEMENT,
		    new Object[]{"issueExternallyAuthenticatedToken"} 
 	    );
        
        // A non-null result is cast to AuthenticatedPrincipalToken, so any other Token type throws
        // ClassCastException.
        token = bindingElem.getAuthzData(ap);
        
        if( token != null )
            resAp = ((AuthenticatedPrincipalToken)token).getAuthenticatedPrincipal();
	    
	    return resAp;
	
    } //getAuthorizationInfo
  
  /** Stops the service, cleans up the cluster manager and resets the state.
     * @exception Exception
    */
    public void stop() throws java.lang.Exception {
      // The base class stops first; then the cluster manager is cleaned up and the fields go back
      // to their starting values so a later initialize begins from the same defaults.
      super.stop();

	  if(clusterMgr != null ) {
		  clusterMgr.cleanup();
		  clusterMgr = null;
	  }
      
      _is2Props = null;
      scm = null;
      clusterMgr = null;               
      fixedToken = true;     
      _ssoEnabled = true;
      currServerID = null;
      licenseFileName = null;
      licenses = null;
      domainName = null;
      
      LogUtils.info( LOG, "serviceStopped");
      
    } //stop
  

  /**
   * internal authenticate token.
   */
  private AuthenticatedPrincipal internalAuthenticateToken(String localToken)
                throws AuthManagerException
  {
	  
    // The local session store is checked first. On a hit, the principal is returned, with its
    // authorization data refreshed if its issuer domain differs from the configured one. On a
    // miss, a token whose prefix names another server is passed to that server's AuthManager. For
    // example, token "2__abc" on server "1" misses locally and is checked by server 2; a miss on a
    // token counted as local throws AuthenticationFailedException.
    AuthenticatedPrincipal ap = null;
    
    if (LOG.isDebugEnabled()) {
       LOG.debug(  
           "Local token is received");               
    }
    
    
    if (  null == scm ){  // illegal condition 
       LogUtils.info(
           LOG, 
           "noSessionManager"
       );
       throw new SSOUserAuthManagerException( 
           this,
           "noSessionManager" 
       );
    }
    
    if ( LOG.isDebugEnabled() ){
        LOG.debug( "scm = "+ scm );
    }
    
    ap = scm.updateSession( localToken );
    
    if ( LOG.isDebugEnabled() ){
        LOG.debug( "updateSession returned ap = "+ ap );
    }

    if( ap != null ){
      
      // The token itself is masked as "****" in the log, and only the session ID is shown.
      LogUtils.info(
         LOG, 
         "tokenAuthSuccess",
	 new Object[] {"****", String.valueOf(ap.getSessionId())}
      );
	  // The refresh happens only when both domain names exist and differ. For example, with domain
	  // "east" configured and a principal issued by "west", the binding element is asked again for
	  // authorization data and the result is restamped "east".
	  if(domainName != null && ap.getIssuerDomainName() != null 
		  && !domainName.equals(ap.getIssuerDomainName())){
		 ap = getAuthorizationInfo(ap);
		 ap.setIssuerDomainName(domainName);
	  }
      return ap;
    }else{ 
	//It is possible that the token is from a remote server.
		if( !isLocalToken(localToken) ){
			if (LOG.isDebugEnabled()){

				LOG.debug( "Remote token is received");               

			}
	
			// remote token.
			if(  clusterMgr == null ){
				
				LogUtils.info(
					  LOG, 
					  "tokenNotRecoganized" 
				);
				throw new ClusterInitializationException(
					  this,
					  "tokenNotRecoganized"
				);
			}
			
			// who gives this token. 
			ServerID sID = getServerIDFromToken( localToken );
			
			// get the other server's authmanager
			AuthManager authMgr = clusterMgr.getAuthManager(sID);
			
	 		LogUtils.debug(
		 		LOG,
		 		"Get authmanager..."
	 		);
			// Another server's AuthManager performs the check, so that server's session store
			// decides whether the token is valid.
			ap = authMgr.authenticateToken(localToken);
	 		LogUtils.debug(
		 		LOG,
		 		"authenticated..."
	 		);                 
			
			if( ap != null ){
			 // remote token authentication success 
			 LogUtils.info(
                LOG,
                "remoteTokenAuthSucccess", 
				new Object[] { "'****'",
						 sID.getID() + ""
				 }
			 );
			
			 // if the principal was issued by another domain, refresh its authorization info first
			 if(domainName != null && ap.getIssuerDomainName() != null 
												&& !domainName.equals(ap.getIssuerDomainName())){
				 ap = getAuthorizationInfo(ap);
				 ap.setIssuerDomainName(domainName);
			 }
			 
			 // A remote principal is copied into the local store only when SSO is on, the store
			 // exists and remote caching is enabled; ap becomes the value addSession returns.
			 if( _ssoEnabled && scm != null && _saveRemoteToken ){
					 // add AP to local cached sessions.
					 ap = scm.addSession(ap);
			 }
		   
			 return ap;
		  } else {
		
			 // remote token authentication failed
			 LogUtils.info(
				  LOG,
				  "remoteTokenAuthFailed",
				  new Object[]{ "'" + localToken + "'",
								sID.getID() + ""
				  }
			 );
			 // Unlike the success log, the failure log and exception show the full token text
			 // together with the server ID.
			 throw new  com.gallerel.security.common.AuthenticationFailedException(
				 this,
				 "remoteTokenAuthFailed",
				 new Object[]{  "'" + localToken + "'",
								sID.getID() + ""
				 }

			 );
		  }                                          
	}else{// the token is treated as local but can not be found in the session db
		 // Reached when the token counts as local (no cluster manager, no current server ID, or a
		 // prefix matching this server) but the session store has no entry for it.
		 LogUtils.info(
			 LOG,
			 "tokenAuthFailed",
			 new Object[]{  "'" + localToken + "'" }
		 );
		 throw new  com.gallerel.security.common.AuthenticationFailedException(
			 this,
			 "tokenAuthFailed",
			 new Object[]{  "'" + localToken + "'" }
		 );
		
	}        
   }//done
  }

  /** internal method to retrieve current server's ID. If no server
   * ID is configured, then the default ID will be returned.
   **/
  ServerID getServerID(){
      // A new default ServerID object is created on each call while no server ID is configured;
      // the configured ID is returned otherwise.
      if ( currServerID == null ){
	  return new ServerID(DEFAULT_SERVER_ID);
      }
      
      return currServerID;
  }
  
  
  /**
    * check if this is a local token by comparing signer's ID and local server'ID.
    *@ return 
    *	true if this token was issued from local server.
    *	false if this is a remote token.
    *@ returns
    *	true if this token's server information can not be found.
    *	that is, we want to treat unidentifiable server as local
    *@ param local token
    *@ exception
    *   UnIdentifiedServerException if no server information is found
    *   inside this token.
    **/
  private boolean isLocalToken( String localToken )
				throws UnIdentifiedServerException
  {
      // Returns true without reading the token when there is no cluster manager or no current
      // server ID. Otherwise the token's prefix is compared with the current ID, ignoring case,
      // and a prefix equal to the default ID never counts as local. For example, with current ID
      // "A1", "a1__x" is local and "B2__x" is remote; with current ID "0", "0__x" is remote.
      ServerID tSID = null; // signer's serverID
      
      if ( clusterMgr == null ){
            
		  if( LOG.isDebugEnabled() ){
                LOG.debug( 
                    "cluster manager is null. Use local mode"                    
                );
            }
            return true;
      }
      
      if ( currServerID == null ){
          
          if( clusterMgr != null ){
	       
	          LogUtils.info(
                LOG, 
                "noCurrentServerID"                    
              );
	      }
          return true;
      }
        
      // Throws UnIdentifiedServerException for a token without "__", so this method never returns
      // a result for such tokens.
      tSID =  getServerIDFromToken( localToken );
      
      if ( LOG.isDebugEnabled()){
		  LOG.debug( 
              "Server ID from token: " 
                  + tSID.getID() 
          );
	  }
      
      if ( tSID == null ){
	      if( clusterMgr != null ){
                    LogUtils.info(
                        LOG,
                        "parseServerIDError"
                    );
              } 
              return true;         
      }
      
      if ( ( tSID.getID().equalsIgnoreCase( currServerID.getID())) 
              && !tSID.getID().equals(DEFAULT_SERVER_ID) ) {       
          return true;
      } else {
	   /**
	    * this token is from a different server. Do not consider
	    * error condition here. Return false.
	    */
           return false;
      }
  }
  
  
  /**
   * @ returns ServerID 
   * @ param localToken is string authentication token
   **/
  private ServerID getServerIDFromToken(String localToken)
				throws UnIdentifiedServerException
  {
	  // the server ID is the token prefix before "__"
	  int pos = localToken.indexOf("__");
	  // indexOf finds the first "__", so "3__a__b" yields "3". A token without the separator
	  // leaves this null and raises UnIdentifiedServerException.
	  String serverIDFromToken = null;

	  if(pos >= 0){
		  serverIDFromToken = localToken.substring(0,pos);
	  }

      if (LOG.isDebugEnabled()){
		  LOG.debug( 
              "Get Server ID from token: " 
                  + serverIDFromToken
          );
	  }              
      
      if( null == serverIDFromToken ){
	  
	  LogUtils.info(
		  LOG,
		  "serverNotRecoganized"
		  );
	  throw new  UnIdentifiedServerException(
						 this,
						 "serverNotRecoganized"
	  );                 
      }                                                      
      // A new ServerID object is built from the prefix on each call.
      return ( new ServerID(serverIDFromToken) );
  }
  
  /**
   * _is2Props must already be set, so this is only called after initialize has stored the
   * properties. A new LicenseUtil is built on each call from the licenses field and the cached
   * file name.
   */
  private LicenseUtil getLicenseUtil()  throws InvalidLicenseException
  {
     /*
      * If licenseFileName is not set yet get it from Properties
      **/
     if ( licenseFileName == null ) {
       licenseFileName = _is2Props.getProperty("is2.license.filename");
     }
     
     return new LicenseUtil(licenses, licenseFileName);
     
  } //getLicenseUtil
  
  
  /**
   * Scans the binding elements in list order and returns the first AuthenticationBindingElement. A
   * null list throws SSOUserAuthManagerException, while a list with no match returns null, which
   * callers turn into a NotFound error.
   */
  private AuthenticationBindingElement getAuthnBindingElement() throws SSOUserAuthManagerException{
     
     List bindingElements = getBindingElements();
     
     if ( bindingElements == null  ) {
	 LogUtils.info(
	     LOG,
	     "noAdapter"
	 );
	throw new SSOUserAuthManagerException( 
	    this,
	    "noAdapter"
	);
    }
     
     for(int i=0;i < bindingElements.size(); i++ ){
       
       if ( bindingElements.get(i) instanceof AuthenticationBindingElement)
         return (AuthenticationBindingElement)bindingElements.get(i);
         
     }
     
     return null;

  }
}
