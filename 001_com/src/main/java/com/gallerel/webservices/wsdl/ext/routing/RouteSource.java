package com.gallerel.webservices.wsdl.ext.routing;

import com.gallerel.common.util.QName;

/**
 * A service port that a route takes messages from: the service's QName and the port's name.
 */
public class RouteSource {

	private QName serviceName;
	private String portName;

	/**
	 * Both are fixed at construction; the port name is looked up within the named service.
	 */
	public RouteSource(QName serviceName, String portName) {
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
