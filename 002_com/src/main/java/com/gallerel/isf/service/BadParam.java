package com.gallerel.isf.service;

/**
 * This exception is raised if an invalid parameter
 * is passed to an operation.
 *
 * The ErrorCode can be one of:
 *
 * <ul>
 * <li> ERR_NULL_PARAMETER
 * </ul>
 *
 * @see ErrorCodes
 **/
public class BadParam extends com.gallerel.isf.types.Exception
{
    /**
     * <code>BadParam</code> constructor.
     *
     * @param error A numeric code matching a string constant in ErrorCodes.
     * @param message The message or system code describing the exception.
     **/
    public BadParam(int error, String message)
    {
        // Passes the code and message unchanged to the shared ISF exception base, so callers can
        // match on the ErrorCodes value rather than the text.
        super(error, message);
    }
}
