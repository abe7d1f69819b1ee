package com.gallerel.security.securitydomains;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.log.MessageLog;
import com.gallerel.corba.IT_Security.SecException;
import com.gallerel.corba.IT_Security.Server;
import com.gallerel.corba.IT_Security.ServerHelper;
import com.gallerel.security.SecurityDomain;
import com.gallerel.security.UserPrincipal;
import com.gallerel.security.auth.AuthenticatedParameter;
import com.gallerel.security.auth.AuthenticatedParameterWithPrincipal;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.IS2Request;
import com.gallerel.security.common.IS2Response;
import com.gallerel.security.common.UserCredential;
import com.gallerel.security.csi.CSIv2Utils;
import com.gallerel.security.msgs.IS2SecurityDomainMessages;
import com.gallerel.security.msgs.SecurityAuthenticationMessages;
import com.gallerel.security.simplepropagation.Credentials;
import com.gallerel.security.simplepropagation.SecurityContext;
import com.gallerel.security.simplepropagation.SimpleCredentials;

import java.io.ByteArrayInputStream;
import java.io.StringBufferInputStream;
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
 * Authentication service talks with IONA IS2 security service to do the authentication.
 * Authorization is checked against the roles of the authenticated principal.
 * <p>
 *
 */
public
class IS2SecurityDomainImpl 
    implements SecurityDomain
{

    private MessageLog messageLog = null;
    private ORB orb = null;
    /**
     * This is resolved on first use in getSecurityService and kept after that.
     */
    private Server m_is2_security_service = null;

    private IS2SecurityDomainImpl(){
    }

    public IS2SecurityDomainImpl(ORB orb,
				 MessageLog messageLog){
	this.orb = orb;
	this.messageLog = messageLog;
    }

    /**
     * Not implemented; always throws NO_IMPLEMENT.
     * 
     * @exception ProductException
     */
    public void initializeAtStartup()
	throws ProductException
    {
	// This throws an unchecked CORBA exception, so a startup sequence that calls
	// initializeAtStartup on every domain fails for this one.
	throw new NO_IMPLEMENT("initializeAtStartup not implemented by IS2SecurityDomainImpl");
    }

    /**
     * Authenticates authentication credentials against the username/password
     * authentication mechanism in the SSO service. This checks the username and password 
     * credentials and creates a UserPrincipal based on the response. 
     * 
     * Post condition on success: 
     *   (1) an authentication request has been processedby <ESB>security service; 
     *   (2) a UserPrincipal is generated for the authenticated user;
     *   (3) the UserPrincipal is set as the CSI principal on the ORB.
     * 
     * @param securityDomainName Name of the security realm with which the username and password credentials are associated.
     * @param aUserName Username
     * @param aPassword Password data
     * @exception ProductException
     * @exception GeneralSecurityException
     * @return A valide Authenticated parameter.
     */
    public AuthenticatedParameter authenticateUserNamePassword(
							       String securityDomainName, 
							       String aUserName, 
							       String aPassword) throws GeneralSecurityException, ProductException
    {
	StringHolder samlResponse = new StringHolder();
	// The request is built outside the try, so errors while building it are not turned into
	// FailedLoginException.
	String samlRequest = create_SAML_doc(aUserName, aPassword);
	try {
	    
	    // A false result means the service rejected the credentials. SecException and any CORBA
	    // SystemException, including INITIALIZE from getSecurityService, are also reported as a
	    // failed login.
	    if(getSecurityService().authenticate(samlRequest, samlResponse)) {
		AuthenticatedPrincipal authenticatedPrincipal = 
		    extract_authentication_principal(samlResponse.value);
		    
		// A response that does not parse into a principal counts as a failed login, even though
		// the service accepted the credentials.
		if(authenticatedPrincipal == null)
		    throw new FailedLoginException("Login of user: " + aUserName +
						   " failed; could not extract authenticatedPrincipal from credentials");		
		
		// create UserPrincipal for the new sso
		UserPrincipal principal = new UserPrincipal(authenticatedPrincipal.getUserID(), 
							    authenticatedPrincipal.getToken(),
							    samlResponse.value);
		
		// Set up CSI Credentials so subsequent calls on client ORB have 
		// principal in the GSSUP codeset.
		// samlResponse value is stored in the UserPrincipal as well.
		CSIv2Utils.setPrincipal(this.orb, principal);
		// setPrincipal runs before the result is returned. An InvalidName from it makes the login
		// fail even after the service accepted it.
		AuthenticatedParameterWithPrincipal ap = 
		    new AuthenticatedParameterWithPrincipal(principal);

		return ap;
	    }
	    else {
		throw new FailedLoginException("Login of user: " + aUserName +
					       " failed; authentication failed");
	    }
	} catch (SecException secEx) {
	    throw new FailedLoginException("Login of user: " + aUserName +
					   " failed; reason:" + secEx.toString());
	} catch (InvalidName invEx){
	    throw new FailedLoginException
		("Login of user: " + aUserName +
		 " failed; could not setup gssup credentials, reason:" + 
		 invEx.toString());
	} catch (SystemException sEx){
	    throw new FailedLoginException("Login of user: " + aUserName +
					   " failed; reason:" + sEx.toString());
	}
    }
    
    /**
     * The certificate authentication is not supported.  Calling this method
     * will result in a UnsupportedOperationException being thrown. 
     * 
     * @param securityDomainName Security domain name. 
     * @param aCertInfo Certificate information.
     * @exception ProductException 
     * @exception GeneralSecurityException
     * @returns Never returns. 
     */
    public AuthenticatedParameter authenticateCertificate(
							  String securityDomainName,
							  Object aCertInfo) throws GeneralSecurityException, ProductException
    {
	throw new UnsupportedOperationException ("Authentication Certificate with Object as parameter not supported");    
    }
    
    /**
     * The authentication with Object is not supported.  Calling this method
     * will result in a UnsupportedOperationException being thrown. 
     * 
     * @param securityDomainName Security domain name.
     * @param aCredential Credential information. 
     * @exception ProductException 
     * @exception GeneralSecurityException
     * @returns Never returns. 
     */
    public AuthenticatedParameter authenticate (
                    String securityDomainName, 
		    Object aCredential) throws GeneralSecurityException, ProductException
    {
      throw new UnsupportedOperationException ("Authentication with Object as parameter not supported");
    }
    
    /**
     * Checks whether the authenticated principal held by the UserPrincipal has the given role
     * in the given realm.
     * 
     * @param securityDomainName The name of the security realm. 
     * @param credential The user's credentials; must be a UserPrincipal. 
     * @param role The role to check.  
     * @returns True if the principal is in the role.  
     * @exception ProductException if the credentials have expired or are not a UserPrincipal
     */
    public boolean isCallerInRole(String securityDomainName, 
				  Principal credential, 
				  String role) throws GeneralSecurityException, ProductException
    {
	int i=0;
	
	if (credential instanceof UserPrincipal) {
	    UserPrincipal up = (UserPrincipal)credential;

	    // get token
	    AuthenticatedPrincipal ap = up.getAuthenticatedPrincipal();

	    // sometimes, ap value might be lost from UserPrinciapl on the same ORB
	    if(ap != null) {
		// The realm is set on the principal object held by the UserPrincipal before the role
		// check. The check is therefore made against this realm.
		ap.setCurrentRealm(securityDomainName);

		return ap.isPrincipalInRole(role);
	    }
	    else {
		// A UserPrincipal without an authenticated principal is treated as expired credentials.
		// This is logged and then thrown.
		ProductException ex = new ProductException(SecurityAuthenticationMessages.LOGIN_CREDENTIAL_EXPIRED,
							   new Object[] {credential.getName()});
		
		    messageLog.log(SecurityAuthenticationMessages.LOGIN_CREDENTIAL_EXPIRED,
				   (short) 32, 
				   new Object[] { credential.getName() });
		    
		    throw ex;
	    }
	}
	else
	    throw new ProductException(IS2SecurityDomainMessages.INVALID_PRINCIPAL_FOR_AUTHORIZATION, new Object[0]);
    }

    /**
     * Returns the credentials of the current SecurityContext, or builds credentials from the principal.
     * 
     * @param orb ORB instance
     * @param principal The user's principal; token and SAML response are taken from a UserPrincipal
     * @returns Stored credentials
     * @exception GeneralSecurityException
     * @exception ProductException
     */
    public Credentials getCredentials(ORB orb, java.security.Principal principal)
	throws GeneralSecurityException, ProductException {
	
	// get current SecurityContext from the ORB and return the Credentials from the SecurityContext
	if(SecurityContext.currentContext(orb) != null) {
	    // Credentials already in the ORB's current SecurityContext win over the principal passed
	    // in. In that case the principal is not read.
	    Credentials c = 
		SecurityContext.currentContext(orb).getCredentials();
	    
	    if(c != null)
		return c;
	}

	// When no context credentials exist, principal must be non-null.
	String user = principal.getName();
	// The password is always empty. Token and SAML stay empty unless the principal is a
	// UserPrincipal.
	String password = "";
	String token = "";
	String saml = "";

	// extract token from UserPrincipal
	if (principal instanceof UserPrincipal) {
	    UserPrincipal up = (UserPrincipal)principal;
	    token = up.getToken();

	    saml = up.getSamlResponse();
	}
	// construct SimpleCredentials from the UserPrincipal
	return new SimpleCredentials (orb,
				      user,
				      password,
				      token,
				      saml);
    }

    /********************************* Private Methods **********************************/

    /**
     * Get IS2Security object
     */
     private final Server getSecurityService(){
	 try {

	     // Failures are not cached. Each call logs the error, throws INITIALIZE and tries again
	     // the next time.
	     if(null == this.m_is2_security_service){
	     this.m_is2_security_service = 
		 ServerHelper.narrow
		 (this.orb.resolve_initial_references ("IT_SecurityService"));
	     }
	 } catch (InvalidName invEx){
	     messageLog.logException(IS2SecurityDomainMessages.ERROR_RESOLVING_SECURITIY_SERVICE,
				     (short) 32, invEx, invEx.toString());
	     throw new INITIALIZE
		 (IS2SecurityDomainMessages.ERROR_RESOLVING_SECURITIY_SERVICE.
				    getLocalMessage(new Object[]{invEx}));
	 } catch (SystemException ex){
	     messageLog.logException(IS2SecurityDomainMessages.ERROR_RESOLVING_SECURITIY_SERVICE,
				     (short) 32, ex, ex.toString());
	     throw new INITIALIZE
		 (IS2SecurityDomainMessages.ERROR_RESOLVING_SECURITIY_SERVICE.
				    getLocalMessage(new Object[]{ex}));
	 }
	 return m_is2_security_service;
     }

    /**
     * extracts token from the XML doc
     */
     private String extract_token (String xml){
	 IS2Response parser = new IS2Response();
	 AuthenticatedPrincipal principal 
	     = parser.parse (new StringBufferInputStream (xml));

	 if (null == principal) return null;

	 return principal.getToken();
     }

    /**
     * extracts authenticated principal from the XML doc
     */
     private AuthenticatedPrincipal extract_authentication_principal (String xml){
	 // The response is encoded as UTF-8 before parsing. xml must not be null.
	 IS2Response parser = new IS2Response();
	 AuthenticatedPrincipal principal 
	     = parser.parse (new ByteArrayInputStream (xml.getBytes (java.nio.charset.StandardCharsets.UTF_8)));

	 if (null == principal) return null;

	 return principal;
     }

    /**
     * creates a XML doc based on the user's credentials
     */
     private String create_SAML_doc (String user, String password) {
	 UserCredential
	     credential = new UserCredential (user, password);
	 IS2Request request
	     = new IS2Request();
	 // The user name and password are placed in the request document as given.
	 return request.createAuthenticationRequest (credential).toString();
     }
}
