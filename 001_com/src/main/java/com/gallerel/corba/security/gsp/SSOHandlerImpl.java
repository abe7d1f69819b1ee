/*
 * Gets an SSO token from the login server, either by certificate or by domain, username and
 * password, and turns every failure into SSOTokenCreationException. The constructor used decides
 * which login path create_token takes: the one-argument form always leads to certificate login.
 */
package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler;
import com.gallerel.corba.IT_CORBA_SSO.SSOTokenCreationException;
import com.gallerel.corba.IT_Security.Login;

public class SSOHandlerImpl extends org.omg.CORBA.LocalObject implements CorbaSSOHandler
{
    // summary: Cons.
    public SSOHandlerImpl(Login login)
    {
        // With all three credentials null, create_token always calls loginCertificate.
        m_login = login;
        m_username = null;
        m_p = null;
        m_domain = null;
    }

    // summary: Cons.
    public SSOHandlerImpl(Login login, String an_username, String a_password, String a_domain)
    {
        // Stored as given; a null in any one of them still routes create_token to certificate
        // login.
        m_username = an_username;
        m_p = a_password;
        m_domain = a_domain;
        m_login = login;
    }

    // summary: Ask the sso server to create a new token - IDL interface.
    public String create_token()
        throws SSOTokenCreationException
    {
        String token = null;

        try
        {
            // If no username/password/domain supplied, then log in with the certificate
            // 
            if(m_username == null || m_p == null || m_domain == null)
            {
                // Taken when any one of the three is null, for example username "u", password "p"
                // and domain null.
                token = m_login.loginCertificate();                 
            }
            else
            {
                // The arguments go in the order domain, username, password, which differs from the
                // constructor's username, password, domain.
                token = m_login.loginUsernamePassword(m_domain, m_username, m_p);
            }
        }
        catch(com.gallerel.corba.IT_Security.SecException e)
        {            
            String reason = "SecException error occurred obtaining a token from the SSO server. " + e;
            
            // Only AUTH_FAILED and INVALID_SAML add an extra line to the reason; other reasons
            // keep only the exception text.
            if(e.reason == com.gallerel.corba.IT_Security.ErrorType.AUTH_FAILED)
                reason += "\nAuthentication Failed";
            else if(e.reason == com.gallerel.corba.IT_Security.ErrorType.INVALID_SAML)
                reason += "\nInvalid SAML";

            throw new SSOTokenCreationException(reason);
        }        
        catch(org.omg.CORBA.TRANSIENT e)
        {         
            String reason = "Transient error occurred obtaining a token from the SSO server. " + e.toString();
            throw new SSOTokenCreationException(reason);
        }
        catch(Exception e)
        {           
            // The SecException and TRANSIENT catches must stay ahead of this one, because Java
            // rejects a catch already covered by an earlier, broader one.
            String reason = "Error occurred obtaining a token from the SSO server. " + e.toString();
            throw new SSOTokenCreationException(reason);
        }

        // Reached only when the login call returned normally; every exception path throws instead.
        return token;
    }

    public String toString()
    {
        return "SSOHandlerImpl";
    }

    private String m_username;
    private String m_p;
    private String m_domain;

    private Login m_login;
}
