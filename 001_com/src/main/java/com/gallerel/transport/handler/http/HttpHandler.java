package com.gallerel.transport.handler.http;

import com.gallerel.transport.CommunicationManager;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The HTTP transport: a servlet whose requests (any method) go to serve, which passes them to the
 * communication manager the handler was initialized with.
 */
public abstract class HttpHandler extends HttpServlet
{
    /**
     * Static, so every handler servlet in this class loader shares one communication manager.
     */
    protected static CommunicationManager _cm;

    /**
     * Overriding service sends every HTTP method, not only GET and POST, to serve.
     */
    protected void service(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException
    {
        serve(req, res);
    }

    public abstract void serve(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException;
}
