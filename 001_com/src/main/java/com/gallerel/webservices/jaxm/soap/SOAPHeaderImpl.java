/*
 * Wraps a SOAP header DOM element and keeps all header content as child elements of that one
 * element. Adding a header creates a DOM child, appends it and wraps it as a
 * SOAPHeaderElementImpl. The examine and extract calls share HeaderIterator, which walks the
 * element's children, keeps elements whose actor matches (or every element when the actor is
 * null), wraps each one, and in extract mode detaches it from the DOM as it is returned. The
 * must-understand query and the Upgrade builders are layered on top of these basic operations.
 */
package com.gallerel.webservices.jaxm.soap;

import java.util.Iterator;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPBodyElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPHeaderElement;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * DOM LS implementation of the SOAPHeader interface.
 *
 */
public class SOAPHeaderImpl extends SOAPElementImpl 
    implements javax.xml.soap.SOAPHeader {
    /**
     * Constructs a new DOM LS SOAP Header object.
     *
     */
    SOAPHeaderImpl(SOAPElementImpl parent, Element element) {
        super(parent, element);
    }

    public SOAPHeaderElement addHeaderElement(Name name) 
        throws SOAPException { 
        Element el = null;
        // A Name without a prefix becomes an element with no namespace; any prefix, even an empty
        // one, goes through createElementNS with the Name's URI.
        if (name.getPrefix() == null) {
            el = createElement(name.getLocalName());
        } else {
            el = createElementNS(name.getURI(), 
                           name.getPrefix(), 
                           name.getLocalName());
        }
        element.appendChild(el);
        return new SOAPHeaderElementImpl(this, el);
    }

    public Iterator examineHeaderElements(String actor) {
        return new HeaderIterator(this, actor, false);
    }

    public Iterator extractHeaderElements(String actor) {
        return new HeaderIterator(this, actor, true);
    }

    /**
     * {@inheritDoc}
     */
    public Iterator getChildElements() {
        return new ContentIterator(this, null, true);
    }
    /**
     * {@inheritDoc}
     */
    public Iterator getChildElements(Name name) {
        return new ContentIterator(this, name, true);
    } 


    /*
     * Iterates over the child nodes of the header whose actor matches,
     * or over all child elements when no actor is given. Optionally removes
     * each returned node from the header.
     */
    class HeaderIterator implements Iterator {
        SOAPElementImpl parent;
        String actor;
        boolean removeHeaders = false;
        Node cur = null;
        Node next;

        HeaderIterator(SOAPElementImpl p, String act, boolean remove) {
            parent = p;
            actor = act;
            removeHeaders = remove;
            // The first match is found up front, so hasNext is just a null check and next always
            // holds the element that the following next() call will return.
            next = findNextByName(p.getDataElement().getFirstChild());
        }

        private Node findNextByName(Node nd) {
            if (nd == null) {
                return nd;
            }
            if (nd instanceof Element) {
                if (actor == null) {
                    return nd;
                }
                // The element is wrapped only to read its actor attribute in the envelope
                // namespace; the wrapper is then thrown away.
                SOAPHeaderElementImpl sh = new SOAPHeaderElementImpl(parent, (Element) nd);
                // Matching is exact string equality, and getActor returns an empty string when the
                // attribute is missing, so asking for "" selects headers that have no actor.
                if (actor.equals(sh.getActor())) {
                     return nd;
                }
            }
            // Text, comments and elements with other actors are skipped by recursing on the next
            // sibling, so one call recurses once per skipped node.
            return findNextByName(nd.getNextSibling());
        }
        private Object mapToRetVal(Node nd) {
            if (nd instanceof CharacterData) {
                return new TextImpl(parent, nd);      
            } else if (parent instanceof SOAPHeader) {
                return new SOAPHeaderElementImpl(parent, (Element)nd);                
            } else if (parent instanceof SOAPBodyElement) {
                return new SOAPBodyElementImpl(parent, (Element)nd);                
            } else if (parent instanceof SOAPBody) {
                if ("Fault".equals(nd.getLocalName())
                    && nd.getNamespaceURI().equals(parent.getEnvelopeURI())) {
                    return new SOAPFaultImpl(parent, (Element)nd);                
                } else {
                    return new SOAPBodyElementImpl(parent, (Element)nd);                
                }
            } else {
                return new SOAPElementImpl(parent, (Element)nd);
            }
        }

        public boolean hasNext() {
            return next != null;
        }
        public Object next() {
            if (next == null) {
                throw new java.util.NoSuchElementException();
            }
            cur = next;
            // The lookahead must run before remove(), because a detached node has no next sibling
            // and the walk would stop early.
            next = findNextByName(next.getNextSibling());
            // remove() clears cur, so keep the node to return
            Node result = cur;
            // In extract mode every returned element is already detached, so calling remove()
            // afterwards throws IllegalStateException because cur is null.
            if (removeHeaders) {
                remove();
            }
            return mapToRetVal(result);
        }
        public void remove() {
            // remove() is allowed once after each next(), and only before the following next()
            // call.
            if (cur == null) {
                throw new IllegalStateException();
            }
            parent.getDataElement().removeChild(cur);
            cur = null;
        } 
    }

    public SOAPHeaderElement addHeaderElement(javax.xml.namespace.QName qname) throws SOAPException {
        return addHeaderElement(toName(qname));
    }

    public Iterator examineMustUnderstandHeaderElements(String actor) {
        java.util.List list = new java.util.ArrayList();
        // Reuses the actor filter and then keeps only header elements whose mustUnderstand
        // attribute is exactly "1"; the result is a snapshot list, so later DOM changes do not
        // affect it.
        for (Iterator it = examineHeaderElements(actor); it.hasNext(); ) {
            Object o = it.next();
            if (o instanceof SOAPHeaderElement && ((SOAPHeaderElement) o).getMustUnderstand()) {
                list.add(o);
            }
        }
        return list.iterator();
    }

    public Iterator examineAllHeaderElements() {
        return new HeaderIterator(this, null, false);
    }

    public Iterator extractAllHeaderElements() {
        return new HeaderIterator(this, null, true);
    }

    /**
     * NotUpgrade headers are a SOAP 1.2 concept.
     */
    public SOAPHeaderElement addNotUnderstoodHeaderElement(javax.xml.namespace.QName qname) throws SOAPException {
        throw new UnsupportedOperationException("NotUnderstood header elements are SOAP 1.2 only");
    }

    public SOAPHeaderElement addUpgradeHeaderElement(Iterator supportedSoapUris) throws SOAPException {
        java.util.List uris = new java.util.ArrayList();
        while (supportedSoapUris.hasNext()) {
            uris.add(supportedSoapUris.next());
        }
        // Each item from the iterator must be a String, otherwise toArray throws
        // ArrayStoreException.
        return addUpgradeHeaderElement((String[]) uris.toArray(new String[uris.size()]));
    }

    /**
     * Adds an Upgrade header with one SupportedEnvelope child per envelope namespace given.
     */
    public SOAPHeaderElement addUpgradeHeaderElement(String[] supportedSoapUris) throws SOAPException {
        SOAPHeaderElement upgrade = addHeaderElement(new NameImpl("Upgrade", getEnvelopePrefix(), getEnvelopeURI()));
        for (int i = 0; i < supportedSoapUris.length; i++) {
            javax.xml.soap.SOAPElement env = upgrade.addChildElement(new NameImpl("SupportedEnvelope", getEnvelopePrefix(), getEnvelopeURI()));
            // Prefixes are numbered by position: for the URIs {a, b}, the first SupportedEnvelope
            // declares ns0=a with qname "ns0:Envelope", and the second declares ns1=b with qname
            // "ns1:Envelope".
            String pfx = "ns" + i;
            env.addNamespaceDeclaration(pfx, supportedSoapUris[i]);
            // The qname attribute is unqualified, and its value refers to the prefix declared on
            // the same element just above.
            env.addAttribute(new NameImpl("qname"), pfx + ":Envelope");
        }
        return upgrade;
    }

    public SOAPHeaderElement addUpgradeHeaderElement(String supportedSoapUri) throws SOAPException {
        // A single URI is wrapped in a one-element array, giving an Upgrade header with exactly
        // one SupportedEnvelope child.
        return addUpgradeHeaderElement(new String[] { supportedSoapUri });
    }
}
