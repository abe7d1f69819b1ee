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

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * Implementation of the ARTSecurityService interface, which delegates
 * authentication and role checks to configurable security domains.
 */
public class SecurityServiceImpl extends LocalObject implements ARTSecurityService {
    private final static String SECURITY_DOMAIN_DEFAULT_CLASS
            = "com.gallerel.security.securitydomains.DefaultSecurityDomainImpl";
    private String defaultSecurityDomain = null;
    private Properties propList;
    private Set securityDomainSet;
    private Map securityDomainMap = new HashMap();
    private MessageLog messageLog;
    private ORB m_orb;

    private SecurityServiceImpl() {
    }

    /**
     * Constructs a security service implementation.
     */
    public SecurityServiceImpl(Properties propList,
                               Set securityDomainSet,
                               Set startUpDomains,
                               ORB orb,
                               MessageLog messageLog)
            throws GeneralSecurityException, ProductException {
        m_orb = orb;
        this.messageLog = messageLog;

        this.propList = propList;
        if (this.propList == null) {
            setDefaultProps();
        }

        // This must run after propList is settled, because the default domain name is read from
        // it. When no properties are supplied, the result is the "DEFAULT" entry written by
        // setDefaultProps.
        defaultSecurityDomain = this.propList.getProperty(
                "plugins:it_security_service:default_domain", "DEFAULT");
        this.securityDomainSet = securityDomainSet;
        // setDefaultSecurityDomains reads defaultSecurityDomain, so it has to run after the
        // default domain has been resolved above.
        if (this.securityDomainSet == null) {
            setDefaultSecurityDomains();
        }
        // Start-up domains are created eagerly, so a misconfigured start-up domain makes the
        // constructor throw instead of failing on first use.
        initializeStartUpSecurityDomains(startUpDomains);
    }

    /**
     *  Authenticate  the client wanting to contact the server.
     *  Parameter parameter depends on the authentication mechanism represented by domainName.
     *
     * @param domainName   name of the domain representing the authentication mechanism.
     * If domainName is null, default domain will be used.
     *
     * @param cookie specific cookie that should be used for the authentication (optional).
     * @param parameter   authentication parameter type. See @see LoginParameter.
     * @return the authenticated parameter produced by the login parameter.
     */
    public AuthenticatedParameter authenticate(String domainName, String cookie,
                                        LoginParameter parameter)
            throws GeneralSecurityException, ProductException {
        String domain = domainName;
        if (domain == null)
            domain = defaultSecurityDomain;

        // A null domainName falls back to the default domain. An unknown domain raises
        // NoSuchProviderException before the parameter is consulted.
        return parameter.authenticate(cookie, getSecurityDoamin(domain));
    }

    /**
     *  Authenticate  the client wanting to contact the server using the default domain.
     *
     * @param cookie specific cookie that should be used for the authentication (optional).
     * @param parameter   authentication parameter type. See @see LoginParameter.
     * @return the authenticated parameter produced by the login parameter.
     */
    public AuthenticatedParameter authenticate( String cookie,
                                        LoginParameter parameter)
            throws GeneralSecurityException, ProductException {

      return authenticate(defaultSecurityDomain,cookie,parameter);
    }

    /**
     *  Check whether the caller belongs to the role.
     *
     * @param domainName name of the domain representing the authentication mechanism.
     *  If domainName is null, default domain will be used.
     * @param cookie identifying the caller.
     * @param callerData caller data regarding execution context (optional).
     * @param role name of the role.
     * @return true if caller has role false otherwise.
     */
    public boolean isCallerInRole(String domainName, String cookie,
                                  Principal callerData, String role)
            throws GeneralSecurityException, ProductException {
        String domain = domainName;
        if (domain == null)
            domain = defaultSecurityDomain;

        return getSecurityDoamin(domain).isCallerInRole(cookie,callerData,role);
    }

    /**
     *  Check whether the caller belongs to the role, using the default domain.
     *
     * @param cookie identifying the caller.
     * @param callerData caller data regarding execution context (optional).
     * @param role name of the role.
     * @return true if caller has role false otherwise.
     */
    public boolean isCallerInRole(String cookie, Principal callerData,
                                  String role) throws GeneralSecurityException, ProductException
    {
        return isCallerInRole(defaultSecurityDomain,cookie,callerData,role);
    }

    /**
     * Request credentials from the security service.
     *
     * @param domainName name of the domain representing the authentication mechanism.
     *  If domainName is null, default domain will be used.
     * @param orb reference to an ORB instance (optional).
     * @param callerData caller data regarding execution context (optional).
     * @return the credentials supplied by the security domain.
     */
    public Credentials getCredentials(String domainName, ORB orb, Principal callerData)
            throws GeneralSecurityException, ProductException
    {
        if (domainName == null)
            domainName = defaultSecurityDomain;

        return getSecurityDoamin(domainName).getCredentials(orb,callerData);
    }

    /**
     * Checks the security domain against supported domains, ignoring case.
     * @param   domainName name of the domain to look up
     * @return Returns the name of the domain if the domain is supported,
     * null otherwise
     */
    public String checkSecurityDomain(String domainName)
    {
        // securityDomainSet is used only for this case-insensitive check. It returns the
        // configured spelling, which the map lookup needs, because the map is keyed by exact name.
        // An empty set, or a null domainName, gives null.
        Iterator iter = securityDomainSet.iterator();
        while( iter.hasNext() ){
            String domain = (String)iter.next();
            if( domain.equalsIgnoreCase(domainName))
                return domain;
        }
        return null;
    }

    /**
     * Checks if  default security domain is supported.
     * @return Returns the name of the domain if the domain is supported,
     * null otherwise
     */
    public String checkSecurityDomain()
    {
        return checkSecurityDomain(defaultSecurityDomain);
    }


    //private methods
    private Object createInstance(String className)
            throws GeneralSecurityException {
        Class authClass = null;
        try {
            authClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            messageLog.log(SecurityAuthenticationMessages.EX_WHILE_CREATING_MODULE,
                    (short) 32,
                    new String[]{className, e.toString()});
            throw new NoSuchProviderException("Exception while creating authentication module:\n" + e.toString());
        }

        // A class that does not implement SecurityDomain is rejected before any constructor is
        // run, so the cast in getSecurityDoamin cannot fail.
        if (!SecurityDomain.class.isAssignableFrom(authClass)) {
            messageLog.log(SecurityAuthenticationMessages.AUTHENTICATOR_FACTORY_MUST_IMPLEMENT_INTERFACE,
                    (short) 32,
                    new String[]{authClass.toString(),
                        SecurityDomain.class.toString()});
            ProductException productEx = new ProductException(SecurityAuthenticationMessages.AUTHENTICATOR_FACTORY_MUST_IMPLEMENT_INTERFACE,
                new String[]{authClass.toString(),
                    SecurityDomain.class.toString()});
            throw new NoSuchProviderException("Exception while creating authentication module:\n" + productEx.toString());
        }

        Class[] ctorParamTypes;
        Constructor ctor;
        Object[] args;

        // Prefer a (ORB, MessageLog) constructor, fall back to the no-argument one
        try {
            // The parameter types are resolved once and cached in the static fields orbClass and
            // messageLogClass. Concurrent first calls may both load them, which is harmless
            // because each call yields the same Class.
            ctorParamTypes = new Class[]{
                (orbClass == null) ? (orbClass = loadClass("org.omg.CORBA.ORB")) : orbClass, (messageLogClass == null) ? (messageLogClass = loadClass("com.gallerel.common.log.MessageLog")) : messageLogClass};
            // The (ORB, MessageLog) lookup runs first, so a domain class that declares both
            // constructors is always built with the ORB and log; the no-argument constructor is
            // used only when the two-argument one is absent.
            ctor = authClass.getConstructor(ctorParamTypes);
            args = new Object[]{m_orb, messageLog};
        }

        catch (NoSuchMethodException ne) {
            try {
                // A null parameter array selects the public no-argument constructor, and the
                // matching null args passes no arguments to newInstance.
                ctor = authClass.getConstructor(null);
                args = null;
            } catch (NoSuchMethodException be) {
                be.printStackTrace();
                messageLog.log(SecurityAuthenticationMessages.EX_WHILE_CREATING_MODULE, (short) 32, new String[]{className, be.toString()});
                throw new NoSuchProviderException("Exception while creating authentication module:\n" + be.toString());
            }
        }

        try {
            Object o = ctor.newInstance(args);
            return o;
        } catch (InvocationTargetException ie) {
            ie.printStackTrace();
            messageLog.log(SecurityAuthenticationMessages.EX_WHILE_CREATING_MODULE, (short) 32, new String[]{className, ie.toString()});
            throw new NoSuchProviderException("Exception while creating authentication module:\n" + ie.toString());
        } catch (InstantiationException ine) {
            ine.printStackTrace();
            messageLog.log(SecurityAuthenticationMessages.EX_WHILE_CREATING_MODULE, (short) 32, new String[]{className, ine.toString()});
            throw new NoSuchProviderException("Exception while creating authentication module:\n" + ine.toString());
        } catch (IllegalAccessException iee) {
            iee.printStackTrace();
            messageLog.log(SecurityAuthenticationMessages.EX_WHILE_CREATING_MODULE, (short) 32, new String[]{className, iee.toString()});
            throw new NoSuchProviderException("Exception while creating authentication module:\n" + iee.toString());
        }

    }


    /**
     * Fills the properties with the default domain and its implementation class.
     */
    private void setDefaultProps() {
        // This replaces the missing properties with a minimal set that maps the "DEFAULT" domain
        // to the built-in implementation class.
        propList = new Properties();


        propList.put("plugins:it_security_service:default_domain", "DEFAULT");
        propList.put("plugins:it_security_service:domain_classname:DEFAULT",
                SECURITY_DOMAIN_DEFAULT_CLASS);

    }

    /**
     * Uses the default domain as the only supported domain.
     */
    private void setDefaultSecurityDomains() {
        securityDomainSet = new HashSet();
        securityDomainSet.add(defaultSecurityDomain);
    }

    /**
     * Creates and initializes the domains that must be ready at startup.
     */
    private void initializeStartUpSecurityDomains(Set startUpDomains) throws GeneralSecurityException, ProductException
    {
        if (startUpDomains != null) {
            Iterator it = startUpDomains.iterator();
            while (it.hasNext()) {
                // Each name goes through the shared cache, so a start-up domain is created and
                // initialized once here and then reused by later calls.
                SecurityDomain securityDomain = getSecurityDoamin((String) it.next());
                securityDomain.initializeAtStartup();
            }
        }
    }

    private SecurityDomain getSecurityDoamin(String domainName)
            throws GeneralSecurityException {
        // Lookups and creation are handled under the map lock.
        SecurityDomain securityDomain;
        synchronized (securityDomainMap) {
            // The map is checked under the lock so that two threads missing the same
            // domain create only one instance. Without this check the second thread would
            // replace the first thread's domain.
            securityDomain = (SecurityDomain) securityDomainMap.get(domainName);
            if (securityDomain == null) {
                String className =
                        propList.getProperty("plugins:it_security_service:domain_classname:"
                        + domainName);
                // The class name is looked up by the exact domain name, so a domain name that
                // differs only in case from a configured one fails here even if
                // checkSecurityDomain accepts it.
                if (className == null) {
                    // no implementation class configured for this domain
                    throw new NoSuchProviderException(
                            "No provider available for authentication mechanism: " + domainName);
                }
                messageLog.log(SecurityAuthenticationMessages.AUTHENTICATOR_MODULE_CREATION,
                            (short) 1, new String[]{className, domainName});

                securityDomain = (SecurityDomain) createInstance(className);
                // A domain is cached only after it is created successfully. If createInstance
                // throws, nothing is stored, and the next request for that name tries again.
                securityDomainMap.put(domainName, securityDomain);
            }
        }
        return securityDomain;
    }



    //Class
    static Class orbClass;

    static Class messageLogClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // An absent ORB or MessageLog class is treated as a broken installation and is turned
            // into an Error rather than a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
