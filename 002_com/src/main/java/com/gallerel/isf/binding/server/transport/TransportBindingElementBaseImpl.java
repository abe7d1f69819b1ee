package com.gallerel.isf.binding.server.transport;

import com.gallerel.isf.binding.BindingElementBase;
import com.gallerel.isf.binding.server.authn.AuthnBindingElementBaseImpl;
import com.gallerel.isf.plugins.ErrorManager;
import com.gallerel.security.common.transport.Request;
import com.gallerel.security.common.transport.TransportException;
import com.gallerel.security.common.transport.TransportHandler;

import java.util.Map;

import org.apache.log4j.Category;

/**
* <code>TransportBindingElementBase</code> provides a basic
* generic implementation of binding element functionality.
*/
public abstract class TransportBindingElementBaseImpl
    extends BindingElementBase
    implements TransportBindingElement {

    /**
     * Subclass constructors must set this handler, since every send method calls it without a null
     * check.
     */
    protected TransportHandler handler = null;
    
    // Set up the log4j Category
    private static Category LOG =
        Category.getInstance(AuthnBindingElementBaseImpl.class.getName());

    /**
     * Error Manager
     */
    protected ErrorManager m_error_mgr = null;
    
    /**
     * Constructor.
     *
     * @param initProps Properties to configure the binding element.
     */
    protected TransportBindingElementBaseImpl(Map initProps) {
        // The error manager is optional, and a missing one is only logged.
        m_error_mgr = (ErrorManager)initProps.get("error_manager");
        if (m_error_mgr == null) {
            LOG.info("No error manager was specified for " +
                     "AuthnBindingElementImpl");
        }
    }

    /**
     * This method is used to send authentication requests.
     *
     * @param request a RequestObject.
     * @return response
     * @exception TransportException
     */
    public Object sendAuthenticationRequest(Object request)
        throws TransportException {

        // Extract the transport request
        Request req = ((RequestObject)request).getRequest();

        // Using the handler passed to the base implementation
        // derived methods, we may send the request to the domain
        // server
        return handler.sendAuthenticationRequest(req);
    }

    /**
     * This method is used to send replication requests.
     * @param request
     * @return response - the response to the request.
     * @exception TransportException
     */   
    public Object sendReplicationRequest(Object request)
        throws TransportException {

        // Extract the transport request
        Request req = ((RequestObject)request).getRequest();

        // Using the handler passed to the base implementation derived
        // methods, we may send the request to the domain server
        return handler.sendReplicationRequest(req);
    }
            
    /**
     * Sends a trusted authentication request to the URL held by
     * the given <code>RequestObject</code>.
     *
     * @param request a RequestObject.
     * @return response
     * @exception TransportException
     */
    public Object sendTrustedAuthenticationRequest(Object request)
        throws TransportException {
        
        // Extract the URL and the transport request
        String url = ((RequestObject)request).getURL();
        // The request must be a RequestObject, or the casts throw ClassCastException. The URL is
        // null if the object was built without one, and the handler receives it as-is.
        Request req = ((RequestObject)request).getRequest();

        // Using the handler passed to the base implementation derived
        // methods, we may send the request to the domain server
        return handler.sendTrustedAuthenticationRequest(url, req);
    }
}
