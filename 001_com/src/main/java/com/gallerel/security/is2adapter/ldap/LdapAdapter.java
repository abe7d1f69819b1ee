package com.gallerel.security.is2adapter.ldap;

import com.gallerel.common.log4j.Log4JUtils;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.Role;
import com.gallerel.security.is2adapter.IS2Adapter;
import com.gallerel.security.is2adapter.IS2AdapterException;
import com.gallerel.security.util.SecurityResourceBundle;
import com.gallerel.security.util.SecurityUtil;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import netscape.ldap.LDAPAttribute;
import netscape.ldap.LDAPAttributeSet;
import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPDN;
import netscape.ldap.LDAPEntry;
import netscape.ldap.LDAPException;
import netscape.ldap.LDAPSearchResults;

import org.apache.log4j.Category;

/** 
 * This class provides authentication and group retrieving capability for
 * LDAPv3 servers.
 * Retrieving user from the LDAPv3 server is based on the <i>uid</i> attribute by default. 
 * Retrieving roles from the LDAPv3 is based on the <i>nsroledn</i> <i>cn</i> attributes by default.
 * 
 */
public class LdapAdapter implements IS2Adapter {
	// LDAPv3 adapter property strings.
	public static String LDAP_SERVER_HOST                = "host";	
	public static String LDAP_SERVER_PORT                = "port";
	public static String LDAP_CONNECT_TIMEOUT            = "ConnectTimeout";
	public static String LDAP_USER_BASE_DN               = "UserBaseDN";	
	public static String LDAP_SERVER_VERSION             = "version";
	public static String LDAP_USER_NAME_ATTR             = "UserNameAttr";	
	public static String LDAP_USER_FILTER                = "UserSearchFilter";	
	public static String LDAP_USER_OBJECTCLASS           = "UserObjectClass";
	public static String LDAP_USER_SEARCH_SCOPE          = "UserSearchScope";
	public static String LDAP_USER_ROLE_DN_ATTR          = "UserRoleDNAttr";
	public static String LDAP_ROLE_NAME_ATTR             = "RoleNameAttr";
	protected static String LDAP_USER_CERT_ATTR_NAME     = "UserCertAttrName";		
    public static String LDAP_PRINCIPAL_USER_DN          = "PrincipalUserDN";
    public static String LDAP_PRINCIPAL_USER_PASSWORD    = "PrincipalUserPassword";
	public static String LDAP_GROUP_OBJECT_CLASS         = "GroupObjectClass";
	public static String LDAP_GROUP_BASE_DN              = "GroupBaseDN";
	public static String LDAP_GROUP_NAME_ATTR            = "GroupNameAttr";
	public static String LDAP_GROUP_SEARCH_SCOPE         = "GroupSearchScope";
	public static String LDAP_MEMBER_DN_ATTR             = "MemberDNAttr";
	public static String LDAP_MEMBER_FILTER			     = "MemberFilter";
	public static String LDAP_USE_GROUP_AS_ROLE          = "UseGroupAsRole";
	public static String LDAP_RETRIEVE_AUTH_INFO         = "RetrieveAuthInfo";
	public static String LDAP_SSL_ENABLED 				 = "SSLEnabled";
	public static String LDAP_ROOT_CERTIFICATE_DIR       = "SSLCACertDir";
	public static String LDAP_CLIENT_CERTIFICATE         = "SSLClientCertFile";
	public static String LDAP_CLIENT_CERTIFICATE_PASSWORD     = "SSLClientCertPassword";
    public static String LDAP_CONN_POOL_MAX_SIZE         = "MaxConnectionPoolSize";
    public static String LDAP_CONN_POOL_MIN_SIZE         = "MinConnectionPoolSize";
	public static String LDAP_CACHE_SIZE                 = "CacheSize";
	public static String LDAP_CACHE_TIME_TO_LIVE         = "CacheTimeToLive";
	protected static String LDAP_OBJECTCLASS_NAME        = "objectclass";

	// The string to replace the user name in the search filters
	protected static String USER_NAME_FILTER_TOKEN       = "$USER_NAME$";	

	// The string to replace the user DN in the search filters
	protected static String USER_DN_FILTER_TOKEN         = "$USER_DN$";	

	// attribute to be used to map certificate to ldap directory entry for authentication
	protected static String LDAP_CERT_MAPPING_ATTR       = "userIDInCert";

	// Some key words for the search scope.
	protected static String LDAP_SCOPE_SUB               = "SUB";
	protected static String LDAP_SCOPE_ONE               = "ONE";
	protected static String LDAP_SCOPE_BASE              = "BASE";

	private static LdapAdapter  _instance = null;	

	// LDAP servers.
	private LDAPServers      servers = null;

	protected String      _userBaseDN = null;
	protected String          _userNameAttr = "uid";
	protected int             _version = 3;
	protected String          _filter = null;
	protected int             _userSearchScope = LDAPConnection.SCOPE_SUB;
	protected String          _userObjectClass = null;
	protected String          _userCertAttrName = "userCertificate";
	protected String          _userRoleDNAttr = "nsroledn";
	protected String          _roleNameAttr = "cn";
	protected String          _groupObjectClass = null;
	protected String          _groupBaseDN = null;
	protected String          _groupNameAttr = null;
	protected int             _groupSearchScope = LDAPConnection.SCOPE_SUB;
	protected boolean         _retrieveAuthInfo = true;
	protected String		  _memberDNAttr = "uniqueMember";
	protected String		  _memberFilter = null;
    protected String          _certMappingAttr = null;
	protected boolean         _useGroupAsRole = false;
	protected int             _maxPoolSize = 0;
	protected int             _minPoolSize = 0;
	private boolean           _initComplete = false;
    protected LDAPConnectionPool connPool = null;
	protected long            _cacheSize = 0;
	protected long            _cacheTimeToLive = 0;

	/**
	 * <code>LOG</code> is the <code>Category</code> to be used for logging
	 * everything in this adapter.
	 */
	protected static Category LOG = Category.getInstance(LdapAdapter.class.getName());
	private final String classname = "LdapAdapter";	

	// ********************format strings for log messages************************
	// INFO
	private static final String MSG_LDAP_ADAPTER_STARTED = "started";
	private static final String MSG_LDAP_ADAPTER_STOPPED = "stopped";
    private static final String MSG_CONNECTION_POOL_FAILED = "connectionPoolFailed";
    private static final String MSG_AUTH_SUCCESS = "authSuccess";
    private static final String MSG_NO_USER_FOUND = "noUserFound";
    private static final String MSG_NO_ROLE_DEFINED = "noRoleDefined";
    private static final String MSG_NO_GROUP_DEFINED = "noGroupDefined";
    
    // WARNINGS
	private static final String MSG_ROLE_ATTR_NOT_FOUND_FOR_GROUP = "noRoleAttrFoundForGroup";

	// ERRORS
	private static final String MSG_GROUP_ATTR_NOT_DEFINED = "groupAttrNotDefined";
    private static final String MSG_NO_CERT_FOUND = "noCertFound";
    private static final String MSG_NULL_CERT = "nullCert";
    private static final String MSG_NULL_USER = "nullUser";
    private static final String MSG_NULL_USER_ID_ATTR = "nullUserIDAttr";
    private static final String MSG_CERT_ENCODING_ERROR = "certEncodingError";
	/**
	 * This method initializes the LDAP adapter instance with the 
	 * configuration properties.
	 *
	 * @param props the configuration properties
	 * @exception IS2AdapterException throws
	 */
	public void initialize(Properties props) throws IS2AdapterException
	{
		if (props == null)
		{
			Log4JUtils.info(LOG, "nullProperties"); 
			throw new IS2AdapterException(this, "nullProperties");
		}

		// get LDAP server information		
		servers = new LDAPServers(props);

		Object user = null;

		//read parameters from the configuration
		_userBaseDN = 
			getStringProperty(props, LDAP_USER_BASE_DN);
		_userNameAttr = 
			getStringProperty(props, LDAP_USER_NAME_ATTR, "uid");		
		_filter = getStringProperty(props, LDAP_USER_FILTER);		

		// Version and scopes are read raw and mapped by their helpers, so invalid values fall back
		// to defaults rather than failing initialization.
		_version = getLDAPVersion(props.getProperty(LDAP_SERVER_VERSION));
		_userSearchScope = getSearchScope(props.getProperty(LDAP_USER_SEARCH_SCOPE));
		_userObjectClass = 
			getStringProperty(
							  props,
							  LDAP_USER_OBJECTCLASS,
							  "organizationalPerson");
		_userCertAttrName = getStringProperty(
                           props,
                           LDAP_USER_CERT_ATTR_NAME,
                           "userCertificate");
		_userRoleDNAttr =
			getStringProperty(props, LDAP_USER_ROLE_DN_ATTR, "nsroledn");
		_roleNameAttr = getStringProperty(props, LDAP_ROLE_NAME_ATTR, "cn");
		_groupObjectClass =
			getStringProperty(props,
					 LDAP_GROUP_OBJECT_CLASS,
					 "groupofuniquenames");
		_groupBaseDN = 
			getStringProperty(props, LDAP_GROUP_BASE_DN);
		_groupNameAttr = 
			getStringProperty(props, LDAP_GROUP_NAME_ATTR, "cn");
		_groupSearchScope = getSearchScope(props.getProperty(LDAP_GROUP_SEARCH_SCOPE));
		_retrieveAuthInfo =
			getBoolean(props.getProperty(LDAP_RETRIEVE_AUTH_INFO));
		_memberDNAttr = getStringProperty(props, LDAP_MEMBER_DN_ATTR, "uniqueMember");
		_memberFilter = getStringProperty(props, LDAP_MEMBER_FILTER);
		_useGroupAsRole = getBoolean(props.getProperty(LDAP_USE_GROUP_AS_ROLE));
		// Both pool sizes default to 1 when missing or non-numeric.
		_maxPoolSize = getIntProperty(props, LDAP_CONN_POOL_MAX_SIZE, 1);
		_minPoolSize = getIntProperty(props, LDAP_CONN_POOL_MIN_SIZE, 1);
		_cacheSize = getLongProperty(props, LDAP_CACHE_SIZE);
		_cacheTimeToLive = getLongProperty(props, LDAP_CACHE_TIME_TO_LIVE);
        // The certificate mapping attribute is read through the same lookup, keyed by
        // "userIDInCert", defaulting to CN.
        _certMappingAttr = getStringProperty(props, LDAP_CERT_MAPPING_ATTR, "CN");

		try {
			// initialize pool of LDAP connections
			connPool = new LDAPConnectionPool(servers, _minPoolSize, 
					      _maxPoolSize, _cacheSize, _cacheTimeToLive);
			connPool.setVersion(_version);		
			_initComplete = true;
		} catch (Exception ex) {
			Log4JUtils.info(LOG, MSG_CONNECTION_POOL_FAILED, 
						new Object[] {ex.getMessage()}, ex);
			throw new IS2AdapterException(this, MSG_CONNECTION_POOL_FAILED,
						      new Object[] {ex.getMessage()}, ex);
		}

		if (!_initComplete)
			throw new IS2AdapterException(this, "initFailed");

		Log4JUtils.info(LOG, MSG_LDAP_ADAPTER_STARTED); 
		return;
	}	
    
	/**
	 * This method authenticates the user with that username and password against
	 * the LDAP server. The domain in this case is ignored.
	 * If no exceptions are thrown, then the AuthenticatedPrincipal returned by this call
	 * is valid, both userID and user's roles are all filled in with data retrieved from the ldap server.
	 * @param domain the authentication domain (ignored)
	 * @param username the name of the principal to authenticate
	 * @param passwd the password of the principal
	 * @return AuthenticatedPrincipal with valid roles and userid, or Exception if could 
	 * not get retrieve the principal.
	 * @exception IS2AdapterException if could not authenticate (with description)
	 */
	public AuthenticatedPrincipal authenticate(String domain, String username, String passwd)
		throws IS2AdapterException
	{
		return authenticate(username, passwd);
	}

	/**
	 * This method authenticates the user with that username and password against the
	 * LDAP server.
	 * If no exceptions are thrown, then the AuthenticatedPrincipal returned by this call
	 * is valid, both userID and user's roles are all filled in with data retrieved from the ldap server.
	 * @param username the name of the principal, optionally prefixed with a domain and a backslash
	 * @param passwd the password of the principal
     * @return AuthenticatedPrincipal with valid roles and userid, or Exception if could 
	 *        not get retrieve the user. 
	 */
    public AuthenticatedPrincipal authenticate(String username, String passwd) throws IS2AdapterException
    {

       if (username == null) {
		  Log4JUtils.info(LOG, MSG_NULL_USER);
          throw new IS2AdapterException(this, MSG_NULL_USER);
       }
		
       String userName = getUserNameWithoutDomain(username);

       if (userName == null) {
		  Log4JUtils.info(LOG, MSG_NULL_USER);
          throw new IS2AdapterException(this, MSG_NULL_USER);
       }

		AuthenticatedPrincipal principal = null;
		boolean isOK = false;
		String userDN = null;
		LDAPConnection conn = null;
		try {
			// Empty passwords are refused before any bind. An LDAP simple bind with an empty
			// password is typically treated as an anonymous bind and would succeed without
			// checking any credentials.
			if (passwd == null || passwd.length() == 0) {
				Log4JUtils.info(LOG, "nullPassword", new Object[] {userName});
				throw new IS2AdapterException(this,
                      "nullPassword",
                      new Object[] {userName});
			}

			// create a connection from the connetion pool
			conn = connPool.getConnection();
								
			// get the DN of the user
			userDN = getDN(conn, userName);

			if (userDN != null) {
				// try to authenticate with the user's DN and password
				conn.authenticate(userDN, passwd);

				if (!conn.isAuthenticated()) {
					Log4JUtils.info(LOG, "unknownError", new Object[] {userName});
						throw new IS2AdapterException(
                              this,
                              "unknownError",
                              new Object[] {userName});
				}
				Log4JUtils.info(LOG, MSG_AUTH_SUCCESS, 
		         new Object[] {userName, userDN});
				// isOK is set before roles are fetched. If role retrieval then throws, the
				// connection is still released back to the pool while bound as this user.
				isOK = true;
				// construct the AuthenticatedPrincipal object for this user
				principal = new AuthenticatedPrincipal(userName);

				if (_retrieveAuthInfo) {
					// populate AuthenticatedPrincipal object with this user's role information.
					getAuthorizationInfo(conn, principal);
				}
			} else {
				Log4JUtils.info(LOG, "userNotExist", new Object[] {userName});	 
				throw new IS2AdapterException(this, "userNotExist", 
                     new Object[] {userName});	
			}
		} catch (LDAPException ex) {		
			// throwLdapException always throws, so principal is only returned after a successful
			// bind. A failure before the DN is known reports a null name.
			throwLdapException(ex, userDN);
		} finally {
			// A connection that is not marked OK is closed rather than returned to the pool. The
			// bind may have left it authenticated as another identity or in a failed state. The
			// null password check and the user-not-found path also reach this with conn possibly
			// still null.
			if (!isOK){
				connPool.closeConnection(conn);
			} else {
				connPool.releaseConnection(conn);
			}		
		}
		return principal;
	}

	/**
	 * 
  	 * This method authenticates the user with a X.509 certificate.
       * Authentication is only based on the specified certificate. 
   	 * 
   	 * This method returns AuthenticatedPrincipal of the  
   	 * certificate's subject if the authentication succeeds.  
	 *
	 * @param certificate certificate to authenticate
	 * @return AuthenticatedPrincipal object for the user returned in the certificate
	 * @exception com.gallerel.security.is2adapter.IS2AdapterException on failure
	 */
	@SuppressWarnings("unchecked")
	public AuthenticatedPrincipal authenticate(
                                       X509Certificate certificate)
                                throws IS2AdapterException
    {
        if (certificate == null){
            Log4JUtils.info(LOG, MSG_NULL_CERT);
                throw new IS2AdapterException(this, MSG_NULL_CERT);
        }

        String userName = null;
        AuthenticatedPrincipal principal = null;
        LDAPConnection conn = null;
        String dn = null;

		try {

            // gets one connection from the pool
            conn = connPool.getConnection();

            String principalName = certificate.getSubjectDN().getName();

			// The subject DN is split into every value of the mapping attribute, "CN" by default.
			// Each value is tried as a user name in order until one has a stored certificate equal
			// to the presented one.
			List userIDs = SecurityUtil.getAttributeName(
                			     principalName, _certMappingAttr);

            if (userIDs == null) {
                throw new IS2AdapterException(this, MSG_NULL_USER_ID_ATTR, new Object[] {_certMappingAttr, principalName});
            }
 
            Iterator i=userIDs.iterator();
            String errorID = null;
            boolean foundCert = false;  

            while (i.hasNext()) {
                String attributeName = (String)i.next();

                if (LOG.isDebugEnabled()) {
                    LOG.debug("UserID retrieved from certificate: " + attributeName);
                }

			    userName = attributeName; 

	            if (userName != null) {

					dn = getDN(conn, userName);

					if (dn != null) {
				        // try to authenticate using X.509 certificate
                
						byte[][] certs = getUserCerts(conn, userName);
                    
						// Missing certificates, a mismatch and an unknown user only record an
						// error ID and move on to the next candidate. After the loop, the last
						// recorded error ID is the one thrown.
						if (certs == null || certs.length == 0) {
                			Log4JUtils.info(LOG, MSG_NO_CERT_FOUND, new Object[] {userName}); 
							errorID = MSG_NO_CERT_FOUND;
						    continue;
						} else {

							int j = 0;
							int n = certs.length;
                
							//loop over every certificate to find a matching one
							for (; j<n; j++) {
								// Certificates are compared as decoded objects, not as raw bytes.
								// An undecodable stored value never matches.
								if (isSame(certs[j], certificate)) {
									foundCert = true;	
									break;
								}
							}
                			if (!foundCert) {
				                Log4JUtils.info(LOG, "certMismatch", new Object[] {userName});	 
                                errorID = "certMismatch";
								continue;
							}
		            		Log4JUtils.info(LOG, MSG_AUTH_SUCCESS, 
		                    new Object[] {
                   		         "", userName
		            		});
							principal = new AuthenticatedPrincipal(userName);
				            if (_retrieveAuthInfo) {
			    	    	    // populate AuthenticatedPrincipal object with this user's roles.
								getAuthorizationInfo(conn, principal);
							}
                   			// The first candidate with a matching certificate wins, and any
                   			// remaining names are not tried.
                   			break; 
            			}// end else
				} else {
                	Log4JUtils.info(LOG, "userNotExist", new Object[] {userName});	 
                    errorID = "userNotExist";
				}
			} else {
                Log4JUtils.info(LOG, MSG_NULL_USER);
                throw new IS2AdapterException(this, MSG_NULL_USER);
            }
       	  } // end while loop

          // When the subject yields an empty list, errorID stays null and the exception is raised
          // with a null message key.
          if (!foundCert) {
                throw new IS2AdapterException(this, errorID, new Object[] {principalName});
	      } 

		} catch (LDAPException ex) {		
			throwLdapException(ex, dn);
		} finally {
            // Unlike password authentication, the connection is always returned to the pool here,
            // because no bind as the user takes place.
            connPool.releaseConnection(conn);
		}

        return principal;
    }

	/**
	 * This method retrieves information for the user with that x509 certificate. 
	 *
	 * @param domain this will be ignored
	 * @param certificate the x509 certificate
	 * @return AuthenticatedPrincipal with valid roles and userid, or Exception if could not 
	 * get retrieve the principal.
	 * @exception IS2AdapterException if could not authenticate (with description)
	 */
	public AuthenticatedPrincipal authenticate(
                                String domain,
                                X509Certificate certificate)
        	throws IS2AdapterException
	{
    	AuthenticatedPrincipal principal = authenticate(certificate);		  
 		return principal;
	}

	/**
	 * This method retrieves information for the user with that username from the LDAP server.
	 * This method takes the input AuthenticatedPrincipal object, get the user information and
	 * fill the roles to a new AuthenticatedPrincipal object and return it to the caller.
	 *
	 * @param invalidAuthentictedPrincipal an invalid but with userd id set already (AuthenticatedPrincipal object)
	 * @return AuthenticatedPrincipal with valid roles userid, or Exception if could not get retrieve the user.
	 * @exception IS2AdapterException on failure, with description
	 */
	public AuthenticatedPrincipal getAuthorizationInfo(
                  AuthenticatedPrincipal invalidAuthentictedPrincipal)
        	throws IS2AdapterException
	{
        // The passed principal supplies only its user ID. A new principal with freshly read roles
        // is returned, and the argument itself is not changed.
        return getAuthorizationInfo(invalidAuthentictedPrincipal.getUserID());
	}

	/**
	 * This method retrieves information for the user with that username from the LDAP server.
	 * The domain in this call is ignored, it's just used to satify the IS2 adapter API.
	 *
	 * @param domain this will be ignored
	 * @param userID the name of the principal to get the role information
	 * @return the AuthenticatedPrincipal object with valid userID and roles
	 * @exception IS2AdapterException if could not authenticate (with description)
	 */
	public AuthenticatedPrincipal getAuthorizationInfo(
                  String domain,
                  String userID)
        	throws IS2AdapterException
	{
		return getAuthorizationInfo(userID);
	}
	
	/**
	 * This method is called by authenticate() methods to get
	 * user information from the LDAP server.
	 *
	 * @param ldc - LDAPConnection object
	 * @param p AuthenticatedPrincipal object 
	 * @exception IS2AdapterException on failure, with description
	 */	
	protected void getAuthorizationInfo(LDAPConnection ldc, AuthenticatedPrincipal p)
												throws IS2AdapterException
	{
		try
		{
			// LDAP errors while reading roles are wrapped with the user ID, so callers only ever
			// see IS2AdapterException.
			getUserRole(ldc, p);
		}
		catch (LDAPException ex)
		{
			Log4JUtils.info(LOG, "noAuthzInfo", 
				new Object[] {p.getUserID()}, ex);
			throw new IS2AdapterException(this, "noAuthzInfo", 
				new Object[] {p.getUserID()}, ex);
		}
	}

	/**
	 * This method retrieves information for the user with that username from the LDAP server.
	 * It creates an AuthenticatedPrincipal object for the user, fills in the roles
	 * and returns it to the caller.
	 * @param userName the name of the principal
	 * @return AuthenticatedPrincipal with valid roles and userid, or Exception if could not 
	 * get retrieve the principal.
	 * @exception IS2AdapterException if could not authenticate (with description)
	 */
	public AuthenticatedPrincipal getAuthorizationInfo(String userName)
											throws IS2AdapterException
	{
		LDAPConnection conn = null;
		try {
			// find a connection from the POOL.
			conn = connPool.getConnection();
			// Roles are read with the pool connection's current binding, not as the user.
			AuthenticatedPrincipal p = new AuthenticatedPrincipal(userName);
			getUserRole(conn, p);
			return p;
		} catch (LDAPException ex) {
			Log4JUtils.info(LOG, "noAuthzInfo", 
				new Object[] {userName}, ex);
			throw new IS2AdapterException(this, "noAuthzInfo", 
				new Object[] {userName}, ex);
		} finally {
			connPool.releaseConnection(conn);
		}
	}
	
	/**
   	 * Returns true if the encoded certificate and the X509 certificate are the same,
	 * false if the X509 certificate is null or the encoded one cannot be decoded.
    */
	private boolean isSame(byte[] encodedCert, X509Certificate x509) {

        if (x509 == null) {
            return false;
        }

		// getX509Cert yields null when the stored bytes cannot be decoded, which is treated as no
		// match.
		Certificate x509Cert = SecurityUtil.getX509Cert(encodedCert);

		if (x509Cert == null) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Certificate installed in LDAP server might be corrupted");
                LOG.debug("Certificate in LDAP: \n " + new String(encodedCert));
			}
			return false;
		}
		return (x509Cert.equals(x509));
	}
    
	/**
	 * This method retrieves information for all the user from the 
	 * LDAP server.
	 *
	 * @exception IS2AdapterException on failure, with description
	 */
	public ArrayList getAllUsers() throws IS2AdapterException {
		// Lists every entry that has any user name value and the configured user object class. For
		// entries with several name values, only the last value read is used.
		String filter =
			"&(" + _userNameAttr + "=*)("
			+ LDAP_OBJECTCLASS_NAME + "="
			+ _userObjectClass + ")";
		if (LOG.isDebugEnabled()) {
			LOG.debug("Filter for getAllUser(): + " + filter);
		}
		LDAPSearchResults results = null;
		LDAPEntry entry = null;
        ArrayList arr = new ArrayList();
		LDAPConnection conn = null;

		try {
			String userName = null;
			String dn = null;
			conn = connPool.getConnection();
			results = conn.search(_userBaseDN, _userSearchScope,
						  filter, null, false);
			while (results.hasMoreElements()) {				
				entry = (LDAPEntry) results.next();
				dn = entry.getDN();				
				LDAPAttribute attr = 
					(LDAPAttribute) entry.getAttribute(_userNameAttr);			 		
				// getAttribute returns null when an entry lacks the name attribute.
				Enumeration ee = attr.getStringValues();				
					while (ee.hasMoreElements()) {
					userName = (String)ee.nextElement();
				}
				if (LOG.isDebugEnabled()) {					
					LOG.debug("userID = " + userName + ", DN = " + dn);
				}				
				arr.add(new AuthenticatedPrincipal(userName));
			}
		} catch (LDAPException ldape) {			
	          String error_msg = null;

			  switch (ldape.getLDAPResultCode()) {
	          // Result code 32 is the LDAP noSuchObject code, which here means the base DN was not
	          // found. The message is only logged at debug level; the thrown exception carries the
	          // server's own message.
	          case 32:
	             error_msg = "The specified user does not exist.";
	             break;
	          default:
	             error_msg = "Failed to retrieve all users. Error number: " + ldape.getLDAPResultCode();
			  }

			  if (LOG.isDebugEnabled()) {
			     LOG.debug(error_msg);
			  }

              throw new IS2AdapterException(this, "retriveUserError",
									new Object[] {
										ldape.getMessage()
									} );
		} finally {
			// release this connection
			connPool.releaseConnection(conn);
		}
        return arr;	
	}

	/**
	 * This method retrieves information for all the groups from 
	 * the LDAP server.
	 *
	 * @exception IS2AdapterException on failure, with description
	 */
	public ArrayList getAllGroups() throws IS2AdapterException {
		String filter = null;
		LDAPSearchResults results = null;
		LDAPEntry entry = null;
	    ArrayList arr = new ArrayList();
		// The connection is taken outside the try block, so a failure to obtain it reaches the
		// caller directly and no release is attempted.
		LDAPConnection conn = connPool.getConnection();

		try {
			// With no group object class, the filter stays null and the search relies on the LDAP
			// library's handling of a null filter.
			if (_groupObjectClass != null) {
		 		filter = LDAP_OBJECTCLASS_NAME + "="
				         + _groupObjectClass;
				filter = "(" + filter + ")";
			}
                  
			String attrs[] = new String[] { "entrydn" };
			results = conn.search(_groupBaseDN, _groupSearchScope,
						  filter, attrs, false);
			while (results.hasMoreElements()) {
				entry = (LDAPEntry) results.next();
				String dn = entry.getDN();				
				
				if (LOG.isDebugEnabled()) {
					LOG.debug("Found group DN: " + dn);
				}               
                // retrieve the group name from the DN and save it in the array
				arr.add(getAttrValueFromDN(dn, _groupNameAttr));
			}
		} catch (LDAPException ldape) {			
			throw new IS2AdapterException(ldape.getMessage());
		} finally {
			// release this connection
			connPool.releaseConnection(conn);
		}
        return arr;	
	}
    
	public void logout(AuthenticatedPrincipal principal)
  		 throws IS2AdapterException
    {        
	}

	/**
	 * This method closes all connections to the LDAP server.
	 *
	 * @exception IS2AdapterException on failure, with description
	 */
	public void close() throws IS2AdapterException
	{
		if (connPool != null) {
			// Closes every pooled connection. After this call, other methods still reach the same
			// pool object.
			connPool.closeAllConnection();
		}
		_initComplete = false;
		Log4JUtils.info(LOG, MSG_LDAP_ADAPTER_STOPPED);
	}

	/**
	 * This method retrieves the DN for a specified user for later authentication.
	 *
	 * @param _conn - LDAPConnection
	 * @param userName - the name to get DN for
	 *
	 * @return DN - the DN of the user, or null if not found
	 *
	 * @exception LDAPException - if a general ldap exception
	 */
	protected String getDN(LDAPConnection _conn, String userName)
    			throws LDAPException
	{
		String filter = null;

		LDAPSearchResults results = null;
		LDAPEntry entry = null;

		boolean useFilter = false;

		// A non-empty UserSearchFilter replaces the default "uid plus objectclass" filter. The
		// escaped user name is substituted for each $USER_NAME$ token.
		if (_filter != null && _filter.length() > 0) {
			filter = replaceUserName(_filter, escapeFilterValue(userName));
			useFilter = true;
		} else {
        // create a filter for finding all the users with this attribute
		filter = "&(" + _userNameAttr + "=" + escapeFilterValue(userName) + ")("
				 + LDAP_OBJECTCLASS_NAME + "="
				 + _userObjectClass + ")";
		}

		if (LOG.isDebugEnabled()) {
			LOG.debug("Filter for getDN(): " + filter);
		}

		String attrs[] = new String[] { _userNameAttr };
		results =
			_conn.search(_userBaseDN,
					 _userSearchScope,
					 filter,
					 attrs,
					 false);
		if (results == null) {
            Log4JUtils.error(LOG, MSG_NO_USER_FOUND, new Object[]{userName, filter});
			return null;
		}

        // here, there should be only one user
		while (results.hasMoreElements()) {
			entry = (LDAPEntry) results.nextElement();

            if (entry == null) {
                Log4JUtils.error(LOG, MSG_NO_USER_FOUND, new Object[]{userName, filter});
                continue;
            }

			// get the DN of this entry
			String dn = entry.getDN();

            // if we are using a filter to find this entry, we should check
            // to make sure that this entry has the right user name.

            if (useFilter) {
                // A custom filter can match entries whose DN does not name this user. Only an
                // entry whose DN carries the user name under _userNameAttr, compared without
                // regard to case, is accepted.
                if (!isUser(dn, _userNameAttr, userName)) {
                    continue; // not the one. continue the search
                }
            }
			if (LOG.isDebugEnabled()) {
				LOG.debug("DN for " + userName + " is " + dn);
			}
		    return dn;		
		}
 		return null;
	}

	/**
	 * This method extracts the role attributes out according to the userID
	 * by issue a search to find all the groups the user belongs to, and
	 * then find all the roles.
	 *
	 * @param ldc LDAPConnection
	 * @param p the user Principal object
	 *
	 * @return AuthenticatedPrincipal updated with with the user's role information
	 */
	protected AuthenticatedPrincipal getUserRole(
				LDAPConnection ldc,
				AuthenticatedPrincipal p)
		throws LDAPException
	{
		// When groups are not used as roles, roles read directly from the user entry are added
		// first. The group search below still runs in both cases, so roles from the group entries
		// are added as well.
		if (!_useGroupAsRole) {
   		    getUserRoleWithoutGroup(ldc, p);
		}

		LDAPSearchResults results = null;
		LDAPEntry entry = null;

		boolean useFilter = false;
		String filter = null;

		// A non-empty MemberFilter replaces the default group filter. Each candidate group is then
		// checked with isUserInGroup, because a custom filter may return groups this user is not
		// in.
		if (_memberFilter != null && _memberFilter.length() > 0) {
			filter = replaceUserName(_memberFilter, escapeFilterValue(p.getUserID()));
			useFilter = true;
		} else {
			// Without a group object class or member attribute, the default filter cannot be
			// formed. The principal is returned with only the roles gathered so far.
			if (_groupObjectClass == null || _memberDNAttr == null) {
				Log4JUtils.error(LOG, MSG_GROUP_ATTR_NOT_DEFINED);
				return p; // just return user without role info.
			}
			// filter on group object class and find all the groups
			// for which the member attribute is going to contails value
			// of the user name
			filter =
					"&(" + LDAP_OBJECTCLASS_NAME + "="
					+ _groupObjectClass + ")(" + _memberDNAttr + "=*"
					+ escapeFilterValue(p.getUserID()) + "*)";
			// the substring match can return other groups, so check membership exactly
			useFilter = true;
		}
 		
        if (LOG.isDebugEnabled()) {
			LOG.debug("filter for groups = " + filter 
   			   + ", _groupSearchScope = " + _groupSearchScope);
		}
        
		String attrs[] = null;

		// The requested attributes are limited to the role DN attribute and the member attribute.
		// If the role attribute is empty, attrs stays null and all attributes are returned.
		if ((_userRoleDNAttr != null) && (_userRoleDNAttr.length() > 0)) {
			attrs = new String[2];
			attrs[0] = _userRoleDNAttr;
			attrs[1] = _memberDNAttr;
		}

		results =
			ldc.search(_groupBaseDN,
					   _groupSearchScope,
					   filter,
					   attrs,
					   false);
		if (results == null) {
			Log4JUtils.info(LOG, MSG_NO_GROUP_DEFINED, new Object[] {
							p.getUserID()
			});
			return p;
		}
        
		// process each group
		while (results.hasMoreElements()) {
			entry = (LDAPEntry) results.nextElement();

			if (entry == null) {
                continue;
            }

			if (useFilter) {
				if (!isUserInGroup(entry, p.getUserID())) {
					continue;
				}
			}

			String dn = entry.getDN();
			String groupName = getAttrValueFromDN(dn, _groupNameAttr);

            // In group-as-role mode, the group's own name attribute taken from its DN becomes the
            // role. Role DN attributes on the group are not consulted.
            if (_useGroupAsRole) {
                // if we are going to use group name directly
                // use it and continue.

				if (LOG.isDebugEnabled()) {
					LOG.debug("User belongs to group: " + groupName);
				} 
        		p.addRole(new Role(groupName, null));
				continue;
            }

			// now find all the nsroledn values, and get all the cn's
			LDAPAttribute attr = entry.getAttribute(_userRoleDNAttr);
			if (attr == null) {
				Log4JUtils.warn(LOG, MSG_ROLE_ATTR_NOT_FOUND_FOR_GROUP, 
								new Object[] {
								_userRoleDNAttr, dn			
							   });
				continue;
			}

			Enumeration ee = attr.getStringValues();
			if (ee != null) {
				while (ee.hasMoreElements()) {
					String roleDN = (String) ee.nextElement();
					// Each role DN is reduced to its RoleNameAttr value, e.g.
					// "cn=manager,ou=roles" gives "manager". DNs without that attribute give null
					// and are skipped.
					String role = getAttrValueFromDN(roleDN, _roleNameAttr);
					if (LOG.isDebugEnabled()) {
						LOG.debug("Group " + groupName + " has role: " + role);
					}
					if (role != null) {
						p.addRole(new Role(role, null));
					}		    
				}
			}   
		}
		return p;
	}

	/**
	 * This method extracts the role attributes out according to the userID
	 * without looping through the groups.
	 *
	 * @param ldc LDAPConnection
	 * @param p the AuthenticatedPrincipal object
	 *
	 * @return AuthenticatedPrincipal updated with with the roles of this user
	 */
    protected AuthenticatedPrincipal getUserRoleWithoutGroup(
					LDAPConnection ldc,
					AuthenticatedPrincipal p)
    	throws LDAPException
	{
		LDAPSearchResults results = null;
		LDAPEntry entry = null;

		String       filter = null;
		boolean      useFilter = false;

		if (_filter != null && _filter.length() > 0) {
			filter = replaceUserName(_filter, escapeFilterValue(p.getUserID()));
			useFilter = true;
		} else {
		filter =
		    "&(" + _userNameAttr + "=" + escapeFilterValue(p.getUserID()) + ")("
            + LDAP_OBJECTCLASS_NAME + "="
			+ _userObjectClass + ")";
		}

		if (LOG.isDebugEnabled()) {
			LOG.debug("Filter for getUserRole(): " + filter);
		}
        
		String attrs[] = null;

		// Only the role DN attribute is fetched from the user entry when one is configured.
		if ((_userRoleDNAttr != null) && (_userRoleDNAttr.length() > 0)) {
			attrs = new String[1];
			attrs[0] = _userRoleDNAttr;
		}

		results =
			ldc.search(_userBaseDN,
					   _userSearchScope,
					   filter,
					   attrs,
					   false);
		if (results == null) {
			Log4JUtils.warn(LOG, MSG_NO_ROLE_DEFINED, new Object[] {
							p.getUserID(), filter
			});
			return p;
		}
        
		while (results.hasMoreElements()) {
			entry = (LDAPEntry) results.nextElement();
            // A null entry ends the whole role lookup, not just this entry. Roles already added
            // are kept.
            if (entry == null) {
                Log4JUtils.warn(LOG, MSG_NO_ROLE_DEFINED, new Object[] {
                                   p.getUserID(), filter
                                       });
				return p;
			}

            if (useFilter) {
                if (!isUser(entry.getDN(), _userNameAttr, p.getUserID())) {
                    continue;
                }
            }
        
			// now find all the nsroledn values, and get all the cn's
            LDAPAttribute attr = entry.getAttribute(_userRoleDNAttr);

            if (attr == null) {
				if (LOG.isDebugEnabled()) {
					LOG.debug("Could not find corresponding attribute: " + _userRoleDNAttr);
				}
				continue;
			}

			Enumeration ee = attr.getStringValues();
			if (ee != null) {
				while (ee.hasMoreElements()) {
					String roleDN = (String) ee.nextElement();
					String role = getAttrValueFromDN(roleDN, _roleNameAttr);
					if (LOG.isDebugEnabled()) {
						LOG.debug("user has role: " + role);
					}
					if (role != null) {
						p.addRole(new Role(role, null));
					}
		    	}
			}   
		}
		return p;
	}

	/**
	 * This method checks if the current user belongs to the group
	 *
	 * @param e the LDAPENtry represent the group
	 * @param userID the ID of the user
	 *
	 * @return true if the user is in group, false otherwise
	 */
	protected boolean isUserInGroup(LDAPEntry e, String userID) {
		if (e == null || userID == null) {
			return false;
		}

		// get the attribute that hold the users belong to this group
		LDAPAttribute attr = e.getAttribute(_memberDNAttr);
		if (attr == null) {
			return false; // nobody belong to this group, return false
		}

		// Each member DN is compared by its UserNameAttr RDN, without regard to case. A member DN
		// that lacks that RDN gives null and never matches.
		for (Enumeration en = attr.getStringValues();
			 en.hasMoreElements();) {
			String dn = (String) en.nextElement();
			String v = getAttrValueFromDN(dn, _userNameAttr);
			if (userID.equalsIgnoreCase(v)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * This method extracts the value of the attribute with in the LDAP DN.
	 *
	 * @param dn the DN
	 * @param attrName name of the LDAP attribute
	 *
	 * @return the value of the attribute in DN
	 */
	protected String getAttrValueFromDN(String dn, String attrName) {
		// explodeDN with false keeps the "attr=" prefix on each RDN, which is why the loop below
		// strips everything up to the first equals sign. For example, with "cn" and
		// "cn=admins,ou=groups", the result is "admins". Returns null when no RDN contains the
		// attribute.
		String[] attrs = LDAPDN.explodeDN(dn, false);
		String value = null;

		for (int i = 0; i < attrs.length; i++) {
			// The RDN's attribute name must equal attrName, ignoring case. Only the first
			// matching RDN is used.
			int eq = attrs[i].indexOf('=');
			if (eq > 0 && attrs[i].substring(0, eq).trim().equalsIgnoreCase(attrName)) {
				value = attrs[i].substring(eq + 1);
				break;
			}
		}
		return value;
	}

	/**
	 * This method finds if an attribute value match up with the given DN
	 *
	 * @param dn the DN
	 * @param attrName name of the LDAP attribute
	 *
	 * @return true if it matches, false otherwise
	 */
	protected boolean isUser(String dn, String attrName, String value) {
		// getAttrValueFromDN returns null when the DN has no RDN for attrName.
		String attr_value = getAttrValueFromDN(dn, attrName);
		if (attr_value != null && attr_value.equalsIgnoreCase(value)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * This method converts the search scope from a string to a integer
     * @param scopeStr search scope in string format.
     * @return the search scope in integer format.
	 */
	protected int getSearchScope(String scopeStr) {
		// Missing or unrecognised scope strings fall back to subtree search. Matching is
		// case-insensitive, so "one" and "ONE" both work.
		if (scopeStr == null) {
			return LDAPConnection.SCOPE_SUB;
		}
		if (scopeStr.equalsIgnoreCase(LDAP_SCOPE_SUB)) {
			return LDAPConnection.SCOPE_SUB;
		} else if (scopeStr.equalsIgnoreCase(LDAP_SCOPE_ONE)) {
					return LDAPConnection.SCOPE_ONE;
				   } else if (scopeStr.equalsIgnoreCase(LDAP_SCOPE_BASE)) {
							 return LDAPConnection.SCOPE_BASE;
					  }
					  else
			return LDAPConnection.SCOPE_SUB; 
	}

	/**
	 * This method converts the LDAP version number to integer from the configuration.
	 * Anything other than 2 or 3 yields 3.
	 */
	protected int getLDAPVersion(String versionStr) {
		// Missing, non-numeric or unsupported values all give version 3. Only 2 and 3 are
		// accepted.
		int v = 3;
		if (versionStr == null) {
				return v;
        }
		try {
			v = Integer.parseInt(versionStr); 
			if (v != 3 && v != 2) {
				v = 3;
			}
		} catch (Exception ex) {
			v = 3;
		}
		return v;
	}

    /**
     * This method replaces the user name text in the filter.
     * @param filter the filter
     * @param userName the user name to be used to replace the token.
     * @return the filter with the tokens replaced by the user name.
     */
	protected String replaceUserName(String filter, String userName) {
		// Replaces every occurrence of the token, not just the first. Searching resumes after
		// the inserted text, so a user name containing the token is not replaced again.
		int idx = 0;
		while ((idx=filter.indexOf(USER_NAME_FILTER_TOKEN, idx)) >= 0) {
			String out = filter.substring(0, idx);
			out = out + userName;
			out = out + filter.substring(idx+USER_NAME_FILTER_TOKEN.length());
			filter = out;
			idx = idx + String.valueOf(userName).length();
		}
		return filter;
	}

    /**
     * This method replaces the user DN text in the filter
     * @param filter the filter to be modified
     * @param dn the user DN to be used to replace the token with
     * @return the filter with the tokens replaced by DN.
     */
	protected String replaceUserDN(String filter, String dn) {
		// Same replacement loop as replaceUserName, applied to the user DN token. The value is
		// inserted as given, with no filter escaping.
		int idx = 0;
		while ((idx=filter.indexOf(USER_DN_FILTER_TOKEN)) >= 0) {
			String out = filter.substring(0, idx);
			out = out + dn;
			out = out + filter.substring(idx+USER_DN_FILTER_TOKEN.length());
			filter = out;
		}
		return filter;
	}

	/**
	 * Escapes the characters that have a special meaning in LDAP search filters.
	 * @param value the value to be put into a filter
	 * @return the escaped value, or null if the value is null
	 */
	private String escapeFilterValue(String value) {
		// Null passes straight through so callers can hand on a missing user ID. Everything else
		// has backslash, asterisk, both parentheses and NUL replaced by their hex escapes. For
		// example "a*b" becomes "a\2ab", so user input cannot add wildcards or extra filter
		// clauses.
		if (value == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			  // Backslash is handled first within each character, so the backslashes added by the
			  // other escapes are never escaped a second time.
			  case '\\':
				sb.append("\\5c");
				break;
			  case '*':
				sb.append("\\2a");
				break;
			  case '(':
				sb.append("\\28");
				break;
			  case ')':
				sb.append("\\29");
				break;
			  case '\0':
				sb.append("\\00");
				break;
			  default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * This method converts a string in format yes/no to boolean.
	 * @param value string to be converted to boolean.
	 * @return true of false.
	 */
	protected boolean getBoolean(String value) {
		if (value == null) {
			return false;
        }
        // Only "yes" in any case is true. Values such as "true" or "1" read as false.
        return !!("yes".equalsIgnoreCase(value));
	}

    /**
     * This method retrieves a string type property from the property collection.
     * @param props the property collection
     * @param propName the name of the property
     * @param defaultValue the value to return if the property does not exist.
     * @return the property value or the default value if the propery does not exist
     * in the properties collection.
     */
	protected String getStringProperty(Properties props, String propName, String defaultValue) {
		// Whitespace is trimmed, so a blank value counts as missing and yields the default. Null
		// arguments yield null, not the default.
		if (props == null || propName == null) {
			return null;
        }
		
		String value = props.getProperty(propName);

		if (value != null) {
            value = value.trim();
        }

		if (value == null || value.length() == 0) {
			return defaultValue;
		}

		return value;
	}

    /**
     * This method retrieves a string type property from the property collection.
     * @param props the property collection
     * @param propName the name of the property
     * @return the property value or null if the propery does not exist
     * in the properties collection.
     */
	protected String getStringProperty(Properties props, String propName) {
		if (props == null || propName == null) {
			return null;
        }
		
		String value = props.getProperty(propName);

		if (value != null) {
            value = value.trim();
        }

		if (value == null || value.length() == 0) {
			return null;
		}

		return value;
	}

    /**
     * This method retrieves an integer type property from the property collection.
     * It handles default value and exception by itself by returning the default
     * value.
     * @param props the property collection
     * @param propName the name of the property
     * @param defaultValue the value to return if the property does not exist.
     * @return the property value or the default value if the propery does not exist
     * in the properties collection, or there was error converting to an integer value.
     */
	protected int getIntProperty(Properties props, String propName, int defaultValue) {
		if (props == null || propName == null) {
			return defaultValue;
        }
		
		String value = props.getProperty(propName);

		if (value != null) {
            value = value.trim();
        }

		// Blank or non-integer values give the default. A value such as "1.5" gives the default,
		// not 1.
		if (value == null || value.length() == 0) {
			return defaultValue;
		}

        int v = defaultValue;

        try {
            v = Integer.parseInt(value);
        } catch (NumberFormatException nfe) {
            v = defaultValue;
        }

		return v;
	}

    /**
     * This method retrieves an long type property from the property collection.
     * It handles default value and exception by itself by returning the default
     * value.
     * @param props the property collection
     * @param propName the name of the property
     * @return the property value or 0 if the propery does not exist
     * in the properties collection, or there was error converting to a long value.
     */
	protected long getLongProperty(Properties props, String propName) {
		if (props == null || propName == null) {
			return 0;
        }
		
		String value = props.getProperty(propName);

		if (value != null) {
            value = value.trim();
        }

		// Missing, blank or non-numeric values all give 0. This is also what the cache settings
		// get when they are not configured.
		if (value == null || value.length() == 0) {
			return 0;
		}

        long v = 0;

        try {
            v = Long.parseLong(value);
        } catch (NumberFormatException nfe) {
            v = 0;
        }

		return v;
	}

    /**
     * This is the message output when there is a LDAP exception.
     */
    private void throwLdapException(LDAPException ex, String userName)
        throws IS2AdapterException  
	{
		String error_msg = null;
        ex.printStackTrace();
		// NO_SUCH_OBJECT and INVALID_CREDENTIALS get specific messages. Any other code is reported
		// together with its numeric result code. The value passed in is the user DN when one is
		// known.
		switch (ex.getLDAPResultCode()) {
		  case LDAPException.NO_SUCH_OBJECT:
			error_msg = MessageFormat.format(
				SecurityResourceBundle.getResourceBundle().getString("LdapAdapter.userNotExist"),
				userName);
			  break;
		  case LDAPException.INVALID_CREDENTIALS:
			error_msg = MessageFormat.format(
				SecurityResourceBundle.getResourceBundle().getString("LdapAdapter.wrongPassword"),
				userName);
			break;
		  default:
			error_msg = MessageFormat.format(
				SecurityResourceBundle.getResourceBundle().getString("LdapAdapter.ldapAuthFailed"),
				userName, "" + ex.getLDAPResultCode());  
             
		}
		if (LOG.isInfoEnabled()) {
			LOG.info(error_msg);
		}
		// A message key missing from the resource bundle throws from getString rather than leaving
		// error_msg null.
		if (error_msg == null) {
			error_msg = ex.getMessage();
		}   
		throw new IS2AdapterException(error_msg);
	}

    /**
     * Package-level hook that replaces the connection pool without running initialize.
     */
    void setLDAPConnection(LDAPConnectionPool ldapConn) {
        this.connPool = ldapConn;
    }

    private String getPEMCert(X509Certificate x509Cert) {
        String pemCert = null;		
			
			return pemCert;
    }

    protected byte[][] getUserCerts(LDAPConnection ldc, String userName)
        throws LDAPException
    {

        // use the user name to find the user entry
        // and each user id entry in the ldap server should have only one entry
        String filter = null;

        if (_filter != null && _filter.length() > 0) {
            filter = replaceUserName(_filter, escapeFilterValue(userName));
        } else {
            filter = "&(" + _userNameAttr + "=" + escapeFilterValue(userName) + ")(" + LDAP_OBJECTCLASS_NAME + "=" + _userObjectClass + ")";
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("Filter for getUserCerts(): " + filter);
        }

        LDAPSearchResults results = null;
        LDAPEntry e = null;

        results = ldc.search(_userBaseDN, _userSearchScope, filter, null, false);

        if (results == null) {

            LOG.error(new StringBuffer().append("Could not find user ")
                    .append(userName)
                    .append(" in LDAP. Filter used to retrieve user DN: ")
                    .append(filter)
                    .toString());

            return null;
        }        
        
        // Only the first entry returned is examined.
        e = (LDAPEntry)results.nextElement();
        
        if (e == null) {
             LOG.error(new StringBuffer().append("Could not find user ")
                    .append(userName)
                    .append(" in LDAP. Filter used to retrieve user DN: ")
                    .append(filter)
                    .toString());

            return null;
		 }
        
        byte[][] certs = null;

        LDAPAttributeSet attrs = e.getAttributeSet();
        
        // When an entry carries the certificate attribute more than once, the last occurrence
        // wins. The name comparison is case-sensitive.
        for (Enumeration en = attrs.getAttributes(); en.hasMoreElements();) {
            LDAPAttribute attr = (LDAPAttribute)en.nextElement();
            String s = attr.getName();
            String tokend = "";
           
			if (s.equals(_userCertAttrName)) {
				certs = attr.getByteValueArray();
            } 
		}
			
        return certs;
    }

    /**
     * Strips everything up to and including the first backslash, so "DOMAIN\jdoe" becomes "jdoe"
     * and "a\b\c" becomes "b\c". A name without a backslash is returned unchanged. The caller has
     * already rejected null, so this never sees a null name.
     */
    private String getUserNameWithoutDomain(String userName) {
       int idx = userName.indexOf("\\");

       if (idx < 0) {
                   if (LOG.isDebugEnabled()) {
                           LOG.debug("UserName used to authenticate: " + userName);
                   }
                   return userName;
       }
                                                                                                                                                             
       String newUserName = userName.substring(idx + 1);

                        if (LOG.isDebugEnabled()) {
                                LOG.debug("UserName used to authenticate: " + newUserName);
                        }

       return newUserName;
     }
}
