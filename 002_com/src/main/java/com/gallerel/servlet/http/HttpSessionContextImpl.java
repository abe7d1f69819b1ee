package com.gallerel.servlet.http;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

/**
 * Both methods are fixed stubs. getIds returns a new empty enumeration on each call.
 */
public class HttpSessionContextImpl implements HttpSessionContext
{
    /**
     * This method is deprecated in the servlet API and so will
     * always return null.
     */
    public HttpSession getSession(String sessionId) {
        return null;
    }

    /**
     * This method is deprecated in the servlet API and will
     * always return an empty Enumeration.
     */
    public Enumeration getIds() {
        return Collections.enumeration(new ArrayList());
    }
}
