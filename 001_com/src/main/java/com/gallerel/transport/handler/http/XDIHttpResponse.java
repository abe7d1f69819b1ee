package com.gallerel.transport.handler.http;

import com.gallerel.transport.XDIResponse;

import javax.servlet.http.HttpServletResponse;

/**
 * An HTTP response as an XDIResponse.
 */
public class XDIHttpResponse implements XDIResponse
{
    /**
     * The servlet response is not kept; this object holds nothing of it.
     */
    public XDIHttpResponse(HttpServletResponse res)
    {
    }
}
