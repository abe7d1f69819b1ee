/*
 * Base for SAAJ node wrappers: each instance holds a DOM node and the SOAP element that owns it,
 * and passes the org.w3c.dom.Node calls on to the wrapped node. Moving a node under a new parent
 * changes both the parent field and the DOM tree, while detaching changes only the DOM tree.
 * Subclasses supply getValue, and equality depends on which DOM node is wrapped, not on the
 * wrapper.
 */
package com.gallerel.webservices.jaxm.soap;

import javax.xml.soap.Node;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;

public abstract class NodeImpl implements Node {

    /**
     * The SOAP-side owner; the constructor stores it without checking the DOM tree, and detachNode
     * leaves it as it is.
     */
    protected SOAPElementImpl parent = null;
    protected org.w3c.dom.Node node = null;

    NodeImpl(SOAPElementImpl par, org.w3c.dom.Node nd) {
        parent = par;
        node = nd;
    }

    public SOAPElement getParentElement() {
        return parent;
    }

    /**
     * Does nothing; the wrapper keeps its DOM node and its parent.
     */
    public void recycleNode() {
    }

    /**
     * A SOAPElement that is not a SOAPElementImpl causes a ClassCastException. DOM appendChild
     * first removes the node from any current DOM parent, so this moves the node and does not copy
     * it. The parent field is set before the append, so it has already changed if the append
     * throws.
     */
    public void setParentElement(SOAPElement soapelement) throws SOAPException {
        parent = (SOAPElementImpl)soapelement;
        parent.getDataElement().appendChild(node);
    }

    /**
     * Only the DOM link is cut; a node that has no DOM parent is left as it is.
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
     * Two wrappers are equal when they hold the very same DOM node object, even if they are
     * different NodeImpl instances or subclasses.
     */
    public boolean equals(Object obj) {
      if (obj instanceof NodeImpl)
       return (node == ((NodeImpl)obj).node);
      else
       return false;
    }


    /**
     * Sets the text of this node; on an element it replaces the children by one text node.
     */
    public void setValue(String value) {
        node.setTextContent(value);
    }

    // org.w3c.dom.Node, on the wrapped DOM node
    public void normalize() {
        node.normalize();
    }
    /**
     * DOM returns null here for any node that is not an element.
     */
    public org.w3c.dom.NamedNodeMap getAttributes() {
        return node.getAttributes();
    }
    public boolean isSupported(java.lang.String a0, java.lang.String a1) {
        return node.isSupported(a0, a1);
    }
    public java.lang.String getNodeName() {
        return node.getNodeName();
    }
    public java.lang.String getNodeValue() throws org.w3c.dom.DOMException {
        return node.getNodeValue();
    }
    public void setNodeValue(java.lang.String a0) throws org.w3c.dom.DOMException {
        node.setNodeValue(a0);
    }
    public short getNodeType() {
        return node.getNodeType();
    }
    public org.w3c.dom.Node getParentNode() {
        return node.getParentNode();
    }
    public org.w3c.dom.NodeList getChildNodes() {
        return node.getChildNodes();
    }
    public org.w3c.dom.Node getFirstChild() {
        return node.getFirstChild();
    }
    public org.w3c.dom.Node getLastChild() {
        return node.getLastChild();
    }
    public org.w3c.dom.Node getPreviousSibling() {
        return node.getPreviousSibling();
    }
    public org.w3c.dom.Node getNextSibling() {
        return node.getNextSibling();
    }
    public org.w3c.dom.Document getOwnerDocument() {
        return node.getOwnerDocument();
    }
    public org.w3c.dom.Node insertBefore(org.w3c.dom.Node a0, org.w3c.dom.Node a1) throws org.w3c.dom.DOMException {
        return node.insertBefore(a0, a1);
    }
    public org.w3c.dom.Node replaceChild(org.w3c.dom.Node a0, org.w3c.dom.Node a1) throws org.w3c.dom.DOMException {
        return node.replaceChild(a0, a1);
    }
    public org.w3c.dom.Node removeChild(org.w3c.dom.Node a0) throws org.w3c.dom.DOMException {
        return node.removeChild(a0);
    }
    public org.w3c.dom.Node appendChild(org.w3c.dom.Node a0) throws org.w3c.dom.DOMException {
        return node.appendChild(a0);
    }
    public boolean hasChildNodes() {
        return node.hasChildNodes();
    }
    /**
     * Returns a bare DOM copy with no parent, not a NodeImpl; passing true copies the whole
     * subtree.
     */
    public org.w3c.dom.Node cloneNode(boolean a0) {
        return node.cloneNode(a0);
    }
    public java.lang.String getNamespaceURI() {
        return node.getNamespaceURI();
    }
    public java.lang.String getPrefix() {
        return node.getPrefix();
    }
    /**
     * DOM throws NAMESPACE_ERR when the node has no namespace URI.
     */
    public void setPrefix(java.lang.String a0) throws org.w3c.dom.DOMException {
        node.setPrefix(a0);
    }
    /**
     * For nodes made by DOM Level 1 calls such as createElement, this is null.
     */
    public java.lang.String getLocalName() {
        return node.getLocalName();
    }
    public boolean hasAttributes() {
        return node.hasAttributes();
    }
    public java.lang.String getBaseURI() {
        return node.getBaseURI();
    }
    public short compareDocumentPosition(org.w3c.dom.Node a0) throws org.w3c.dom.DOMException {
        return node.compareDocumentPosition(a0);
    }
    /**
     * For an element this joins the text of all descendants; for a document node it is null.
     */
    public java.lang.String getTextContent() throws org.w3c.dom.DOMException {
        return node.getTextContent();
    }
    public void setTextContent(java.lang.String a0) throws org.w3c.dom.DOMException {
        node.setTextContent(a0);
    }
    public boolean isSameNode(org.w3c.dom.Node a0) {
        return node.isSameNode(a0);
    }
    public java.lang.String lookupPrefix(java.lang.String a0) {
        return node.lookupPrefix(a0);
    }
    public boolean isDefaultNamespace(java.lang.String a0) {
        return node.isDefaultNamespace(a0);
    }
    public java.lang.String lookupNamespaceURI(java.lang.String a0) {
        return node.lookupNamespaceURI(a0);
    }
    public boolean isEqualNode(org.w3c.dom.Node a0) {
        return node.isEqualNode(a0);
    }
    public java.lang.Object getFeature(java.lang.String a0, java.lang.String a1) {
        return node.getFeature(a0, a1);
    }
    public java.lang.Object setUserData(java.lang.String a0, java.lang.Object a1, org.w3c.dom.UserDataHandler a2) {
        return node.setUserData(a0, a1, a2);
    }
    public java.lang.Object getUserData(java.lang.String a0) {
        return node.getUserData(a0);
    }
}
