package com.gallerel.document.dom;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Memory node implementation for child nodes (all dependent versatile
 * nodes are child nodes). This class implements node structural 
 * navigation for all those nodes that can occur within some other 
 * parent:
 * Allowed parent Types
 *   DocumentFragment, Document, Element, Entity, EntityReference,
 *   Attr
 *
 */
abstract class MemChildNode
    extends NodeImpl.MemNodeImpl
{
    
    protected MemChildNode(NodeImpl vNode) {
        // Each memory node is an inner instance bound to its versatile node.
        vNode.super();
    }
    
    protected void setContainerNode(MemParentNode containerNode) {
        // A convenient way to attach a child node, without checking
        // that the child is correct.
        // It *MUST* be followed with updates to any indexing into
        // the parent.
        this.containerNode = containerNode;
        
    }
    
    protected ChildNode getVersatileChildNode() {
        return (ChildNode)getVersatileNode();
    }
    

    // shared - implement here :
    
    private int parentIndex = 0;

    /**
     * The parent is always reported as the container's versatile node, never as the memory node
     * itself.
     */
    public Node getParentNode() {
        if (containerNode == null) {
            return null;
        }
        return (Node)containerNode.getVersatileNode();
    }

    public Node getPreviousSibling() {
        if (containerNode == null) {
            return null; 
        }
 
        // Find the index of this node in the containerNode's child 
        // list. If the initial guess was wrong, do a linear scan.
        //
        NodeList allChildNodes = containerNode.getChildNodes();
        // parentIndex is a cached guess. Nothing in this class changes it from 0, so this shortcut
        // matches only the first child.
        if (allChildNodes.item(parentIndex) == getVersatileNode()) {
            return allChildNodes.item(parentIndex - 1);
        }

        int length = allChildNodes.getLength();
        // The scan compares by identity against this node's versatile node.
        for (int ii = 0; ii < length; ii++) {
            if (allChildNodes.item(ii) == getVersatileNode()) {
                return allChildNodes.item(ii - 1);
            }
        }

        // Child not found
        return null;
    }

    public Node getNextSibling() {
        if (containerNode == null) {
            return null; 
        }
 
        // Find the index of this node in the containerNode's child 
        // list. If the initial guess was wrong, do a linear scan.
        //
        NodeList allChildNodes = containerNode.getChildNodes();
        if (allChildNodes.item(parentIndex) == getVersatileNode()) {
            return allChildNodes.item(parentIndex + 1);
        }

        int length = allChildNodes.getLength();
        for (int ii = 0; ii < length; ii++) {
            if (allChildNodes.item(ii) == getVersatileNode()) {
                return allChildNodes.item(ii + 1);
            }
        }

        // Child not found
        return null;
    }
    

    // Empty nodes :
    
    // Conveniently, all MemChildNodes never have children or descendents.
    public Node getFirstChild() {
        return null;
    }
    
    // Conveniently, all MemChildNodes never have children or descendents.
    public Node getLastChild() {
        return null;
    }
   
    /**
     * Child lists are always obtained through the versatile node's handle, even though this node
     * holds no children.
     */
    final NodeList getChildNodes() {
        return getVersatileChildNode().createChildListHandle();
    }
    

    // Conveniently, no children allowed in MemChildNodes;
    public boolean hasChildNodes() {
        return false;
    }

    public Node appendChild(Node newChild) throws DOMException {
        // Child nodes cannot carry any children
        throw new DomEx(DOMException.HIERARCHY_REQUEST_ERR, null, newChild,0);
    }

    public Node replaceChild(Node newChild, Node oldChild) 
        throws DOMException 
    {
        // Child nodes cannot carry any children
        throw new DomEx(DOMException.HIERARCHY_REQUEST_ERR, null, newChild,0);
    }

    public Node insertBefore(Node newChild, Node refChild) 
        throws DOMException 
    {
        // Child nodes cannot carry any children
        throw new DomEx(DOMException.HIERARCHY_REQUEST_ERR, null, newChild,0);
    }

    public Node removeChild(Node oldChild) throws DOMException {
        // Child nodes have no children to remove
        throw new DomEx(DOMException.NOT_FOUND_ERR, null, oldChild,0);
    }    
}
