package com.gallerel.webservices.wsdl.model;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.service.BindingNode;
import com.gallerel.webservices.wsdl.service.EndpointNode;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.service.ServiceNode;
import com.gallerel.webservices.wsdl.util.QNameTable;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Title:         ServiceImpl
 * Description:   Object Tree node for WSDL Service definition
 *
 */

public class ServiceImpl extends NodeImpl implements ServiceNode {

    /** Set of endpoints in the service */
    QNameTable _endpoints;

    /** Distinct interfaces for all the endpoints */
    QNameTable _interfaces;

    /**
     * Constructor
     */
    public ServiceImpl(QName qname) {
        super(qname);
        _endpoints = new QNameTable();
        _interfaces = null;
    }

    /**
     * Constructor
     */
    public ServiceImpl(QName qname, EndpointImpl[] endpoints) {
        super(qname);
        _endpoints = new QNameTable();
        _interfaces = null;
        // A later endpoint with the same qname replaces an earlier one. A null array throws
        // NullPointerException.
        for (Iterator iter = Arrays.asList(endpoints).iterator(); iter.hasNext(); ) {
            EndpointImpl endpoint = (EndpointImpl) iter.next();
            _endpoints.put(endpoint.getQName(), endpoint);
        }
    }

    /**
     * Returns the Node type
     */
    public Integer getNodeType() {
        return Node.SERVICE_NODE;
    }

    /**
     * Returns an iterator over endpoints
     */
    public Iterator getEndpoints() {
        return _endpoints.values().iterator();
    }

    /**
     * Retrieves an endpoint from the service
     */
    public EndpointNode getEndpoint(QName endpointname) {
        return (EndpointNode) _endpoints.get(endpointname);
    }

    /**
     * Adds an endpoint to the service
     */
    public void addEndpoint(EndpointNode endpoint) {
        // Adding an endpoint does not reset the cached interfaces, so getInterfaces may keep
        // returning a table built before this call.
        _endpoints.put(endpoint.getQName(), endpoint);
    }

    /**
     * Removes an endpoint from the service
     */
    public void removeEndpoint(EndpointNode endpoint) {
        _endpoints.remove(endpoint.getQName());
    }

    /**
     * Adds an endpoint to the service
     */
    public void addEndpoint(EndpointImpl endpoint) {
        _endpoints.put(endpoint.getQName(), endpoint);
    }

    /**
     * Removes an endpoint from the service
     */    
    public void removeEndpoint(EndpointImpl endpoint) {
        _endpoints.remove(endpoint.getQName());
    }

    /**
     * Creates a endpoint object
     */
    public EndpointNode createEndpoint(QName name, BindingNode binding) {
        return new EndpointImpl(name, (BindingImpl)binding);
    }

    /**
     * Returns the distinct interfaces of all the endpoints
     */
    public Iterator getInterfaces() {
        // The interface table is built on the first call and cached; later endpoint changes are
        // not reflected.
        if (_interfaces != null) {
            return _interfaces.values().iterator();
        } else {
            Iterator iter = getEndpoints();
            _interfaces = new QNameTable();
            while (iter.hasNext()) {
                // Assumes every endpoint is an EndpointImpl with a non-null binding; the cast or
                // call fails otherwise.
                Node node = ((EndpointImpl) iter.next()).getBinding().getInterface();
                if (node != null) {
                    // The first interface seen for a qname is kept; duplicates from other
                    // endpoints are skipped, giving distinct interfaces.
                    if (_interfaces.get(node.getQName()) == null) {
                        _interfaces.put(node.getQName(), node);
                    }
                }
            }
            return _interfaces.values().iterator();
        }
    }
}
