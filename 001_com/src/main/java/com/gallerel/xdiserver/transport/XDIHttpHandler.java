/*
 * Routes HTTP requests from a servlet container to a communication manager, with settings held in
 * static fields that all instances share. The manager must call init(mgr, props) before the
 * container calls init(config). That first call stores the manager and reads the authentication
 * settings once. After that, serve() wraps each request and response, tags the thread with a fresh
 * request id, and passes the pair to the manager. The id is cleared when serve() finishes.
 */
package com.gallerel.xdiserver.transport;

import com.gallerel.common.util.Debug;
import com.gallerel.system.RequestIDStorage;
import com.gallerel.system.SystemMonitorStorage;
import com.gallerel.system.ThreadLocalStorage;
import com.gallerel.system.ThreadMonitor;
import com.gallerel.transport.CommunicationManager;
import com.gallerel.transport.TransportRequestHandler;
import com.gallerel.transport.handler.http.HttpHandler;
import com.gallerel.transport.handler.http.XDIHttpRequest;
import com.gallerel.transport.handler.http.XDIHttpResponse;
import com.gallerel.util.AppProperties;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The HTTP handler that dispatches requests to the communication manager.
 **/
public class XDIHttpHandler extends HttpHandler implements TransportRequestHandler {

    private static final boolean _debug = Debug.getSysDebugValue("com.gallerel.transport.handler.http");

    private static final String PROP_BASE = "com.gallerel.transport.handler.http";

    /**
     * Set to true only after init(props) returns without throwing. Until then the servlet init
     * call fails.
     */
    private static boolean _initialized = false;
    private static String _authMethod = null;
    private static String _user = null;
    private static String _passwd = null;
    private static String _cn = null;

    public XDIHttpHandler() {}

    /**
     * Uses double-checked locking, so only the first successful call takes effect. Later calls
     * ignore their manager and properties. If init(props) throws, the flag stays false and a later
     * call can try again.
     */
    public void init(CommunicationManager mgr, AppProperties props) {

        if (_initialized == false) {
            synchronized (XDIHttpHandler.class) {
                if (_initialized == false) {
                    if (_debug == true) {
                        System.err.println("XDIHttpHandler: init: initialized.");
                    }
                    _cm = mgr;
                    init(props);
                    _initialized = true;
                }
            }
        }
    }

    public void ready() {
        if (_debug == true) {
            Debug.println("XDIHttpHandler ready for action!");
        }
    }

    public void shutdown() {
        if (_debug == true) {
            Debug.println("XDIHttpHandler shutting down!");
        }
    }

    /**
     * Fails unless init(mgr, props) has already run. The handler therefore cannot be started by
     * the container on its own.
     */
    public void init(ServletConfig config) throws ServletException {
        if (_initialized == false) {
            throw new ServletException("Should have been initialized by Communication Manager. (Do not load at startup time)");
        }
    }


    /**
     * The auth method defaults to "none". "name.passwd" requires both a username and a password.
     * "common.name" requires a common name. Any other value throws. For example, a value of
     * "basic" becomes "Invalid handler configuration: Unknown auth method:basic".
     */
    protected void init(AppProperties props) {
        try {
            _authMethod = props.getString(PROP_BASE + ".auth.method", "none");
            if (_authMethod.equals("name.passwd")) {
                _authMethod = "name.passwd";
                _user = props.getProperty(PROP_BASE + ".username");
                _passwd = props.getProperty(PROP_BASE + ".password");
                if ((_user == null) || (_passwd == null)) {
                    throw new RuntimeException("User name or passwd is null.");
                }
            } else if (_authMethod.equals("common.name")) {
                _cn = props.getProperty(PROP_BASE + ".common.name");
                if (_cn == null) {
                    throw new RuntimeException("Common name is null.");
                }
            } else if (!_authMethod.equals("none")) {
                throw new RuntimeException("Unknown auth method:" + 
                                            _authMethod);
            } else {
                if (_debug == true) {
                    Debug.println("No authentication specified");
                }
            }
        } catch(Exception e) {
            // Configuration errors are logged in debug mode and then rethrown, so the handler is
            // not marked initialized.
            if (_debug == true) {
                 Debug.println("Unable to create thread pool: " + e.toString());
                 Debug.printStackTrace(e);
            }
            throw new RuntimeException("Invalid handler configuration: " + e.getMessage(), e);
        }
    }

    public void serve(HttpServletRequest req, HttpServletResponse res) 
          throws ServletException, IOException {

        ThreadMonitor thrMonitor = ThreadMonitor.getInstance();
        if (ThreadMonitor._debug == true) {
            thrMonitor.enter("CM");
        }

        if (_debug == true) {
            Debug.println("XDIHttpHandler dispatching request.");
        }

        XDIHttpRequest xreq = new XDIHttpRequest(req);

       // If RequestIDStorage cannot be created, the InstantiationException is ignored. The request
       // is then dispatched with no request id on the thread.
       try {
            // generate a request id
            final long requestId = SystemMonitorStorage.instance().generateRequestId();
            // store it in RequestIDStorage
            final RequestIDStorage requestIDStorage = 
                (RequestIDStorage) RequestIDStorage.instance(Thread.currentThread());
            requestIDStorage.setRequestId(requestId);
        } catch (InstantiationException ignore) {
        }

        XDIHttpResponse xres = new XDIHttpResponse(res);
        // Any dispatch exception is printed and rethrown as an IOException carrying only its
        // message. The finally block clears the request id on success and on failure. This matters
        // because container threads are reused, and a leftover id would tag the next request.
        try {
            XDIHttpHandler._cm.dispatch(xreq, xres);
        } catch(Exception e) {
            e.printStackTrace();
            throw new IOException("Dispatch failed: " + e.getMessage());
        } finally {
            //Always remember to clean the Request ID storage
            try {
                ((RequestIDStorage) ThreadLocalStorage.instance()).resetRequestId();
            } catch (Exception ignore) {}
        }

        // Enter and leave are both guarded by the same ThreadMonitor debug flag. That keeps the
        // calls paired when dispatch succeeds.
        if (ThreadMonitor._debug == true) {
            thrMonitor.leave();
        }
    }

    protected boolean initialized() {
        return _initialized;
    }

    /**
     * These getters return the static settings read by init(props). Fields that the chosen auth
     * method does not use stay null. For example, with "common.name", getUser() and getPasswd()
     * return null.
     */
    protected String getAuthMethod() { return _authMethod; }
    protected String getUser() { return _user; }
    protected String getPasswd() { return _passwd; }
    protected String getCommonName() { return _cn; }

}
