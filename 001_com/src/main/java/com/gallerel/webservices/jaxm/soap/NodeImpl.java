package com.gallerel.webservices.jaxm.soap;

import javax.xml.soap.Node;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;

/**
 * Wraps one DOM node and keeps the parent it was attached to through this API.
 */
public abstract class NodeImpl implements Node {

    protected SOAPElementImpl parent = null;
    protected org.w3c.dom.Node node = null;

    NodeImpl(SOAPElementImpl par, org.w3c.dom.Node nd) {
        parent = par;
        node = nd;
    }

    public SOAPElement getParentElement() {
        return parent;
    }

    public void recycleNode() {
    }

    /**
     * Records the new parent and moves the DOM node under that parent's data element; the parent
     * must be a SOAPElementImpl.
     */
    public void setParentElement(SOAPElement soapelement) throws SOAPException {
        parent = (SOAPElementImpl)soapelement;
        parent.getDataElement().appendChild(node);
    }

    /**
     * Removes the DOM node from its DOM parent only; the stored parent reference is kept.
     */
    public void detachNode() {
        if (node != null) {
            org.w3c.dom.Node parentNode = node.getParentNode();
            if (parentNode != null) {
                parentNode.removeChild(node);
            }
        }
    }

    public abstract String getValue();

    /**
     * Two wrappers are equal only when they hold the very same DOM node.
     */
    public boolean equals(Object obj) {
      if (obj instanceof NodeImpl)
       return (node == ((NodeImpl)obj).node);
      else
       return false;
    }

}
