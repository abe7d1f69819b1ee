package com.gallerel.webservices.wsdl.ext.routing;

import com.gallerel.common.util.QName;

/**
 * A service port that a route sends messages to: the service's QName and the port's name.
 */
public class RouteDestination {

	private QName serviceName;
	private String portName;

	/**
	 * Both are fixed at construction; the port name is looked up within the named service.
	 */
	public RouteDestination(QName serviceName, String portName) {
		this.serviceName = serviceName;
		this.portName = portName;
	}

	public QName getServiceName() {
		return serviceName;
	}

	public String getPortName() {
		return portName;
	}
}
