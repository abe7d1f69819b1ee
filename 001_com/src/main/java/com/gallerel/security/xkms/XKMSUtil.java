/*
 * Appends or creates DOM elements in the XKMS and XML Signature namespaces through one shared
 * XmlUtil.
 */
package com.gallerel.security.xkms;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XKMSUtil{
    private static XmlUtil dom = new XmlUtil();
    private XKMSUtil(){};

    public static Element addXKMSElement(Node parent, String s){
        return dom.appendElementByExpandedName(parent, "http://www.xkms.org/schema/xkms-2001-01-20", "k", s);
    }

    public static Element appendElem(Node n, String s) {
	return dom.appendElementByExpandedName(n, "http://www.w3.org/2000/09/xmldsig#", "dsig", s);
    }

    public static Element createElem(Document d, String name) {
	String qn = "d:" + name;
	// createElementNS alone adds no xmlns attribute, so the prefix d is declared on the element
	// itself before it is returned.
	Element e = d.createElementNS("http://www.w3.org/2000/09/xmldsig#", qn);
	dom.setNamespace(e, "d", "http://www.w3.org/2000/09/xmldsig#");
	return e;
    }  

    public static void appendAttr(Element e, String name, String value) {
	// Null namespace and prefix give a plain unqualified attribute.
	dom.setAttributeByExpandedName(e, null, null, name, value);
    }

}
