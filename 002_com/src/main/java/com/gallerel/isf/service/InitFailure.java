package com.gallerel.isf.service;

/**
 * This exception is raised if there is a problem
 * initializing the service manager.
 *
 * The ErrorCode can be one of:
 *
 * <ul>
 * <li> ERR_SERVICE_MANAGER_NOT_FOUND
 * </ul>
 *
 * @see ErrorCodes
 **/
public class InitFailure extends com.gallerel.isf.types.Exception
{
    /**
     * <code>InitFailure</code> constructor.
     *
     * @param error A numeric code matching a string constant in ErrorCodes.
     * @param message The message or system code describing the exception.
     **/
    public InitFailure(int error, String message)
    {
        // Forwards the code and message to the ISF exception base so initialization failures carry
        // the same numeric scheme as other errors.
        super(error, message);
    }
}
