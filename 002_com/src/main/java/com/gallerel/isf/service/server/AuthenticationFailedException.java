package com.gallerel.isf.service.server;

/**
 * This exception is raised if the authentication fails to
 * validate the credentials of the caller.
 *
 * The ErrorCode can be:
 *
 * <ul>
 * <li> ERR_AUTHENTICATION_FAILED
 * </ul>
 *
 * @see com.gallerel.isf.service.ErrorCodes
 **/
public class AuthenticationFailedException extends com.gallerel.isf.types.Exception
{
    /**
     * <code>AuthenticationFailedException</code> constructor.
     *
     * @param error A numeric code matching a string constant in ErrorCodes.
     * @param message The message or system code describing the exception.
     **/
    public AuthenticationFailedException(int error, String message)
    {
        // Forwards to the ISF exception base; the code is expected to be ERR_AUTHENTICATION_FAILED
        // from ErrorCodes.
        super(error, message);
    }

}
