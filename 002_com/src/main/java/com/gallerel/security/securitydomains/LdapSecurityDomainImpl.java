/*
 * Authenticates a user id and password by binding to an LDAP directory through JNDI, taking the
 * connection settings either from the ORB's IT_Configuration service or from a Properties object
 * the caller passes in. Both constructors fill prop and then run checkMandatoryProperties, so
 * every later call can read all seven settings. loginUser builds the bind DN and JNDI environment
 * from prop, opens an InitialDirContext and turns JNDI failures into FailedLoginException or
 * ProductException. Each caller closes the context through logout in a finally block. Certificate,
 * generic-credential and role checks throw UnsupportedOperationException, and getCredentials hands
 * off to SimpleCredentialsHelper.
 */
package com.gallerel.security.securitydomains;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.log.MessageLog;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.security.SecurityDomain;
import com.gallerel.security.UserPrincipal;
import com.gallerel.security.auth.AuthenticatedParameter;
import com.gallerel.security.auth.AuthenticatedParameterWithPrincipal;
import com.gallerel.security.msgs.LdapMessages;
import com.gallerel.security.simplepropagation.Credentials;

import java.security.GeneralSecurityException;
import java.security.InvalidParameterException;
import java.security.Principal;
import java.util.Properties;

import javax.naming.AuthenticationException;
import javax.naming.AuthenticationNotSupportedException;
import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NoPermissionException;
import javax.naming.ServiceUnavailableException;
import javax.naming.SizeLimitExceededException;
import javax.naming.TimeLimitExceededException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.ldap.Rdn;
import javax.security.auth.login.FailedLoginException;

import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;

/**
 * LdapSecurityDomainImpl
 * 
 * This will authenticate a username and password
 * by binding to an LDAP server.
 * The connection parameters are read from the
 * ipas:security:auth:ldap:* configuration variables
 * or from a passed in Properties object.
 */

public class LdapSecurityDomainImpl implements SecurityDomain {
	
    /**
     * Each key serves both as the configuration variable name read by loadProperties and as the
     * key looked up in prop, so a Properties object passed to the second constructor must use
     * these same strings.
     */
    public final static String INITIAL_CONTEXT_FACTORY_PROP =
        "ipas:security:auth:ldap:initial_context_factory";
    public final static String PROVIDER_URL_PROP =
        "ipas:security:auth:ldap:provider_url";
		public final static String SECURITY_AUTHENTICATION_PROP =
		    "ipas:security:auth:ldap:security_authentication";
    public final static String MGR_DN_PROP =
        "ipas:security:auth:ldap:mgr_dn";
    public final static String SEARCH_BASE_PROP =
        "ipas:security:auth:ldap:searchBase";
		public final static String LDAP_USER_ID_PROP =
		    "ipas:security:auth:ldap:user_id";
    public final static String LDAP_USER_PW_PROP =
        "ipas:security:auth:ldap:user_pw";

    /**
     * Connection settings for every bind. A constructor sets it, and after
     * checkMandatoryProperties it holds all seven keys before any other method can run.
     */
    private Properties prop;
    private ORB m_orb;
    private MessageLog messageLog;

    // A handle for the Configuration Object
    private Configuration m_config;

    /**
     * Being private, it leaves only the two public constructors, and both require an ORB and a
     * MessageLog.
     */
    private LdapSecurityDomainImpl() {
    }

    /*
     * When this is instantiated, the parameters will be determined
     * through the configuration mechanism.
     */

    public LdapSecurityDomainImpl(ORB aOrb, MessageLog messageLog)
        throws ProductException {

        // The log must be present because loginUser, isUserRegistered and logout write to it on
        // failure.
        this.messageLog = messageLog;
        this.m_orb = aOrb;
        if (this.messageLog == null) {
            throw new NullPointerException("MessageLog is null");
        }
        try {
            // Resolves the configuration service by its initial reference name; an ORB that does
            // not know the name raises InvalidName, which is reported as
            // UNABLE_TO_LOAD_LDAP_CONFIGURATION.
            org.omg.CORBA.Object obj = m_orb.resolve_initial_references("IT_Configuration");
            m_config = ConfigurationHelper.narrow(obj);
        } catch (InvalidName e) {
            throw new ProductException
                (LdapMessages.UNABLE_TO_LOAD_LDAP_CONFIGURATION,
                new Object[] {//$NON-NLS-1$
                    e.toString()});
        }
        // Loading must come before the mandatory check, since loadProperties replaces prop with
        // only the values found in the configuration.
        loadProperties();
        checkMandatoryProperties();
    }

    /*
     * When this is instantiated, the parameters will be determined
     * through passed in Properties object
     */

    public LdapSecurityDomainImpl(ORB aOrb, Properties aProp, MessageLog messageLog)
        throws ProductException {

        this.messageLog = messageLog;
        this.m_orb = aOrb;
        if (this.messageLog == null) {
            throw new NullPointerException("MessageLog is null");
        }
        try {
            org.omg.CORBA.Object obj = m_orb.resolve_initial_references("IT_Configuration");
            m_config = ConfigurationHelper.narrow(obj);
        } catch (InvalidName e) {
            throw new ProductException
                (LdapMessages.UNABLE_TO_LOAD_LDAP_CONFIGURATION,
                    new Object[] {//$NON-NLS-1$
                        e.toString()});
        }
        // The caller's object is kept by reference, so later changes to it affect later binds;
        // missing keys still fail the check below.
        prop = aProp;
        checkMandatoryProperties();
    }


    /*
     * Makes a first connection to the ldap server at startup.
     */

    public void initializeAtStartup() throws ProductException {
        DirContext ctx = null;

        // Try and BIND to the LDAP server using the ldap_user_id and ldap_user_pw from the
        // configured properties.

        try {
            // Binds as the configured service user, so a wrong address, DN pattern or credential
            // shows up at startup. The id goes through the same uid=<id>, <mgr_dn> pattern as any
            // login. A rejected login becomes NO_SUCH_OBJECT_EXISTS, while connection and other
            // directory errors arrive from loginUser already wrapped as ProductException.
            ctx = loginUser(prop.getProperty (LDAP_USER_ID_PROP),
                prop.getProperty (LDAP_USER_PW_PROP));
        } catch (FailedLoginException e) {
            throw new ProductException
                (LdapMessages.NO_SUCH_OBJECT_EXISTS, e);
        } finally {
            // ctx is still null when loginUser threw, and logout ignores null, so this closes only
            // a context that was actually opened.
            logout (ctx);
        }

    }

    /**
     * Succeeds only if the directory accepts a bind as uid=<aUserId> under the mgr_dn setting with
     * the given password. The context is closed at once, and the result carries a UserPrincipal
     * built from aUserId exactly as passed, not the escaped form. A wrong user or password
     * surfaces as FailedLoginException, and other directory errors surface as ProductException.
     */
    public AuthenticatedParameter authenticateUserNamePassword
        (String aHostName, String aUserId, String aPassword)
        throws GeneralSecurityException, ProductException {

        DirContext ctx = null;

        // An empty password would turn the simple bind into an unauthenticated bind, which LDAP
        // servers commonly accept, so any user id would appear to log in.
        if (aPassword == null || aPassword.length() == 0) { // get rid of null-password problem in ldap
            throw new InvalidParameterException("Passed aPassword is null or empty");
        }

        try {
            ctx = loginUser (aUserId, aPassword);
            return
                new AuthenticatedParameterWithPrincipal (new UserPrincipal (aUserId));
        } finally {
            logout (ctx);
        }
    }

    public AuthenticatedParameter authenticateCertificate
        (String aHostName, Object aX509Cert)
        throws GeneralSecurityException, ProductException {
        throw new UnsupportedOperationException
            ("Authentication Certificate with Object as parameter not supported");
    }

    public AuthenticatedParameter authenticate (String aHostName, Object aCredential) {
        throw new UnsupportedOperationException
            ("Authentication with Object as parameter not supported");
    }

    /**
     * Role checks are not provided by this domain; every call throws.
     */
    public boolean isCallerInRole(String rolename, Principal aPrincipal, String aHostName) {
        throw new UnsupportedOperationException
            ("Authentication with Object as parameter not supported");
    }

    /**
     * The credentials carry only the principal's name; no directory lookup is made.
     */
    public Credentials getCredentials(ORB anORB, Principal aPrincipal)
        throws GeneralSecurityException, ProductException {
        return SimpleCredentialsHelper.getCredentials(anORB, aPrincipal);
    }

    /**
     * Returns an open context that the caller must close. The bind itself is the authentication,
     * so a returned context means the server accepted the DN and password.
     */
    private DirContext loginUser(String aUserId, String aPassword)
        throws FailedLoginException, ProductException {

        Properties authProp = new Properties ();

        // Example: id "j,doe" with mgr_dn "ou=people,dc=example,dc=com" gives "uid=j\,doe,
        // ou=people,dc=example,dc=com". Escaping keeps characters in the id from adding or
        // changing RDNs. A null id is appended as the text "null".
        String actualUserDN =
            new StringBuffer ()
                .append ("uid=")
                .append (escapeDnValue (aUserId))
                .append (", ")
                .append (prop.getProperty (MGR_DN_PROP))
                .toString ();

        // setProperty rejects null values; that cannot happen here because
        // checkMandatoryProperties required all three settings.
        authProp.setProperty (Context.INITIAL_CONTEXT_FACTORY,
                              prop.getProperty (INITIAL_CONTEXT_FACTORY_PROP));
        authProp.setProperty (Context.SECURITY_AUTHENTICATION,
                              prop.getProperty (SECURITY_AUTHENTICATION_PROP));
        authProp.setProperty (Context.PROVIDER_URL,
                              prop.getProperty (PROVIDER_URL_PROP));
        authProp.setProperty (Context.SECURITY_PRINCIPAL, actualUserDN);
        authProp.put         (Context.SECURITY_CREDENTIALS, aPassword);

        // Each JNDI failure is logged and then mapped. A missing entry and rejected credentials
        // become FailedLoginException, so callers treat them as a failed login. Connection, limit,
        // unsupported-method, permission, availability and any other naming errors become
        // ProductException. The specific subclasses must be caught before NamingException, which
        // would otherwise absorb them all.
        try {
            // Log into the directory server using authProp
            return new InitialDirContext (authProp);
        } catch (CommunicationException e) {
            messageLog.logException
                (LdapMessages.PROTOCOL_ERROR, (short) 32, e);
            throw
                new ProductException (LdapMessages.PROTOCOL_ERROR, e);
        } catch (TimeLimitExceededException e) {
            messageLog.logException
                (LdapMessages.TIME_LIMIT_EXCEEDED, (short) 32, e);
            throw
                new ProductException (LdapMessages.TIME_LIMIT_EXCEEDED, e);
        } catch (SizeLimitExceededException e) {
            messageLog.logException
                (LdapMessages.SIZE_LIMIT_EXCEEDED, (short) 32, e);
            throw
                new ProductException (LdapMessages.SIZE_LIMIT_EXCEEDED, e);
        } catch (AuthenticationNotSupportedException e) {
            messageLog.logException
                (LdapMessages.AUTHENTICATION_METHOD_NOT_SUPPORTED, (short) 32, e);
            throw
                new ProductException (LdapMessages.AUTHENTICATION_METHOD_NOT_SUPPORTED, e);
        } catch (NameNotFoundException e) {
            messageLog.logException
                (LdapMessages.NO_SUCH_OBJECT_EXISTS, (short) 32, e);
            // The entry named by the built DN does not exist; this is reported to the caller the
            // same way as a wrong password.
            throw new FailedLoginException ();
        } catch (AuthenticationException e) {
            messageLog.logException
                (LdapMessages.INVALID_CREDENTIALS, (short) 16, e);
            throw new FailedLoginException ();
        } catch (NoPermissionException e) {
            messageLog.logException
                (LdapMessages.INSUFFICIENT_ACCESS_RIGHTS, (short) 16, e);
            throw
                new ProductException (LdapMessages.INSUFFICIENT_ACCESS_RIGHTS, e);
        } catch (ServiceUnavailableException e) {
            messageLog.logException
                (LdapMessages.UNAVAILABLE, (short) 32, e);
            throw
                new ProductException (LdapMessages.UNAVAILABLE, e);
        } catch (NamingException e) {
            // Any NamingException not matched above lands here and is rethrown as OTHER_WITH_EXT.
            messageLog.logException
                (LdapMessages.OTHER, (short) 32, e);
            throw
                new ProductException (LdapMessages.OTHER_WITH_EXT, e);
        }
    }

    /**
     * Searches the subtree under the searchBase setting for an entry whose uid equals aUserId,
     * using a context the caller opened and still owns. Returns true if at least one entry
     * matches; any search failure becomes FailedLoginException.
     */
    private boolean isUserRegistered (DirContext ctx, String aUserId)
        throws FailedLoginException {

				NamingEnumeration ne = null;
        SearchControls srchCtl = new SearchControls ();
        srchCtl.setSearchScope (SearchControls.SUBTREE_SCOPE);
        // Example: "a*b" becomes "(uid=a\2ab)", so a wildcard in the id matches only a literal
        // asterisk rather than any uid.
        String filter = new StringBuffer ()
                            .append ("(uid=")
                            .append (escapeFilterValue (aUserId))
                            .append (")")
                            .toString ();
        try
        {
            // Search from ldap baseDN, with uid=[aUserId] as filter, and with srchCtl above
            // as parameters
            ne = ctx.search (prop.getProperty (SEARCH_BASE_PROP), filter, srchCtl);
            // If there is an entry with this uid, NamingEnumeration is non-empty
            return ne.hasMore ();
        } catch (NamingException e) {
            throw new FailedLoginException ();
        } finally {
            // The enumeration is closed even after a result has been computed. A close failure is
            // only logged, so it cannot replace the returned value or the FailedLoginException.
            if (ne != null)
            {
                try {
                    ne.close ();
                } catch (NamingException e) {
                    messageLog.logException
                    (LdapMessages.OTHER, (short) 32, e);
                }
            }
        }
    }

    // Escapes a value for use as an RDN attribute value
    private static String escapeDnValue (String aValue)
    {
        // Rdn.escapeValue backslash-escapes characters with meaning in a DN value, such as comma,
        // plus, quotes and leading or trailing spaces; null passes through unchanged.
        return aValue == null ? null : Rdn.escapeValue (aValue);
    }

    // Escapes a value for use inside a search filter
    private static String escapeFilterValue (String aValue)
    {
        if (aValue == null) {
            return null;
        }
        // Each input character is handled once, so the backslash turned into \5c is not escaped a
        // second time. Example: "j(o)" becomes "j\28o\29"; all other characters, including
        // non-ASCII ones, are copied unchanged.
        StringBuffer sb = new StringBuffer ();
        for (int i = 0; i < aValue.length (); i++) {
            char ch = aValue.charAt (i);
            switch (ch) {
                case '\\': sb.append ("\\5c"); break;
                case '*': sb.append ("\\2a"); break;
                case '(': sb.append ("\\28"); break;
                case ')': sb.append ("\\29"); break;
                case '\0': sb.append ("\\00"); break;
                default: sb.append (ch);
            }
        }
        return sb.toString ();
    }

    private void logout (DirContext aDirContext)
    {
        // Null means no context was opened, so there is nothing to close. Close errors are logged
        // and swallowed so that a call from a finally block does not hide the result or exception
        // of the try.
        if (aDirContext != null)
        {
            try {
                aDirContext.close ();
            } catch (NamingException e) {
                messageLog.logException
                (LdapMessages.OTHER, (short) 32, e);
            }
        }
    }


    /**
     * Returns the string value of a configuration variable. It returns null when get_string
     * reports no value or raises TypeMismatch, and both cases end up as a missing property in
     * checkMandatoryProperties.
     */
    private String lookupConfig (String aParamName) throws ProductException  {
        StringHolder strHolder = new StringHolder();
        try {
            if (m_config.get_string(aParamName, strHolder)) {
                return strHolder.value;
            }
        } catch (TypeMismatch e) {
            // will return null if parameter is not a string
            return null;
        }
        return null;
    }


    /* Reads the ldap parameters from the configuration into prop;
     * parameters that are not set are left out.
     */
    private void loadProperties() throws ProductException {
        // Starts from an empty object, so only values found in the configuration are present.
        prop = new Properties();
        loadProperty (INITIAL_CONTEXT_FACTORY_PROP);
        loadProperty (PROVIDER_URL_PROP);
        loadProperty (SECURITY_AUTHENTICATION_PROP);
        loadProperty (MGR_DN_PROP);
        loadProperty (SEARCH_BASE_PROP);
        loadProperty (LDAP_USER_ID_PROP);
        loadProperty (LDAP_USER_PW_PROP);
    }

    private void loadProperty (String aParamName) throws ProductException {
        String value = lookupConfig (aParamName);
        // Properties rejects null values, so unset variables are left out here and reported later
        // by checkMandatoryProperties.
        if (value != null) {
            prop.put (aParamName, value);
        }
    }

    /**
     * All seven settings are required, and the first missing one in this order is reported.
     * Example: with both provider_url and searchBase unset, the exception names provider_url. An
     * empty string counts as present.
     */
    private void checkMandatoryProperties() throws ProductException {
        String [] mandatoryProps = {

            INITIAL_CONTEXT_FACTORY_PROP,
						PROVIDER_URL_PROP,
						SECURITY_AUTHENTICATION_PROP,
						MGR_DN_PROP,
						SEARCH_BASE_PROP,
            LDAP_USER_ID_PROP,
            LDAP_USER_PW_PROP
        };

        for (int i = 0; i < mandatoryProps.length; i++) {
            if (prop.getProperty(mandatoryProps[i]) == null) {
                throw new ProductException
                    (LdapMessages.LDAP_PROPERTY_MISSING, mandatoryProps[i]);
            }
        }
    }

}
