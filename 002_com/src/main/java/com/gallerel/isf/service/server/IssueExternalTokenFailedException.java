package com.gallerel.isf.service.server;

/**
 * This exception is raised if the issueExternalToken fails.
 *
 * The ErrorCode can be:
 *
 * <ul>
 * <li> ERR_ISSUE_EXTERNAL_TOKEN_FAILED
 * </ul>
 *
 * @see com.gallerel.isf.service.ErrorCodes
 **/
public class IssueExternalTokenFailedException extends com.gallerel.isf.types.Exception
{
    /**
     * <code>IssueExternalTokenFailedException</code> constructor.
     *
     * @param error A numeric code matching a string constant in ErrorCodes.
     * @param message The message or system code describing the exception.
     **/
    public IssueExternalTokenFailedException(int error, String message)
    {
        // Passes the numeric code and message unchanged to the ISF exception base used by all
        // service exceptions.
        super(error, message);
    }

}
