package com.gallerel.transport;

import java.io.InputStream;
import java.util.Enumeration;

/**
 * A request as it came in over a transport: who sent it, to which URL, its body and its
 * parameters.
 */
public interface XDIRequest
{
    public String getUser();

    public void setUser(String user);

    public String getURL();

    public InputStream getInput();

    public Enumeration getParamNames();

    public String getParam(String paramName);

    /**
     * XDIHttpRequest returns -1 here when the parameter is missing or not a number.
     */
    public int getIntParam(String paramName);

    public void setParam(String paramName, String paramValue);
}
