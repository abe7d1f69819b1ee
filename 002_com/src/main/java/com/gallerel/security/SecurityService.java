/*
 * Sets out the security service contract: authentication, role checks and credential lookup
 * against named security domains, with overloads that leave the domain out. It also defines the
 * configuration property names used to choose the default domain and to map each domain name to an
 * implementation class. SecurityServiceImpl treats a missing domain as the default one, while
 * IS2SecurityServiceImpl ignores domain names.
 */
package com.gallerel.security;

import com.gallerel.security.auth.AuthenticatedParameter;
import com.gallerel.security.auth.LoginParameter;
import com.gallerel.security.simplepropagation.Credentials;

import java.security.GeneralSecurityException;
import java.security.Principal;

import org.omg.CORBA.ORB;

public interface SecurityService
{
    /**
     * Default domain name used when the default-domain property is absent, and the only domain
     * defined when no properties are supplied.
     */
    public static final String SECURITY_DOMAIN_DEFAULT = "DEFAULT";

    /**
     * List of security domains.
     * 
     */
    public static final String SECURITY_DOMAIN_LIST_PROP = "plugins:it_security_service:domain_list";

    /**
     * The name of the default security domain to use.
     * 
     */
    public static final String SECURITY_DOMAIN_DEFAULT_PROP =
        "plugins:it_security_service:default_domain";

    /**
     * The base property name used to define new security domains, suffixed with the domain name.
     */
    public static final String SECURITY_DOMAIN_CLASS_PROP =
        "plugins:it_security_service:domain_classname:";

    /**
     * List of domains to be initialized at startup.
     */
    public static final String SECURITY_DOMAIN_INIT_AT_STARTUP_LIST_PROP =
        "plugins:it_security_service:init_at_Startup_list";

    /**
     * In SecurityServiceImpl a null domain means the default domain.
     */
    public AuthenticatedParameter authenticate(
        String securityDomain,
        String applicationName,
        LoginParameter param) 
            throws java.security.GeneralSecurityException, com.gallerel.common.i18n.ProductException;

    public AuthenticatedParameter authenticate(String applicationName, LoginParameter param)
        throws GeneralSecurityException, com.gallerel.common.i18n.ProductException;

    /**
     * Returns the configured spelling of a name matched without regard to case, or null when no
     * name matches.
     */
    public String checkSecurityDomain(String domain) throws GeneralSecurityException;

    public String checkSecurityDomain() throws GeneralSecurityException;

    public boolean isCallerInRole(
        String domain,
        String applicationName,
        Principal caller,
        String role)
        throws GeneralSecurityException, com.gallerel.common.i18n.ProductException;

    public boolean isCallerInRole(String applicationName, Principal caller, String role)
        throws GeneralSecurityException, com.gallerel.common.i18n.ProductException;

    /**
     * Only the domain-taking form is declared here, so callers of the interface must pass a domain
     * or null.
     */
    public Credentials getCredentials(String domain, ORB orb, Principal caller)
        throws GeneralSecurityException, com.gallerel.common.i18n.ProductException;

}
