package com.gallerel.isf.service.server;

/**
 * This exception is raised if the process to logout a token fails and
 * causes the token to be invalidated.
 *
 * The ErrorCode can be:
 *
 * <ul>
 * <li> ERR_LOGOUT
 * </ul>
 *
 * @see com.gallerel.isf.service.ErrorCodes
 **/
public class LogoutFailedException extends com.gallerel.isf.types.Exception
{
    /**
     * <code>LogoutFailedException</code> constructor.
     *
     * @param error A numeric code matching a string constant in ErrorCodes.
     * @param message The message or system code describing the exception.
     **/
    public LogoutFailedException(int error, String message)
    {
        // Passes the numeric code and message unchanged to the ISF exception base used by all
        // service exceptions.
        super(error, message);
    }

}
