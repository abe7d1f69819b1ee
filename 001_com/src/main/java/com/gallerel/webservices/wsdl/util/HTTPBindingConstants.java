/*
 * Names the standard WSDL 1.1 HTTP binding extension: its namespace and prefix, five element
 * QNames, and the location and verb attribute names.
 */
package com.gallerel.webservices.wsdl.util;

import com.gallerel.common.util.QName;

/**
 *	Contains HTTP BINDING specific constants
 */

public interface HTTPBindingConstants {
	public static final String NP_WSDL_HTTP = "http";
	public static final String NU_WSDL_HTTP = "http://schemas.xmlsoap.org/wsdl/http/";

	public static final QName NE_HTTP_ADDRESS = new QName(NU_WSDL_HTTP, "address");
	public static final QName NE_HTTP_BINDING = new QName(NU_WSDL_HTTP, "binding");
	public static final QName NE_HTTP_OPERATION = new QName(NU_WSDL_HTTP, "operation");
	public static final QName NE_HTTP_URL_ENCODED = new QName(NU_WSDL_HTTP, "urlEncoded");
	public static final QName NE_HTTP_URL_REPLACEMENT = new QName(NU_WSDL_HTTP, "urlReplacement");

	/**
	 * IIOPTunnelConstants also declares LOCATION. A class implementing both interfaces must
	 * qualify LOCATION even though the values are equal.
	 */
	public static final String LOCATION = "location";
	public static final String VERB = "verb";
}
