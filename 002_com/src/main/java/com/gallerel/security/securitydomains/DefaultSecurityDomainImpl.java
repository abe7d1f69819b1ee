package com.gallerel.security.securitydomains;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.security.SecurityDomain;
import com.gallerel.security.UserPrincipal;
import com.gallerel.security.auth.AuthenticatedParameter;
import com.gallerel.security.auth.AuthenticatedParameterWithPrincipal;
import com.gallerel.security.simplepropagation.Credentials;

import java.security.GeneralSecurityException;
import java.security.Principal;

import org.omg.CORBA.ORB;

/**
 * Default implementation of Security Domain.
 * <p>
 *
 */
public
class DefaultSecurityDomainImpl 
    implements SecurityDomain
{

    /**
     * No action needed at security plug-in startup time
     */
    public void initializeAtStartup() { }


    /**
     * There is no check done as to whether the user is assigned to the appropriate role to access the 
     * service/application or not.  Returns true in all cases. 
     * 
     * @param securityDomainName  The name of the relm. Not used.
     * @param principal The principal associated with the user (of type UserPrincipal). Not used.
     * @param role The name of the valid role. Not used. 
     * @return True(always)
     */
    public boolean isCallerInRole(String securityDomainName, 
				  Principal principal, 
				  String role)
	throws GeneralSecurityException
    {
	// Any caller reaching this domain passes every role check, whatever realm, principal or role
	// is passed in.
	return true;
    }


    /**
     * Accepts the username and password credentials without checking them and returns
     * an authenticated parameter holding a UserPrincipal for the username.
     *  
     * @param securityDomainName  The name of the relm. Not used.
     * @param aUserName the username part of the credential
     * @param aPassword the password part of the credential. Not used.
     * @return authenticatedParameter for the given username
     */
    public AuthenticatedParameter authenticateUserNamePassword(String securityDomainName, 
							       String aUserName, 
							       String aPassword) 
	throws GeneralSecurityException
    {
	// The password is never looked at. Any password, including null, gives a principal with the
	// given name.
	return (new AuthenticatedParameterWithPrincipal(new UserPrincipal(aUserName))); 
    }


    /**
     * The certificate authentication is not supported.  Calling this method
     * will result in a UnsupportedOperationException being thrown. 
     * 
     * @param securityDomainName  The name of the relm. Not used.
     * @param aCertInfo the object which "encapsulates" the certificate
     * @return Never returns.
     * @exception UnsupportedOperationException
     */
    public AuthenticatedParameter authenticateCertificate (String securityDomainName, 
							   Object aCertInfo) 
	throws GeneralSecurityException
    {
	// This is unchecked, so a caller catching only GeneralSecurityException does not catch it.
	throw new UnsupportedOperationException ("Authentication Certificate with Object as parameter not supported");
    }


    /**
     * For the Default implementation, this method will result in a UnsupportedOperationException being
     * thrown. 
     * 
     * @param securityDomainName Name of the Security domain. Not Used.
     * @param aCredential A generic favor for account authentication credentials
     * @return Never returns.
     * @exception UnsupportedOperationException Always thrown.
      */
    public AuthenticatedParameter authenticate (String securityDomainName, 
						Object aCredential) 
	throws GeneralSecurityException
    {
	// This is unchecked, so a caller catching only GeneralSecurityException does not catch it.
	throw new UnsupportedOperationException ("Authentication with Object as parameter not supported");
    }


    /**
     * creates a Credentials object (vendor specific) which can be propagated by an ORB to realize
     * single sign on propagation. Service providers can return null if format of credentials does not support
     * a vendor propagation mechanism
     * 
     * @param orb the orb for which credentials are meant. Used for accessing orb specific context
     * @param credentialsUnderying the principal of the user
     * @return Credentials vendor specific credentials
     * @exception GeneralSecurityException
     */
    public Credentials getCredentials(ORB orb, Principal credentialsUnderying) 
	throws GeneralSecurityException, ProductException
    {
	// This builds credentials the same way FileSecurityDomainImpl does, through the shared helper.
	return SimpleCredentialsHelper.getCredentials(orb, credentialsUnderying);
    }


}
