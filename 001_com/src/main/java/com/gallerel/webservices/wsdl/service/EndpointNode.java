package com.gallerel.webservices.wsdl.service;

/**
 * Node representing a 'port' element in WSDL 1.1, or an 'endpoint' element in WSDL 2.0.
 *
 * The BindingNode returned from {@link #getBinding getBinding} is defined in this document or
 * is imported from another document.
 *
 * @see         BindingNode
 */

public interface EndpointNode extends Node {
	/**
	 * @return Referenced BindingNode, which is in this document, or imported from another document
	 */
	public BindingNode getBinding();
}
