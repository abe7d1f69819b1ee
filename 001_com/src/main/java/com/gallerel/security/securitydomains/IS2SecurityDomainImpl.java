package com.gallerel.security.securitydomains;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.log.MessageLog;
import com.gallerel.corba.IT_Security.SecException;
import com.gallerel.corba.IT_Security.Server;
import com.gallerel.corba.IT_Security.ServerHelper;
import com.gallerel.security.AssertionProvider.SsoTokenAuth;
import com.gallerel.security.AssertionProvider.iSPConfirmationData;
import com.gallerel.security.AssertionProvider.iSPSecurityAssertionProvider;
import com.gallerel.security.SecurityDomain;
import com.gallerel.security.UserPrincipal;
import com.gallerel.security.auth.AuthenticatedParameter;
import com.gallerel.security.auth.AuthenticatedParameterWithPrincipal;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.IS2Response;
import com.gallerel.security.csi.CSIv2Utils;
import com.gallerel.security.msgs.IS2SecurityDomainMessages;
import com.gallerel.security.msgs.SecurityAuthenticationMessages;
import com.gallerel.security.simplepropagation.Credentials;
import com.gallerel.security.simplepropagation.SecurityContext;
import com.gallerel.security.simplepropagation.SimpleCredentials;

import java.io.ByteArrayInputStream;
import java.io.StringBufferInputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.Principal;

import javax.security.auth.login.FailedLoginException;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;

/**
 * An implementation of  the <i>SecurityDomain</i> interface for JAASCSIv2.
 * <p>
 *
 * Authentication is delegated to the IONA IS2 security service
 * (IT_SecurityService), which needs to be deployed. Role checks use the
 * roles carried by the authenticated principal for the given realm.
 *
 * @see com.gallerel.security.auth.Authenticator
 * @see com.gallerel.security.SecurityDomain
 * @see javax.security.auth.login.LoginContext
 * @see javax.security.auth.callback.CallbackHandler
 * @see javax.security.auth.login.Configuration
 * @see javax.security.auth.login.LoginModule
 */
//
//  This class implements an IS2 security domain.
//
public class IS2SecurityDomainImpl
    implements SecurityDomain
{

    //
    // ------------------------------------------------------------------------
    //
    // Public Methods Defined in SecurityDomain
    //
    // ------------------------------------------------------------------------
    //

    /**
     * Implements {@link SecurityDomain#initializeAtStartup}.
     * <P>
     * Not supported by this security domain.
     *
     * @exception ProductException Something wrong with security.
     */
    public void
    initializeAtStartup()
	throws ProductException
    {
        // This is a CORBA system exception, so callers get NO_IMPLEMENT and not a
        // ProductException.
        throw new NO_IMPLEMENT("initializeAtStartup not implemented by IS2SecurityDomainImpl");
    }


    /**
     * Implements {@link SecurityDomain#authenticateUserNamePassword}.
     * <P>
     * Authenticate a user with a user name and a password.
     *
     * @param aRealmName the Realm where the user is
     * @param aPrincipalName the user who is authenticated
     * @param aPassword the user's password
     *
     * @exception GeneralSecurityException user couldn't be authenticated.
     * @exception ProductException Something wrong with security.
     */
    public AuthenticatedParameter authenticateUserNamePassword(String aRealmName, String aPrincipalName, String aPassword)
	    throws GeneralSecurityException, ProductException {
        StringHolder token = new StringHolder();

	    // The request document is built before the try, so any exception it raises reaches the
	    // caller as is and does not become a FailedLoginException.
	    String xml = create_SAML_doc(aPrincipalName, aPassword);

        try {
            // On success the service fills token.value with the response document, and both the
            // parse below and the UserPrincipal depend on it.
            if ( getSecurityService().authenticate(xml, token) ) {

                //
                // Create an AuthenticatedParameterWithPrincipal
                // Create a com.gallerel.security.UserPrincipal wrapper around
                // the com.gallerel.security.common.Authenticate Principal obtained
                // from the IT-Security call to authenticate
                //
                AuthenticatedPrincipal iona_user =
                extract_authentication_principal(token.value);
                // A true result whose response cannot be parsed still counts as a failed login.
                if(null == iona_user) {
		            throw new FailedLoginException(
                        "Login of user: "+
                        aPrincipalName+
                        " failed; could not extract authenticatedPrincipal from credentials");
                }
                // The raw response is kept in the principal as well as the token, because
                // getCredentials later passes it on as the SAML response.
                UserPrincipal principal = new UserPrincipal(iona_user.getUserID(), iona_user.getToken(), token.value);
                // The principal is bound to the ORB before returning, so calls made after a
                // successful login carry this identity.
                CSIv2Utils.setPrincipal (orb, principal);
		        return new AuthenticatedParameterWithPrincipal(principal);
            } else {
		        throw new FailedLoginException("Login of user: "+ aPrincipalName+ " failed; authentication failed");
            }
        }
        catch (SecException se) {
		    throw new FailedLoginException("Login of user: "+ aPrincipalName+ " failed; reason:"+ se.toString());
        } catch (InvalidName in_ex) {
	    throw new FailedLoginException(
                "Login of user: "+
                aPrincipalName+
                " failed; could not setup gssup credentials, reason:"+
                in_ex.toString());
        } catch(SystemException se) {
		    throw new FailedLoginException("Login of user: "+ aPrincipalName+ " failed; reason:"+ se.toString());
        }
    }


    /**
     * Implements {@link SecurityDomain#authenticateCertificate}.
     * <P>
     * Not supported by this security domain.
     *
     * @param aClientUserName the Middle Tier Client End User Name.
     * @param aParameter the certificate parameter.
     *
     * @exception GeneralSecurityException user couldn't be authenticated.
     * @exception ProductException Something wrong with security.
     */
    public AuthenticatedParameter authenticateCertificate (final String aClientUserName,
                           final Object aParameter)
	    throws GeneralSecurityException, ProductException
    {
        throw new UnsupportedOperationException("Authentication Certificate with Object as parameter not supported");
    }



    /**
     * Implements {@link SecurityDomain#authenticate}.
     * <P>
     * Not supported by this security domain.
     *
     * @param aClientUserName the Middle Tier Client End User Name.
     * @param aParameter AUtentication Parameter
     *
     * @exception GeneralSecurityException user couldn't be authenticated.
     * @exception ProductException Something wrong with security.
     */
    public AuthenticatedParameter authenticate (final String aClientUserName,
                           final Object aParameter)
	    throws GeneralSecurityException, ProductException
    {
        throw new UnsupportedOperationException("Authentication with Object as parameter not supported");
    }

    /**
     * Implements {@link SecurityDomain#isCallerInRole}.
     * <P>
     * Is the Caller in a given Role in a Realm ?
     *
     *
     * @param aRealmName the Realm where is Authorization is to be doen
     * @param aClientSecurity the Middle Tier Client Security Name.
     * @param aRole   the Role the CallerName is being asked.
     * @exception ProductException Something wrong with security.
     */
    public boolean
    isCallerInRole (final String aRealmName,
                    final Principal aClientSecurity,
                    final String aRole)
    		throws GeneralSecurityException, ProductException {

        //
        // Make sure that the principal passed in is a UserPrincipal
        //
        if(aClientSecurity instanceof UserPrincipal) {
            //
            // Extract the authenticated user from the UserPrincipal passed in
            //
            AuthenticatedPrincipal iona_user = ((UserPrincipal)aClientSecurity).getAuthenticatedPrincipal();
            // A UserPrincipal with no authenticated principal is reported as an expired login
            // credential. It is logged and then thrown.
            if(null == iona_user) {
                ProductException exc =
                    new ProductException
                        (SecurityAuthenticationMessages.LOGIN_CREDENTIAL_EXPIRED,
                         new Object[]{(Object) (aClientSecurity.getName())}
                        );
                messageLog.log
                    (SecurityAuthenticationMessages.LOGIN_CREDENTIAL_EXPIRED,
                     (short) 32,
                     new Object[]{(Object) (aClientSecurity.getName())}
                    );
                throw exc;
            }
            //
            //  Set the current realm and check if the user is in a given role.
            //
            iona_user.setCurrentRealm(aRealmName);
            return iona_user.isPrincipalInRole(aRole);
        } else {
	        throw new ProductException(IS2SecurityDomainMessages.INVALID_PRINCIPAL_FOR_AUTHORIZATION, new Object[0]);
        }
    }


    /**
     * Implements {@link SecurityDomain#getCredentials}.
     *
     * @param orb the current ORB.
     * @exception GeneralSecurityException user couldn't be authenticated.
     * @exception ProductException Something wrong with security.
     */
    public Credentials getCredentials(ORB orb, Principal  principal)
        throws GeneralSecurityException, ProductException
    {
        // A thread that already holds credentials keeps them, and the principal argument is then
        // ignored.
        Credentials credentials = null;

        //
        // See if the current thread has already
        // been authenticated and can
        // get back these credentials.
        // If yes, just return them.
        //
        if(SecurityContext.currentContext(orb) != null)
        {
            credentials = SecurityContext.currentContext(orb).getCredentials();
            if ( credentials != null )
            {
                return credentials;
            }
        }


        String name = principal.getName();
        // The password is always empty here. For a UserPrincipal the token and SAML response stand
        // in for it, and for any other Principal all three are empty strings.
        String password = "";
        String samlResponse = "";
        String token = "";
        if (principal instanceof UserPrincipal)
        {
            token = ((UserPrincipal)principal).getToken();
            samlResponse = ((UserPrincipal)principal).getSamlResponse();
        }
        	

        return new SimpleCredentials(orb, name, password, token, samlResponse);
    }

    /**
     * Resolves IT_SecurityService once and caches it for later calls. Both kinds of resolution
     * failure are logged and rethrown as INITIALIZE.
     */
    private final Server getSecurityService() {
        try {
            if ( null == m_is2_security_service ) {
                m_is2_security_service = ServerHelper.narrow(orb.resolve_initial_references("IT_SecurityService"));
            }
        } catch(InvalidName in_ex) {
            messageLog.logException(
                IS2SecurityDomainMessages.ERROR_RESOLVING_SECURITIY_SERVICE,
                (short) 32,
                in_ex,
                in_ex.toString());
	        throw new INITIALIZE(IS2SecurityDomainMessages.ERROR_RESOLVING_SECURITIY_SERVICE.getLocalMessage(new Object[] {(Object) in_ex}));
        } catch (SystemException se) {
	        messageLog.logException(
                IS2SecurityDomainMessages.ERROR_RESOLVING_SECURITIY_SERVICE,
                (short) 32,
                se,
                se.toString());
	        throw new INITIALIZE(IS2SecurityDomainMessages.ERROR_RESOLVING_SECURITIY_SERVICE.getLocalMessage(new Object[] {(Object) se}));
        }
        return m_is2_security_service;
    }
    /**
     * Parses a login response document and returns its token, or null if the document does not
     * parse.
     */
    private String extract_token(String aLoginResponse) {
	    IS2Response response_object = new IS2Response();
	    StringBufferInputStream sin = new StringBufferInputStream(aLoginResponse);
        AuthenticatedPrincipal response = response_object.parse(sin);
       	if(null == response) {
	        return null;
        } else {
            return response.getToken();
        }
    }
    /**
     * Parses the response document from authenticate. Returns null when parsing yields nothing,
     * which the caller treats as a failed login.
     */
    private AuthenticatedPrincipal extract_authentication_principal(String aLoginResponse) {
	    IS2Response response_object = new IS2Response();
	    ByteArrayInputStream sin = new ByteArrayInputStream(aLoginResponse.getBytes(Charset.forName("UTF-8")));
        AuthenticatedPrincipal response = response_object.parse(sin);
       	if(null == response) {
	        return null;
        } else {
            return response;
        }
    }

    /**
     * Wraps the user name and password as confirmation data and turns them into an authentication
     * request document.
     */
    private String create_SAML_doc(String userName, String password) {
		GSPNamePasswordAuth authObj = new GSPNamePasswordAuth(userName, password);
		String request = new iSPSecurityAssertionProvider().createAuthenticationRequest(authObj);
		return request;
    }

	/**
	 * The realm is passed as the principal id of the token request.
	 */
	private String create_SAML_doc_from_token(String aRealm, String aToken) {
		SsoTokenAuth auth = new SsoTokenAuth();
		auth.setPrincipalId(aRealm);
		auth.setTokenInfo(aToken);
		String request = new iSPSecurityAssertionProvider().createAuthenticationRequest(auth);
		return request;
	}



    /**
     * Confirmation data for a user id and password. The password is returned as the confirmation
     * data.
     */
    class GSPNamePasswordAuth extends iSPConfirmationData
    {

    	/**
    	 * Creates the confirmation data for the given user id and password.
    	 *
    	 * @see iSPConfirmationData#setUseridPassword(String, String)
    	 */
    	public GSPNamePasswordAuth(String userId, String password)
    	{
    		setUseridPassword(userId,password);
    	}


    	/**
    	 * {@inheritDoc}
    	 *
    	 * @see iSPConfirmationData#setUseridPassword(String, String)
    	 */
    	public void setUseridPassword(String userId, String password)
    	{
    		this.userId = userId;
    		this.password = password;

    	}

    	/**
    	 * {@inheritDoc}
    	 *
    	 * @see iSPConfirmationData#setConfirmationMethod(int)
    	 */
    	public void setConfirmationMethod(int confirmationMethod)
    	{
    		this.confirmationMethod = confirmationMethod;
    	}

    	/**
    	 * {@inheritDoc}
    	 *
    	 * @see iSPConfirmationData#getPrincipalId()
    	 */
    	public String getPrincipalId()
    	{
    		return userId;
    	}

        /**
         * {@inheritDoc}
         *
         * @see iSPConfirmationData#getConfirmationMethod()
         */
        public int getConfirmationMethod()
        {
        	// 0 means no method was set, so the default of 1 is used; setting 0 explicitly cannot
        	// override that default.
        	if ( confirmationMethod != 0)
        		return confirmationMethod;
        	else
        		return defaultConfirmationMethod;
        }

        /**
         * {@inheritDoc}
         *
         * @see iSPConfirmationData#getConfirmationData()
         */
        public String getConfirmationData()
        {
        	return password;
        }

    	private String userId = null;
    	private String password = null;
    	private int confirmationMethod = 0;
    	private int defaultConfirmationMethod = 1;

   }


/** 
 * The Common Logging interface used to do all logging. This
 * takes care of locale and logger (console tracer or trace file).
 */ 
    private MessageLog messageLog;

/**
 * The ORB and the reference to the IT-Security Server.
 */
	private ORB  orb;
    private Server m_is2_security_service;


    private
    IS2SecurityDomainImpl () {
    }
    /**
     * Both the ORB and the log are needed later, by getSecurityService, setPrincipal and the error
     * paths.
     */
    public
    IS2SecurityDomainImpl (final ORB aOrb, final MessageLog aMessageLog) 
    {
        this.orb = aOrb;
        this.messageLog = aMessageLog;
	}
}
