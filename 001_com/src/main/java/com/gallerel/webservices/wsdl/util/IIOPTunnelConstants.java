/*
 * Names the IIOP tunnel transport extension: its namespace and prefix, the address, payload and
 * policy element QNames, and their attribute names.
 */
package com.gallerel.webservices.wsdl.util;

import com.gallerel.common.util.QName;

public interface IIOPTunnelConstants {
	public static final String NP_WSDL_IIOP_TUNNEL = "iiop";
	public static final String NU_WSDL_IIOP_TUNNEL = "http://schemas.gallerel.com/transports/iiop_tunnel";

	public static final QName NE_IIOP_TUNNEL_ADDRESS = new QName(NU_WSDL_IIOP_TUNNEL, "address");
	public static final QName NE_IIOP_TUNNEL_PAYLOAD = new QName(NU_WSDL_IIOP_TUNNEL, "payload");
	public static final QName NE_IIOP_TUNNEL_POLICY = new QName(NU_WSDL_IIOP_TUNNEL, "policy");

	/**
	 * All five attribute names are lowercase, unlike the capitalized names in HTTPConfConstants
	 * and MQConstants.
	 */
	public static final String LOCATION = "location";	
	public static final String TYPE = "type";	
	public static final String POA_NAME = "poaname";	
	public static final String SERVICE_ID = "serviceid";	
	public static final String PERSISTENT = "persistent";	
}
