package com.gallerel.isf.service.server;

/**
 * This exception is raised if the interface supplied by the content of the
 * Token does not support the UserData interface.
 *
 * The ErrorCode can be:
 *
 * <ul>
 * <li> ERR_UNSUPPORTED_USER_DATA
 * </ul>
 *
 * @see com.gallerel.isf.service.ErrorCodes
 **/
public class UnsupportedUserDataException extends com.gallerel.isf.types.Exception
{
    /**
     * <code>UnsupportedUserDataException</code> constructor.
     *
     * @param error A numeric code matching a string constant in ErrorCodes.
     * @param message The message or system code describing the exception.
     **/
    public UnsupportedUserDataException(int error, String message)
    {
        // Forwards to the ISF exception base; the expected code is ERR_UNSUPPORTED_USER_DATA,
        // raised when the token lacks suitable user data.
        super(error, message);
    }

}
