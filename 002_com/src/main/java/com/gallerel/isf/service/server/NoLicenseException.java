package com.gallerel.isf.service.server;

/**
 * This exception is raised if there is no valid license
 * listed for the caller/service.
 * <p>
 * The ErrorCode can be:
 *
 * <ul>
 * <li> ERR_NO_VALID_LICENSE
 * </ul>
 *
 * @see com.gallerel.isf.service.ErrorCodes
 **/
public class NoLicenseException  extends com.gallerel.isf.types.Exception
{
    /**
     * <code>NoLicenseException</code> constructor.
     *
     * @param error A numeric code matching a string constant in ErrorCodes.
     * @param message The message or system code describing the exception.
     **/
    public NoLicenseException(int error, String message)
    {
        // Forwards to the ISF exception base; the expected code is ERR_NO_VALID_LICENSE.
        super(error, message);
    }

}
