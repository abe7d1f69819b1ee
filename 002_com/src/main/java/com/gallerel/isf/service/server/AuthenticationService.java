package com.gallerel.isf.service.server;

import com.gallerel.isf.binding.Token;
import com.gallerel.isf.binding.UnsupportedTokenType;
import com.gallerel.isf.service.BadParam;
import com.gallerel.isf.service.Service;
import com.gallerel.isf.types.NotFound;

/**
 * The server's authentication service: authenticates user data with an
 * authentication method and returns the resulting token in the requested
 * marshaled form; ends sessions on logout.
 **/
public interface AuthenticationService extends Service, ServerService
{
    /** The service type under which the service manager registers this service. **/
    public static final String SERVICE_TYPE = "AuthenticationService";

    /**
     * authenticationMethod picks how userAuthData, which is untyped, is checked.
     * marshaledTokenType picks the form of the token that is returned.
     */
    public MarshaledToken authenticate(String authenticationMethod, Object userAuthData,
        String marshaledTokenType)
        throws NotFound, BadParam, UnsupportedAuthnMethodsException, UnsupportedTokenType,
            AuthenticationFailedException;

    /**
     * Ends the session of token. Failures are reported as LogoutFailedException.
     */
    public boolean logout(Token token) throws LogoutFailedException;
}
