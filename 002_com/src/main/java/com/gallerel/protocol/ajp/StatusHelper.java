package com.gallerel.protocol.ajp;

import com.gallerel.protocol.http.HTTPStatusHelper;

/**
 * Reason phrase of an HTTP status code for the AJP status line; AJP carries HTTP status codes.
 */
public final class StatusHelper
{
    private StatusHelper()
    {
    }

    /**
     * Unlisted codes give "Unknown Status", the same as for HTTP.
     */
    public static String Reason(int status_code)
    {
        return HTTPStatusHelper.Reason(status_code);
    }
}
