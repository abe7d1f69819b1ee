/*
 * Keeps a node's children in an ordered array of memory child nodes, with length counting the used
 * slots, and carries out the DOM child operations on that array. appendChild, insertBefore and
 * replaceChild first validate the new child with checkMisc. They then detach it from any current
 * parent through reparent, and only then store it. Document fragments are unpacked by repeatedly
 * taking their first child, since each move shrinks the fragment. Lookups return the versatile
 * wrapper of each stored memory node, and normalize merges adjacent text children.
 */
package com.gallerel.document.dom;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

abstract class MemParentNode extends MemChildNode {

    private static final int KIDS_INIT = 5; // Initial size of the childNodes array
    private static final int KIDS_INCR = 8; // Grow childNodes array in blocks this big

    /**
     * Slots 0 to length-1 hold the children in document order; removeChild nulls the slot it
     * frees.
     */
    protected MemChildNode [] childNodes = new MemChildNode[KIDS_INIT];
    protected int length = 0;
    
    protected MemParentNode(NodeImpl owner) {
        super(owner);
    }

    protected ParentNode getVersatileParentNode() {
        return (ParentNode) getVersatileNode();
    }

    public Node getFirstChild() {
        if (length > 0) return childNodes[0].getVersatileNode();
        return null;
    }
    
    public Node getLastChild() {
        if (length > 0) return childNodes[length - 1].getVersatileNode();
        return null;
    }
    
    public boolean hasChildNodes() {
        return length > 0;
    }    

    /**
     * A fragment is drained by appending its current first child until it is empty, because each
     * append removes that child from the fragment. Returns the last child moved, or null for an
     * empty fragment.
     */
    public Node appendChild(Node newChild) throws DOMException {
    
        if (newChild instanceof DocumentFragment) {
            Node retNode = null;
            NodeList newChildren = newChild.getChildNodes();
            while (newChildren.getLength() > 0) {
                retNode = appendChild(newChildren.item(0));
            }
            return retNode;
        }
    
        checkMisc(newChild);
        reparent(newChild);        
        ensureEnough(1);
        childNodes[length++] = (MemChildNode) ((NodeImpl)newChild).getMemoryNode();
        return newChild;
    }

    /**
     * Finds refChild's index before anything moves; a null refChild means insert at the end. An
     * internal node, or one not found in this list, raises NOT_FOUND_ERR. Entries from the target
     * index up are shifted right by one slot to open the gap.
     */
    public Node insertBefore(Node newChild, Node refChild) throws DOMException {

        // refChild == null means insert at end
        if (refChild != null && ((NodeImpl)refChild).isInternal()) {
            throw new DomEx(DOMException.NOT_FOUND_ERR, "that's not my child", refChild, 0);
        }
        
        int i;
        if (refChild != null) {
            MemChildNode memRefChild = ((ChildNode)refChild).getMemoryChildNode();
            for (i = 0; i < length && childNodes[i] != memRefChild; i++) ;
        }
        else i = length;
        
        if (i == length && refChild != null) {
            throw new DomEx(DOMException.NOT_FOUND_ERR, "that's not my child", refChild, 0);
        }
        // Note: i-th element is refChild and currently at this point
        // i can be length if refChild == null (insert at end)
        
        int idxRefChild = i;
        
        if (newChild instanceof DocumentFragment) {
            Node retNode = null;
            NodeList newChildren = newChild.getChildNodes();
            while (newChildren.getLength() > 0) {
                retNode = insertBefore(newChildren.item(0), refChild);
            }
            return retNode;
        }
        
        checkMisc(newChild);
        
        // Check whether newChild has the same parent as refChild,
        // if refChild exists.
        boolean isSameParent = false;
        // When newChild is a sibling of refChild, removing it in reparent shifts the later
        // children, so the index is searched again. With children [a, b, c] and insertBefore(a,
        // c), c starts at 2, reparent leaves [b, c] with c at 1, and a goes in at 1, giving [b, a,
        // c].
        if (refChild != null && newChild.getParentNode() == refChild.getParentNode())
            isSameParent = true;
                     
        reparent(newChild);
        
        // If the parents are the same, then reparenting
        // will have moved the reference node.  Hence, we
        // should get a new index.
        if (isSameParent) {
            MemChildNode memRefChild = ((ChildNode)refChild).getMemoryChildNode();
            for (i = 0; i < length && childNodes[i] != memRefChild; i++) ;
            idxRefChild = i;
        }
            
        ensureEnough(1);
        
        // Shifting from the end down to idxRefChild moves each entry before it can be overwritten;
        // ensureEnough(1) guarantees that slot `length` exists.
        for(i = length; i > idxRefChild; i--) childNodes[i] = childNodes[i - 1];
        childNodes[idxRefChild] = ((ChildNode)newChild).getMemoryChildNode();
        length++;

        return newChild;    
    }

    /**
     * A fragment with several children inserts all but the last before oldChild, then replaces
     * oldChild with the last, so a fragment [x, y, z] put in place of o yields x, y, z. An empty
     * fragment leaves oldChild in place, but it is still returned.
     */
    public Node replaceChild(Node newChild, Node oldChild) throws DOMException {
        
        if (oldChild == null || ((NodeImpl)oldChild).isInternal()) {
            throw new DomEx(DOMException.NOT_FOUND_ERR, "that's not my child", oldChild, 0);
        }

        MemChildNode memOldChild = ((ChildNode)oldChild).getMemoryChildNode();
        int i;
        for (i = 0; i < length && childNodes[i] != memOldChild; i++) ;
        if (i == length) {
            throw new DomEx(DOMException.NOT_FOUND_ERR, "that's not my child", oldChild, 0);
        }
        
        int idxChild = i;
        
        if (newChild instanceof DocumentFragment) {
            NodeList newChildren = newChild.getChildNodes();
            while (newChildren.getLength() > 1) {
                insertBefore(newChildren.item(0), oldChild);
            }
            if (newChildren.getLength() == 1) {
                replaceChild(newChildren.item(0), oldChild);
            }
            return oldChild;
        }
        
        checkMisc(newChild);
        
        // Check whether newChild has the same parent as oldChild.
        boolean isSameParent = false;
        // Same reason as in insertBefore: removing a sibling newChild that sits before oldChild
        // moves oldChild left by one slot.
        if (newChild.getParentNode() == oldChild.getParentNode())
            isSameParent = true;
                    
        
        reparent(newChild);
        
        // If the parents are the same, then the reparenting
        // operation moved oldChild to a different location.
        // We need to get a new index for oldChild.
        if (isSameParent) {            
            for (i = 0; i < length && childNodes[i] != memOldChild; i++) ;
                idxChild = i;
        }

        // length is unchanged, since one entry replaces another; only the old child's container
        // link is cleared.
        memOldChild.setContainerNode(null); // Orphan oldChild
        childNodes[idxChild] = ((ChildNode)newChild).getMemoryChildNode();
        
        return oldChild;
    }

    /**
     * Matches by memory-node identity. It closes the gap by shifting later entries left, nulls the
     * freed last slot, and clears the child's container link. An internal node, or one not in this
     * list, raises NOT_FOUND_ERR.
     */
    public Node removeChild(Node child) throws DOMException {

        if (((NodeImpl)child).isInternal()) {
            throw new DomEx(DOMException.NOT_FOUND_ERR, "that's not my child", child, 0);
        }

        MemChildNode memChild = (MemChildNode) ((NodeImpl)child).getMemoryNode();        
        int i;
        for (i = 0; i < length; i++) if (childNodes[i] == memChild) break;
        if (i < length) {
            for (int j = i + 1; j < length; j++) childNodes[i++] = childNodes[j];
            childNodes[i] = null;
            memChild.setContainerNode(null);
            length--;
            return child;
        }
        else throw new DomEx(DOMException.NOT_FOUND_ERR, "that's not my child", child, 0);
    }

    /**
     * Normalizes each child in turn. When a text child is followed by another text child, the
     * second's data is appended to the first and the second is removed. curChild stays the same
     * after a merge, so a run of three text nodes collapses into one. The walk goes by
     * getNextSibling, so removals during it shift no index it relies on.
     */
    public void normalize() {        
        if (length <= 0) return;
        Node curChild = childNodes[0].getVersatileNode();
        curChild.normalize();
        Node nextSibling;
        while ((nextSibling = curChild.getNextSibling()) != null) {
            nextSibling.normalize();
            if ((curChild.getNodeType() == Node.TEXT_NODE) &&
            	(nextSibling.getNodeType() == Node.TEXT_NODE)) {
                ((CharacterDataImpl)curChild).appendData(nextSibling.getNodeValue());
                removeChild(nextSibling);
                // curChild should stay the same
            }
            else curChild = nextSibling; 
        }        
    }
    
    /**
     * Returns null for an index outside 0 to length-1 instead of throwing.
     */
    NodeImpl getChild(int index) {
        if (index > -1 && index < length) return childNodes[index].getVersatileNode();
        return null;
    }

    int getChildListLength() {
        return length;
    }

    NodeList getElementsByTagNameNS(String namespaceURI, String localName) {
        return getVersatileParentNode().getElementsByTagNameNSI(namespaceURI, localName);
    }

    /**
     * Same growth rule as the attribute array: with 5 slots and 4 children, free space 1 is not
     * more than 1, so the array grows to 5 + 8 = 13 slots.
     */
    private void ensureEnough(int more) {
        if ((childNodes.length - length) > more) return;
        int incr = (more < KIDS_INCR) ? KIDS_INCR : more;
        incr += childNodes.length;
        MemChildNode[] newKids = new MemChildNode[incr];
        for (int i = 0; i < length; i++) {
            newKids[i] = childNodes[i];
        }
        childNodes = newKids;
    }
    
    /**
     * Rejects this node or an ancestor of it, a node from another document (for a document, the node
     * must belong to the document itself), and attributes as children.
     */
    private void checkMisc(Node child) {

        // Ancestry test
        for (Node parent = getVersatileNode(); parent != null; parent = parent.getParentNode()) {
           // Walking from this node up through every ancestor reaches the child if it is this node
           // or one of its ancestors, so a node can't be inserted into its own subtree.
           if (parent == child) throw new DomEx(DOMException.HIERARCHY_REQUEST_ERR, null, getVersatileNode(), 0);
        }
        
        // Document test
        Document hisParent = child.getOwnerDocument();
        if (this instanceof MemDocumentImpl) {
            if ((DocumentImpl)getVersatileNode() != hisParent) {
                throw new DomEx(DOMException.WRONG_DOCUMENT_ERR, null, child, 0);
            }
        }
        else if (getOwnerDocument() != hisParent) {
            throw new DomEx(DOMException.WRONG_DOCUMENT_ERR, null, child, 0);
        }
        
        // Hierarchy-legality test
        if (child instanceof AttrImpl) {
            throw new DomEx(DOMException.HIERARCHY_REQUEST_ERR, null, child, 0);
        }
    
    }

    /**
     * MAKE SURE TO CALL checkMisc FIRST AND FAIL IF NECESSARY!
     */
    private void reparent(Node node) {
        NodeImpl child = (NodeImpl) node;
        Node oldParent = child.getParentNode();
        // The old parent's removeChild keeps that parent's array and length in step before this
        // node becomes the new container.
        if (oldParent != null) oldParent.removeChild(child);
        MemChildNode memChild = (MemChildNode) child.getMemoryNode();
        memChild.setContainerNode(this);        
    }

}
