/*
 * Endpoint node that reports the endpoint node type and holds the binding given at construction;
 * no setter is shown, so that binding stays fixed for the endpoint's life.
 */
package com.gallerel.webservices.wsdl.model;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.service.BindingNode;
import com.gallerel.webservices.wsdl.service.EndpointNode;
import com.gallerel.webservices.wsdl.service.Node;

/**
 * Model object representing WSDL Endpoint
 *
 */
public class EndpointImpl extends NodeImpl implements EndpointNode
{
    BindingImpl _binding;

    public EndpointImpl(QName qname, BindingImpl bind)
    {
        super(qname);
        _binding = bind;
    }

    public Integer getNodeType()
    {
        return Node.ENDPOINT_NODE;
    }

    public BindingNode getBinding() { return _binding; }
    
}
