package com.gallerel.imedic.xml;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Holds the wrapped DOM node and hands on the node queries the XML wrappers use. Nodes returned
 * from it are wrapped in turn.
 */
public class XmlNodeWrapper
{
    private Node node;

    public XmlNodeWrapper (Node node)
    {
        // A null node is accepted; every method except toString then throws NullPointerException.
        this.node = node;
    }

    public Node getNode ()
    {
        return node;
    }

    public String getNodeName ()
    {
        return node.getNodeName ();
    }

    public String getNodeValue ()
        throws DOMException
    {
        return node.getNodeValue ();
    }

    public String getLocalName ()
    {
        return node.getLocalName ();
    }

    public String getNamespaceURI ()
    {
        return node.getNamespaceURI ();
    }

    public String getPrefix ()
    {
        return node.getPrefix ();
    }

    public NamedNodeMap getAttributes ()
    {
        return node.getAttributes ();
    }

    public XmlNode getParentNode ()
    {
        // Attributes have no parent node in DOM; their owner element stands in for it.
        Node parent = (node instanceof org.w3c.dom.Attr)
            ? ((org.w3c.dom.Attr) node).getOwnerElement () : node.getParentNode ();
        // A document, or a node or attribute not in a tree, has no parent; that null goes to
        // wrapNode.
        return XmlNode.wrapNode (parent);
    }

    public Document getOwnerDocument ()
    {
        return node.getOwnerDocument ();
    }

    public String toString ()
    {
        // Uses valueOf so a null node prints as "null".
        return String.valueOf (node);
    }
}
