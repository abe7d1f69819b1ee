/*
 * Carries out security requests against several named domains, each a SecurityDomain whose class
 * name is read from the property SECURITY_DOMAIN_CLASS_PROP plus the domain name. The constructor
 * fills in defaults when the properties or the domain name set are null, settles the default
 * domain name, and then creates and initializes the startup domains. Each request maps a null
 * domain to the default one and fetches the domain through getSecurityDoamin, which builds it by
 * reflection on first use and caches it, so every name gets one instance shared by all threads.
 * checkSecurityDomain looks only at the configured name set, not at the properties or the cache.
 */
package com.gallerel.security;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.log.MessageLog;
import com.gallerel.security.auth.AuthenticatedParameter;
import com.gallerel.security.auth.LoginParameter;
import com.gallerel.security.msgs.SecurityAuthenticationMessages;
import com.gallerel.security.simplepropagation.Credentials;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.omg.CORBA.ORB;

public class SecurityServiceImpl
    extends org.omg.CORBA.LocalObject
    implements ARTSecurityService
{
    /**
     * Registered under the DEFAULT name only when the constructor gets no properties.
     */
    private static final String SECURITY_DOMAIN_DEFAULT_CLASS =
        "com.gallerel.security.securitydomains.DefaultSecurityDomainImpl";
    /**
     * Set once in the constructor and never null afterwards, because getProperty falls back to
     * SECURITY_DOMAIN_DEFAULT.
     */
    private String defaultSecurityDomain = null;
    private Properties propList;
    /**
     * Read only by checkSecurityDomain; requests can still reach domains that are missing from
     * this set if a class property exists for them.
     */
    private Set securityDomainSet;
    /**
     * Keyed by the exact domain name and guarded by locking the map itself; nothing in this class
     * removes entries.
     */
    private Map securityDomainMap = new HashMap();
    private ORB m_orb;
    private MessageLog messageLog;

    private SecurityServiceImpl()
    {
    }

    public SecurityServiceImpl(
        Properties propList,
        Set securityDomainSet,
        Set initAtStartDomainSet,
        ORB orb,
        MessageLog log)
        throws GeneralSecurityException, ProductException
    {
        m_orb = orb;
        messageLog = log;
        // The caller's Properties object is kept and read again on each first lookup of a domain.
        this.propList = propList;
        if (this.propList == null)
        {
            // With no properties, the only resolvable domain is DEFAULT, backed by
            // SECURITY_DOMAIN_DEFAULT_CLASS.
            setDefaultProps();
        }

        // Must run before setDefaultSecurityDomains, which adds this name to the set.
        defaultSecurityDomain =
            this.propList.getProperty(
                SecurityService.SECURITY_DOMAIN_DEFAULT_PROP,
                SecurityService.SECURITY_DOMAIN_DEFAULT);

        this.securityDomainSet = securityDomainSet;
        // A null set becomes a set holding only the default name; a caller-supplied set is used as
        // given and may leave that name out.
        if (this.securityDomainSet == null)
        {
            setDefaultSecurityDomains();
        }

        // Runs last because domain creation needs propList, m_orb and messageLog. A failure in any
        // startup domain aborts construction, and domains left off this list are built on first
        // request.
        initializeStartUpSecurityDomains(initAtStartDomainSet);
    }

    public AuthenticatedParameter authenticate(
        String domain,
        String name,
        LoginParameter param)
        throws GeneralSecurityException, ProductException
    {
        String localDomain;
        if (domain == null)
        {
            localDomain = defaultSecurityDomain;
        }
        else
        {
            localDomain = domain;
        }
        // An unknown domain raises NoSuchProviderException during the lookup, before the login
        // parameter is used.
        return param.authenticate(name, getSecurityDoamin(localDomain));
    }

    public AuthenticatedParameter authenticate(
        String name,
        LoginParameter param)
        throws java.security.GeneralSecurityException, ProductException
    {
        return authenticate(defaultSecurityDomain, name, param);
    }

    public boolean isCallerInRole(
        String domain,
        String applicationName,
        Principal caller,
        String role)
        throws GeneralSecurityException, ProductException
    {
        String localDomain;
        if (domain == null)
        {
            localDomain = defaultSecurityDomain;
        }
        else
        {
            localDomain = domain;
        }
        // The application name goes into the domain's first parameter, which SecurityDomain names
        // domain.
        return getSecurityDoamin(localDomain).isCallerInRole(
            applicationName,
            caller,
            role);
    }

    public boolean isCallerInRole(
        String applicationName,
        Principal caller,
        String role)
        throws GeneralSecurityException, ProductException
    {
        return isCallerInRole(defaultSecurityDomain, applicationName, caller, role);
    }

    public Credentials getCredentials(
        String domain,
        ORB orb,
        Principal caller)
        throws GeneralSecurityException, ProductException
    {
        if (domain == null)
        {
            domain = defaultSecurityDomain;
        }
        return getSecurityDoamin(domain).getCredentials(orb, caller);
    }

    public String checkSecurityDomain(String domainName)
    {
        // Matching ignores case and returns the stored spelling, so "default" returns "DEFAULT". A
        // null argument matches nothing, since equalsIgnoreCase(null) is false.
        Iterator i = securityDomainSet.iterator();
        while (i.hasNext())
        {
            String domain = (String) i.next();
            if (domain.equalsIgnoreCase(domainName))
            {
                return domain;
            }
        }
        return null;
    }

    public String checkSecurityDomain()
    {
        // Returns null when the caller's set does not contain the default name.
        return checkSecurityDomain(defaultSecurityDomain);
    }

    private Object createInstance(String className)
        throws GeneralSecurityException
    {
        Object instance = null;
        Constructor con;
        Object[] conArg;
        Class securityClass;

        try
        {
            // Class.forName resolves the name through this class's loader.
            securityClass = Class.forName(className);
        }
        catch (ClassNotFoundException ex)
        {
            messageLog.log(
                SecurityAuthenticationMessages.EX_WHILE_CREATING_MODULE,
                (short) 32,
                new String[] { className, ex.toString()});
            // NoSuchProviderException is a GeneralSecurityException, so every creation failure
            // reaches callers as that type.
            throw new NoSuchProviderException(
                "Exception while creating authentication module:\n"
                    + ex.toString());
        }

        // The type is checked before any constructor runs, so classes that do not implement
        // SecurityDomain are never instantiated.
        if (!SecurityDomain.class.isAssignableFrom(securityClass))
        {
            messageLog.log(
                SecurityAuthenticationMessages
                    .AUTHENTICATOR_FACTORY_MUST_IMPLEMENT_INTERFACE,
                (short) 32,
                new String[] {
                    securityClass.toString(),
                    SecurityDomain.class.toString()});

            // This ProductException is never thrown; it only supplies the message text for the
            // NoSuchProviderException.
            ProductException e =
                new ProductException(
                    SecurityAuthenticationMessages
                        .AUTHENTICATOR_FACTORY_MUST_IMPLEMENT_INTERFACE,
                    new String[] {
                        securityClass.toString(),
                        SecurityDomain.class.toString()});

            throw new NoSuchProviderException(
                "Exception while creating authentication module:\n"
                    + e.toString());

        }

        try
        {
            Class[] conParms = new Class[2];
            conParms[0] = ORB.class;
            conParms[1] = MessageLog.class;
            // getConstructor finds only public constructors, so a non-public (ORB, MessageLog)
            // constructor falls through to the no-argument path.
            con = securityClass.getConstructor(conParms);
            conArg = new Object[2];
            conArg[0] = m_orb;
            conArg[1] = messageLog;
        }
        catch (NoSuchMethodException ex)
        {
            // Fall back to the no-argument constructor
            try
            {
                // A null parameter array means no parameters, and the null conArg likewise passes
                // no arguments to newInstance.
                con = securityClass.getConstructor(null);
                conArg = null;
            }
            catch (NoSuchMethodException ex2)
            {
                ex2.printStackTrace();
                messageLog.log(
                    SecurityAuthenticationMessages.EX_WHILE_CREATING_MODULE,
                    (short) 32,
                    new String[] { className, ex2.toString()});
                throw new NoSuchProviderException(
                    "Exception while creating authentication module:\n"
                        + ex2.toString());
            }
        }

        try
        {
            instance = con.newInstance(conArg);
        }
        catch (InvocationTargetException ex)
        {
            ex.printStackTrace();
            messageLog.log(
                SecurityAuthenticationMessages.EX_WHILE_CREATING_MODULE,
                (short) 32,
                new String[] { className, ex.toString()});
            throw new NoSuchProviderException(
                "Exception while creating authentication module:\n"
                    + ex.toString());
        }
        catch (InstantiationException ex)
        {
            ex.printStackTrace();
            messageLog.log(
                SecurityAuthenticationMessages.EX_WHILE_CREATING_MODULE,
                (short) 32,
                new String[] { className, ex.toString()});
            throw new NoSuchProviderException(
                "Exception while creating authentication module:\n"
                    + ex.toString());
        }
        catch (IllegalAccessException ex)
        {
            ex.printStackTrace();
            messageLog.log(
                SecurityAuthenticationMessages.EX_WHILE_CREATING_MODULE,
                (short) 32,
                new String[] { className, ex.toString()});
            throw new NoSuchProviderException(
                "Exception while creating authentication module:\n"
                    + ex.toString());
        }

        return instance;
    }

    private void setDefaultProps()
    {
        propList = new Properties();
        // Gives one entry per key, for example
        // plugins:it_security_service:domain_classname:DEFAULT pointing to
        // SECURITY_DOMAIN_DEFAULT_CLASS.
        propList.put(
            SecurityService.SECURITY_DOMAIN_DEFAULT_PROP,
            SecurityService.SECURITY_DOMAIN_DEFAULT);
        propList.put(
            SecurityService.SECURITY_DOMAIN_CLASS_PROP
                + SecurityService.SECURITY_DOMAIN_DEFAULT,
            SECURITY_DOMAIN_DEFAULT_CLASS);
    }

    private void setDefaultSecurityDomains()
    {
        securityDomainSet = new HashSet();
        securityDomainSet.add(defaultSecurityDomain);
    }

    private void initializeStartUpSecurityDomains(Set initAtStartUpDomianSet)
     throws GeneralSecurityException, ProductException
    {
        Iterator i;
        if (initAtStartUpDomianSet == null)
        {
            // A null list means no domains are built at startup.
            return;
        }

        for (i = initAtStartUpDomianSet.iterator(); i.hasNext();)
        {
            final String domain = (String) i.next();
            // Goes through the cache, so the instance initialized here is the one that later
            // serves requests; names without a class property abort construction.
            SecurityDomain securityDomain = getSecurityDoamin(domain);
            securityDomain.initializeAtStartup();
        }
    }

    // Creates the domain class configured for the name on first use and caches it.
    private SecurityDomain getSecurityDoamin(final String domainName)
        throws GeneralSecurityException
    {
        // Lookups and creation are handled under the map lock; names are case-sensitive here, unlike
        // checkSecurityDomain.
        SecurityDomain securityDomain;

        synchronized (securityDomainMap)
        {
            // This tests a fresh read of the map taken under the lock.
            securityDomain = (SecurityDomain) securityDomainMap.get(domainName);
            if (securityDomain == null)
            {
                final String className =
                    propList.getProperty(
                        SECURITY_DOMAIN_CLASS_PROP + domainName);
                // Nothing is cached on this failure, so a later call for the same name tries
                // again.
                if (className == null)
                {
                    throw new NoSuchProviderException(
                        "No provider available for authentication mechanism: "
                            + domainName);
                }
                messageLog.log(
                    SecurityAuthenticationMessages
                        .AUTHENTICATOR_MODULE_CREATION,
                    (short) 1,
                    new String[] { className, domainName});
                // Construction runs while the map lock is held, so lookups of every domain wait
                // until it finishes; if it fails, no entry is stored.
                securityDomain =
                    (SecurityDomain) createInstance(className);

                securityDomainMap.put(domainName, securityDomain);

            }
        }
        return securityDomain;
    }
}
