package com.gallerel.webservices.wsdl.ext.routing;

import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulates the definition of the transportAttributes element of a route definition.
 */
public class RouteTransportAttributes 
	{
	/**
	 * Kept in insertion order; duplicates are allowed since add does not check for them.
	 */
	private List attributes = new ArrayList();

	public void addTransportAttribute(AttributeType attr) {
		attributes.add(attr);
	}
	public void removeTransportAttribute(AttributeType attr) {
		attributes.remove(attr);
	}
	/**
	 * Returns the live list, so changes made by the caller reach this element.
	 */
	public List getTransportAttributes() {
		return attributes;
	}
}
