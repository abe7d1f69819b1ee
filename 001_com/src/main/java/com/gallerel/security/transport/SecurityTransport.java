package com.gallerel.security.transport;

import com.gallerel.security.transport.http.HttpHandler;
import com.gallerel.security.transport.http.HttpsHandler;
import com.gallerel.security.transport.iiop.IIOPHandler;

import java.util.HashMap;
import java.util.Properties;

/**
 * SecurityTransport is a factory
 * class used to create Handler objects based
 * on the protocol.
 */
public class SecurityTransport
    implements Transport
{

    // Internal hashtable contains the Handler objects
    // mapped against URL's.
    private HashMap handlers = null;

    private String url;
    private Properties props = null;
    
    /**
     * Constructor for SecurityTransport. Initializes the
     * internal map of Handler objects.
     */
    public SecurityTransport()
    {
        handlers = new HashMap();   
    }


    public SecurityTransport(Properties props)
    {
        this();
        this.props = props;
        // props must be non-null here.
        url = props.getProperty("com.gallerel.security.common.securityInstanceURL");
    }
    
    public void setURL(String url)
    {
        this.url = url;
    }
    
    /**
     * Returns an appropriate handler for the URL.
     * If a handler for the URL is already initialized,
     * then that handler is returned back, otherwise a new
     * Handler object is created and returned.
     *
     * @param url URL for which the handler object
     *            is requested.
     * @return Handler Appropriate Handler object.
     * @exception Throws TransportException if 
     * the handler cannot be created.
     */
    public Handler getHandler(String url)
        throws TransportException
    {
        return getHandler(url, props);
    }

    public Handler getHandler(String url,
        Properties props)
        throws TransportException
    {
        
        // This replaces the stored props, so later calls to getHandler(url) use these properties.
        this.props = props;
        String protocol = "http"; // Default: HTTP
        
        if (url.indexOf("https") == 0)
        {
            protocol = "https";
        }
        else if (url.indexOf("iiop") >= 0)
        {
            protocol = "iiop";
        }
        
        Handler handler = null;
                
        // Handlers are cached by the exact url string. A cached handler is returned even when
        // different props are passed, because props are applied only when a handler is created.
        if (handlers != null)
        {
            // Get a Handler from the hashtable of handlers.
            handler = (Handler)handlers.get(url);
        }
        
        if (handler == null)
        {
            // Create a new Handler object.
            if (protocol.equalsIgnoreCase("http"))
            {
                handler = new HttpHandler(props);
            }
            else if (protocol.equalsIgnoreCase("https"))
            {
                // Create an HTTPS Handler object.
                handler = new HttpsHandler(props);   
            }
            else if (protocol.equalsIgnoreCase("iiop"))
            {
                // Create an IIOP Handler object.
                handler = new IIOPHandler(props);   
            }

            if (url != null)
            {
                // Add the handler object to the hashtable.
                handlers.put(url, handler);   
            }
        }
        
        return handler;
       
    }

}
