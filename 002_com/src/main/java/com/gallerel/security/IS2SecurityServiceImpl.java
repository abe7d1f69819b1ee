/*
 * Implements the security service by forwarding every request to one IS2SecurityDomainImpl built
 * in the constructor from the same ORB and message log. Domain arguments are ignored: each
 * domain-taking overload drops the domain and calls its domain-less twin, so all requests reach
 * the same domain object. Both checkSecurityDomain overloads throw NO_IMPLEMENT, so domain names
 * cannot be resolved through this class.
 */
package com.gallerel.security;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.log.MessageLog;
import com.gallerel.security.auth.AuthenticatedParameter;
import com.gallerel.security.auth.LoginParameter;
import com.gallerel.security.securitydomains.IS2SecurityDomainImpl;
import com.gallerel.security.simplepropagation.Credentials;

import java.security.Principal;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORB;

public class IS2SecurityServiceImpl
    extends org.omg.CORBA.LocalObject
    implements ARTSecurityService
{
    private ORB m_orb;
    private MessageLog messageLog;
    private IS2SecurityDomainImpl mIS2SecurityDomain;

    /**
     * Private, so instances come only from the public constructor, which is what sets the domain
     * field the other methods dereference.
     */
    private IS2SecurityServiceImpl()
    {
    }

    public IS2SecurityServiceImpl(ORB orb, MessageLog log)
        throws java.security.GeneralSecurityException, ProductException
    {
        m_orb = orb;
        messageLog = log;
        // Exceptions thrown while building the domain propagate to the caller, so no instance
        // exists without a domain.
        mIS2SecurityDomain = new IS2SecurityDomainImpl(orb, log);
    }

    public AuthenticatedParameter authenticate(String domain, String name, LoginParameter param) 
            throws java.security.GeneralSecurityException, ProductException
    {
        // The domain name is discarded; every domain value, including null, gives the same result.
        return authenticate(name, param);
    }

    public AuthenticatedParameter authenticate(String name, LoginParameter param)
            throws java.security.GeneralSecurityException, ProductException
    {
        // Authentication is dispatched through the login parameter, which receives the name
        // together with the single domain.
        return param.authenticate(name, mIS2SecurityDomain);
    }

    public boolean isCallerInRole(String domain, String applicationName, Principal caller, String role)
        throws java.security.GeneralSecurityException, ProductException
    {
        return isCallerInRole(applicationName, caller, role);
    }
    
    public boolean isCallerInRole(String applicationName, Principal caller, String role)
        throws java.security.GeneralSecurityException, ProductException
    {
        return mIS2SecurityDomain.isCallerInRole(applicationName, caller, role);
    }

    public Credentials getCredentials(String domain, ORB orb, Principal caller)
        throws java.security.GeneralSecurityException, ProductException 
    {
        return getCredentials(orb, caller);
    }
    
    public Credentials getCredentials(ORB orb, Principal caller)
        throws java.security.GeneralSecurityException, ProductException 
    {
        return mIS2SecurityDomain.getCredentials(orb, caller);
    }

    public String checkSecurityDomain(String domain)
    {
        // NO_IMPLEMENT is an unchecked CORBA system exception, so it reaches callers that only
        // expect GeneralSecurityException.
        throw new NO_IMPLEMENT();
    }
    
    public String checkSecurityDomain()
    {
        throw new NO_IMPLEMENT();
    }
}
