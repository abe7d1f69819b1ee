package com.gallerel.webservices.wsdl.util;

import com.gallerel.common.util.QName;

/**
 * Element names of the routing extension.
 */
public interface RoutingConstants {
	/**
	 * Every routing element name below is built on this URI, so changing it changes all of them at
	 * once.
	 */
	public static final String NU_WSDL_ROUTING = "http://schemas.gallerel.com/routing";

	public final static QName NE_ROUTING_ROUTE = new QName(NU_WSDL_ROUTING, "route");
	public final static QName NE_ROUTING_SOURCE = new QName(NU_WSDL_ROUTING, "source");
	public final static QName NE_ROUTING_OPERATION = new QName(NU_WSDL_ROUTING, "operation");
	public final static QName NE_ROUTING_TRANS_ATTRS = new QName(NU_WSDL_ROUTING, "transportAttributes");
	public final static QName NE_ROUTING_PROPAGATE_INPUT = new QName(NU_WSDL_ROUTING, "propagateInputAttribute");
	public final static QName NE_ROUTING_PROPAGATE_OUTPUT = new QName(NU_WSDL_ROUTING, "propagateOutputAttribute");
	public final static QName NE_ROUTING_DEST = new QName(NU_WSDL_ROUTING, "destination");
}
