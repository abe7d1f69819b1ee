/*
 * Wraps the security service's authentication manager for the UDDI service: `authenticate` turns a
 * name and password into a token, `authenticateToken` maps a token back to a user id, and
 * `discardToken` logs a token out. Each of the three calls fetches the manager anew through
 * `getAuthManager`, which resolves it from the current message context's local ORB. Every failure
 * surfaces as `UDDIFaultException`: code 10150 for bad credentials, 10120 for token problems, and
 * no numeric code when the manager itself cannot be obtained.
 */
package com.gallerel.uddi.v2.service;

import com.gallerel.security.common.AuthManager;
import com.gallerel.security.common.AuthManagerException;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.webservices.art.security.SecurityServicePerORBState;
import com.gallerel.webservices.handlers.MessageContext;
import com.gallerel.webservices.handlers.MessageContextImpl;

import org.omg.CORBA.ORB;

class Authenticator
{

    /**
     * The logger comes from the caller; it records manager errors and lookup failures but not
     * rejected passwords.
     */
    private org.apache.log4j.Category _logger;

    public Authenticator(org.apache.log4j.Category logger)
    {
        _logger = logger;
    }

    /**
     * authenticate using IONA security service.  
     * 
     * @return authentication token if successful, throws UDDIFaultException
     * otherwise
     * 
     * @param userName user name
     * @param passowrd password
     * @throws UDDIFaultException UDDIFaultException
     */
    public String authenticate(String userName, String passowrd)
        throws
            UDDIFaultException
    {
        // A null principal and an `AuthManagerException` both produce the same 10150 fault, so the
        // caller cannot tell a wrong password from a manager error.
        AuthenticatedPrincipal principal = null;

        // obtain authentication manager 
        AuthManager authManager = getAuthManager();
        try
        {
            principal = authManager.authenticate(userName, passowrd);

            // authentication failed
            if (null == principal)
            {
                throw new UDDIFaultException(
                       10150,
                       "Invalid user name or password");
            }
        }
        catch (AuthManagerException ex)
        {
            throw new UDDIFaultException(
                   10150,
                   "Invalid user name or password");

        }

        // return authentication token
        return principal.getToken();
    }

    /**
     * authenticate token.
     * 
     * @param token token to be authenticated 
     * @return user id 
     * @throws UDDIFaultException UDDIFaultException
     */
    public String authenticateToken(String token) 
        throws
            UDDIFaultException
    {
        // A null or empty token is rejected before the manager is fetched, with the token appended
        // to the message, e.g. "Invalid auth token null".
        if (null == token || token.equals(""))
        {
            throw new UDDIFaultException(
                10120,
                "Invalid auth token " + token);
        }
        AuthManager authManager = getAuthManager();
        try
        {
            AuthenticatedPrincipal principal =
                authManager.authenticateToken(token);

            if (null == principal)
            {
                throw new UDDIFaultException(
                       10120,
                       "Invalid auth token " + token);
            }

            // Returns the principal's user id, not the token, so callers can map an incoming token
            // to its owner.
            return principal.getUserID();
        }
        catch (AuthManagerException ex)
        {
            // Unlike `authenticate`, this passes the manager's exception text through in the fault
            // instead of a fixed message.
            _logger.error(ex);
            throw new UDDIFaultException(
                   10120,
                   ex.toString() );

        }
    }

    /**
     * logout.  This will remove the token from the authentication cache  
     * 
     * @param token token to be logged out
     * @throws UDDIFaultException
     */
    public void discardToken(String token)throws UDDIFaultException
    {
        AuthManager authManager = getAuthManager();
        try
        {
            // Removes the token from the authentication cache; a later `authenticateToken` with
            // this token is then up to the manager to reject.
            authManager.logout(token);
        }
        catch (AuthManagerException ex)
        {
            _logger.error(ex);
            throw new UDDIFaultException(
                   10120,
                   ex.toString() );
        }
        return;
    }

    /**
    * get the authentication manager from the security service plugin
    * @return AuthManager authentication manager 
    */
    private AuthManager getAuthManager() throws UDDIFaultException
    {
        AuthManager authManager = null;
        // The message context must exist when any public method runs; the manager is looked up
        // under "security_service" on that context's ORB on every call.
        MessageContext context = MessageContextImpl.getContext();
        if (null != context)
        {
            ORB orb = context.getLocalORB();
            SecurityServicePerORBState ssconn = null;
            try
            {
                ssconn = (SecurityServicePerORBState) orb.resolve_initial_references("security_service");
                authManager = ssconn.getAuthManager();
            }
            catch (Exception e)
            {
                // A failed lookup or a failed cast to `SecurityServicePerORBState` both end here
                // and give a fault with no numeric code.
                _logger.error("Unable to load security service plugin: "
                              + e.getMessage());
                     
                throw new UDDIFaultException(
                    "No connection to IONA sercurity services available");
            }
            
            // The plugin may resolve but still have no manager; that is treated as the same
            // failure.
            if(null == authManager)
            {
                 _logger.error(
                      "No connection to IONA sercurity services available");
                     
                 throw new UDDIFaultException(
                      "No connection to IONA sercurity services available");
            }
        }
        else 
        {
            // Without a message context there is no ORB to ask, so authentication cannot proceed
            // at all.
            throw new UDDIFaultException(
                      "Cannot obtain message context, no authentication manager available.");
        }

        return authManager;

    }
}
