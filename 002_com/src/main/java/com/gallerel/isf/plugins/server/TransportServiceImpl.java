/*
 * Forwards authentication, replication and trusted-authentication requests to a named transport
 * binding element held by the binding-element manager base class. Each send method checks the
 * request for null first, then looks up the element by name and delegates only if it is a
 * TransportBindingElement; otherwise it returns null. Class objects used in error arguments and by
 * the constructor are loaded through classForName on first use and cached in static fields.
 */
package com.gallerel.isf.plugins.server;

import com.gallerel.isf.binding.server.transport.TransportBindingElement;
import com.gallerel.isf.plugins.BindingElementManagerServiceBase;
import com.gallerel.isf.service.ErrorCodes;
import com.gallerel.isf.service.server.TransportService;
import com.gallerel.isfx.common.BindingElement;
import com.gallerel.security.common.transport.TransportException;

import java.util.Map;

import org.apache.log4j.Category;

public class TransportServiceImpl extends BindingElementManagerServiceBase implements TransportService {

    /**
     * The logger category takes its name from the class loaded under the AuthenticationServiceImpl
     * name in the static block below.
     */
    private static Category LOG;
    /**
     * A null value means the class has not been loaded yet; the first use loads it and later uses
     * reuse the cached reference.
     */
    static Class authenticationServiceImplClass;
    static Class transportBindingElementClass;
    static Class badParamClass;
    static Class transportServiceImplClass;
    static
    {
        LOG = Category.getInstance((authenticationServiceImplClass == null ? (authenticationServiceImplClass = classForName("com.gallerel.isf.plugins.server.AuthenticationServiceImpl")) : authenticationServiceImplClass).getName());
    }

    /**
     * Hands the configuration and the TransportBindingElement class to the base class, loading
     * that class on the first construction.
     */
    TransportServiceImpl(Map config_data)
    {
        super(config_data, transportBindingElementClass == null ? (transportBindingElementClass = classForName("com.gallerel.isf.binding.server.transport.TransportBindingElement")) : transportBindingElementClass);
    }

    public String getServiceType()
    {
        return TransportService.SERVICE_TYPE;
    }

    public Object sendAuthenticationRequest(String name, Object request_object)
        throws TransportException
    {
        // With an error manager, a null request raises a BadParam-type exception carrying
        // ERR_NULL_PARAMETER; without one the null is only logged and still passed on to the
        // binding element.
        if(request_object == null)
            if(m_error_mgr != null)
            {
                // Error arguments: the parameter description, the method name, then this class.
                Object args[] = {
                    "request object", "sendAuthenticationRequest", transportServiceImplClass == null ? (transportServiceImplClass = classForName("com.gallerel.isf.plugins.server.TransportServiceImpl")) : transportServiceImplClass
                };
                throw m_error_mgr.createException(badParamClass == null ? (badParamClass = classForName("com.gallerel.isf.service.BadParam")) : badParamClass, ErrorCodes.ERR_NULL_PARAMETER, args);
            } else
            {
                LOG.debug("Request object received in sendAuthenticationRequest() is null");
            }
        // An unknown name or an element of another type yields null instead of an exception, so
        // callers must check the result.
        BindingElement binding_element = getBindingElement(name);
        if(binding_element != null && (binding_element instanceof TransportBindingElement))
            return ((TransportBindingElement)binding_element).sendAuthenticationRequest(request_object);
        else
            return null;
    }

    /**
     * Follows the same null check and lookup as sendAuthenticationRequest, but calls the element's
     * replication send.
     */
    public Object sendReplicationRequest(String name, Object request_object)
        throws TransportException
    {
        if(request_object == null)
            if(m_error_mgr != null)
            {
                Object args[] = {
                    "request object", "sendReplicationRequest", transportServiceImplClass == null ? (transportServiceImplClass = classForName("com.gallerel.isf.plugins.server.TransportServiceImpl")) : transportServiceImplClass
                };
                throw m_error_mgr.createException(badParamClass == null ? (badParamClass = classForName("com.gallerel.isf.service.BadParam")) : badParamClass, ErrorCodes.ERR_NULL_PARAMETER, args);
            } else
            {
                LOG.debug("Request object received in sendReplicationRequest() is null");
            }
        BindingElement binding_element = getBindingElement(name);
        if(binding_element != null && (binding_element instanceof TransportBindingElement))
            return ((TransportBindingElement)binding_element).sendReplicationRequest(request_object);
        else
            return null;
    }

    /**
     * Follows the same null check and lookup, but calls the element's trusted-authentication send.
     */
    public Object sendTrustedAuthenticationRequest(String name, Object request_object)
        throws TransportException
    {
        if(request_object == null)
            if(m_error_mgr != null)
            {
                Object args[] = {
                    "request object", "sendTrustedAuthenticationRequest", transportServiceImplClass == null ? (transportServiceImplClass = classForName("com.gallerel.isf.plugins.server.TransportServiceImpl")) : transportServiceImplClass
                };
                throw m_error_mgr.createException(badParamClass == null ? (badParamClass = classForName("com.gallerel.isf.service.BadParam")) : badParamClass, ErrorCodes.ERR_NULL_PARAMETER, args);
            } else
            {
                LOG.debug("Request object received in sendTrustedAuthenticationRequest() is null");
            }
        BindingElement binding_element = getBindingElement(name);
        if(binding_element != null && (binding_element instanceof TransportBindingElement))
            return ((TransportBindingElement)binding_element).sendTrustedAuthenticationRequest(request_object);
        else
            return null;
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so a missing
     * class makes the first call that needs it fail without a throws clause.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
