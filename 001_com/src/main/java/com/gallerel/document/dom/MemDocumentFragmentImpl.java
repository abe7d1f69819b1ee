/*
 * Memory node for a document fragment: its name comes from the versatile fragment, it reports no
 * parent and no siblings, and cloneNode returns null instead of a copy. Child storage is inherited
 * from MemParentNode.
 */
package com.gallerel.document.dom;

import org.w3c.dom.Node;

/**
 * Memory node implementation for DocumentFragments.
 */
class MemDocumentFragmentImpl
    extends MemParentNode
{

    MemDocumentFragmentImpl(NodeImpl vNode)
    {
        super(vNode);
    }

    /** Get the versatile document fragment object. */ 
    protected DocumentFragmentImpl getVersatileDocumentFragment() {
        return (DocumentFragmentImpl)getVersatileNode();
    }
    
    // --------------------------------------------------------------------
    // Implementation of org.w3c.dom.Node methods
    //
    
    public String getNodeName() {
        // Delegates to the versatile fragment, so both views report the same name.
        return  getVersatileDocumentFragment().getNodeNameI();
    }
    
    public Node getParentNode() {
        return null;
    }
    
    public Node cloneNode(boolean deep) {
        return null;
    }
    
    public Node getPreviousSibling() {
        return null;
    }
    
    public Node getNextSibling() {
        return null;
    }

}
