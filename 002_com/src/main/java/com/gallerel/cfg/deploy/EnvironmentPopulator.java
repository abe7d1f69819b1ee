/*
 * Sends configuration from environment elements to the store. processSource visits every
 * environment element in the document at any depth and passes each of its direct element children
 * to store.processData in document order, skipping text and comment nodes. processSection does
 * nothing.
 */
package com.gallerel.cfg.deploy;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Passes the element children of each environment element to the store.
 */
public class EnvironmentPopulator extends ConfigStorePopulator {


	public EnvironmentPopulator(ConfigStore store) {
		super(store);
	}
	
	protected void processSection(Element element) throws DeployerException {
	}
	
	protected void processSource(Document document) throws DeployerException {
		NodeList environments = document.getElementsByTagName("environment");
		for (int i = 0; i < environments.getLength(); i++) {
			Node node = environments.item(i);
			Node child = node.getFirstChild();
			while (child != null) {
				// Only element children are passed on, so whitespace between elements never
				// reaches the store.
				if (child.getNodeType() == Node.ELEMENT_NODE) {
					Element ele = (Element) child;
					store.processData(ele);
				}
				child = child.getNextSibling();
			}
		}
	}
}
