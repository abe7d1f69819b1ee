package com.gallerel.security.is2adapter.smadapter;

import com.gallerel.common.log4j.Log4JUtils;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.is2adapter.IS2Adapter;
import com.gallerel.security.is2adapter.IS2AdapterException;
import com.gallerel.security.util.IS2Properties;
import com.gallerel.security.util.LogUtils;
import com.gallerel.security.util.SecurityUtil;
import com.netegrity.sdk.apiutil.SmApiConnection;
import com.netegrity.sdk.apiutil.SmApiException;
import com.netegrity.sdk.apiutil.SmApiSession;
import com.netegrity.sdk.dmsapi.SmDmsApi;
import com.netegrity.sdk.dmsapi.SmDmsApiImpl;
import com.netegrity.sdk.dmsapi.SmDmsConfig;
import com.netegrity.sdk.dmsapi.SmDmsDirectoryContext;
import com.netegrity.sdk.dmsapi.SmDmsOrganization;
import com.netegrity.sdk.dmsapi.SmDmsUser;
import com.netegrity.sdk.policyapi.SmUserDirectory;

import java.net.InetAddress;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Vector;

import netegrity.siteminder.javaagent.AgentAPI;
import netegrity.siteminder.javaagent.Attribute;
import netegrity.siteminder.javaagent.AttributeList;
import netegrity.siteminder.javaagent.BinaryBuffer;
import netegrity.siteminder.javaagent.InitDef;
import netegrity.siteminder.javaagent.RealmDef;
import netegrity.siteminder.javaagent.ResourceContextDef;
import netegrity.siteminder.javaagent.ServerDef;
import netegrity.siteminder.javaagent.SessionDef;
import netegrity.siteminder.javaagent.UserCredentials;

import org.apache.log4j.Category;

/**
 * The SiteMinder adapter. This adapter uses the SiteMinder Java Agent API
 * to authenticate users, either with a user name and password or with an
 * X.509 certificate, and reads their roles through the SiteMinder DMS API.
 * <p>The initialize() method registers the agent with the Policy Server and
 * caches the realm and resource information of the protected resource in
 * memory. Authorization lookups are not supported.</p>
 *
 * @see com.gallerel.security.is2adapter.IS2Adapter
 */
public class SiteMinderAgent55 implements IS2Adapter {

    private static SiteMinderAgent55 _instance = null;

    private AgentAPI agentApi=new AgentAPI();
	private ServerDef serverDef=null;
	private ResourceContextDef resourceContextDef=null;
	private RealmDef realmDef=null;
	private boolean initComplete=false;
    private String localAddressString;
	
	private String agentResource =null;
	private String agentAction =null;

	private String orgDn = null;
	private String userIDInCert = null;

	/**
	 * Name of the property specifying the name of the organization to look for the users.
	 */
	public static final String SM_ORGANISATION_DN  = "orgDN";

	/**
	 * Name of the property specfying the address of the SiteMinder server.
	 */ 
    public static final String SM_SERVER_ADDRESS   = "ServerAddress";

    /**
     * Name of the property specifying the port number of the SiteMinder server.
     */
    public static final String SM_SERVER_AUTHN_PORT   = "ServerAuthnPort";

	/**
	 * Name of the property specifying the SiteMinder agent name.
	 */
    public static final String SM_AGENT_NAME       = "AgentName";

	/**
	 * Name of the property specifying the SiteMinder agent secret.
	 */
	public static final String SM_AGENT_SECRET     = "AgentSecret";
    
    /**
     * Name of the property specifying the SiteMinder agent resource.
     */
    public static final String SM_AGENT_RESOURCE = "AgentResource";
	
    /**
     * Name of the property specifying the SiteMinder agent action.
     */
    public static final String SM_AGENT_ACTION  = "AgentAction";
    
    /**
     * Name of the property specifying the attribute in certificate
     * which gives user id.
     * The default value is CN.
     */
    public static final String SM_USER_ID_IN_CERT  = "userIDInCert";

	// Declare message IDs for logging 
    private static final String MSG_SM_ADAPTER_STARTED    = "started";
    private static final String MSG_SM_ADAPTER_STOPPED    = "stopped";  
    private static final String MSG_NO_LOCAL_IP    = "noLocalIP";  

    private static final String MSG_CLOSE_SUCCESS = "closeSuccess";
    private static final String MSG_AUTH_SUCCESS  = "authSuccess";

    private static final String MSG_CERT_PARSE_ERROR  = "certParseError";
    private static final String MSG_NULL_CERT      = "nullCert";
    private static final String MSG_NULL_USER      = "nullUser";
    private static final String MSG_NULL_USER_ID_ATTR      = "nullUserIDAttr";
        
    // Static class variables
    private static Category LOG = 
	Category.getInstance(SiteMinderAgent55.class.getName());  


    /**
     * The SiteMinderAgent55 constructor.
     */
    public SiteMinderAgent55() {
    }

    /**
     * Initialize the adpater with a Properties parameter.
     *
     * @param props A Properties parameter.
     * @exception IS2AdapterException
     */
    public void initialize(Properties props) throws IS2AdapterException {

		try {
            // If the local host name cannot be resolved, "localhost" is used, so initialization
            // continues and the string is still passed as the client address to login, logout and
            // isProtected.
            localAddressString = InetAddress.getLocalHost().getHostAddress();
		} catch(Exception e) {
    		Log4JUtils.warn(LOG, MSG_NO_LOCAL_IP);
			localAddressString = "localhost";
		}

		// This check comes after the local address lookup, so a null Properties still fails only
		// after that lookup has run.
		if (props == null) {
			Log4JUtils.info(LOG, "nullProperties", new Object[] { "SiteMinder Adapter" });
			throw new IS2AdapterException(this, "nullProperties", new Object[] { "SiteMinder Adapter" } );
		}

		// the ports and connection settings are hard coded here;
		// the server address, authentication port and agent are taken from the properties
		ServerDef sd = new ServerDef();
		// These ports, pool sizes and the timeout are fixed here. The authentication port set here
		// is overwritten from the properties a few lines below.
		sd.authorizationPort = 44443;
		sd.authenticationPort = 44442;
		sd.accountingPort = 44441;
		sd.connectionMin = 1;
		sd.connectionMax = 1;
		sd.connectionStep = 1;
		sd.timeout = 20;

		String agentName = null;
		String agentSecret = null;

		try {

            sd.serverIpAddress = props.getProperty(SM_SERVER_ADDRESS);
			if (LOG.isDebugEnabled()) {
				LOG.debug("server address = "+ sd.serverIpAddress);
			}

            // A missing or non-numeric port makes parseInt throw. The catch below turns that into
            // an "invalidParam" adapter exception, and initAgent is never reached.
            sd.authenticationPort  = Integer.parseInt(props.getProperty(SM_SERVER_AUTHN_PORT));
			if (LOG.isDebugEnabled()) {
				LOG.debug("server port = "+ sd.authenticationPort);
			}
            
            agentName = props.getProperty(SM_AGENT_NAME);
			if (LOG.isDebugEnabled()) {
				LOG.debug("server agent = "+ agentName);
			}

            agentSecret = props.getProperty(SM_AGENT_SECRET);
			if (LOG.isDebugEnabled()) {
              // Only whether a secret is present is logged, never its value.
              LOG.debug("agent secret = "+ (agentSecret == null ? "null" : "********"));
			}            
            // Get the name of the attribute in the subject DN of the cert
            // which gives the user id.
            // If not set, CN is used.            
            userIDInCert = IS2Properties.getStringProperty(props, SM_USER_ID_IN_CERT, "CN");
            orgDn = props.getProperty(SM_ORGANISATION_DN);

            // The resource and action are fixed, not read from the SM_AGENT_RESOURCE and
            // SM_AGENT_ACTION properties. initAgent builds the resource context from these two
            // fields, so they must be set before it is called.
            this.agentResource = "/*";
            this.agentAction = "GET";

        } catch(Exception e) {
            
			Log4JUtils.info(LOG, "invalidParam", new Object[]{""}, e);
			throw new IS2AdapterException(this, "invalidParam", new Object[] {""}, e);

        }

		// initAgent sets initComplete only after init and isProtected both succeed. Any failure
		// leaves the adapter unusable for authenticate and logout.
		initAgent(sd, agentName, agentSecret);
		
		Log4JUtils.info(LOG, MSG_SM_ADAPTER_STARTED);
    }

    /**
     * Release the resources held by the adapter.
     *
     * @exception IS2AdapterException 
     */
    public void close() throws IS2AdapterException {

		// 0 and -3 are accepted results of unInit()
		if (agentApi != null) {
			// unInit is called even if initialize never completed. Any result other than 0 or -3
			// throws before the cached definitions are cleared, so initComplete stays unchanged on
			// that path.
			int retVal = agentApi.unInit();
			if (retVal != 0 && retVal != -3) {
				Log4JUtils.info(LOG, "closeFailed", new Object[]{ ""+retVal });
				throw new IS2AdapterException(this, "closeFailed", new Object[]{ ""+retVal });
			}
		}

		serverDef = null;
		resourceContextDef = null;
		realmDef = null;

		initComplete = false;
		Log4JUtils.info(LOG, MSG_SM_ADAPTER_STOPPED);
    }

    /**
     * Try to authenticate a user with a user name and a password.
     *
     * @param userName The user name. A domain prefix followed by a backslash
     * is removed before authenticating.
     * @param password The password
     *
     * @return An AuthenticatedPrincipal containing authenticated subjects
     * @exception IS2AdapterException 
     */
    public AuthenticatedPrincipal authenticate(String userName, String password) 
		throws IS2AdapterException 
    {
		if (userName == null) {
			Log4JUtils.info(LOG, MSG_NULL_USER);
			throw new IS2AdapterException(this, MSG_NULL_USER);
		}

		// A name such as "DOMAIN\\alice" becomes "alice". An empty string is passed on unchanged.
		String cleanUserName = getUserNameWithoutDomain(userName);
		if (cleanUserName == null) {
			Log4JUtils.info(LOG, MSG_NULL_USER);
			throw new IS2AdapterException(this, MSG_NULL_USER);
		}

		UserCredentials credentials=null;

		// The user name is checked before initialization, so a null name reports "nullUser" even
		// on an uninitialized adapter.
		if (initComplete == false) {
			Log4JUtils.info(LOG, "notInit");
			throw new IS2AdapterException(this, "notInit");
		}

		credentials = new UserCredentials(cleanUserName, password);

		SessionDef session=new SessionDef();
		AttributeList attrList=new AttributeList();


		// Only a return value of 1 counts as a successful login. Every other code is reported back
		// in the failure exception.
		int retVal=agentApi.login(localAddressString, resourceContextDef, realmDef, credentials, session, attrList);
		if(retVal==1) {
		
			if(LOG.isInfoEnabled()) {
				Log4JUtils.info(LOG, MSG_AUTH_SUCCESS, new Object[]{ cleanUserName });
			}
			// The session is kept in the principal's private context because logout reads it back
			// from there.
			SiteMinderAgentObj agentObject=new SiteMinderAgentObj(session, attrList);

			if (LOG.isDebugEnabled()) {
				LOG.debug("session id = "+ session.id);
				LOG.debug("session spec = "+ session.spec);
				LOG.debug("Attributes:");
			}
			Attribute tmp;
                        
			for (Enumeration m = attrList.attributes(); m.hasMoreElements(); ) {
				tmp=(Attribute)m.nextElement();
				if (LOG.isDebugEnabled()) {
					LOG.debug("   ");
					LOG.debug(tmp.id+"");
					LOG.debug(":"+new String(tmp.value));
				}
                              
			}
			
			AuthenticatedPrincipal ap=new AuthenticatedPrincipal(cleanUserName);
			ap.setPrivateContext(agentObject);

			// Role lookup failures are swallowed inside addRoles, so a successful login is never
			// turned into a failure by the role lookup.
			addRoles(ap, credentials, session);

			return ap;
		}	
		else {
			Log4JUtils.info(LOG, "smAuthFailed", new Object[]{cleanUserName, ""+retVal});
			throw new IS2AdapterException(this, "smAuthFailed", new Object[]{cleanUserName, ""+retVal});
		}
    }

    /**
     * Try to authenticate a user with a domain name, a user name and a password.
     * The domain name is ignored.
     *
     * @param domainName The domain name where the user is recognized.
     * @param userName The user name. 
     * @param password The password
     *
     * @return An AuthenticatedPrincipal containing authenticated subjects
     * @exception IS2AdapterException 
     */
    public AuthenticatedPrincipal authenticate(String domainName, String userName, String password) 
    	throws IS2AdapterException 
    {
		return authenticate(userName, password);
    }

    /**
     * Authenticates a user from his certificate.
     *
     * @param cert An X509Certificate
     *
     * @return An AuthenticatedPrincipal containing authenticated subjects
     * @exception IS2AdapterException 
     */
    public AuthenticatedPrincipal authenticate(X509Certificate cert) 
    	throws IS2AdapterException 
    {
		String userId=null;
		
		if (cert == null) {
			Log4JUtils.info(LOG, MSG_NULL_CERT);
			throw new IS2AdapterException(this, MSG_NULL_CERT);
		}

		UserCredentials credentials=null;

		if (initComplete == false) {
			Log4JUtils.info(LOG, "notInit");
			throw new IS2AdapterException(this, "notInit");
		}

		try {
			credentials=new UserCredentials();
			credentials.certUserDN=cert.getSubjectDN().toString();
			credentials.certIssuerDN=cert.getIssuerDN().toString();
			List userIDList = null;
			// The subject DN is searched for the attribute named by userIDInCert, which defaults
			// to CN. The first matching value becomes the user id.
			userIDList = SecurityUtil.getAttributeName(cert.getSubjectDN().getName(), userIDInCert);
			String userNameInCert = null;
			if (userIDList == null || userIDList.isEmpty()) {
				Log4JUtils.error(LOG, MSG_NULL_USER_ID_ATTR,
								new Object[] {userIDInCert});
				throw new IS2AdapterException(this, MSG_NULL_USER_ID_ATTR, new Object[] {userIDInCert});
			} else {
				userNameInCert = (String)userIDList.get(0);
				LogUtils.debug(LOG, "User ID got from certificate is "+userNameInCert);
			}
			
			// When no matching attribute is found, the error is logged and thrown above, so the
			// list is not empty here.
			userId = (String)userIDList.get(0);
                        		
			
			BinaryBuffer certHash=new BinaryBuffer();
			
			BinaryBuffer certBinary=new BinaryBuffer(cert.getEncoded());
						
			// The policy server receives a hash of the encoded certificate rather than the full
			// certificate bytes.
			agentApi.makeCertificateHash(certBinary, certHash);

			credentials.certBinary=certHash.buff;
		} catch (CertificateException cex) {
			Log4JUtils.info(LOG, MSG_CERT_PARSE_ERROR, cex);
			throw new IS2AdapterException(this, MSG_CERT_PARSE_ERROR, cex);
		}

		SessionDef session=new SessionDef();
		AttributeList attrList=new AttributeList();

		int retVal=agentApi.login(localAddressString, resourceContextDef, realmDef, credentials, session, attrList);
		if(retVal==1) {
		
			Log4JUtils.info(LOG, MSG_AUTH_SUCCESS, new Object[]{ userId });
			SiteMinderAgentObj agentObject=new SiteMinderAgentObj(session, attrList);

			if (LOG.isDebugEnabled()) {
				LOG.debug("session id = "+ session.id);
				LOG.debug("session spec = "+ session.spec);
				LOG.debug("Attributes:");
			}
			Attribute tmp;
			for (Enumeration m = attrList.attributes(); m.hasMoreElements(); ) {
				tmp=(Attribute)m.nextElement();
				if (LOG.isDebugEnabled()) {
					LOG.debug("   ");
					LOG.debug(tmp.id+"");
					LOG.debug(":"+new String(tmp.value));
				}
			}
			
			AuthenticatedPrincipal ap=new AuthenticatedPrincipal(userId);
			ap.setPrivateContext(agentObject);

			// Password credentials carry no certUserDN, so for them getRoles passes null to
			// newUser. Any exception this causes is ignored in addRoles.
			addRoles(ap, credentials, session);

			return ap;
		}	
		else {
			Log4JUtils.info(LOG, "smAuthFailed", new Object[]{ userId, ""+retVal});
			throw new IS2AdapterException(this, "smAuthFailed", new Object[]{ userId, ""+retVal});
		}
    }

    /**
     * Authenticates a user from his certificate. The domain name is ignored.
     *
     * @param domainName The domain name where the user is recognized.
     * @param cert An X509Certificate
     *
     * @return An AuthenticatedPrincipal containing authenticated subjects
     * @exception IS2AdapterException 
     */
    public AuthenticatedPrincipal authenticate(String domainName, X509Certificate cert) 
    	throws IS2AdapterException 
    {
		return authenticate(cert);
    }

    /**
     * The operation is not applicable.
     *
     * @exception IS2AdapterException 
     */
    public AuthenticatedPrincipal getAuthorizationInfo(AuthenticatedPrincipal ap) 
		throws IS2AdapterException
    {
		throw new IS2AdapterException(this, "notImplemented");
    }

    /**
     * The operation is not applicable.
     *
     * @exception IS2AdapterException 
     */
    public AuthenticatedPrincipal getAuthorizationInfo(String userName) 
		throws IS2AdapterException
    {
		throw new IS2AdapterException(this, "notImplemented");
    }

    /**
     * The operation is not applicable.
     *
     * @exception IS2AdapterException 
     */
	public AuthenticatedPrincipal getAuthorizationInfo(String domainName, String userName) 
		throws IS2AdapterException
    {
		throw new IS2AdapterException(this, "notImplemented");
    }
	
	/**
	 * Listing the users is not supported.
	 * @return null
	 */
	public ArrayList getAllUsers() throws IS2AdapterException {
		return null;		
	}


    /**
     * Releases the resources used by this user
     *
     * @exception IS2AdapterException 
     */
	public void logout(AuthenticatedPrincipal ap)
		throws IS2AdapterException {

		int status;
			
		if (this.initComplete == false) {
			throw new IS2AdapterException(this, "notInit");
		}

		if(ap==null) {
			throw new IS2AdapterException(this, "nullPrincipalAtClose");
		}

		// The private context must be a SiteMinderAgentObj stored by authenticate. A principal
		// created elsewhere will fail on this cast or on the null session.
		SiteMinderAgentObj privContext=(SiteMinderAgentObj)ap.getPrivateContext();
		SessionDef session=privContext.getSessionDef();

		// logout
		status = this.agentApi.logout(localAddressString, session);
		// As with login, only a status of 1 counts as success.
		if (status != 1) {

			Log4JUtils.info(LOG, "logoutFailed", new Object[]{ ap.getUserID() });
			throw new IS2AdapterException(this, "logoutFailed", new Object[]{ ap.getUserID() });
		}

		Log4JUtils.info(LOG, "logout", new Object[]{ ap.getUserID() });
	}


    //************************************************************/
    // Private methods
    //************************************************************/

	/**
	 * Connects the agent to the SiteMinder server and resolves the realm
	 * of the protected resource.
	 */
	private void initAgent(ServerDef sd, String agentName, String agentSecret) throws IS2AdapterException {

		// The agent must initialize with a return value of exactly 0 before any isProtected or
		// login call is made.
		InitDef inf=new InitDef(agentName,agentSecret, false, sd);
		int retVal=agentApi.init(inf);

		if (retVal != 0) {	
			Log4JUtils.info(LOG, "connectionFailed", new Object[]{ sd.serverIpAddress, ""+retVal});
			throw new IS2AdapterException(this, "connectionFailed", new Object[]{ sd.serverIpAddress, ""+retVal});
		}

		// create a resource context that contains the information the SiteMinder
		// needs to keep track of this resource
		resourceContextDef=new ResourceContextDef("", "", agentResource, agentAction);

		// realmDef is filled in by isProtected and then reused unchanged for every login.
		realmDef=new RealmDef();
		retVal=agentApi.isProtected(localAddressString, resourceContextDef, realmDef);
		if (retVal != 1)
		{
			Log4JUtils.info(LOG, "protectError", new Object[]{ agentName, ""+retVal});
			throw new IS2AdapterException(this, "protectError", new Object[]{ agentName, ""+retVal});
		} 
	
		if (LOG.isDebugEnabled()) {
			LOG.debug("Registered SiteMinder agent: "+agentName+
				"\nSiteMinder realm: "+realmDef.name+
				"\nSiteMinder realm id: "+realmDef.oid);
		}

		this.initComplete = true;

	}

	private String getUserNameWithoutDomain(String fullUserName) {
		
		String cleanUserName = null;
		
            // Only the text after the first backslash is kept. For example, "A\\B\\c" becomes
            // "B\\c", and "DOM\\" becomes an empty string.
            int pos = fullUserName.indexOf("\\");
		if (pos >= 0) {
			cleanUserName = fullUserName.substring(pos+1); //keeps the part after the "\\"
			if (LOG.isDebugEnabled()) {
				LOG.debug("UserName used to authenticate: "+cleanUserName);
			}
		} else {
			cleanUserName = fullUserName;
			if (LOG.isDebugEnabled()) {
				LOG.debug("UserName used to authenticate: "+cleanUserName);
			}
		}
		return cleanUserName;
	}

	/**
	 * Retrieves the roles associated with the user credentials and adds 
	 * them to the principal. Failures are ignored.
	 */
	private void addRoles(AuthenticatedPrincipal ap, UserCredentials loginUserCredentials, 
		SessionDef sessionDef) {

		try {
			// The role vector is drained from the front until firstElement throws
			// NoSuchElementException, which marks the end of the list.
			String role = ""; 
			Vector role_vec = getRoles(loginUserCredentials, sessionDef);
			try {
				while (true) {
					role = (String)role_vec.firstElement();
					ap.addRole(role);
					role_vec.removeElementAt(0);
				}
			} catch (NoSuchElementException nsee) {
				//Expected, when we've run out of elements.
			}
		} catch (SmApiException sme) {
			// role lookup failures are ignored
		} catch (Exception e) {
			// role lookup failures are ignored
		}
	}

	private Vector getRoles(UserCredentials loginUserCredentials, SessionDef sessionDef) 
		throws SmApiException {
			
		SmDmsApi api = null;
		// The DMS connection reuses the initialized agent API, and it is authorized with the
		// session spec from the login just completed.
		SmApiConnection connection = new SmApiConnection(this.agentApi);
		SmApiSession session = new SmApiSession(connection);
		session.setSessionSpec(sessionDef.spec);
		api = new SmDmsApiImpl(session);
					
		SmDmsDirectoryContext dirContext = new SmDmsDirectoryContext();

		SmDmsOrganization org = null;
        
		SmUserDirectory dirObj = new SmUserDirectory();
		// The directory is chosen by setting its oid to the credential name.
		dirObj.setOid(loginUserCredentials.name);
		SmDmsConfig config = new SmDmsConfig();

		api.getDirectoryContext(dirObj, config, dirContext);

		// The organization is created from the orgDN property once the directory context is
		// loaded.
		org = dirContext.getDmsDirectory().newOrganization(this.orgDn);
		SmDmsUser user=org.newUser(loginUserCredentials.certUserDN);

		user.getObject();									
					
		Vector v = new Vector();
		// The user is loaded by user.getObject() before its roles are read into the new vector.
		user.getRoles(v);

		return v;
	}

    
    /** Replaces the agent API instance used by this adapter. */
    void setAgentAPI (AgentAPI ag) {
    	agentApi = ag;
    }

}
