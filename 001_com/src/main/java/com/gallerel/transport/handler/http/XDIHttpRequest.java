package com.gallerel.transport.handler.http;

import com.gallerel.transport.XDIRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * An HTTP request as an XDIRequest: the parameters are the request headers (names in lower case),
 * the input its body, the user the authenticated remote user.
 */
public class XDIHttpRequest implements XDIRequest
{
    private final HttpServletRequest req_;
    /**
     * Keys are lower-cased both when stored and when looked up, so names match in any case.
     */
    private final Hashtable params_ = new Hashtable();
    private String user_;

    public XDIHttpRequest(HttpServletRequest req)
    {
        req_ = req;
        user_ = req.getRemoteUser();
        // getHeaderNames may return null when the container denies access to headers.
        for (Enumeration e = req.getHeaderNames(); e != null && e.hasMoreElements(); ) {
            String name = (String) e.nextElement();
            // getHeader gives only the first value of a header sent more than once.
            params_.put(name.toLowerCase(), req.getHeader(name));
        }
    }

    public String getUser() { return user_; }

    public void setUser(String user) { user_ = user; }

    public String getURL() { return req_.getRequestURL().toString(); }

    public InputStream getInput()
    {
        try {
            return req_.getInputStream();
        } catch (IOException e) {
            // A failure to open the body gives null, so callers must check for it.
            return null;
        }
    }

    public Enumeration getParamNames() { return params_.keys(); }

    public String getParam(String paramName) { return (String) params_.get(paramName.toLowerCase()); }

    /** The parameter as a number, or -1 when it is missing or not one. */
    public int getIntParam(String paramName)
    {
        try {
            // A missing parameter raises NullPointerException and bad digits
            // NumberFormatException; the catch turns both into -1.
            return Integer.parseInt(getParam(paramName).trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /**
     * Hashtable rejects null, so a null value throws NullPointerException.
     */
    public void setParam(String paramName, String paramValue) { params_.put(paramName.toLowerCase(), paramValue); }
}
