package com.gallerel.isf.service;

/**
 * This exception is raised if there is a problem
 * shutting down the service manager.
 *
 * The ErrorCode can be:
 *
 * <ul>
 * <li> ERR_SERVICE_MANAGER_NOT_FOUND
 * </ul>
 *
 * @see ErrorCodes
 * 
 **/
public class ShutdownFailure extends com.gallerel.isf.types.Exception
{
    /**
     * <code>ShutdownFailure</code> constructor.
     *
     * @param error A numeric code matching a string constant in ErrorCodes.
     * @param message The message or system code describing the exception.
     **/
    public ShutdownFailure(int error, String message)
    {
        super(error, message);
    }
}
