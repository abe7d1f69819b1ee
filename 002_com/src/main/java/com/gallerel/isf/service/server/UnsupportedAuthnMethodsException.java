package com.gallerel.isf.service.server;

/**
 * This exception is raised if the list of authenticationMethods contains an
 * unsupported authentication method.
 *
 * The ErrorCode can be:
 *
 * <ul>
 * <li> ERR_UNSUPPORTED_AUTHN_METHOD
 * </ul>
 *
 * @see com.gallerel.isf.service.ErrorCodes
 **/
public class UnsupportedAuthnMethodsException extends com.gallerel.isf.types.Exception
{
    /**
     * <code>UnsupportedAuthnMethodsException</code> constructor.
     *
     * @param error A numeric code matching a string constant in ErrorCodes.
     * @param message The message or system code describing the exception.
     **/
    public UnsupportedAuthnMethodsException(int error, String message)
    {
        // Forwards to the ISF exception base; the expected code is ERR_UNSUPPORTED_AUTHN_METHOD,
        // for a requested method the service does not support.
        super(error, message);
    }

}
