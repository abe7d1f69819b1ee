/*
 * Feeds property definitions into a ConfigStore. processSection does nothing, and processSource
 * passes each element child of each properties element in the source document to the store's
 * processData.
 */
package com.gallerel.cfg.deploy;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PropertiesPopulator extends ConfigStorePopulator {

	public PropertiesPopulator(ConfigStore store) {
		super(store);
	}

	protected void processSection(Element element) throws DeployerException {
		// No data processing in this section populator.
	}

	protected void processSource(Document doc) throws DeployerException {
		// Obtain all properties.
        NodeList list = doc.getElementsByTagName("properties");
        for (int j = 0; j < list.getLength(); j++) {
            // Process each properties element.
            for (Node node = list.item(j).getFirstChild(); node != null;
                 node = node.getNextSibling()) {
                // Whitespace text, comments and other non-element children between properties are
                // skipped.
                if (node.getNodeType() != Node.ELEMENT_NODE) {
                    continue;
                }

                // Process single property.
                store.processData((Element)node);
            }
        }
	}
}
