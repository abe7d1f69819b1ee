package com.gallerel.transport.handler.http;

import com.gallerel.transport.XDIResponse;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.http.HttpServletResponse;

/**
 * An HTTP response as an XDIResponse.
 */
public class XDIHttpResponse implements XDIResponse
{
    private final HttpServletResponse res_;

    public XDIHttpResponse(HttpServletResponse res)
    {
        res_ = res;
    }

    public void setStatus(int status) { res_.setStatus(status); }

    public void setContentType(String type) { res_.setContentType(type); }

    public OutputStream getOutput() throws IOException { return res_.getOutputStream(); }
}
