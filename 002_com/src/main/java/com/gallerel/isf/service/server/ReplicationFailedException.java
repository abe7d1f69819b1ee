package com.gallerel.isf.service.server;

/**
 * This exception is raised if a required replication of data fails to occur.
 *
 * The ErrorCode can be one of:
 *
 * <ul>
 * <li> ERR_REPLICATION_FAILED
 * </ul>
 *
 * @see com.gallerel.isf.service.ErrorCodes
 **/
public class ReplicationFailedException extends com.gallerel.isf.types.Exception
{
    /**
     * <code>ReplicationFailedException</code> constructor.
     *
     * @param error A numeric code matching a string constant in ErrorCodes.
     * @param message The message or system code describing the exception.
     **/
    public ReplicationFailedException(int error, String message)
    {
        // Passes the numeric code and message unchanged to the ISF exception base used by all
        // service exceptions.
        super(error, message);
    }
}
