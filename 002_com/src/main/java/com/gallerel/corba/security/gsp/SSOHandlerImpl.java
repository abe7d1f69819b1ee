/*
 * Obtains a single sign-on token from a login server, using username, password and domain when all
 * three are set and certificate login otherwise. create_token narrows the given object to Login
 * and retries transient or unexpected failures for up to five attempts. It turns security
 * exceptions into token creation errors at once.
 */
package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler;
import com.gallerel.corba.IT_CORBA_SSO.SSOTokenCreationException;
import com.gallerel.corba.IT_Security.ErrorType;
import com.gallerel.corba.IT_Security.Login;
import com.gallerel.corba.IT_Security.LoginHelper;
import com.gallerel.corba.IT_Security.SecException;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.TRANSIENT;

/**
 * Implementation of the CorbaSSOHandler interface.
 */
public class SSOHandlerImpl extends LocalObject implements CorbaSSOHandler {

    private String m_username;
    private String m_p;
    private String m_domain;

    public SSOHandlerImpl (String username, String p, String realm)
    {
	m_username = username;
	m_p = p;
	m_domain = realm;
    }

    public SSOHandlerImpl() {
	m_username = null;
	m_p = null;
	m_domain = null;
    }

    public String toString() {
	return "SSOHandlerImpl";
    }

    public String create_token(org.omg.CORBA.Object object)
    throws SSOTokenCreationException {

	// A null result from the narrow returns a null token rather than raising an error.
	Login login = LoginHelper.narrow(object);
	if (login == null) {
	    return null;
        }

	String sso_token = null;
        int maxRetries = 5;

        for(int count = 0;count<maxRetries;count++)
        {
	        try {
	            // Any one missing field is enough to switch to certificate login, so a partly
	            // filled handler never sends a username or password.
	            if ((m_username == null) ||
	                (m_p == null) ||
	                (m_domain == null)) {
			
			sso_token = login.loginCertificate();
	            } else {
			sso_token = login.loginUsernamePassword(m_domain, m_username, m_p);
	            }
                    return sso_token;
	        } catch (SecException ex) {
	            String extra_reason = "";
		    // Only authentication failure and invalid SAML add a one-line reason; other reasons
		    // leave it empty, and no SecException is retried.
		    if (ex.reason == ErrorType.AUTH_FAILED) {
		        // one-line message provided
		        extra_reason = GSPExceptionMessages.getMessage("AUTHENTICATION_FAILED_SIMPLE", new Object[0]);
		    }
		    else if (ex.reason == ErrorType.INVALID_SAML) {
		        // one-line message provided
		        extra_reason = GSPExceptionMessages.getMessage("INVALID_SAML", new Object[0]);
		    }

		    throw new SSOTokenCreationException(
				GSPExceptionMessages.getMessage("SSO_SEC_EXCEPTION", new Object[] {ex, extra_reason}));

		} catch (TRANSIENT ex) {
                    // give up only after the last attempt
                    if(count >= maxRetries - 1)  
                        throw new SSOTokenCreationException(
                                  GSPExceptionMessages.getMessage("SSO_SERVER_UNREACHABLE", new Object[] {ex.toString()}));
	    	} catch (Exception ex) {
                    // With maxRetries of 5, count reaches 4 on the fifth attempt, so only that
                    // failure is thrown; earlier failures fall through to another try.
                    if(count >= maxRetries - 1)  
    		        throw new SSOTokenCreationException(
		        	GSPExceptionMessages.getMessage("SSO_OBTAINING_TOKEN_ERROR", new Object[] {ex.toString()}));
	    	}
        }

    	return sso_token;
    }
}
