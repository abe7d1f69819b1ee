package com.gallerel.security.is2adapter.smadapter;

import com.gallerel.common.log4j.Log4JUtils;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.PasswordManagerFactory;
import com.gallerel.security.is2adapter.IS2Adapter;
import com.gallerel.security.is2adapter.IS2AdapterException;
import com.gallerel.security.util.IS2Properties;
import com.gallerel.security.util.LogUtils;
import com.gallerel.security.util.SecurityUtil;

import java.net.InetAddress;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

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
 *  This is a IS2Adapter for Netegrity's SiteMinder
 */
public class SiteMinderAgent implements IS2Adapter
{
    private static SiteMinderAgent _instance = null;

    private String localAddressString;
    private AgentAPI agentApi = new AgentAPI();

    private ServerDef serverDef = null;
    private ResourceContextDef resourceContextDef = null;
    private RealmDef realmDef = null;
    private boolean initComplete = false;
    private String agentResource = null;
    private String agentAction = null;
    private String userIDInCert = null;

    public static final String SM_SERVER_ADDRESS = "ServerAddress";
    public static final String SM_SERVER_AUTHN_PORT="ServerAuthnPort";
    public static final String SM_AGENT_NAME="AgentName";
    public static final String SM_AGENT_SECRET="AgentSecret";
    public static final String SM_AGENT_RESOURCE="AgentResource";
    public static final String SM_AGENT_ACTION="AgentAction";
    public static final String SM_USER_ID_IN_CERT ="userIDInCert";


    private static final String MSG_SM_ADAPTER_STARTED = "started";
    private static final String MSG_SM_ADAPTER_STOPPED = "stopped";
    private static final String MSG_NO_LOCAL_IP = "noLocalIP";
    private static final String MSG_CLOSE_SUCCESS = "closeSuccess";
    private static final String MSG_AUTH_SUCCESS = "authSuccess";
    private static final String MSG_CERT_PARSE_ERROR = "certParseError";
    private static final String MSG_NULL_CERT = "nullCert";
    private static final String MSG_NULL_USER = "nullUser";
    private static final String MSG_NULL_USER_ID_ATTR = "nullUserIDAttr";
    private static final String MSG_NULL_AGENT_SECRET = "nullAgentSecret";

    /**
     *  Defines category for logging in the SiteMinder Adapter
     */
    private static Category LOG =
       Category.getInstance(SiteMinderAgent.class.getName());


    /**
     *  Read in adapter specific properties and initialize the IS2Adapter
     *
     * @param props    a Java properties object.
     */
    public void initialize(Properties props)
    throws IS2AdapterException
    {
        try
        {
            // Address passed as the client IP on every login, logout and isProtected call; a
            // lookup failure is not fatal and falls back to "localhost".
            localAddressString = InetAddress.getLocalHost().getHostAddress();
        }
        catch (Exception e)
        {
            Log4JUtils.warn(LOG, MSG_NO_LOCAL_IP);
            // default to localhost if there is an exception obtaining host IP
            localAddressString = "localhost";
        }
        if (props == null)
        {
            Log4JUtils.info(LOG, "nullProperties",
                new Object[] { "SiteMinder Adapter" });
            throw new IS2AdapterException(this,
                "nullProperties", new Object[] { "SiteMinder Adapter" });
        }
        // set default connection parameters
        netegrity.siteminder.javaagent.ServerDef serverDef = new netegrity.siteminder.javaagent.ServerDef();
        // Default ports and a single pooled connection; only the authentication port is overridden
        // from the properties below, the other two always keep these values.
        serverDef.authorizationPort = 44443;
        serverDef.authenticationPort = 44442;
        serverDef.accountingPort = 44441;
        serverDef.connectionMin = 1;
        serverDef.connectionMax = 1;
        serverDef.connectionStep = 1;
        serverDef.timeout = 20; // in seconds


        String serverAgent = null;
        String agentSecret = null;

        try
        {
            // get configuration parameters for initial connection
            String serverIP = props.getProperty(SM_SERVER_ADDRESS);
            serverDef.serverIpAddress = serverIP;
            if (LOG.isDebugEnabled())
                LOG.debug("server address = " + serverDef.serverIpAddress);
            // A missing or non-numeric port makes parseInt throw, which the catch below turns into
            // "invalidParam"; the IS2AdapterException for a missing secret is rewrapped the same
            // way.
            serverDef.authenticationPort = Integer.parseInt(
                    props.getProperty(SM_SERVER_AUTHN_PORT));
            if (LOG.isDebugEnabled())
                LOG.debug("server port = " + serverDef.authenticationPort);
            serverAgent = props.getProperty(SM_AGENT_NAME);
            if (LOG.isDebugEnabled())
                LOG.debug("server agent = " + serverAgent);

            // The password manager takes precedence; the plain property is consulted only when it
            // yields null. The secret itself is never logged, only masked.
            agentSecret = PasswordManagerFactory.getInstance().getManager().getPasswordAsString(SM_AGENT_SECRET);

            //if agent secret can't be got from PasswordManager, get it from properties.
            LogUtils.debug(LOG, "Agent secret got from PasswordManager: " + (agentSecret == null ? "null" : "********"));
            if (agentSecret == null)
            {
                agentSecret = props.getProperty(SM_AGENT_SECRET);
                LogUtils.debug(LOG, "Agent secret got from is2 properties: " + (agentSecret == null ? "null" : "********"));
            }

            if (agentSecret == null)
            {
                Log4JUtils.error(LOG, MSG_NULL_AGENT_SECRET);
                throw new IS2AdapterException(this, MSG_NULL_AGENT_SECRET);
            }

            if (LOG.isDebugEnabled())
                LOG.debug("agent secret = ********");

            // Subject DN attribute holding the user id for certificate logins, "CN" when not
            // configured.
            userIDInCert = IS2Properties.getStringProperty(props,
                    SM_USER_ID_IN_CERT, "CN");

            // get default resource and action for authentication
            agentResource = "/*";
            agentAction = "GET";
            
        }
        catch (Exception ex)
        {
            Log4JUtils.info(LOG, "invalidParam", new Object[]{""}, ex);
            throw new IS2AdapterException(this, "invalidParam",
                                          new Object[]{""}, ex);
        }


        // Runs outside the try so connection and protection errors keep their own message keys
        // instead of becoming "invalidParam".
        initAgent(serverDef, serverAgent, agentSecret);

        Log4JUtils.info(LOG, MSG_SM_ADAPTER_STARTED);
    }


    /**
     *  Close the IS2Adapter, and free up any resources used by this adapter
     */
    public void close()
    throws IS2AdapterException
    {
        if (agentApi != null)
        {
            // Return code 0 is success; -3 is also accepted so close() does not fail for that
            // code, and any other code throws before the state below is reset, leaving
            // initComplete unchanged.
            int ret = agentApi.unInit ();

            if ((ret != 0) && (ret != -3))
            {
                Log4JUtils.info(LOG, "closeFailed", new Object[]{ "" + ret });
                throw new IS2AdapterException(this, "closeFailed", new Object[]{ "" + ret });
            }

        }

        // Clearing initComplete makes later authenticate and logout calls fail with "notInit"
        // until initialize runs again.
        serverDef = null;
        resourceContextDef = null;
        realmDef = null;
        initComplete = false;

        Log4JUtils.info(LOG, MSG_SM_ADAPTER_STOPPED);

    }


    /**
     *  Authenticates a user with the SiteMinder server.
     *
     *  @param  userName user identifier
     *  @param  password  user password
     *
     *  @return    authenticated principal for the specified userId
     *
     *  @exception IS2AdapterException
     */
    public AuthenticatedPrincipal authenticate(String userName, String password)
    throws IS2AdapterException
    {
        if (userName == null)
        {
            Log4JUtils.info(LOG, MSG_NULL_USER);
            throw new IS2AdapterException(this, MSG_NULL_USER);
        }

        // get user name without domain component when userName has format like domain\\userName
        userName = getUserNameWithoutDomain(userName);

        if (userName == null)
        {
            Log4JUtils.info(LOG, MSG_NULL_USER);
            throw new IS2AdapterException(this, MSG_NULL_USER);
        }

        AuthenticatedPrincipal principal = null;

        // Checked after the user name checks, so a null name reports "nullUser" even on an
        // uninitialized adapter.
        if (!this.initComplete)
        {
            Log4JUtils.info(LOG, "notInit");
            throw new IS2AdapterException(this, "notInit");
        }

        // Set the user credentials
        UserCredentials userCreds = new UserCredentials(userName, password);

        // login
        SessionDef sessionDef = new SessionDef();
        AttributeList attrList = new AttributeList();
        // The resource context and realm filled in by initAgent scope the login; the password is
        // passed as given, including null.
        int ret = agentApi.login(localAddressString,
                                 resourceContextDef,
                                 realmDef,
                                 userCreds,
                                 sessionDef, attrList);
        // Only a return of 1 counts as authenticated; every other code is reported in
        // "smAuthFailed".
        if (ret == 1)
        {
            if (LOG.isInfoEnabled())
                Log4JUtils.info(LOG, MSG_AUTH_SUCCESS, new Object[] {userName});
            // create session object
            SiteMinderAgentObj userObj = new SiteMinderAgentObj(
                                                  sessionDef, attrList);
            if (LOG.isDebugEnabled())
            {
                LOG.debug("session id = " + sessionDef.id);
                LOG.debug("session spec = " + sessionDef.spec);
                LOG.debug("Attributes:");
            }
            // print out the attributes
            for (Enumeration enumAttr = attrList.attributes();
                 enumAttr.hasMoreElements();)
            {
                Attribute attr = (Attribute) enumAttr.nextElement();
                if (LOG.isDebugEnabled())
                {
                    LOG.debug("   ");
                    LOG.debug(attr.id + "");
                    LOG.debug(":" + new String(attr.value));
                }
            }
            // create authenticated principal
            principal = new AuthenticatedPrincipal(userName);
            // set the private context
            principal.setPrivateContext(userObj);
        }
        else
        {
            // log and throw a meaningful exception
            Log4JUtils.info(LOG, "smAuthFailed",
                            new Object[] { userName, ret + "" });
            throw new IS2AdapterException(this, "smAuthFailed",
                                          new Object[] { userName, ret + "" });
        }
        return principal;
    }

    /**
     *  Authenticates a user with the SiteMinder server.
     *
     *  @param  context Not used.
     *  @param  userName user identifier
     *  @param  password  user password
     *
     *  @return    authenticated principal for the specified userId
     *
     *  @exception IS2AdapterException
     */
    public AuthenticatedPrincipal authenticate(String context,
                                                String userName,
                                                String password)
    throws IS2AdapterException
    {
        // The context argument is ignored.
        return authenticate( userName, password );
    }


    /**
     Authenticates a user represented by an X.509 certificate.

     1. Call the backend authenticator to do the authentication.

     @param   certificate The certificate presented by the caller for
                          authentication.

     @return  AuthenticatedPrincipal  the authenticated principal
     @exception  IS2AdapterException Thrown as documented and also passes
                 through any exceptions thrown by the backend authenticator.
     */
    public AuthenticatedPrincipal authenticate(X509Certificate certificate)
    throws IS2AdapterException
    {
        // check for a null certificate
        if (certificate == null)
        {
            Log4JUtils.info(LOG, MSG_NULL_CERT);
            throw new IS2AdapterException(this, MSG_NULL_CERT);
        }

        // attempt to get the user id from the certificate
        String userID = null;     // Will be used to hold the user id.
        try
        {
            if (!this.initComplete)
            {
                Log4JUtils.info(LOG, "notInit");
                throw new IS2AdapterException(this, "notInit");
            }

            // set certificate information for SiteMinder login
            UserCredentials agentUserCreds = new UserCredentials();
            // Subject and issuer DN strings identify the certificate user to SiteMinder alongside
            // the hash set below.
            agentUserCreds.certUserDN =
            certificate.getSubjectDN().toString();
            agentUserCreds.certIssuerDN = certificate.getIssuerDN().toString();

            // get user id from configured cert attribute
            List values = SecurityUtil.getAttributeName(
                    certificate.getSubjectDN().getName(), userIDInCert);

            // check if user id attribute was retrieved from certificate
            if (values == null || values.isEmpty())
            {
                // Logged and reported to the caller under the same message key.
                Log4JUtils.error(LOG, MSG_NULL_USER_ID_ATTR,
                                 new Object[] { userIDInCert });
                throw new IS2AdapterException(this, MSG_NULL_USER_ID_ATTR,
                                 new Object[] { userIDInCert });
            }
            else
            {
                LogUtils.debug(LOG, "User ID got from certificate is " + values.get(0));
            }

            // When several values match, the first one is taken as the user id.
            userID = (String) values.get(0);

            // produce certificate binary data understood by SiteMinder
            BinaryBuffer certHash = new BinaryBuffer();
            BinaryBuffer binaryCert = new BinaryBuffer(certificate.getEncoded());
            // SiteMinder receives a hash of the DER encoding rather than the certificate itself;
            // getEncoded is what can throw CertificateException.
            agentApi.makeCertificateHash(binaryCert, certHash);

            agentUserCreds.certBinary = certHash.buff;

            // login
            SessionDef sessionDef = new SessionDef();
            AttributeList attrList = new AttributeList();
            int ret = agentApi.login(localAddressString,
                                     resourceContextDef,
                                     realmDef,
                                     agentUserCreds,
                                     sessionDef, attrList);

            // As with password logins, only 1 means success, and the principal is named by the id
            // from the certificate.
            if (ret == 1)
            {
                Log4JUtils.info(LOG, MSG_AUTH_SUCCESS,
                                new Object[] {userID});

                // create session object
                SiteMinderAgentObj userObj = new SiteMinderAgentObj(
                                                         sessionDef, attrList);
                if (LOG.isDebugEnabled())
                {
                    LOG.debug("session id = " + sessionDef.id);
                    LOG.debug("session spec = " + sessionDef.spec);
                    LOG.debug("Attributes:");
                }
                // print out the attributes
                for (Enumeration enumAttr = attrList.attributes();
                enumAttr.hasMoreElements();)
                {
                    Attribute attr = (Attribute) enumAttr.nextElement();
                    if (LOG.isDebugEnabled())
                    {
                        LOG.debug("   ");
                        LOG.debug(attr.id + "");
                        LOG.debug(":" + new String(attr.value));
                    }
                }
                // create authenticated principal
                AuthenticatedPrincipal principal = new AuthenticatedPrincipal(userID);
                // set the private context
                principal.setPrivateContext(userObj);
                return principal;
            }
            else
            {
                Log4JUtils.info(LOG, "smAuthFailed",
                                new Object[] { userID, ret + "" });
                throw new IS2AdapterException(this, "smAuthFailed",
                                              new Object[] { userID, ret + "" });
            }
        }
        catch (CertificateException ce)
        {
            Log4JUtils.info(LOG, MSG_CERT_PARSE_ERROR, ce);
            throw new IS2AdapterException(this, MSG_CERT_PARSE_ERROR, ce);
        }
    }

    /**
     Authenticates a user represented by an X.509 certificate.

     1. Call the backend authenticator to do the authentication.

     @param   context The authentication context.
     @param   certificate The certificate presented by the caller for
                          authentication.

     @return  AuthenticatedPrincipal  the authenticated principal
     @exception  IS2AdapterException Thrown as documented and also passes
                 through any exceptions thrown by the backend authenticator.
     */
    public AuthenticatedPrincipal authenticate(String context,
                                                X509Certificate certificate)
    throws IS2AdapterException
    {
        // The context argument is ignored.
        return authenticate( certificate );
    }

   /**
    *  Get authorization information.
    *
    *  @param  principal
    *
    *  @return : AuthenticatedPrincipal
    *
    *  @exception IS2AdapterException :
    */
    public AuthenticatedPrincipal getAuthorizationInfo(AuthenticatedPrincipal principal)
    throws IS2AdapterException
    {
        throw new IS2AdapterException(this, "notImplemented");
    }

   /**
    *  Get authorization information.
    *
    *  @param  userId
    *
    *  @return : AuthenticatedPrincipal
    *
    *  @exception IS2AdapterException :
    */
    public AuthenticatedPrincipal getAuthorizationInfo(String userId) throws IS2AdapterException
    {
        throw new IS2AdapterException(this, "notImplemented");
    }

    /**
     *  Get authorization information.
     *
     *  @param context IS2Adapter specific parameter.
     *  @param userId the user ID to search on
     *
     *  @return : AuthenticatedPrincipal
     */
    public AuthenticatedPrincipal getAuthorizationInfo(String context, String userId)
    throws IS2AdapterException
    {
        throw new IS2AdapterException(this, "notImplemented");
    }

    /**
     *  Not implemented
     */
    public ArrayList getAllUsers()
    throws IS2AdapterException
    {
        // Returns null rather than an empty list, so callers must check for null.
        return null;
    }


    /**
     *  Logout from the SiteMinder server.
     *  @param  principal the principal to log out
     *  @exception IS2AdapterException
     */
    public void logout(AuthenticatedPrincipal principal)
    throws IS2AdapterException
    {
        // Unlike the other checks in this class, these failures are thrown without being logged.
        if (!this.initComplete)
        {
            throw new IS2AdapterException(this, "notInit");
        }

        if (null == principal)
        {
            // if null, throw exception
            throw new IS2AdapterException(this, "nullPrincipalAtClose");
        }

        // Assumes the principal was produced by this adapter; any other private context gives
        // ClassCastException, and a missing one gives NullPointerException.
        SiteMinderAgentObj userObj = (SiteMinderAgentObj)(
                                         principal.getPrivateContext());

        SessionDef sessionDef = userObj.getSessionDef();

        int ret = agentApi.logout(localAddressString, sessionDef);
        // Only 1 means the session was ended; the principal's user id is used in both log
        // messages.
        if (ret != 1)
        {
            Log4JUtils.info(LOG, "logoutFailed", new Object[] {principal.getUserID()});
            throw new IS2AdapterException(this, "logoutFailed", new Object[] {principal.getUserID()});
        }
        Log4JUtils.info(LOG, "logout", new Object[] {principal.getUserID()});
    }



    /**
     Initialize an instance of the adapter with SiteMinder.

     @param      sdef  SiteMinder server definition.
     @param      smAgent  SiteMinder Agent name.
     @param      agentPwd SiteMinder Agent password.

     @exception  IS2AdapterException
     */
    private void initAgent(ServerDef sdef, String smAgent, String agentPwd)
    throws IS2AdapterException
    {
        // create the SiteMinder initialization object
        InitDef initDef = new InitDef(smAgent, agentPwd, false, sdef);
        // initialize with SiteMinder
        int retCode = agentApi.init(initDef);
        // init returns 0 on success, unlike login, logout and isProtected, which signal success
        // with 1.
        if (retCode != 0)
        {
            Log4JUtils.info(LOG, "connectionFailed",
                   new Object[] { sdef.serverIpAddress, retCode + "" });
            throw new IS2AdapterException(this, "connectionFailed",
                new Object[] {sdef.serverIpAddress, retCode + "" });
        }

        //Check if agent is authorized to protect configured resource.
        this.resourceContextDef = new ResourceContextDef("", "",
                                    this.agentResource,
                                    this.agentAction);
        this.realmDef = new RealmDef();
        retCode =
            agentApi.isProtected(localAddressString,
                                 this.resourceContextDef,
                                 this.realmDef);

        // A result other than 1 means the configured resource is not protected for this agent, so
        // initialization fails and initComplete stays false.
        if (retCode != 1)
        {
            Log4JUtils.info(LOG, "protectError",
                   new Object[] {smAgent, retCode+""});
            throw new IS2AdapterException(this, "protectError",
                   new Object[] {smAgent, retCode+""});
        }

        // print out protection status
        if (LOG.isDebugEnabled())
            LOG.debug("Registered SiteMinder agent: " + smAgent +
                      "\nSiteMinder realm: " + this.realmDef.name +
                      "\nSiteMinder realm id: " + this.realmDef.oid);

        // Set last, so any failure above leaves the adapter unusable rather than half initialized.
        this.initComplete = true;
    }

    /**
     * Get user name without domain component from the user name originally got in the authenticate() method.
     * The returned user name is to be used to authenticate the backend SiteMinder.
     *
     * If the user name doesn't have domain component, return the original user name.
     *
     * @param userName user name received in the authenticate() method.
     * @return user name used to  authenticate the backend SiteMinder
     */
    private String getUserNameWithoutDomain(String userName) {
        String userNameWithoutDomain = null;

		//do nothing if no domain name supplied
		int pos = userName.indexOf("\\");
		// No backslash means no domain, so the name is returned unchanged.
		if(pos<0)
		{
		    if (LOG.isDebugEnabled())
		        LOG.debug("UserName used to authenticate: " + userName);

			return userName;
		}

		// Only the first backslash counts: "A\B\c" yields "B\c", and a trailing backslash yields
		// an empty name, which is not rejected by the caller's null check.
		userNameWithoutDomain =
			userName.substring(pos+1); // exclude \so need pos+1

        if (LOG.isDebugEnabled())
            LOG.debug("UserName used to authenticate: " + userNameWithoutDomain);

		return userNameWithoutDomain;
    }

    /**
     * Package-private hook to replace the AgentAPI instance; it must be called before initialize,
     * since init and all later calls go through this field.
     */
    void setAgentAPI (AgentAPI agentApi)
    {
        this.agentApi = agentApi;
    }


}
