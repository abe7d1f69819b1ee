package com.gallerel.webservices.wsdl.service;

import com.gallerel.common.util.QName;

import java.util.Iterator;

/**
 * Node representing a 'service' element.
 *
 * @see         EndpointNode
 */

public interface ServiceNode extends Node
{
	/**
	 * Returns the documentation of the Service
	 */
	public String getDocumentation();

	/**
	 * Returns the set of interfaces of the Service
	 */
	public Iterator getInterfaces();

	/**
	 * Returns the set of endpoints of this Service.
	 */
	 public Iterator getEndpoints();

	 /**
	  * Adding or removing an endpoint changes the set that getEndpoints() and getEndpoint(QName)
	  * return.
	  */
	 public void addEndpoint(EndpointNode endpoint);
	 public void removeEndpoint(EndpointNode endpoint);

	/**
	 * Returns the "endpoint' WSDL element with the matching name
	 */
	 public EndpointNode getEndpoint( QName endpointName );
	
	/**
	 * Creates a new EndpointNode 
	 */
	 public EndpointNode createEndpoint(QName name, BindingNode portType );
}
