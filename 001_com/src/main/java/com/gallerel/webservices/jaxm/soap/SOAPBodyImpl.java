/*
 * SOAP body wrapper that adds child elements, one fault or whole DOM documents to the wrapped body
 * element, and moves content back out as a document. Each addition is appended to the body's DOM
 * element and returned as a new wrapper whose parent is this body. The fault is looked up by name
 * in the body's own namespace, and each QName overload converts to a Name and runs the Name form.
 */
package com.gallerel.webservices.jaxm.soap;

import java.util.Iterator;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPBodyElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;

import org.w3c.dom.Element;

/**
 * Concrete class for SOAPBody.
 *
 * @see javax.xml.soap.SOAPBody
 */
public class SOAPBodyImpl extends SOAPElementImpl implements SOAPBody {

    SOAPBodyImpl(SOAPElementImpl parent, Element element) {
        super(parent, element);
    }

    public SOAPBodyElement addBodyElement(Name name) {
        Element newelement;

        // A Name without a URI gives an element with no namespace, and its prefix is then not
        // used.
        if (name.getURI() == null) {
            newelement = createElement(name.getLocalName());
        } else {
            newelement = createElementNS(name.getURI(), name.getPrefix(), name.getLocalName());
        }

        element.appendChild(newelement);

        return new SOAPBodyElementImpl(this, newelement);
    }

    public SOAPFault addFault() throws SOAPException {
        // The clearing loop removes text and comment nodes as well as elements. The Fault element
        // then takes the body's own prefix and namespace.
        if (!hasFault()) {
            // Remove all the child elements. A SOAPBody MUST not contain any other elements
            // if SOAPFault exists.
            while (element.getFirstChild() != null) {
                element.removeChild(element.getFirstChild());
            }

            Element el = createElementNS(element.getNamespaceURI(), element.getPrefix(), "Fault");
            element.appendChild(el);
            return new SOAPFaultImpl(this, el);
        } else {
            // If SOAPFault exists, return it.
            return getFault();
        }
    }

    public boolean hasFault() {
        return (getFault() != null);
    }

    /**
     * Each call wraps the found element in a new SOAPFaultImpl, so two calls return different
     * objects over one DOM element.
     */
    public SOAPFault getFault() {
        Element el = findElementByNameNS("Fault", element.getNamespaceURI());
        if (el == null) {
            return null;
        } else {
           SOAPFault fault = new SOAPFaultImpl(this, el);
           return fault;
        }
    }

    public Iterator getChildElements() {
        return new SOAPElementImpl.ContentIterator(this, null, true);
    }

    public Iterator getChildElements(Name name) {
        return new SOAPElementImpl.ContentIterator(this, name, true);
    }

    public SOAPFault addFault(Name faultCode, String faultString, java.util.Locale locale) throws SOAPException {
        // When a fault already exists, its code and string are overwritten and no second fault is
        // added.
        SOAPFault fault = addFault();
        fault.setFaultCode(faultCode);
        fault.setFaultString(faultString, locale);
        return fault;
    }

    public SOAPFault addFault(javax.xml.namespace.QName faultCode, String faultString, java.util.Locale locale) throws SOAPException {
        return addFault(toName(faultCode), faultString, locale);
    }

    public SOAPFault addFault(Name faultCode, String faultString) throws SOAPException {
        SOAPFault fault = addFault();
        fault.setFaultCode(faultCode);
        fault.setFaultString(faultString);
        return fault;
    }

    public SOAPFault addFault(javax.xml.namespace.QName faultCode, String faultString) throws SOAPException {
        return addFault(toName(faultCode), faultString);
    }

    public SOAPBodyElement addBodyElement(javax.xml.namespace.QName qname) throws SOAPException {
        return addBodyElement(toName(qname));
    }

    /**
     * Adds the document's root element (imported into this message) as a body element.
     */
    public SOAPBodyElement addDocument(org.w3c.dom.Document document) throws SOAPException {
        // importNode with true makes a deep copy owned by this message's document, and the
        // caller's document is left unchanged.
        Element el = (Element) element.getOwnerDocument().importNode(document.getDocumentElement(), true);
        element.appendChild(el);
        return new SOAPBodyElementImpl(this, el);
    }

    /**
     * Moves the first child element of the body into a new document of its own.
     */
    public org.w3c.dom.Document extractContentAsDocument() throws SOAPException {
        org.w3c.dom.Node nd = element.getFirstChild();
        // Text, comment and other non-element children are skipped. For a body holding whitespace,
        // <a/> and <b/>, the result is a document rooted at <a/>, and the body keeps the
        // whitespace and <b/>.
        while (nd != null && !(nd instanceof Element)) {
            nd = nd.getNextSibling();
        }
        if (nd == null) {
            throw new SOAPException("The body has no child element");
        }
        org.w3c.dom.Document doc = com.gallerel.common.util.XmlHelperBase.createDocument();
        doc.appendChild(doc.importNode(nd, true));
        // Removal comes after the copy, so a failure while copying leaves the body untouched.
        element.removeChild(nd);
        return doc;
    }
}
