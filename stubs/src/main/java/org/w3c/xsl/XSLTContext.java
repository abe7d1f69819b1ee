// Stand-in for org.w3c.xsl.XSLTContext, the expression context interface of an early W3C draft
// XSLT extension API (outside code, not served by any registry). Only the members the project
// calls (com.gallerel.document.xpath.XContext implements it).
package org.w3c.xsl;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public interface XSLTContext {

    Node getContextNode();

    Document getOwnerDocument();

    Object systemProperty(String namespaceURI, String localName);
}
