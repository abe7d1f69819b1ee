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
import javax.security.auth.login.FailedLoginException;

import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;

/**
 *
 * @see SecurityDomain
 *
 */
public class LdapSecurityDomainImpl
    implements SecurityDomain
{


    public static final String INITIAL_CONTEXT_FACTORY_PROP = "ipas:security:auth:ldap:initial_context_factory";
    public static final String PROVIDER_URL_PROP = "ipas:security:auth:ldap:provider_url";
    public static final String SECURITY_AUTHENTICATION_PROP = "ipas:security:auth:ldap:security_authentication";
    public static final String MGR_DN_PROP = "ipas:security:auth:ldap:mgr_dn";
    public static final String SEARCH_BASE_PROP = "ipas:security:auth:ldap:searchBase";
    public static final String LDAP_USER_ID_PROP = "ipas:security:auth:ldap:user_id";
    public static final String LDAP_USER_PW_PROP = "ipas:security:auth:ldap:user_pw";


    /**
     * This is filled from the ORB configuration or handed in by the caller. After construction
     * every key in checkMandatoryProperties has a non-null value.
     */
    private Properties prop;

    private LdapSecurityDomainImpl()
    {
    }

    /**
     *
     * Constructor for the LdapSecurityDomainImpl. The LDAP settings are
     * read from the ORB's configuration.
     *
     * @exception ProductException Something wrong with configuration settings.
     * @param orb reference to the ORB instance
     * @param messageLog reference to the message log instance
     */
    public LdapSecurityDomainImpl( org.omg.CORBA.ORB orb,
                                   com.gallerel.common.log.MessageLog messageLog )
        throws ProductException
    {

        this.messageLog = messageLog;
        this.m_orb = orb;
        // The log is checked first because the failure paths in loginUser and the other helpers
        // write to it unconditionally.
        if ( this.messageLog == null )
        {
            throw new NullPointerException("MessageLog is null");
        }
        try
        {
            // IT_Configuration is resolved in both constructors, even though only the
            // configuration-based one reads from it.
            m_config = ConfigurationHelper.narrow(m_orb.resolve_initial_references("IT_Configuration"));
        }
        catch(InvalidName ex)
        {
            throw new ProductException( LdapMessages.UNABLE_TO_LOAD_LDAP_CONFIGURATION, new Object[] { ex.toString() });
        }
        loadProperties();
        checkMandatoryProperties();
	}


	/**
	 *
	 * Constructor for the LdapSecurityDomainImpl.
     * The LDAP settings are taken from the given properties.
	 *
	 * @param orb instance of ORB
	 * @param properties reference to the instance of <code>Properties</code>
     * @param messageLog reference to the message log instance
	 *
	 * @exception ProductException Something wrong with configuration settings.
	 */
	public LdapSecurityDomainImpl(org.omg.CORBA.ORB orb,
								  java.util.Properties properties,
                                  com.gallerel.common.log.MessageLog messageLog)
				throws ProductException
	{
        this.messageLog = messageLog;
        this.m_orb = orb;
		if ( this.messageLog == null )
		{
			throw new NullPointerException("MessageLog is null");
		}
        try
        {
            m_config = ConfigurationHelper.narrow(m_orb.resolve_initial_references("IT_Configuration"));
        }
        catch(InvalidName ex)
        {
            throw new ProductException( LdapMessages.UNABLE_TO_LOAD_LDAP_CONFIGURATION, new Object[] { ex.toString() });
        }
        // The caller's Properties object is stored as given, not copied, so later changes to it
        // affect the bind settings.
        this.prop = properties;
        checkMandatoryProperties();
    }


    /**
     * Authenticate an user with his User Name at Agent Initialization time.
     *
     *
     * @exception ProductException Something wrong with security.
     */
    public void
    initializeAtStartup()
    	throws ProductException
    {
        DirContext ctx = null;

        try
        {
        	//
        	// Log in with the username and pw supplied in prop.
        	// Note that if this failed, this will throw ProductException.
        	//
        	ctx = loginUser(prop.getProperty(LDAP_USER_ID_PROP),
                            prop.getProperty(LDAP_USER_PW_PROP));
        }
        catch (FailedLoginException ex)
        {
        	throw new ProductException( LdapMessages.NO_SUCH_OBJECT_EXISTS, ex);
        }
        finally
        {
        	// ctx is still null when loginUser throws, and logout ignores null.
        	logout(ctx);
        }
		//not return anything coz here is just for checking purposes
    }


    /**
     * Authenticate a user with a user name and a password.
     * @param aRealmName the Realm where the user
     * @param aPrincipalName the user who is authenticated
     * @param aPassword the user's password
     *
     * @exception GeneralSecurityException user couldn't be authenticated.
     * @exception ProductException Something wrong with security.
     */
    public AuthenticatedParameter authenticateUserNamePassword (final String aRealmName,
                                final String aPrincipalName,
                                final String aPassword)
            throws GeneralSecurityException, ProductException
    {
        DirContext ctx = null;
       // An empty password is turned away before any bind, because LDAP servers commonly treat a
       // bind with an empty password as an unauthenticated bind that succeeds.
       if (null == aPassword)
       {
           throw new InvalidParameterException("Passed aPassword is null");
       }
       if (aPassword.length() == 0)
       {
           throw new FailedLoginException();
       }

       try
       {
           // A successful bind is the whole check. The returned principal carries only the name
           // and no token.
           ctx = loginUser(aPrincipalName, aPassword);
           return new AuthenticatedParameterWithPrincipal(new UserPrincipal(aPrincipalName));
       }
       finally
       {
           // The bind context is closed on both success and failure, so no connection is held
           // after authentication.
           logout(ctx);
       }
    }

    /**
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
     * Not supported by this security domain.
     */
    public AuthenticatedParameter authenticate (final String realm_name,
                           final Object user_credential)
    {
        throw new UnsupportedOperationException("Authentication with Object as parameter not supported");
    }

	/**
	 * Not supported by this security domain.
	 */
    public boolean isCallerInRole(final String realm_name,
                           final Principal principal,
                           final String user_role)
    {
        throw new UnsupportedOperationException("Authentication with Object as parameter not supported");
    }

    /**
     * Implements {@link SecurityDomain#getCredentials}.
     *
     * @param orb the current ORB.
     * @exception GeneralSecurityException user couldn't be authenticated.
     * @exception ProductException Something wrong with security.
     */
    public Credentials getCredentials(ORB orb, Principal principal)
            throws GeneralSecurityException, ProductException
    {
        return SimpleCredentialsHelper.getCredentials(orb, principal);
    }


	/**
	 * Get the DirContext upon successfull login to LDAP. Binding fails if
	 * the user is not registered in the ldap or the credentials are invalid
	 *
	 * @param aUserName the user who is login into ldap
	 * @param aPassWord the user's password
	 *
	 * @return DirContext for further user data enquery
	 *
	 * @exception FailedLoginException Login failed	with ProductException
	 */
	private DirContext loginUser (String aUserName, String aPassWord)
		throws FailedLoginException, ProductException
	{
		DirContext ctx = null;
		StringBuffer manager_dn = null;
		Properties env = null;

		//
		// set up security environment
		//
		env = new Properties();

		//
		// create the user's dn string below the manager dn
		//
		manager_dn = new StringBuffer();
		manager_dn.append("uid=");
		// The user name is escaped for a DN before it goes into the bind DN. For example, "a,b"
		// gives uid=a\,b, <mgr_dn>.
		manager_dn.append(escapeDnValue(aUserName));
		manager_dn.append(", ");
		manager_dn.append(prop.getProperty(MGR_DN_PROP));

		env.setProperty(Context.INITIAL_CONTEXT_FACTORY, prop.getProperty(INITIAL_CONTEXT_FACTORY_PROP));
		env.setProperty(Context.SECURITY_AUTHENTICATION, prop.getProperty(SECURITY_AUTHENTICATION_PROP));
		env.setProperty(Context.PROVIDER_URL, prop.getProperty(PROVIDER_URL_PROP));
		env.setProperty(Context.SECURITY_PRINCIPAL, manager_dn.toString());
		//
		//this object is not the userPassWord object, but the credential object
		//that LDAP expects.
		//
		env.put(Context.SECURITY_CREDENTIALS, aPassWord);

		try
		{
			//
			// try and log in
			//
			ctx = new InitialDirContext(env);
		}
        catch(CommunicationException communicationException)
        {
            messageLog.logException (
                        LdapMessages.PROTOCOL_ERROR,
						(short) 32,
                        communicationException);
            throw new ProductException
                (LdapMessages.PROTOCOL_ERROR,
                 communicationException);
        }
        catch(TimeLimitExceededException timeLimitExceededException)
        {
            messageLog.logException (
                        LdapMessages.TIME_LIMIT_EXCEEDED,
						(short) 32,
                        timeLimitExceededException);
            throw new ProductException
                (LdapMessages.TIME_LIMIT_EXCEEDED,
                 timeLimitExceededException);
        }
        catch(SizeLimitExceededException sizeLimitExceededException)
        {
            messageLog.logException (
                        LdapMessages.SIZE_LIMIT_EXCEEDED,
						(short) 32,
                        sizeLimitExceededException);
            throw new ProductException
                (LdapMessages.SIZE_LIMIT_EXCEEDED,
                 sizeLimitExceededException);
        }
        catch(AuthenticationNotSupportedException authenticationNotSupportedException)
        {
            messageLog.logException (
                        LdapMessages.AUTHENTICATION_METHOD_NOT_SUPPORTED,
						(short) 32,
                        authenticationNotSupportedException);
            throw new ProductException
                (LdapMessages.AUTHENTICATION_METHOD_NOT_SUPPORTED,
                 authenticationNotSupportedException);
        }
        catch(NameNotFoundException nameNotFoundException)
		{
			messageLog.logException (
                            LdapMessages.NO_SUCH_OBJECT_EXISTS,
                            (short) 32,
                            nameNotFoundException);
			//
			// logging done
			//
            throw new FailedLoginException();
        }
        catch(AuthenticationException authenticationException)
		{
			//
			// log error
			//
			messageLog.logException (
						   LdapMessages.INVALID_CREDENTIALS,
						   (short) 16,
						   authenticationException);
			//
			// we want the user to know that their name or password is invalid
			//

            throw new FailedLoginException();
		}
        catch(NoPermissionException noPermissionException)
		{
			//
			// log error
			//
			messageLog.logException (
						   LdapMessages.INSUFFICIENT_ACCESS_RIGHTS,
						   (short) 16,
						   noPermissionException);

            throw new ProductException
                (LdapMessages.INSUFFICIENT_ACCESS_RIGHTS,
                 noPermissionException);
        }
        catch(ServiceUnavailableException serviceUnavailableException)
		{
			messageLog.logException (
						   LdapMessages.UNAVAILABLE,
						   (short) 32,
						   serviceUnavailableException);
			//
			// this is a serious internal error . contact the server admin
			//
            throw new ProductException (LdapMessages.UNAVAILABLE, serviceUnavailableException);
		}
		catch(NamingException namingException)
		{
			messageLog.logException (
						   LdapMessages.OTHER,
						   (short) 32,
						   namingException);
			//
			// this is a serious internal error . contact the server admin
			//
            throw new ProductException (LdapMessages.OTHER_WITH_EXT, namingException );
        }
        return ctx;
    }


	/**
	 * Check whether the user is in the directory already? Protect anonymous
	 * user
	 *
	 * @param aDirCtx the DirContext of the log in user
	 * @param aUserName the log in user
	 *
	 * @return true if user exists in the directory, false otherwise
	 */
	private boolean isUserRegistered(DirContext aDirCtx, String aUserName)
		throws FailedLoginException
	{
		NamingEnumeration results = null;
		SearchControls controls = new SearchControls();

		//
		// check if the user exists in the ldap directory already; by searching
		// the whole subtree below the search base
		//
		controls.setSearchScope(SearchControls.SUBTREE_SCOPE);

		StringBuffer username_filter = new StringBuffer();
		username_filter.append("(uid=");
		username_filter.append(escapeFilterValue(aUserName));
		username_filter.append(")");

		try
		{
			results = aDirCtx.search(prop.getProperty(SEARCH_BASE_PROP),
									 username_filter.toString(),
									 controls);
			boolean ret_value = results.hasMore();

	        return ret_value;
		}
		catch(NamingException namingException)
		{
			throw new FailedLoginException();
		}
		finally
		{
	        //
			//  To indicate that the context should be cleaned up we'll have to
			//  close any non-null NamingEnumeration.
			//
			if(results != null) {
				try{
					results.close();
				}catch (NamingException e) {
					messageLog.logException (LdapMessages.OTHER, (short) 32, e);
				}
			}
		}
	}

	/**
	 * Escapes the characters that are special inside a DN attribute value.
	 */
	private static String escapeDnValue(String value)
	{
		if (value == null)
		{
			return null;
		}
		StringBuffer escaped = new StringBuffer();
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			if (c == ',' || c == '+' || c == '"' || c == '\\' || c == '<' || c == '>' || c == ';' || c == '='
				|| (c == '#' && i == 0) || (c == ' ' && (i == 0 || i == value.length() - 1)))
			{
				escaped.append('\\');
			}
			escaped.append(c);
		}
		return escaped.toString();
	}

	/**
	 * Escapes the characters that are special inside an LDAP search filter value.
	 */
	private static String escapeFilterValue(String value)
	{
		if (value == null)
		{
			return null;
		}
		StringBuffer escaped = new StringBuffer();
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch (c)
			{
				case '*': escaped.append("\\2a"); break;
				case '(': escaped.append("\\28"); break;
				case ')': escaped.append("\\29"); break;
				case '\\': escaped.append("\\5c"); break;
				case '\0': escaped.append("\\00"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}

	/**
	 * Simply log out from directory
	 *
	 * @param aDirCtx the DirContext of the log in user
	 */
	private void logout(DirContext aDirCtx) {
		if(aDirCtx != null) {
			try {
				aDirCtx.close();
			}catch (NamingException e) {
				messageLog.logException (LdapMessages.OTHER, (short) 32, e);
			}
		}
	}

    /**
     * Private helper method to lookup config details and return a String
     * by just passing in the name of the property
     *
     *
     *
     * @exception ProductException something is very, very wrong with the config data
     */
    private String lookupConfig(String name) throws ProductException
    {
        StringHolder strholder = new StringHolder();
        try
        {
            if ( m_config.get_string(name,strholder) )
            {
                return strholder.value;
            }
            else
            {
                return null;
            }
        }
        catch (TypeMismatch typemismatch)
        {
            return null;
        }
    }

    /**
     * Load Ldap Properties
     *
     *
     *
     * @exception ProductException something is very, very wrong with the config data
     */
    private void loadProperties() throws ProductException
    {
        prop = new Properties();
        putConfig( INITIAL_CONTEXT_FACTORY_PROP );
        putConfig( PROVIDER_URL_PROP );
        putConfig( SECURITY_AUTHENTICATION_PROP );
        putConfig( MGR_DN_PROP );
        putConfig( SEARCH_BASE_PROP );
        putConfig( LDAP_USER_ID_PROP );
        putConfig( LDAP_USER_PW_PROP );
    }

    /**
     * Copies one config value into prop when the config holds it.
     */
    private void putConfig(String name) throws ProductException
    {
        String value = lookupConfig( name );
        if ( value != null )
        {
            prop.put( name, value );
        }
    }

    /**
     * Check if all the manadatory Ldap Properties have been supplied.
     *
     *
     * @exception ProductException something is wrong
     */
    private void checkMandatoryProperties() throws ProductException
    {
        String[] requiredProperties = {
            INITIAL_CONTEXT_FACTORY_PROP,
            PROVIDER_URL_PROP,
            SECURITY_AUTHENTICATION_PROP,
            MGR_DN_PROP,
            SEARCH_BASE_PROP,
            LDAP_USER_ID_PROP,
            LDAP_USER_PW_PROP
        };

        for(int i = 0; i < requiredProperties.length; i++)
        {
            // The first missing key in this order is the one reported, and later keys are not
            // checked.
            if ( prop.getProperty( requiredProperties[i] ) == null )
            {
               throw new ProductException( LdapMessages.LDAP_PROPERTY_MISSING,
                                           requiredProperties[i]
                                         );
            }
        }
    }


    private MessageLog messageLog;

    private ORB                      m_orb;

    private Configuration            m_config;


}
