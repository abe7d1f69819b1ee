package com.gallerel.common.j2ee.dd.jdom;

import com.gallerel.common.j2ee.dd.Document;
import com.gallerel.common.j2ee.dd.Element;

/**
 * A deployment descriptor document backed by a JDOM document.
 */
public class JDOMDocument implements Document {

    private final org.jdom.Document document;

    JDOMDocument(org.jdom.Document document) {
        this.document = document;
    }

    org.jdom.Document getJDOMDocument() {
        return document;
    }

    public Element getRootElement() {
        // Each call returns a new wrapper around the same JDOM root element.
        return new JDOMElement(document.getRootElement());
    }
}
