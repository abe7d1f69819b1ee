/*
 * Looks up an entity value by wrapping "&key;" in a small XML document that declares the ABDeploy
 * DTD and letting the deployer's parser expand it. The text of the first dataId element is the
 * value.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import java.io.ByteArrayInputStream;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class DriverEntityAdapter {
	BaseDeployer deployer;

	DriverEntityAdapter (BaseDeployer deployer) throws DeployerException {
		this.deployer = deployer;
	}

	String get (String key) {
		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append("<?xml version=\"1.0\"?>");
		sBuffer.append("<!DOCTYPE ABDeploy SYSTEM \"ABDeploy.dtd\">");
		sBuffer.append("<ABDeploy>");
		sBuffer.append("<service>");
		sBuffer.append("<dataId>").append("&").append(key).append(";").append("</dataId>");
		sBuffer.append("</service>");
		sBuffer.append("</ABDeploy>");

		ByteArrayInputStream istream = new ByteArrayInputStream(sBuffer.toString().getBytes());
		Document document = null;
		try {
			document = deployer.getParser().parseInputStream(istream);
		}
		catch (DeployerException exc) {
			// A failure with code PARSE is taken to mean the key is undefined and returns null;
			// any other deployer failure is rethrown unchecked.
			if (CoreDeployerException.PARSE == exc.code()) {
				return null;
			}
			throw new IllegalStateException(exc);
		}
		NodeList nl = document.getElementsByTagName("dataId");
		String envValue = null;
		if (nl.getLength() > 0) {
			envValue = deployer.getParser().getNodeText(nl.item(0));
		}
		return envValue;
	}
}
