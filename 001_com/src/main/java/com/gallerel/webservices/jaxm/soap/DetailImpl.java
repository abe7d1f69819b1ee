package com.gallerel.webservices.jaxm.soap;

import java.util.Iterator;

import javax.xml.soap.DetailEntry;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPException;

import org.w3c.dom.Element;

/**
 * The detail element of a SOAP fault; its child elements are the detail entries.
 */
public class DetailImpl extends SOAPElementImpl implements javax.xml.soap.Detail {

    DetailImpl(SOAPElementImpl parent, Element element) {
        super(parent, element);
    }

    public DetailEntry addDetailEntry(Name name) throws SOAPException {
        Element el;
        // A Name without a namespace URI becomes an unqualified element. Otherwise the element
        // takes the Name's URI and prefix.
        if (name.getURI() == null) {
            el = createElement(name.getLocalName());
        } else {
            el = createElementNS(name.getURI(), name.getPrefix(), name.getLocalName());
        }
        element.appendChild(el);
        return new DetailEntryImpl(this, el);
    }

    public DetailEntry addDetailEntry(javax.xml.namespace.QName qname) throws SOAPException {
        return addDetailEntry(toName(qname));
    }

    /**
     * Every child element counts as an entry; text and comments between them are skipped. Each
     * call builds new wrappers, so entries from two calls are different objects.
     */
    public Iterator getDetailEntries() {
        java.util.List entries = new java.util.ArrayList();
        for (org.w3c.dom.Node nd = element.getFirstChild(); nd != null; nd = nd.getNextSibling()) {
            if (nd instanceof Element) {
                entries.add(new DetailEntryImpl(this, (Element) nd));
            }
        }
        return entries.iterator();
    }
}
