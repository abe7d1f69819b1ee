package com.gallerel.imedic.xml;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeFilter;

/**
 * Base wrapper for DOM nodes. Subclasses override path building, validity and the visitor
 * dispatch.
 */
public class XmlNode extends XmlNodeWrapper
{
    
    public XmlNode (Node node)
    {
        super (node);
    } // end of XmlNode ()
    /*------------------------------------------------------------------------*/
    
    public String nodePathName ()
    {
        String name = getNodeName ();
        // Assumes the parent is already an XmlNode wrapper. The recursion ends at XmlDocument or
        // at the null node.
        return getParentNode ().nodePathName (name);
    } // end of nodePathName ()
    /*------------------------------------------------------------------------*/
    
    public String nodePathName (String suffix)
    {
        // Builds the path bottom-up: an "item" node above the suffix "[id]" passes "item/[id]" to
        // its parent.
        String name = getNodeName () + "/" + suffix;
        return getParentNode ().nodePathName (name);
    } // end of nodePathName ()
    /*------------------------------------------------------------------------*/
    
    
    /**
     * Visit child nodes uses visitor to visit child objects.
     * @param visitor visitor to visit all child nodes
     */
    public void visitChildNodes (XmlNodeVisitor visitor)
    throws XmlDocumentException
    {
        XmlNodeWalker walker = getNodeWalker ();
        
        // visit the child elements
        XmlNode node = walker.firstChild ();
        
        // The walker returns the null node, never null, when it runs out of nodes, so isValid ends
        // the loop.
        while (node.isValid ()) {
            node.accept (visitor);
            node = walker.nextSibling ();
        } // end of while
    } // end of visitChildNodes ()
    /*------------------------------------------------------------------------*/
    
    public void accept (XmlNodeVisitor visitor)
    throws XmlDocumentException
    {
        visitor.visit (this);
    } // end of accept ()
    /*------------------------------------------------------------------------*/
    
    public final XmlNodeWalker getNodeWalker ()
    {
        // Shows elements only, so text, comments and attributes are skipped. Attributes are
        // handled separately by XmlElement.
        return new XmlNodeWalker (this, NodeFilter.SHOW_ELEMENT);
    } // end of getNodeWalker ()
    
    public boolean isValid ()
    {
        // Real nodes are always valid. Only XmlNullNode returns false.
        return true;
    } // end of isValid ()
    
    /**
     * A single shared instance stands in for every missing node.
     */
    private static final XmlNode NULL_NODE = new XmlNullNode ();

    /**
     * Wrap an xerces DOM node with an wrapper appropriate to
     * node's type. Null nodes are wrapped by a special 'null node'
     * which behaves like an empty node to minimize downstream Java null checks.
     * If node is already wrapped, the node itself is returned.
     * @param node The xerces Node object to be wrapped.
     * @return a node object of the appropriate type for the given node
     */
    public static XmlNode wrapNode (Node node)
    {
        XmlNode wrapper;

        // Checks run from most to least specific type. Document and Element must be tested before
        // the generic fallback.
        if (node == null) {
            wrapper = NULL_NODE;
        } else if (node instanceof XmlNode) {
            wrapper = (XmlNode)node;
        } else if (node instanceof Document) {
            wrapper = new XmlDocument ((Document) node);
        } else if (node instanceof Element) {
            wrapper = new XmlElement ((Element) node);
        } else if (node instanceof Attr) {
            wrapper = new XmlAttribute ((Attr) node);
        } else {
            wrapper = new XmlNode (node);
        }

        return wrapper;
    } // end of wrapNode ()

    /**
     * Convenience bind method for parsing document and binding to a handler
     *
     * @param nodeHandler the object to receive node information
     */
    public void bind (Object nodeHandler, NamespaceMapper namespaceMapper)
    throws XmlDocumentException
    {
        // Binds only the children of this node; this node itself is not passed to the handler.
        visitChildNodes (
            new XmlNodeParser (nodeHandler, namespaceMapper));
    }
    
    public void bind(Object nodeHandler, String namespace)
    throws XmlDocumentException {
        NamespaceMapper namespaceMapper = new NamespaceMapper();
        // Elements in the given namespace map to bare setter names without a prefix.
        namespaceMapper.setNamespacePrefixMapping(namespace, "");
        bind(nodeHandler, namespaceMapper);
    }
    
    public void bind(Object nodeHandler)
    throws XmlDocumentException {
        // With an empty mapper, nodes fall back to their document prefixes.
        bind(nodeHandler, new NamespaceMapper());
    }
    
} // end of class: XmlNode
