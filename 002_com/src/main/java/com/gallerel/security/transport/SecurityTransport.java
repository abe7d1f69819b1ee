package com.gallerel.security.transport;

import com.gallerel.security.common.SecurityService;
import com.gallerel.security.common.TransportHandlerFactory;
import com.gallerel.security.common.transport.TransportHandler;
import com.gallerel.security.common.transport.TransportInitException;
import com.gallerel.security.transport.http.HttpHandler;
import com.gallerel.security.transport.http.HttpsHandler;
import com.gallerel.security.transport.iiop.IIOPHandler;
import com.gallerel.security.util.IS2Properties;
import com.gallerel.security.util.LogUtils;
import com.gallerel.security.util.SecurityUtil;

import java.util.HashMap;
import java.util.Properties;

import org.apache.log4j.Category;

/**
 * Transport implementation
 */
public class SecurityTransport implements Transport
{
    /**
     * Handler pools keyed by URL. handlers holds the main endpoints and repHandlers holds
     * replicas.
     */
    private HashMap handlers = null;
    private HashMap repHandlers = null;
    private String url = null;
    private Properties props = null;

    /**
     * Logged as-is by getDefaultTransportHandler when no URL can be found.
     */
    private String MSG_NO_URL_DEFINED = "noUrlDefined";
    private static Category LOG =
            Category.getInstance(SecurityTransport.class.getName());

    /**
     * SecurityTransport constructor
     */
    public SecurityTransport()
    {
        handlers = new HashMap();
        repHandlers = new HashMap();
    } // SecurityTransport

    /**
     * SecurityTransport constructor
     *
     * @param props The properties used to construct a TransportHandler
     *              to issue a request to the Security Service.
     */
    public SecurityTransport(Properties props)
    {
        this();
        this.props = props;
        // This may be null. getDefaultTransportHandler reads the same property again when no url
        // is given.
        url = props.getProperty("com.gallerel.security.common.securityInstanceURL");
    }

    /**
     * Set the URL of the endpoint to which a TransportHandler will
     * send requests.
     * @param url   The URL of the endpoint to which requests will be
     *              sent
     */
    public void setURL(String url)
    {
        this.url = url;
    }

    /**
     * Return a TransportHandler to send requests to the standard security
     * server.
     * @param url   The URL of the endpoint to which requests will be sent.
     */
    public TransportHandler getHandler(String url)
            throws TransportInitException
    {
        return getHandler(url, props);
    }

    /**
     * Return a TransportHandler to send requests to the specified
     * endpoint.
     *
     * @param url   The URL of the endpoint to which requests will be sent.
     * @param props The set of properties used to create the
     *              TransportHandler.
     */
    public TransportHandler getHandler(String url, Properties props)
            throws TransportInitException
    {
        // Overwrites the stored props and url, so a later getHandler(Properties) uses this url.
        this.props = props;
        this.url = url;
        TransportHandler handler = null;
        // allow a null url here in order to handle the case where a
        // custom TransportHandler is to be used.  The TransportHandler
        // will figure out what the url is based on the properties
        // passed into the TransportHandler when it was initialized.
        if (handlers != null)
            // get the handler from our pool
            handler = (TransportHandler) handlers.get(url);
        // A null result from loadTransportHandler is returned to the caller rather than raised.
        if (handler == null)
            // we don't have a handler so create a new one.
            handler = loadTransportHandler(url, props);

        // With a null url nothing is pooled, so every such call loads a new handler. A null
        // handler may be stored, and the next lookup then loads again.
        if (url != null)
            // add the handler to our pool
            handlers.put(url, handler);
        // return the handler to be used
        return handler;
    }

    /**
     * Return a TransportHandler to send requests to the specified
     * endpoint.
     *
     * @param props The set of properties used to create the
     *              TransportHandler.
     */
    public TransportHandler getHandler(Properties props)
            throws TransportInitException
    {
        // Uses the url from the constructor, setURL, or the last getHandler(String, ...) call.
        this.props = props;
        TransportHandler handler = null;
        if (handlers != null)
            handler = (TransportHandler) handlers.get(url);
        if (handler == null)
            // we don't have a handler so create a new one.
            handler = loadTransportHandler(url, props);

        if (url != null)
            handlers.put(url, handler);

        return handler;
    }

    /**
     * Return a TransportHandler to send requests to the replicate
     * endpoint determined by the specified set of properties.
     *
     * @param props The set of properties used to create the
     *              TransportHandler and specify the replicate endpoint
     *              to which the handler should send requests.
     */
    public TransportHandler getReplicateHandler(Properties props)
            throws TransportInitException
    {
        this.props = props;
        // The replica URL comes only from props, and replicas use their own pool.
        String repUrl = props.getProperty("com.gallerel.security.common.replicaURL");
        TransportHandler handler = null;
        if (handlers != null && repUrl != null)
            handler = (TransportHandler) repHandlers.get(repUrl);
        if (handler == null)
            handler = loadTransportHandler(repUrl, props);

        if (url != null)
            repHandlers.put(repUrl, handler);

        return handler;
    }

    /**
     * A custom class named in props takes precedence over the URL scheme. If that class is not
     * found, null is returned; other loading or instantiation failures become
     * TransportInitException.
     */
    private TransportHandler loadTransportHandler(String url, Properties props)
            throws TransportInitException
    {
        // See if a custom transport handler has been specified. If so,
        // attempt to load it.
        String transportHandlerClassname =
                IS2Properties.getStringProperty(props,
                        "com.gallerel.security.common.transportHandler.classname", null);

        TransportHandler transportHandler = null;
        if (transportHandlerClassname != null)
        {
            LogUtils.debug(LOG, "Transport handler classname is " + transportHandlerClassname);
            try
            {
                Class handlerClass = null;
                try
                {
                    handlerClass = SecurityUtil.classForName(transportHandlerClassname, this);
                } catch (ClassNotFoundException e)
                {
                    LogUtils.warn(LOG, "Transport handler class: " + transportHandlerClassname + " was not found");
                    return null;
                }
                if (handlerClass == null)
                {
                    LogUtils.warn(LOG, "Could not load transport handler class: " + transportHandlerClassname);
                    return null;
                }
                // The class needs an accessible no-argument constructor. initialize then receives
                // the same props.
                transportHandler = (TransportHandler) handlerClass.newInstance();
                if (transportHandler != null)
                {
                    transportHandler.initialize(props);
                }
            } catch (TransportInitException exErr)
            {
                // pass initialization failures on unchanged
                throw exErr;
            } catch (Exception e)
            {
                // we get here if an error occurs while loading or
                // instantiating the handler
                throw new TransportInitException(e.getMessage());
            }
        }

        // if we don't have a custom TransportHandler, just go ahead and
        // load the default TransportHandler based on the protocol of
        // the URL
        if (transportHandler == null)
        {
            LogUtils.debug(LOG, "No custom transport handler specified. Load default transport handler...");
            transportHandler = getDefaultTransportHandler(url, props);
        }

        return transportHandler;
    }

    /**
     * Falls back to the securityInstanceURL property when url is null, and returns null if neither
     * supplies a URL.
     */
    private TransportHandler getDefaultTransportHandler(String url, Properties props)
            throws TransportInitException
    {
        if (props != null)
        {
            if (url == null)
                url = props.getProperty("com.gallerel.security.common.securityInstanceURL");
        }

        LogUtils.debug(LOG, "URL: " + url);

        if (url == null)
        {
            LogUtils.error(LOG, MSG_NO_URL_DEFINED);
            return null;
        }
        String scheme = "http";

        if (url.indexOf("https") == 0)
        {
            scheme = "https";
        }
        else if (url.indexOf("iiop") >= 0)
        {
            scheme = "iiop";
        }
        else if (url.indexOf("IOR:") >= 0)
        {
            scheme = "iiop";
        }
        TransportHandler handler = null;
        // Fetched for every scheme but used only for IIOP.
        SecurityService service = SecurityService.getInstance();

        // HTTP
        if (scheme.equalsIgnoreCase("http"))
        {
            LogUtils.debug(LOG, "loading default HTTP transport handler");
            handler = new HttpHandler(props);
        }
// HTTPS
        else if (scheme.equalsIgnoreCase("https"))
        {
            LogUtils.debug(LOG, "loading default HTTPS transport handler");
            LogUtils.debug(LOG, "Loading HttpsHandler...");
            if (handler == null)
                handler = new HttpsHandler(props);
        }

// IIOP
        else if (scheme.equalsIgnoreCase("iiop"))
        {
            LogUtils.debug(LOG, "loading default IIOP transport handler");
            // A handler from the service's factory is preferred. IIOPHandler is used when there is
            // no service or no factory, or when the factory returns null.
            if (service != null)
            {
                TransportHandlerFactory factory =
                        service.getTransportHandlerFactory();
                if (factory != null)
                {
                    handler = factory.create(props);
                    if (handler != null)
                        LogUtils.debug(LOG, "Transport handler created from Orbix");
                }
            }
            // create a handler for IIOP
            if (handler == null)
                handler = new IIOPHandler(props);
        }

        return handler;
    }
}
