package com.gallerel.webservices.wsdl.ext.routing;

/**
 * A named rule of a route with an optional target name (null when the route keeps the name).
 */
public class OutputPropagationAttribute {

	private String name;
	/**
	 * Null until setTargetName is called; the route then keeps the name unchanged.
	 */
	private String targetName;

	public OutputPropagationAttribute(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getTargetName() {
		return targetName;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}
}
